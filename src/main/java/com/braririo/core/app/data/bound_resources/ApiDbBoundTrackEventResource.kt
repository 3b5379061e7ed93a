package com.braririo.core.app.data.bound_resources

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCall
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

/**
 * @param ApiTypeModel Recibido de la api
 * @param DbTypeModel  Guardado en la base de datos
 * @param ResultTypeModel Mostrara en los datos del repositorio
 */
abstract class ApiDbBoundTrackEventResource <ApiTypeModel, DbTypeModel, ResultTypeModel> @MainThread constructor(appExecutors: AppExecutors) :
    AbsBoundResourceRetryCall<ApiTypeModel, ResultTypeModel> (appExecutors){

    /**
     * Skips any local cache read: every execution goes straight to the network.
     */
    override fun executeBoundResource() {
        fetchFromNetwork();
    }

    override fun fetchFromNetwork() {
        val apiResponse = createApiCall()

        // The source is removed on the first emission, so each call is handled once and a later
        // value from the same LiveData is ignored.
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)


            if (response.isSuccessful) {

                onApiSuccessResponse(response)

            }else if (response.isErrorFromNetworkConnection) {

                onApiErrorResponse(response)

            } else {

               onUnknownError(response)

            }
        }
    }

    private fun onApiSuccessResponse(response:ApiResponse<ApiTypeModel>){

        showResultFromApi(response)
        saveIntoDb(response)
		// A successful call takes this resource out of the api manager's retry queue it may have
		// joined after a network failure.
		CoreManager.apiManager.removeEnqueueSource(this)

    }

    private fun saveIntoDb(response:ApiResponse<ApiTypeModel>){
        // A success with a null body shows nothing, sends no track event and writes nothing to the
        // database.
        response.body?.let {
            val processData = processResponseForDb(it)
            // Processing runs on the calling thread, but the write goes to the disk executor,
            // since saveCallResponse must never run on the main thread.
            appExecutors.diskIO().execute {
                saveCallResponse(processData)
            }
        }
    }

    private fun showResultFromApi(response:ApiResponse<ApiTypeModel>){
        response.body?.let {
            val transformData = transformResultFromApi(it)
            appExecutors.mainThread().execute {
                setValue(CoreResource.success(transformData))
            }

            // The track event is sent right after posting, so it can run before the success value
            // reaches observers.
            sendTrackEvent(transformData)
        }
    }

    /**
     * Metodo para enviar el trackeo al servidor si la llamada fue correcta y el
     * modelo de datos no es null
     */
    protected abstract fun sendTrackEvent(model:ResultTypeModel?)

    private fun onApiErrorResponse(apiResponse:ApiResponse<ApiTypeModel>){
		apiResponse.call?.let {
			// The failed call is kept so the retry logic can re-run it once the connection is
			// back.
			enqueueCalls.add(it)
		}
		CoreManager.apiManager.enqueueSource(this)
        // onFetchFailed is called only for connection errors; unknown errors skip it and are not
        // queued.
        onFetchFailed()
        appExecutors.mainThread().execute {
            setValue(CoreResource.errorNetwork(apiResponse.errorMessage))
        }
    }

    private fun onUnknownError(response:ApiResponse<ApiTypeModel>){

        appExecutors.mainThread().execute {
            setValue(CoreResource.errorUnknown(response.errorMessage))

        }

    }

	/**
	 * Metodo para llamar al api
	 */
	@MainThread
	protected abstract fun createApiCall():LiveData<ApiResponse<ApiTypeModel>>

	/**
	 * Metodo que es llamado cuando falla la llamada al servidor
	 */
	protected open fun onFetchFailed(){
	}

	/**
	 * Metodo para procesar los datos antes de guardarlos en la base de datos
	 * @param response objeto que recibimos desde el servidor
	 * @return objeto del tipo modelo DbType
	 */
	protected abstract fun processResponseForDb(response:ApiTypeModel):DbTypeModel

	/**
	 * Metodo para guardar datos de la respuesta en la base de datos
	 * Nunca se ejecuta en el hilo principal
	 * @param model resultado procesado del api
	 * */
	@WorkerThread
	protected abstract fun saveCallResponse(model:DbTypeModel)

	/**
	 * Metodo que transforma el resultado del api al modelo que se mostrara en el repositorio
	 * @param model resultado del api
	 * @return  ResultType resultado que se vera en el repositorio
	 */
	protected abstract fun transformResultFromApi(model: ApiTypeModel):ResultTypeModel

}
