/*
 * Holds the activity chosen for display and exposes its details as a LiveData resource. Each value
 * given to setBraririoActivity makes switchMap drop the previous repository source and follow the
 * one the repository returns for the new activity.
 */
package com.braririo.core.modules.braririo_activity_details.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.braririo_activity_details.data.CoreBraririoActivityDetailsRepository
import com.braririo.core.modules.favourites.data.LocalActivityModel

class BraririoActivityDetailsViewModel: CoreBaseKtViewModel() {

    private val repository = CoreBraririoActivityDetailsRepository()

    private val braririoActivity = MutableLiveData<LocalActivityModel>()

    val activityDetails: LiveData<CoreResource<LocalActivityModel>> = Transformations.switchMap(braririoActivity) {
        // Nothing is fetched until setBraririoActivity has been called at least once.
        repository.getActivityHtmlDetails(it)
    }

    /**
     * LiveData.setValue must run on the main thread, so callers on other threads would need
     * postValue instead.
     */
    fun setBraririoActivity(braririoActivity: LocalActivityModel) {
        this.braririoActivity.value = braririoActivity
    }

}
