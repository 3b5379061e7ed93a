/*
 * Runs the same request flow as the CoreResource version, but emits Resource states and has no
 * body error check. A non-null successful ApiResponse is converted by processResponse2, saved on
 * the disk executor and posted as success. Other non-null responses become errorNetwork or error
 * depending on isErrorFromNetworkConnection, and a null response becomes errorUnknown. Every
 * update, including the first, uses LiveData.postValue, so construction is not tied to the main
 * thread.
 */
package com.braririo.app.domain.bound_resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.braririo.app.domain.models.Resource
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.modules.braririo_activities.domain.CustomObjects

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 */
abstract class OldApiDbWithoutCacheBoundResourceBackground<ResponseApiTypeModel, ResultApiTypeModel>
constructor(private val appExecutors: AppExecutors) {


    private val result: MediatorLiveData<Resource<ResultApiTypeModel>> = MediatorLiveData()

    init {

        // postValue only schedules the loading state, so result.value stays null until the main
        // thread runs that task.
        result.postValue(Resource.loading(null))


        result.addSource(
                this.loadResultApi()
        ) {   response ->
            val dataApi: ResponseApiTypeModel = this.processResponse(response)

            // Success needs both a non-null response and isSuccessful; any non-null failure falls
            // through to the next branch.
            if (response != null && response.isSuccessful) {


                val dataDb = processResponse2(dataApi)

                appExecutors.diskIO().execute { saveCallResult(dataDb) }

                appExecutors.mainThread().execute {
                    postValue(Resource.success(dataDb))
                }

            }
            else if(response!=null) {


                val message = response.errorMessage

                val isErrorNetwork = response.isErrorFromNetworkConnection

                if (isErrorNetwork) {//error de conexion de red

                    onFetchFailedFromApiConnection()

                    appExecutors.mainThread().execute {
                        postValue(Resource.errorNetwork(message, null))
                    }
                } else {//cualquier otrro error

                    onFetchFailed()

                    appExecutors.mainThread().execute {
                        postValue(Resource.error(message, null))
                    }
                }


            }
            else {//cuando es null la respuesta
                onFetchFailedFromUnknownError()

                appExecutors.mainThread().execute {
                    postValue(Resource.errorUnknown("Unknown error", null))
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


    protected fun processResponse(response: ApiResponse<ResponseApiTypeModel?>?): ResponseApiTypeModel {
        return response?.body as ResponseApiTypeModel
    }

    protected abstract fun saveCallResult(item: ResultApiTypeModel)

    private fun postValue(newValue: Resource<ResultApiTypeModel>) {

        @Suppress("NAME_SHADOWING") val result = result

        // The comparison reads result.value, which does not yet include posts still waiting for
        // the main thread; when several posts are pending, LiveData delivers only the last one.
        if (!CustomObjects.equals(result.value, newValue)) {
            result.postValue(newValue)
        }

    }

    fun asLiveData(): LiveData<Resource<ResultApiTypeModel>> {
        return result
    }

    protected abstract fun processResponse2(response: ResponseApiTypeModel):ResultApiTypeModel


    protected abstract fun loadResultApi(): LiveData<ApiResponse<ResponseApiTypeModel?>>


}
