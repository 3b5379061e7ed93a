/*
 * Holds the list of related activities and turns each new list into a repository lookup of
 * matching favourite local activities, exposed as observable resource data. Setting a list
 * replaces the value in activitiesRelated, and switchMap then drops the previous repository
 * LiveData and follows the new one. favouriteActivities emits nothing until setActivitiesRelated
 * has been called at least once.
 */
package com.braririo.modules.final_page.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.modules.braririo_activities.data.BraririoActivityRepository
import com.braririo.modules.guide_pages.domain.models.GuidePageActivityRelatedModel

class FavouriteActivitiesRelatedViewModel : BaseKtViewModel() {

    private val repository: BraririoActivityRepository = BraririoActivityRepository()

    internal val activitiesRelated: MutableLiveData<List<GuidePageActivityRelatedModel>> =
        MutableLiveData<List<GuidePageActivityRelatedModel>>()

    val favouriteActivities: LiveData<CoreResource<List<LocalActivityModel>>> = Transformations.switchMap(activitiesRelated) { activitiesRelated ->
       repository.getFavouriteActivitiesRelated(activitiesRelated)
    }

    //region GETTER/SETTER

    fun setActivitiesRelated(activitiesRelated: List<GuidePageActivityRelatedModel>) {
        // Assigning value must happen on the main thread, and each assignment starts a fresh
        // repository query.
        this.activitiesRelated.value = activitiesRelated
    }

    //endregion

}
