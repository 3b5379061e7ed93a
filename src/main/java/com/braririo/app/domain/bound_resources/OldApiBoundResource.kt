/*
 * Wraps a single API call as a LiveData of Resource that starts as loading. Each response from
 * loadResultApi then becomes success, network error, plain error or unknown error. A successful
 * body is mapped through processResponse2. Every new state is applied on the main-thread executor
 * through setValue, which skips values that CustomObjects.equals considers equal to the current
 * one. Callers observe the result through asLiveData.
 */
package com.braririo.app.domain.bound_resources

import androidx.annotation.MainThread
import androidx.annotation.NonNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.braririo.app.domain.models.Resource
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.modules.braririo_activities.domain.CustomObjects

abstract class OldApiBoundResource<ResponseApiTypeModel, ResultApiTypeModel : Any?> protected constructor(private val appExecutors: AppExecutors)  {
    private val result: MediatorLiveData<Resource<ResultApiTypeModel>> = MediatorLiveData()

    init {
        // Set synchronously, so the first value observers see is loading with no data; this
        // requires constructing the object on the main thread.
        result.value = Resource.loading<ResultApiTypeModel>(null)

        // The API source is never removed, so each later emission of that LiveData runs this
        // handler again and can replace the state.
        result.addSource(loadResultApi()) { response ->

            val processResponse = processResponse(response)


            // Example: a non-null response with isSuccessful true has its body mapped by
            // processResponse2 and emitted as success; the error branches below never read the
            // body.
            if (response != null && response.isSuccessful) {
                val resultType = processResponse2(processResponse)
                // Posted to the main-thread executor because LiveData.setValue must run on the
                // main thread.
                appExecutors.mainThread().execute {
                    setValue(Resource.success(resultType))
                }
            } else {

                val errorMessage = response?.errorMessage

                // The network flag is checked before the generic case, so a connection failure
                // emits errorNetwork rather than error; both keep the response's errorMessage and
                // carry no data.
                if (response?.isErrorFromNetworkConnection == true) {
                    onFetchFailedFromApiConnection()
                    appExecutors.mainThread().execute {
                        setValue(Resource.errorNetwork(errorMessage, null))
                    }
                } else if (response != null) {
                    onFetchFailed()
                    appExecutors.mainThread().execute {
                        setValue(Resource.error(errorMessage, null))
                    }
                } else {
                    // Only a null response reaches here, so a fixed message is used because
                    // errorMessage would be null.
                    onFetchFailedFromUnknownError()
                    appExecutors.mainThread().execute {
                        setValue(Resource.errorUnknown("Unknown error", null))
                    }
                }
            }
        }
    }



    /**
     * Assigns only when CustomObjects.equals reports a difference from the current value, so a
     * repeated identical state does not notify observers again.
     */
    private fun setValue(newValue: Resource<ResultApiTypeModel>) {
        if (!CustomObjects.equals(result.value,newValue)) {
            result.value = newValue
        }
    }


    /**
     * A null response gives a null body; the caller's unknown-error branch handles it.
     */
    protected fun processResponse(response: ApiResponse<ResponseApiTypeModel>?): ResponseApiTypeModel {
        return response?.body as ResponseApiTypeModel

    }

    /**
     * Turns the raw response body into the value carried by the success resource.
     */
    @MainThread
    protected abstract fun processResponse2(item: ResponseApiTypeModel): ResultApiTypeModel

    // Called to create the API call.
    @NonNull
    @MainThread
    protected abstract fun loadResultApi(): LiveData<ApiResponse<ResponseApiTypeModel>>

    // Called when the fetch fails.
    @MainThread
    protected fun onFetchFailed() {}

    @MainThread
    protected fun onFetchFailedFromApiConnection() {}

    @MainThread
    protected fun onFetchFailedFromDbConnection() {}

    @MainThread
    protected fun onFetchFailedFromUnknownError() {}

    /**
     * Exposes the mediator as read-only LiveData; source emissions are delivered only while it has
     * an active observer.
     */
    fun asLiveData(): LiveData<Resource<ResultApiTypeModel>> {
        return result
    }
}
