package com.braririo.app.domain.bound_resources

import androidx.annotation.MainThread
import androidx.annotation.NonNull
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.braririo.app.domain.models.Resource
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.modules.braririo_activities.domain.CustomObjects

/**
 * Reads one value from the database, uses it to call the API, and publishes loading first, then
 * either success or one of three error kinds: network, other, or unknown.
 */
abstract class OldDbApiBoundResource<RequestDbTypeModel, ResponseApiTypeModel, ResultApiTypeModel> @MainThread
protected constructor(appExecutors: AppExecutors) {

    private val appExecutors: AppExecutors
    private val result: MediatorLiveData<Resource<ResultApiTypeModel>>

    init {
        this.appExecutors = appExecutors
        result = MediatorLiveData()
        result.setValue(Resource.loading(null))

        // This runs from the constructor, so the subclass override executes before the subclass's
        // own fields are initialised and must not rely on them.
        @Suppress("LeakingThis") val dbSource = loadRequestDb()
        // The database source is removed on its first emission, so later database changes never
        // trigger another API call.
        result.addSource(
            dbSource
        ) { userDb ->
            result.removeSource(dbSource)

            //vamos a hacer la llamada al servidor para obtener el nuevo valor
            val apiResponse: LiveData<ApiResponse<ResponseApiTypeModel>> = loadResultApi(userDb)
            // The API source stays attached, so every response it emits produces a new success or
            // error value.
            result.addSource(
                apiResponse
            ) { apiResponse2 ->
                //si la respuesta es correcta, hcemeos un procesamiento al resultado
                if (apiResponse2 != null && apiResponse2!!.isSuccessful) {
                    // Both processing steps run on a background thread, off the thread that
                    // delivers the LiveData update.
                    appExecutors.diskIO().execute {
                    val response = processResponse(apiResponse2)
                    //guardamos el resultado devuelto por el servidor
                    val resultConverted = processResponse2(response)

                    // The write is deferred through the main executor, and setValue drops it if it
                    // equals the current value.
                    appExecutors.mainThread().execute { setValue(Resource.success(resultConverted)) }
                    }
                }

                //si ha fallado, cmprobamos si es un error de conexion u otro tipo de errores
                else if (apiResponse2 != null) {
                    val errorMsg = apiResponse2!!.errorMessage
                    // Connection failures are reported as errorNetwork, so callers can tell a lost
                    // connection from other API errors that carry the same message.
                    if (apiResponse2!!.isErrorFromNetworkConnection) {
                        onFetchFailedFromApiConnection()
                        appExecutors.mainThread().execute { setValue(Resource.errorNetwork(errorMsg, null)) }
                    } else {
                        onFetchFailed()
                        appExecutors.mainThread().execute { setValue(Resource.error(errorMsg, null)) }
                    }
                }

                //si entramos en este else significa que no hay respuesta,
                //ni errores ni respuesta correcta, y lo devolvemos como un error desconocido
                else {
                    // A null response, meaning neither success nor error, is published as an
                    // unknown error with a fixed message.
                    onFetchFailedFromUnknownError()
                    appExecutors.mainThread().execute { setValue(Resource.errorUnknown("Unknown error", null)) }
                }
            }
        }
    }

    /**
     * Metodo al que se llam acuando falla el proceso
     */
    protected fun onFetchFailed() {

    }

    /**
     * Metodo al que se llam acuando falla el proceso por no poder guardar los datos de BD
     */
    protected fun onFetchFailedFromDbConnection() {

    }

    /**
     * Metodo al que se llam acuando falla el proceso por no poder descargar los datos del Api
     */
    protected fun onFetchFailedFromApiConnection() {

    }

    /**
     * Metodo al que se llam acuando falla el proceso por un error no controlado
     */
    protected fun onFetchFailedFromUnknownError() {

    }

    /**
     * Metodo para cargar de base de datos
     */
    @MainThread
    protected abstract fun loadRequestDb(): LiveData<RequestDbTypeModel>


    /**
     * Metodo para transformar la respusta del Servicio Api
     */
    @NonNull
    @WorkerThread
    protected fun processResponse(@NonNull response: ApiResponse<ResponseApiTypeModel>?): ResponseApiTypeModel {
        // This throws NullPointerException if the response is null; the success branch only passes
        // a non-null response.
        return response!!.body as ResponseApiTypeModel
    }

    /**
     * Metodo que se encarga de hacer la llamada al servidor y obtener el nuevo valor
     * de los datos
     */
    @NonNull
    @MainThread
    protected abstract fun loadResultApi(user: RequestDbTypeModel): LiveData<ApiResponse<ResponseApiTypeModel>>

    @MainThread
    private fun setValue(newValue: Resource<ResultApiTypeModel>) {
        // Equal values are skipped, so observers are not notified twice with the same Resource.
        if (!CustomObjects.equals(result.getValue(), newValue))
            result.setValue(newValue)
    }

    /**
     * Metodo que se encarga de formatear el resultado obtenido
     * si hemos recibido un resultado correcto
     */
    @NonNull
    @WorkerThread
    protected abstract fun processResponse2(@NonNull responseApiTypeModel: ResponseApiTypeModel): ResultApiTypeModel

    fun asLiveData(): LiveData<Resource<ResultApiTypeModel>>? {
        return result
    }
}
