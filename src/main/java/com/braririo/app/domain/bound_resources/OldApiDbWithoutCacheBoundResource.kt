/*
 * Turns one network request into a LiveData stream of CoreResource states: it starts at loading,
 * then maps each ApiResponse emitted by loadResultApi to one final state. A body flagged by
 * containAnyError becomes an error carrying getErrorMessage's text. A successful response is
 * converted by processResponse2, saved through saveCallResult and published as success. Other
 * non-null responses become errorNetwork or error, and a null one becomes errorUnknown.
 */
package com.braririo.app.domain.bound_resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.braririo_activities.domain.CustomObjects

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 */
abstract class OldApiDbWithoutCacheBoundResource<ResponseApiTypeModel,ResultApiTypeModel>
constructor(private val appExecutors: AppExecutors) {


    /**
     * Written by init and setValue and exposed read-only through asLiveData; it holds whichever
     * state was published last.
     */
    private val result: MediatorLiveData<CoreResource<ResultApiTypeModel>> = MediatorLiveData()

    init {

        // Assigned directly, which LiveData permits only on the main thread, so the instance must
        // be constructed there; later states go through setValue on the main-thread executor for
        // the same reason.
        result.value = CoreResource.loading(null)

        result.addSource(
            this.loadResultApi()
        ) { response ->
            val dataApi = this.processResponse(response)
            
            // dataApi is computed before this check; for a null response it is just a null body
            // and the null branch below never uses it.
            if(response!=null) {

                // The body is checked before isSuccessful, so an error reported inside the body
                // wins over the response's success flag.
                if(this.containAnyError(dataApi)){

                    appExecutors.mainThread().execute {
                        setValue(CoreResource.error(getErrorMessage(dataApi), null))
                    }

                }else if (response.isSuccessful) {


                    val dataDb = processResponse2(dataApi)

                    // Saving and publishing are queued on separate executors, so observers can
                    // receive success before saveCallResult has finished.
                    appExecutors.diskIO().execute { saveCallResult(dataDb) }

                    appExecutors.mainThread().execute {
                        setValue(CoreResource.success(dataDb))
                    }

                }else {

                    val message = response.errorMessage

                    val isErrorNetwork = response.isErrorFromNetworkConnection

                    if(isErrorNetwork){//error de conexion de red

                        onFetchFailedFromApiConnection()

                        appExecutors.mainThread().execute{
                            setValue(CoreResource.errorNetwork(message, null))
                        }
                    }else{//cualquier otrro error

                        onFetchFailed()

                        appExecutors.mainThread().execute {
                            setValue(CoreResource.error(message, null))
                        }
                    }

                }


            }else{//cuando es null la respuesta

                onFetchFailedFromUnknownError()

                appExecutors.mainThread().execute {
                    setValue(CoreResource.errorUnknown("Unknown error", null))
                }

            }

        }
    }

    protected fun onFetchFailedFromApiConnection() {

    }

    protected fun onFetchFailedFromDbConnection() {

    }

    protected fun onFetchFailedFromUnknownError() {

    }

    protected fun onFetchFailed() {

    }


    protected fun processResponse(response: ApiResponse<ResponseApiTypeModel>?): ResponseApiTypeModel {
        // A null response gives a null body, which the caller's null-response branch handles; the
        // body is passed on as it is, with no null check of its own.
        return response?.body as ResponseApiTypeModel
    }

    protected abstract fun saveCallResult(item: ResultApiTypeModel)

    private fun setValue(newValue: CoreResource<ResultApiTypeModel>) {

        @Suppress("NAME_SHADOWING") val result = result

        // CustomObjects.equals decides duplicates: a state equal to the current value is dropped
        // and observers are not notified again.
        if (!CustomObjects.equals(result.value, newValue)) {
            result.value = newValue
        }

    }

    fun asLiveData(): LiveData<CoreResource<ResultApiTypeModel>> {
        return result
    }

    protected abstract fun processResponse2(response: ResponseApiTypeModel):ResultApiTypeModel


    protected abstract fun loadResultApi(): LiveData<ApiResponse<ResponseApiTypeModel>>

    protected abstract fun getErrorMessage(responseApiTypeModel: ResponseApiTypeModel):String

    protected abstract fun containAnyError(responseApiTypeModel: ResponseApiTypeModel):Boolean

}
