package com.braririo.core.app.data.bound_resources

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCall
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

/**
 * Desc: Clase que permite comportamiento complejo de obtencion de datos desde la RED y transformarlos al formato de ResultType.
 * Este recurso no guarda en base de datos y debe usarse en los casos en que solo se necesita obtener dato de la red
 * @property appExecutors AppExecutors Broker de hilos de la aplicación
 * @property result MediatorLiveData<CoreResource<ResultTypeModel>>
 */
abstract class ApiBoundResourceBackgroundThread<ApiTypeModel, ResultTypeModel> @MainThread constructor(appExecutors: AppExecutors) :
    AbsBoundResourceRetryCall<ApiTypeModel, ResultTypeModel>(appExecutors) {


    override fun executeBoundResource() {
        fetchFromNetwork()
    }

    // Llamada al API
    @MainThread
    override fun fetchFromNetwork() {
        val apiSource = createApiCall()
        result.addSource(apiSource, object : Observer<ApiResponse<ApiTypeModel>> {
            override fun onChanged(response: ApiResponse<ApiTypeModel>) {
                // Removing the source first limits handling to one response per fetch.
                result.removeSource(apiSource)

                if (response.isSuccessful) {
                    onApiSuccessResponse(response)
                } else if (response.isErrorFromNetworkConnection) {
                    onApiErrorResponse(response)
                } else {
                    onUnknownError(response)
                }
            }
        })

    }

    @WorkerThread
    private fun onApiSuccessResponse(response: ApiResponse<ApiTypeModel>) {
        showResultFromApi(response)
    }

    @WorkerThread
    private fun showResultFromApi(response: ApiResponse<ApiTypeModel>) {

        // The body is passed even when null, so transformResultFromApi must handle a null model.
        val transformResult = transformResultFromApi(response.body)
        appExecutors.mainThread().execute {
            setValue(CoreResource.success(transformResult))
        }
    }

    @WorkerThread
    private fun onApiErrorResponse(apiResponse: ApiResponse<ApiTypeModel>) {
        // The call is kept for retry, but unlike ApiBoundResource this resource is never
        // registered with the api manager's retry queue.
        apiResponse.call?.let { enqueueCalls.add(it) }
        onFetchFailed()
        appExecutors.mainThread().execute {
            setValue(CoreResource.errorNetwork(apiResponse.errorMessage))
        }
    }

    @WorkerThread
    private fun onUnknownError(response: ApiResponse<ApiTypeModel>) {
        appExecutors.mainThread().execute {
            setValue(CoreResource.errorUnknown(response.errorMessage))
        }
    }

    // Llamada Api que se ejecutara en fetchFromNetwork()
    @MainThread
    protected abstract fun createApiCall(): LiveData<ApiResponse<ApiTypeModel>>

    // Transformacion del ApiTypeModel a ResultModelType
    @WorkerThread
    protected abstract fun transformResultFromApi(model: ApiTypeModel?): ResultTypeModel


    @WorkerThread
    protected open fun onFetchFailed() { // Metodo llamado cuando la llamada al api falla
        // vacio
    }

}
