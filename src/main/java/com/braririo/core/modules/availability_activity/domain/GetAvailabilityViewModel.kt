/*
 * Turns activity, date, time, currency and passenger inputs into one availability request and
 * exposes the repository's answer as observable state. setRequest builds the request model and
 * posts it into a LiveData. isAvailable switch-maps each posted request onto the repository's
 * LiveData, so observers follow only the newest request. No lookup starts until setRequest has
 * posted a value and isAvailable has an active observer.
 */
package com.braririo.core.modules.availability_activity.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.core.app.commons.currency.CoreCurrenciesCodes
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.availability_activity.data.GetAvailabilityRepository
import com.braririo.core.modules.cart.data.models.api.AvailabilityActivityParentRequestModel
import com.braririo.core.modules.cart.data.models.api.AvailabilityActivityRequestModel

class GetAvailabilityViewModel: CoreBaseKtViewModel() {

    private val repository = GetAvailabilityRepository()

    private var request = MutableLiveData<AvailabilityActivityParentRequestModel>()

    /**
     * switchMap drops its subscription to the previous request's LiveData when a new request
     * arrives, so a late answer for an older request never reaches observers.
     */
    val isAvailable: LiveData<CoreResource<Boolean>> = Transformations.switchMap(request){
        repository.getAvailabilityActivity(it)
    }

    /**
     * currencyCode falls back to the EUR code when omitted, and a null timeText is forwarded as
     * is.
     */
    fun setRequest(
        activityId: Int,
        productType: Int,
        dateText: String,
        timeText: String?,
        passengers: Map<Int, Int>,
        currencyCode: String = CoreCurrenciesCodes.EUR_CODE.value
    ) {
        val availabilityRequest = buildAvailabilityActivityRequest(
            activityId = activityId,
            productType = productType,
            dateText = dateText,
            timeText = timeText,
            currencyCode = currencyCode,
            passengers = passengers
        )

        // postValue works from any thread and delivers on the main thread; if several posts land
        // before delivery, only the last is dispatched.
        request.postValue(availabilityRequest)
    }

    private fun buildAvailabilityActivityRequest(
        activityId: Int,
        productType: Int,
        dateText: String,
        timeText: String?,
        currencyCode: String,
        passengers: Map<Int, Int>
    ): AvailabilityActivityParentRequestModel {
        val availabilityPassengersRequest = AvailabilityActivityRequestModel().apply {
            setProductType(productType)
            setDateText(dateText)
            setTimeText(timeText)
            setCurrencyCode(currencyCode)
            addPassengers(passengers)
        }

        // The activity id goes on the parent model, which wraps the nested request holding every
        // other field.
        return AvailabilityActivityParentRequestModel(
            activityId,
            availabilityPassengersRequest
        )
    }

}
