/*
 * Reads guide pages from the local Room database and returns them as LiveData of CoreResource,
 * built with DbBoundResource on the shared executors. Each read method creates an anonymous
 * DbBoundResource whose database loader calls GuidePageDao and whose transform returns the loaded
 * value unchanged. Deletion by language goes straight to the DAO without any wrapper.
 */
package com.braririo.modules.guide_pages.data

import androidx.lifecycle.LiveData

import com.braririo.app.commons.database
import com.braririo.app.commons.executors
import com.braririo.app.domain.repositories.BaseRepository
import com.braririo.core.CoreManager
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.guide_pages.data.db.GuidePageDao
import com.braririo.modules.guide_pages.domain.models.GuidePageModel

class GuidePageRepository : BaseRepository() {

    val dao: GuidePageDao = database.guidePageDao

    /**
     * The DAO matches the slug with LIKE, so a % or _ inside the slug acts as a wildcard.
     */
    fun getGuidePage(slug: String): LiveData<CoreResource<GuidePageModel>> {
        return object : DbBoundResource<GuidePageModel, GuidePageModel>(executors) {
            override fun loadRequestDataFromDb(): LiveData<GuidePageModel> {
                return dao.getGuidePage(slug)
            }

            override fun transformResultFromDb(model: GuidePageModel): GuidePageModel {
                return model
            }

        }.asLiveData()
    }

    fun filterBy(queryText: String): LiveData<CoreResource<List<GuidePageModel>>> {
        return object : DbBoundResource<List<GuidePageModel>, List<GuidePageModel>>(executors) {
            override fun loadRequestDataFromDb(): LiveData<List<GuidePageModel>> {
                // The query text is wrapped in %, so "park" matches a title or subtitle such as
                // "Central Park Tour". Results are limited to the current app language.
                return dao.filterBy(
                    CoreManager.languageUtils.getCurrentLanguage(),
                    "%$queryText%"
                )
            }

            override fun transformResultFromDb(model: List<GuidePageModel>): List<GuidePageModel> {
                return model
            }

        }.asLiveData()
    }

    /**
     * Calls the DAO directly on the caller's thread, not through the executors that the read
     * methods use.
     */
    fun removeOfflineGuidePagesByLanguage(language: String) {
        dao.deleteAllGuidePages(language)
    }

}
