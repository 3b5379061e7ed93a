/*
 * Runs a Retrofit call synchronously on the calling thread and reports the outcome to a
 * CallbackBackground instead of LiveData. fetchFromNetwork takes the call from getApiCall, wraps
 * it via createApiCall, then routes it to success, network-error or unknown-error handling. Each
 * outcome is posted through the main-thread executor using the inherited postValue, which drops
 * repeated values. Subclasses supply the call and the mapping from the API type to the result
 * type.
 */
package com.braririo.core.app.data.bound_resources.abs

import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.kosmo.isNotNull

import retrofit2.Call
import retrofit2.Response

/**
 * Esta clase está pensada para aquellas consultas que, si hay un problema de red, necesitan hacer
 * el request en segundo plano. Para ello, no usamos LiveData, sino [CallbackBackground].
 */
abstract class AbsBoundResourceRetryCallBackground<ApiTypeModel, ResultTypeModel> constructor(
    appExecutors: AppExecutors,
    callback: CallbackBackground<ResultTypeModel>
) : AbsBoundResourceBackground<ResultTypeModel>(appExecutors, callback) {


    protected abstract fun getApiCall(): Call<ApiTypeModel>

    protected abstract fun transformResultFromApi(response: ApiTypeModel): ResultTypeModel


    /**
     * execute blocks, so this must not run on the main thread; any exception is logged with the
     * call and any received body, then becomes an ApiResponse built from the exception.
     */
    protected fun createApiCall(apiCall: Call<ApiTypeModel>): ApiResponse<ApiTypeModel> {
        var response: Response<ApiTypeModel>? = null
        return try {
            response = apiCall.execute()
            ApiResponse(apiCall, response)
        } catch (e: Exception) {

            CoreManager.crashlytics.log(
                apiCall.toString()
            )

            CoreManager.crashlytics.log(
                (response?.body()).toString()
            )

            CoreManager.crashlytics.recordException(
                e
            )

            ApiResponse(e)

        }
    }

    protected open fun fetchFromNetwork(){
        val apiResponseLiveData =
            createApiCall(
                getApiCall()
            )


        // Respuesta correcta y con cuerpo: se muestra el resultado obtenido de la API
        if (apiResponseLiveData.isSuccessful && apiResponseLiveData.body.isNotNull())
            onApiSuccessResponse(
                apiResponseLiveData
            )

        // Error de conexión: se notifica un error de red
        else if (apiResponseLiveData.isErrorFromNetworkConnection)
            onApiErrorResponse(
                apiResponseLiveData
            )

        // Error desconocido: se notifica un error desconocido
        else
            onUnknownError(
                apiResponseLiveData
            )

    }

    /**
     * Hook run only on the network-error path, before the error is posted; it does nothing by
     * default.
     */
    protected open fun onFetchFailed(){}

    protected open fun onApiSuccessResponse(it: ApiResponse<ApiTypeModel>){
        showResultFromApi(it)
    }

    /**
     * A null body posts nothing; the transform runs on the current thread and only the post moves
     * to the main thread.
     */
    protected open fun showResultFromApi(response: ApiResponse<ApiTypeModel>){
        response.body?.let { item ->
            val processedResponse = transformResultFromApi(item)

            appExecutors.mainThread().execute {
                postValue(CoreResource.success(processedResponse))
            }

        }
    }

    protected fun onApiErrorResponse(apiResponse: ApiResponse<ApiTypeModel>){
        onFetchFailed()

        appExecutors.mainThread().execute {
            postValue(
                CoreResource.errorNetwork(
                    message = apiResponse.errorMessage
                )
            )
        }
    }

    protected fun onUnknownError(response: ApiResponse<ApiTypeModel>? = null){
        response?.let {
            // For a BaseResponse body, errors take precedence over messages and are joined with ",
            // ", else the text is empty; any other body uses the API error message or an empty
            // string. For example, errors a and b give "a, b".
            val errors = if (response.body is BaseResponse){
                if ((response.body as BaseResponse).hasErrors())
                    (response.body as BaseResponse).errors.joinToString(", ")
                else if ((response.body as BaseResponse).hasMessages())
                    (response.body as BaseResponse).messages.joinToString(", ")
                else ""
            } else response.errorMessage ?: ""

            appExecutors.mainThread().execute {
                postValue(
                    CoreResource.errorUnknown(
                        message = errors
                    )
                )
            }
        } ?: run {
            // With no response at all, an unknown error without a message is posted.
            appExecutors.mainThread().execute {
                postValue(
                    CoreResource.errorUnknown()
                )
            }
        }
    }

}
