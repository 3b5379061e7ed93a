/*
 * Runs a database-then-API flow in which every state change goes through LiveData.postValue.
 * Loading is posted at construction. The first database value then decides through shouldFetch and
 * isCached whether one API response is fetched, mapped, saved on the disk executor and emitted.
 * Otherwise the reattached database source emits each value as success. Error responses become
 * network, generic or unknown error resources.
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

/***  En esta clase en lugar de utilizar setValue para actualizar el valor, se utiliza postValue para que siga funcionando desde otro hilo.
 */
abstract class OldApiDbWithCacheBoundResourceBackground<ResponseApiTypeModel, DbTypeModel, ResultTypeModel : Any?>
protected constructor(private val appExecutors: AppExecutors) {


    private val result: MediatorLiveData<Resource<ResultTypeModel>> = MediatorLiveData()

    init {
        // postValue defers the assignment, so result.value stays null after construction until the
        // main thread applies loading.
        result.postValue(Resource.loading<ResultTypeModel>(null))
        val dbSource = loadFromDb()
        // Only the first database value drives the decision; removing the source first lets it be
        // added again below without a conflicting-observer error.
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            // Example: shouldFetch false with isCached false still fetches; only shouldFetch false
            // with isCached true takes the database path.
            if (shouldFetch(data) || !isCached()) {
                val apiSource = loadResultApi()
                // Removed on the first response, so at most one API result is processed.
                result.addSource(apiSource) { response ->
                    result.removeSource(apiSource)

                    // A null response gives a null body and reaches the null branch further down.
                    val processResponse = processResponse(response)

                    if (response != null && response.isSuccessful) {
                        val resultType = processResponse2(processResponse)
                        // The body is mapped separately for emission and for storage.
                        val dbModel = processDbModel(processResponse)
                        // Save and emission run on different executors with no ordering between
                        // them, and the database source is not reattached after a fetch.
                        appExecutors.diskIO().execute {
                            saveCallResult(dbModel)
                        }
                        appExecutors.mainThread().execute {
                            // Already on the main executor here, and postValue schedules the
                            // assignment for a later main-thread pass.
                            postValue(Resource.success(resultType))
                        }
                    } else if (response != null) {
                        val errorMessage = response.errorMessage

                        // Network failures are checked before the generic case; both keep
                        // errorMessage and carry no data.
                        if (response.isErrorFromNetworkConnection) {
                            onFetchFailedFromApiConnection()
                            appExecutors.mainThread().execute {
                                postValue(Resource.errorNetwork(errorMessage, null))
                            }
                        } else {
                            onFetchFailed()
                            appExecutors.mainThread().execute {
                                postValue(Resource.error(errorMessage, null))
                            }
                        }
                    } else {
                        // Reached only by a null response, hence the fixed message.
                        onFetchFailedFromUnknownError()
                        appExecutors.mainThread().execute {
                            postValue(Resource.errorUnknown("Unknown error", null))
                        }
                    }
                }
            } else {
                // Reattaching replays the current database value and then each change as success,
                // without touching the API.
                result.addSource(dbSource) { newData -> postValue(Resource.success(newData)) }
            }
        }
    }




    /**
     * The duplicate check reads result.value, which does not yet include states still waiting in
     * earlier postValue calls; the state is posted only when a difference is found.
     */
    private fun postValue(newValue: Resource<ResultTypeModel>) {
        if (!CustomObjects.equals(result.value,newValue)){
            result.postValue(newValue)
        }
    }



    /**
     * Casts the body to the response type, giving null for a null response.
     */
    protected fun processResponse(response: ApiResponse<ResponseApiTypeModel>?): ResponseApiTypeModel {
        // A null response gives a null body; the caller's unknown-error branch handles it.
        return response?.body as ResponseApiTypeModel
    }

    /**
     * Gets the first database value; together with isCached it chooses between fetching and the
     * database path.
     */
    @MainThread
    protected abstract fun shouldFetch(data: ResultTypeModel): Boolean

    /**
     * Maps the response body into the value carried by the success resource.
     */
    @MainThread
    protected abstract fun processResponse2(item: ResponseApiTypeModel): ResultTypeModel

    /**
     * Returning false forces a fetch regardless of shouldFetch.
     */
    @MainThread
    protected abstract fun isCached(): Boolean

    @MainThread
    protected abstract fun processDbModel(item: ResponseApiTypeModel): DbTypeModel

    /**
     * Receives the result of processDbModel on the disk executor.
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
