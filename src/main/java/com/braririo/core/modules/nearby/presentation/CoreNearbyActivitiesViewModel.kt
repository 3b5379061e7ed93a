/*
 * Holds the nearby activities stream for a screen. setRequestData posts a coordinate, and
 * switchMap swaps nearbyActivities to whatever the subclass's getNearbyActivities returns for it.
 */
package com.braririo.core.modules.nearby.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel
import com.braririo.core.modules.nearby.data.CoreNearbyActivitiesRepository

abstract class CoreNearbyActivitiesViewModel : CoreBaseKtViewModel() {

    /**
     * Open so subclasses can swap the repository.
     */
    protected open val repository = CoreNearbyActivitiesRepository()

    private val requestData = MutableLiveData<RequestData>()

    /**
     * Each new coordinate drops the previous source, so observers see only the latest request's
     * results. Nothing is emitted before the first setRequestData.
     */
    val nearbyActivities: LiveData<CoreResource<List<CoreLocationActivityModel>>> = Transformations.switchMap(requestData) {
        getNearbyActivities(it.latitude, it.longitude)
    }

    abstract fun getNearbyActivities(lat: Double, lng: Double): LiveData<CoreResource<List<CoreLocationActivityModel>>>

    fun setRequestData(latitude: Double, longitude: Double) {
        // Assigning value directly means this must run on the main thread.
        requestData.value = RequestData(latitude, longitude)
    }

    inner class RequestData(internal val latitude: Double, internal val longitude: Double)
}
