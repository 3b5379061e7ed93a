package com.braririo.core.app.data.bound_resources

import com.braririo.core.app.commons.coreApi
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCall
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

/**
 * @param ApiTypeModel Recibido de la api
 * @param DbTypeModel  Guardado en la base de datos
 * @param ResultTypeModel Mostrara en los datos del repositorio
 */
abstract class AuthTokenApiDbBoundResource <DbTypeModel, ApiTypeModel, ResultTypeModel> @MainThread constructor(appExecutors: AppExecutors) :
    AbsBoundResourceRetryCall<ApiTypeModel, ResultTypeModel> (appExecutors){

    /**
     * Built at construction, so the token callback is ready before setup starts the token request.
     */
    private val authBound = AuthTokenBoundResource<ResultTypeModel>(appExecutors,
        onSucces = {
            fetchFromNetwork(it)
        },
        onError = {
            onFetchFailed()
        })


    override fun setup() {
        authBound.setup()

        // The base setup runs after the token flow starts; executeBoundResource does nothing, so
        // the fetch depends on the token callback alone.
        super.setup()
    }

    override fun executeBoundResource() {

    }

    private fun fetchFromNetwork(authToken:CoreAuthTokenModel) {
        val apiResponse = createApiCall("Bearer ${authToken.token}")

        // The source is removed on the first emission so one response is handled once.
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)


            if (response.isSuccessful) {

                onApiSuccessResponse(response)

            }else if (response.isErrorFromNetworkConnection) {

                // Connection errors are queued for retry but, unlike server errors with a message,
                // do not call onFetchFailed.
                onErrorNetwork(response)
            }else if (response.errorMessage?.isNotEmpty() == true){
                // A non-empty error message counts as a server error; a null or empty one falls
                // through to the unknown-error branch.
                onApiErrorResponse(response)

            }
            else {

               onUnknownError(response)

            }
        }
    }

    private fun onApiSuccessResponse(response:ApiResponse<ApiTypeModel>){

        showResultFromApi(response)
        saveIntoDb(response)

    }

    private fun saveIntoDb(response:ApiResponse<ApiTypeModel>){
        // Like the tracking variant, a successful response with a null body is skipped here.
        val body = response.body ?: return
        val processData = processResponseForDb(body)
        appExecutors.diskIO().execute {
            saveCallResponse(processData)
        }
    }

    private fun showResultFromApi(response:ApiResponse<ApiTypeModel>){
            // A successful response without a body shows nothing here.
            val body = response.body ?: return
            val transformData = transformResultFromApi(body)
            appExecutors.mainThread().execute {
                setValue(CoreResource.success(transformData))

            }
    }

    private fun onApiErrorResponse(apiResponse:ApiResponse<ApiTypeModel>){
        apiResponse.call?.let {
            enqueueCalls.add(it)
        }
        // Both the server-error and network-error paths keep the call and register this resource
        // for retry.
        coreApi.enqueueSource(this)
        onFetchFailed()
        appExecutors.mainThread().execute {
            setValue(CoreResource.errorNetwork(apiResponse.errorMessage))
        }
    }

    private fun onErrorNetwork(apiResponse:ApiResponse<ApiTypeModel>){
        apiResponse.call?.let {
            enqueueCalls.add(it)
        }
        coreApi.enqueueSource(this)
        appExecutors.mainThread().execute {
            setValue(CoreResource.errorNetwork(apiResponse.errorMessage))
        }
    }

    /**
     * Unknown errors are shown but neither queued for retry nor reported through onFetchFailed.
     */
    private fun onUnknownError(response:ApiResponse<*>){

        appExecutors.mainThread().execute {
            setValue(CoreResource.errorUnknown(response.errorMessage))

        }

    }

	/**
	 * Metodo para llamar al api
	 */
	@MainThread
	protected abstract fun createApiCall(authToken:String):LiveData<ApiResponse<ApiTypeModel>>

	/**
	 * Metodo que es llamado cuando falla la llamada al servidor
	 */
	protected open fun onFetchFailed(){}

	/**
	 * Metodo para procesar los datos antes de guardarlos en la base de datos
	 * @param response objeto que recibimos desde el servidor
	 * @return objeto del tipo modelo dbtype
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
	 * Metodo que transforma el resultado del api en el ResultType deseado
	 * @param model resultado del api
	 * @return objeto del tipo ResultType
	 */
	protected abstract fun transformResultFromApi(model:ApiTypeModel):ResultTypeModel

}
