/*
 * Registers a user through the API using the ApiDbBoundResource template. signUp builds an
 * anonymous subclass whose hooks supply the network call, a validity check, identity transforms
 * and a save step, and returns its LiveData of resources. The save step stores the returned user
 * in the local database and then sends a sign-up tracking event and a sign-up analytics event.
 */
package com.braririo.core.modules.sign_up.data

import androidx.lifecycle.LiveData

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.api.responses.CoreLoginResponse
import com.braririo.core.app.data.bound_resources.ApiDbBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.data.track_events.AdjustTrackEventManagerImpl
import com.braririo.core.app.data.track_events.TrackEventManager
import com.braririo.core.app.domain.models.CoreResource

open class CoreSignUpRepository : CoreBaseRepository() {

    private val trackerEvent: TrackEventManager = AdjustTrackEventManagerImpl()

    fun signUp(signUpRequest: CoreSignUpParams): LiveData<CoreResource<CoreLoginResponse>> {
        return object : ApiDbBoundResource<CoreLoginResponse, CoreLoginResponse, CoreLoginResponse>(
            CoreManager.executors
        ) {
            override fun validResponse(item: CoreLoginResponse): Boolean {
                // A response without userModel counts as invalid. saveCallResponse asserts that
                // userModel is non-null and throws if it is null.
                return item.userModel != null
            }

            override fun transformResultFromApi(value: CoreLoginResponse): CoreLoginResponse {
                return value
            }

            override fun createApiCall(): LiveData<ApiResponse<CoreLoginResponse>>  {
                return coreApiApp.signUp(signUpRequest)
            }

            override fun saveCallResponse(item: CoreLoginResponse) {
                // The insert runs before both events, so if the insert throws, neither the
                // tracking event nor the analytics event is sent.
                coreDatabase.userDao.insertUser(item.userModel!!)
                trackerEvent.sendSignUpEvent()
                CoreManager.analytics.logSignUpEvent()
            }

            override fun processResponseForDb(value: CoreLoginResponse): CoreLoginResponse {
                return value
            }
        }.asLiveData()
    }
}
