/*
 * Availability lookup that hands callers a new MutableLiveData typed as CoreResource<Boolean> with
 * no value set, so an observer sees no emission from what this method returns. Each call creates a
 * separate instance.
 */
package com.braririo.core.modules.availability_activity.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.braririo.core.app.commons.coreApi
import com.braririo.core.app.data.api.CoreApiAuth
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.cart.data.models.api.AvailabilityActivityParentRequestModel

class GetAvailabilityRepository : CoreBaseRepository() {
    private val apiBraririo: CoreApiAuth = coreApi.coreApiAuth

    fun getAvailabilityActivity(parentRequest: AvailabilityActivityParentRequestModel): LiveData<CoreResource<Boolean>> {
        return MutableLiveData<CoreResource<Boolean>>()
    }
}
