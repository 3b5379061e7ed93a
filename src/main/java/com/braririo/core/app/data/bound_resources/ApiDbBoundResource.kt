package com.braririo.core.app.data.bound_resources

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCall
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

abstract class ApiDbBoundResource<ApiTypeModel, DbTypeModel, ResultTypeModel> @MainThread constructor(appExecutors: AppExecutors) :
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
                result.removeSource(apiSource)

                // A successful response with an empty body, or one that fails validation, falls
                // through to the error branches.
                if (response.isSuccessful && response.body?.let { validResponse(it) } == true) {
                    onApiSuccessResponse(response)
                } else {
                    if (response.isErrorFromNetworkConnection) {
                        onApiErrorResponse(response)
                    } else {
                        onUnknownError(response)
                    }
                }

            }
        })
    }

    //Verificar si la respuesta del servidor cumple con todas las validaciones necesarias
    @WorkerThread
    protected abstract fun validResponse(response: ApiTypeModel): Boolean

    @WorkerThread
    private fun onApiSuccessResponse(response: ApiResponse<ApiTypeModel>) {
        showResultFromApi(response)
        // The result is shown before the database write, which runs later on the disk executor, so
        // observers can see data that is not yet stored.
        saveIntoDb(response)
        CoreManager.apiManager.removeEnqueueSource(this)
    }

    @WorkerThread
    private fun saveIntoDb(response: ApiResponse<ApiTypeModel>) {
        response.body?.let {
            val resultForDb = processResponseForDb(it)
            // processResponseForDb runs on the calling thread; only the save runs on diskIO.
            appExecutors.diskIO().execute {
                saveCallResponse(resultForDb)
            }
        }
    }

    @WorkerThread
    private fun showResultFromApi(response: ApiResponse<ApiTypeModel>) {
        response.body?.let {
            var s = transformResultFromApi(it)
            appExecutors.mainThread().execute {
                setValue(CoreResource.success(s))
            }
        }
    }

    @WorkerThread
    private fun onApiErrorResponse(apiResponse: ApiResponse<ApiTypeModel>) {
        apiResponse.call?.let { enqueueCalls.add(it) }
        // The failed call and this resource are queued so the api manager can retry after a
        // network failure.
        CoreManager.apiManager.enqueueSource(this)

        onFetchFailed()
        appExecutors.mainThread().execute {
            setValue(CoreResource.errorNetwork(apiResponse.errorMessage))
        }
    }

    @WorkerThread
    private fun onUnknownError(response: ApiResponse<ApiTypeModel>) {
        // When the body is a BaseResponse its error list is joined with ", ", for example
        // ["a","b"] becomes "a, b"; otherwise the response message or "" is used.
        val errorMessage: String = if (response.body is BaseResponse) {
            (response.body as BaseResponse).errors.joinToString(", ")
        } else {
            response.errorMessage ?: ""
        }

        appExecutors.mainThread().execute {
            setValue(CoreResource.errorUnknown(errorMessage))
        }
    }

    // Llamada Api que se ejecutara en fetchFromNetwork()
    @MainThread
    protected abstract fun createApiCall(): LiveData<ApiResponse<ApiTypeModel>>

    // Procesa la respuesta del API y la transforma en DbTypeModel a Model para almacenarla en Db
    @WorkerThread
    protected abstract fun processResponseForDb(response: ApiTypeModel): DbTypeModel

    // Guarda en base de datos el dato obtenido desde la RED
    @WorkerThread
    protected abstract fun saveCallResponse(response: DbTypeModel)

    // Transformacion del ApiTypeModel a ResultModelType
    @WorkerThread
    protected abstract fun transformResultFromApi(response: ApiTypeModel): ResultTypeModel

    @WorkerThread
    protected open fun onFetchFailed() { // Metodo llamado cuando la llamada al api falla
        // vacio
    }

}
