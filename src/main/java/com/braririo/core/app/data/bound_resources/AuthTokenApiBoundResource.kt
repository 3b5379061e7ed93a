package com.braririo.core.app.data.bound_resources

import androidx.annotation.MainThread
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCallBackground
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import retrofit2.Call

/**
 * Core Resource class que consulta los datos obtenidos por el backend si son succesfull regresa
 * los datos sino no regresa nada
 * @param ApiTypeModel recibido por el servidor
 * @param ResultTypeModel retorna a la interfaz de usuario
 */
abstract class AuthTokenApiBoundResource<ApiTypeModel, ResultTypeModel>(appExecutors: AppExecutors,
                                                                        callback: CallbackBackground<ResultTypeModel>) :
    AbsBoundResourceRetryCallBackground<ApiTypeModel, ResultTypeModel>(appExecutors, callback){

    private lateinit var authToken: CoreAuthTokenModel


    /**
     * Set only in setup; getApiCall relies on authToken, which is assigned only after the token
     * request succeeds.
     */
    private lateinit var authBound: AuthTokenBoundResource<ResultTypeModel>


    override fun setup(){
        authBound = AuthTokenBoundResource(appExecutors, onSucces = {
            authToken = it
            fetchFromNetwork()
        }, onError = {
            onFetchFailed()
        })
        // The token is requested before super.setup(), and the network fetch starts from the
        // success callback rather than executeBoundResource.
        authBound.callAuthToken()

        super.setup()

    }

    override fun getApiCall(): Call<ApiTypeModel> {
        // Example: a token "abc" gives the header value "Bearer abc".
        return getApiCall("Bearer ${authToken.token}")
    }

    /**
     * Metodo para propagar el api call
     * @param authorizationToken Token de autorizacion
     */
    @MainThread
    protected abstract fun getApiCall(authorizationToken:String): Call<ApiTypeModel>

    /**
     * Left empty because fetching is driven by the token callback in setup.
     */
    override fun executeBoundResource() {

    }

    protected open fun sendTrackEvent(model: ResultTypeModel?) {}

}
