/*
 * Builds a tree of menu options, each with its guide page, under a selected parent menu. The
 * parent menu row is observed as LiveData through DbBoundResource. The transform then walks its
 * options recursively, wraps each one in WhatToSeeMenuPageModel and fetches the matching guide
 * page with its favourite flag from GuidePageDao. Both DAOs come from the shared app database.
 */
package com.braririo.modules.guide_pages.data

import androidx.lifecycle.LiveData

import com.braririo.app.commons.database
import com.braririo.app.commons.executors
import com.braririo.app.domain.repositories.BaseRepository
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.guide_pages.data.db.GuidePageDao
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import com.braririo.modules.guide_pages.domain.models.WhatToSeeMenuPageModel
import com.braririo.modules.main.data.db.MenuGuidePageDao

class WhatToSeePageRepository : BaseRepository() {

    val menuGuidePageDao: MenuGuidePageDao = database.menuGuidePageDao
    val guidePageDao: GuidePageDao = database.guidePageDao

    fun getWhatToSeeMenuPage(parentMenuSelected: String): LiveData<CoreResource<WhatToSeeMenuPageModel>> {
        return object :
            DbBoundResource<MenuGuidePageModel, WhatToSeeMenuPageModel>(executors) {
            override fun loadRequestDataFromDb(): LiveData<MenuGuidePageModel> {
                return menuGuidePageDao.getMenuPageBySlug(parentMenuSelected)
            }

            /**
             * Each direct option adds its subtree and its guide page to the root. For options A
             * and B, where A has a child A1, the root gets options [A, B] and A holds A1.
             */
            override fun transformResultFromDb(model: MenuGuidePageModel): WhatToSeeMenuPageModel {
                val whatToSeeMenuModel = WhatToSeeMenuPageModel(model)
                model.options?.forEach {
                    whatToSeeMenuModel.addOptions(obtainChildren(it))
                    // getGuidePageWithFavouriteState is a synchronous query, so this runs one
                    // blocking query for every option at every level.
                    whatToSeeMenuModel.addGuidePage(guidePageDao.getGuidePageWithFavouriteState(it.slug))
                }

                return whatToSeeMenuModel
            }

            /**
             * Recursion stops at options whose hasOptions() is false, so the depth follows the
             * menu's nesting.
             */
            private fun obtainChildren(option: MenuGuidePageModel): WhatToSeeMenuPageModel {
                val child = WhatToSeeMenuPageModel(option)

                if (option.hasOptions()) {
                    // The !! assumes that hasOptions() returned true only because options is set.
                    option.options!!.forEach {
                        child.addOptions(obtainChildren(it))
                        child.addGuidePage(guidePageDao.getGuidePageWithFavouriteState(it.slug))
                    }
                }

                return child
            }
        }.asLiveData()
    }
}
