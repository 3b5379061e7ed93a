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
 * Desc: Clase que permite comportamiento complejo de obtencion de datos desde la memoria cache y transformarlos al formato de ResultType.
 * Este recurso no guarda en base de datos y debe usarse en los casos en que se necesita obtener dato de la red y luego enviar algunos
 * datos del ApiType al ResulType
 * @property appExecutors AppExecutors Broker de hilos de la aplicación
 * @property result MediatorLiveData<Resource>
 */
abstract class ApiBoundWitchCacheResource<CacheTypeModel, ApiTypeModel, ResultTypeModel> @MainThread constructor(
    appExecutors: AppExecutors
) : AbsBoundResourceRetryCall<ApiTypeModel, ResultTypeModel>(appExecutors) {

    override fun executeBoundResource() {
        fetchFromNetwork()
    }

    // Obtenemos de la memoria cache antes de realizar la llamada al API
    @MainThread
    override fun fetchFromNetwork() {
        val cacheData = getCacheData()
        result.addSource(cacheData, object : Observer<CacheTypeModel> {
            // The cache source is removed on its first emission, so each fetch starts one API call.
            override fun onChanged(o: CacheTypeModel) {
                result.removeSource(cacheData)
                val data = createApiCall(o)
                result.addSource(data, object : Observer<ApiResponse<ApiTypeModel>> {
                    override fun onChanged(response: ApiResponse<ApiTypeModel>) {
                        // The API source is removed after its first response.
                        result.removeSource(data)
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
        })
    }

    @WorkerThread
    private fun onApiSuccessResponse(response: ApiResponse<ApiTypeModel>) {
        showResultFromApi(response)
        // Success removes this resource from the retry queue it joined on a network error.
        CoreManager.apiManager.removeEnqueueSource(this)
    }


    @WorkerThread
    private fun showResultFromApi(response: ApiResponse<ApiTypeModel>) {

        // A null body on success publishes nothing.
        response.body?.let {
            val transformResult = transformResultFromApi(it)
            appExecutors.mainThread().execute {
                setValue(CoreResource.success(transformResult))
            }
        }
    }

    @WorkerThread
    private fun onApiErrorResponse(apiResponse: ApiResponse<ApiTypeModel>) {
        apiResponse.call?.let { enqueueCalls.add(it) }
        // The call is stored and the resource enqueued so the api manager can retry it after
        // connectivity returns.
        CoreManager.apiManager.enqueueSource(this)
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

    // Obtencion del dato desde la cache para usar en la llamda al API
    @WorkerThread
    protected abstract fun getCacheData(): LiveData<CacheTypeModel>

    // Llamada Api que se ejecutara en fetchFromNetwork()
    @WorkerThread
    protected abstract fun createApiCall(cacheData: CacheTypeModel): LiveData<ApiResponse<ApiTypeModel>>

    // Transformacion del ApiTypeModel a ResultModelType
    @WorkerThread
    protected abstract fun transformResultFromApi(model: ApiTypeModel): ResultTypeModel


    @WorkerThread
    protected open fun onFetchFailed() { // Metodo llamado cuando la llamada al api falla
        // vacio
    }

}
