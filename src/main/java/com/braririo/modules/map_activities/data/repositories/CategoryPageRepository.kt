/*
 * Exposes the category pages that have a location as observable LiveData. It reads them from the
 * database's category page DAO through a DbBoundResource that runs on the shared executors.
 */
package com.braririo.modules.map_activities.data.repositories

import androidx.lifecycle.LiveData
import com.braririo.app.commons.database
import com.braririo.app.commons.executors
import com.braririo.app.domain.repositories.BaseRepository
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.map_activities.domain.models.CategoryPageModel

class CategoryPageRepository : BaseRepository() {

    private val dao = database.categoryPageDao

    fun getCategoriesPagesWithLocation(): LiveData<CoreResource<List<CategoryPageModel>>> {
        return object : DbBoundResource<List<CategoryPageModel>, List<CategoryPageModel>>(executors) {
            override fun loadRequestDataFromDb(): LiveData<List<CategoryPageModel>> {
                return dao.categoriesPagesWithLocation
            }

            /**
             * Identity transform: the rows loaded from the database are already the model type, so
             * they are emitted unchanged.
             */
            override fun transformResultFromDb(model: List<CategoryPageModel>): List<CategoryPageModel> {
                return model
            }
        }.asLiveData()
    }

}
