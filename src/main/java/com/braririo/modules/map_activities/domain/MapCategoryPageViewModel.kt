/*
 * Gives map screens the category page list by creating its own repository and exposing that
 * repository's database-backed LiveData as is, with no transformation or refresh trigger.
 */
package com.braririo.modules.map_activities.domain

import androidx.lifecycle.LiveData
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.map_activities.data.repositories.CategoryPageRepository
import com.braririo.modules.map_activities.domain.models.CategoryPageModel

class MapCategoryPageViewModel : BaseKtViewModel() {

    private val repository = CategoryPageRepository()

    val categoriesPages : LiveData<CoreResource<List<CategoryPageModel>>> = initSwitchMap()

    private fun initSwitchMap() : LiveData<CoreResource<List<CategoryPageModel>>> {
        return repository.getCategoriesPagesWithLocation()
    }

}
