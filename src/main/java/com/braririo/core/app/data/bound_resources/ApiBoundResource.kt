package com.braririo.core.app.data.bound_resources

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braririo.core.CoreManager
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
abstract class ApiBoundResource<ApiTypeModel, ResultTypeModel> @MainThread constructor(appExecutors: AppExecutors) :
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
                // Removing the source before dispatching means the observer reacts to a single
                // response; later emissions from the same LiveData are ignored.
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
        // On success the resource is dropped from the api manager's retry queue, which it joined
        // only after a network error.
        CoreManager.apiManager.removeEnqueueSource(this)
    }

    @WorkerThread
    private fun showResultFromApi(response: ApiResponse<ApiTypeModel>) {

        // A successful response with a null body posts nothing, so observers keep the previous
        // value.
        response.body?.let {
            val transformResult = transformResultFromApi(it)
            appExecutors.mainThread().execute {
                setValue(CoreResource.success(transformResult))
            }
        }
    }

    @WorkerThread
    private fun onApiErrorResponse(apiResponse: ApiResponse<ApiTypeModel>) {
        // The failed call is kept so a later retry can re-run it, and the resource is registered
        // with the api manager, which holds the retries.
        apiResponse.call?.let { enqueueCalls.add(it) }
        CoreManager.apiManager.enqueueSource(this)
        onFetchFailed()
        appExecutors.mainThread().execute {
            setValue(CoreResource.errorNetwork(apiResponse.errorMessage))
        }
    }

    @WorkerThread
    private fun onUnknownError(response: ApiResponse<ApiTypeModel>) {
        // Unknown errors are not queued for retry, unlike network errors.
        appExecutors.mainThread().execute {
            setValue(CoreResource.errorUnknown(response.errorMessage))
        }
    }

    // Llamada Api que se ejecutara en fetchFromNetwork()
    @MainThread
    protected abstract fun createApiCall(): LiveData<ApiResponse<ApiTypeModel>>

    // Transformacion del ApiTypeModel a ResultModelType
    @WorkerThread
    protected abstract fun transformResultFromApi(model: ApiTypeModel): ResultTypeModel


    @WorkerThread
    protected open fun onFetchFailed() { // Metodo llamado cuando la llamada al api falla
        // vacio
    }

}
