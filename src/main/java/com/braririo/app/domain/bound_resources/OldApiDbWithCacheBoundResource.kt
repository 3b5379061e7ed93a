/*
 * Combines a database LiveData with an optional API fetch into one LiveData of Resource that
 * starts as loading. The first database value decides whether to fetch: if shouldFetch accepts it
 * or isCached is false, one API response is read. That response is mapped by processResponse2 for
 * display and by processDbModel for storage, then saved on the disk executor and emitted as
 * success. Failures emit network, generic or unknown errors. Otherwise the database source is
 * reattached and each value it emits becomes success.
 */
package com.braririo.app.domain.bound_resources

import androidx.annotation.MainThread
import androidx.annotation.NonNull
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.braririo.app.domain.models.Resource
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.modules.braririo_activities.domain.CustomObjects

abstract class OldApiDbWithCacheBoundResource<ResponseApiTypeModel, DbTypeModel, ResultTypeModel : Any?>
protected constructor(private val appExecutors: AppExecutors) {

    private val result: MediatorLiveData<Resource<ResultTypeModel>> = MediatorLiveData()

    init {
        result.setValue(Resource.loading<ResultTypeModel>(null))
        val dbSource = loadFromDb()
        // Only the first database value is used for the decision; the source is removed at once so
        // it can be added again below without a conflicting-observer error from MediatorLiveData.
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            // Example: shouldFetch false with isCached true takes the database path, while
            // shouldFetch false with isCached false still fetches.
            if (shouldFetch(data) || !isCached()) {
                val apiSource = loadResultApi()
                // Removed on the first response, so at most one API result is handled per
                // instance.
                result.addSource(apiSource) { response ->
                    result.removeSource(apiSource)

                    // A null response gives a null body and reaches the null branch further down.
                    val processResponse = processResponse(response)

                    if (response != null && response.isSuccessful) {
                        val resultType = processResponse2(processResponse)
                        // The same body is mapped twice: once for the emitted result and once for
                        // the stored model.
                        val dbModel = processDbModel(processResponse)
                        // Saving runs on the disk executor while success goes through the main
                        // executor, with nothing ordering the two; after a fetch the database
                        // source stays detached, so later rows are not re-emitted.
                        appExecutors.diskIO().execute {
                            saveCallResult(dbModel)
                        }
                        appExecutors.mainThread().execute {
                            setValue(Resource.success(resultType))
                        }
                    } else if (response != null) {
                        val errorMessage = response.errorMessage

                        // Connection failures are told apart before the generic error; both carry
                        // errorMessage and no data.
                        if (response.isErrorFromNetworkConnection) {
                            onFetchFailedFromApiConnection()
                            appExecutors.mainThread().execute {
                                setValue(Resource.errorNetwork(errorMessage, null))
                            }
                        } else {
                            onFetchFailed()
                            appExecutors.mainThread().execute {
                                setValue(Resource.error(errorMessage, null))
                            }
                        }
                    } else {
                        // Only a null response reaches this branch, so a fixed message replaces
                        // the missing errorMessage.
                        onFetchFailedFromUnknownError()
                        appExecutors.mainThread().execute {
                            setValue(Resource.errorUnknown("Unknown error", null))
                        }
                    }
                }
            } else {
                // Reattaching delivers the current database value again as success, then every
                // later change; this branch never calls the API.
                result.addSource(dbSource) { newData -> setValue(Resource.success(newData)) }
            }
        }
    }


    /**
     * Applies a state only when CustomObjects.equals finds it differs from the current value;
     * callers invoke it on the main executor because setValue requires the main thread.
     */
    private fun setValue(newValue: Resource<ResultTypeModel>) {
        if (!CustomObjects.equals(result.value,newValue)) {
            result.value = newValue
        }
    }

    /**
     * Returns the body cast to the response type; with a null response the result is null and only
     * the null branch follows.
     */
    protected fun processResponse(response: ApiResponse<ResponseApiTypeModel>?): ResponseApiTypeModel {
        return response?.body as ResponseApiTypeModel
    }

    /**
     * Receives the first database value and decides, together with isCached, whether the API is
     * called.
     */
    @MainThread
    protected abstract fun shouldFetch(data: ResultTypeModel): Boolean

    /**
     * Maps the response body into the value carried by the success resource.
     */
    @MainThread
    protected abstract fun processResponse2(item: ResponseApiTypeModel): ResultTypeModel

    @MainThread
    protected abstract fun processDbModel(item: ResponseApiTypeModel): DbTypeModel

    /**
     * Returning false forces a fetch whatever shouldFetch says.
     */
    @MainThread
    protected abstract fun isCached(): Boolean

    /**
     * Runs on the disk executor with the model produced by processDbModel.
     */
    @WorkerThread
    protected abstract fun saveCallResult(item: DbTypeModel)

    // Called to create the API call.
    @NonNull
    @MainThread
    protected abstract fun loadResultApi(): LiveData<ApiResponse<ResponseApiTypeModel>>

    // Called to get the cached data from the database.
    @NonNull
    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultTypeModel>

    // Called when the fetch fails.
    @MainThread
    protected fun onFetchFailed() {}

    @MainThread
    protected fun onFetchFailedFromApiConnection() {}

    @MainThread
    protected fun onFetchFailedFromDbConnection() {}

    @MainThread
    protected fun onFetchFailedFromUnknownError() {}

    // Returns a LiveData object that represents the resource that's implemented in the base class.
    fun asLiveData(): LiveData<Resource<ResultTypeModel>> {
        return result
    }
}
