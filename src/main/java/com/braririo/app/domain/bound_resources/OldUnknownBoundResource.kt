package com.braririo.app.domain.bound_resources

import androidx.annotation.MainThread
import androidx.annotation.NonNull
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.braririo.app.domain.models.Resource
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.modules.braririo_activities.domain.CustomObjects

/**
 * Gets its value synchronously from loadResponse during construction, with no database or API
 * LiveData involved.
 */
abstract class OldUnknownBoundResource<ResponseApiTypeModel, ResultApiTypeModel>
protected constructor(private val appExecutors: AppExecutors) {

    private val result: MediatorLiveData<Resource<ResultApiTypeModel>>

    init {
        result = MediatorLiveData()
        // postValue is used so the value can be set from any thread. Loading is therefore
        // delivered asynchronously, not on the first read.
        result.postValue(Resource.loading(null))

        // This is called from the constructor, so the subclass override runs before subclass
        // fields are initialised.
        val resource = loadResponse()
        if (resource != null) {
            val resultConverted = processResponse(resource)
            appExecutors.mainThread().execute { postValue(Resource.success(resultConverted)) }
        } else {
            onFetchFailedFromUnknownError()
            appExecutors.mainThread().execute { postValue(Resource.errorUnknown("Unknown error", null)) }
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
     * Metodo para transformar la respusta del Servicio Api
     */
    @NonNull
    @WorkerThread
    protected abstract fun processResponse(@NonNull response: ResponseApiTypeModel): ResultApiTypeModel


    @MainThread
    private fun postValue(newValue: Resource<ResultApiTypeModel>) {
        // getValue does not reflect a value that is still pending from postValue, so this
        // comparison may be against the earlier value.
        if (!CustomObjects.equals(result.getValue(), newValue))
            result.postValue(newValue)
    }

    /**
     * Metodo para obtener la respuesta del usuario o de otro elemento que no es ni de la BD ni del Api externa
     */
    @MainThread
    protected abstract fun loadResponse(): ResponseApiTypeModel?

    fun asLiveData(): LiveData<Resource<ResultApiTypeModel>>? {
        return result
    }
}
