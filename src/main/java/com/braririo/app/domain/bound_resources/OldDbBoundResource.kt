package com.braririo.app.domain.bound_resources

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.braririo.app.domain.models.Resource
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.modules.braririo_activities.domain.CustomObjects

/**
 * Publishes the first value loaded from the database as success, without any conversion or API
 * call.
 */
abstract class OldDbBoundResource<ResultApiTypeModel> @MainThread
protected constructor(appExecutors: AppExecutors) {

    private val appExecutors: AppExecutors
    private val result: MediatorLiveData<Resource<ResultApiTypeModel>>

    init {
        this.appExecutors = appExecutors
        result = MediatorLiveData()
        result.setValue(Resource.loading(null))

        //capturamos los valores cargados de BD
        @Suppress("LeakingThis") val dbSource = loadRequestDb()
        // Only the first database emission is used, because the source removes itself.
        // loadRequestDb runs from the constructor, before subclass fields are set.
        result.addSource(
            dbSource
        ) { valueDb ->
            result.removeSource(dbSource)
            //mandamos los datos obtenidos de BD
            appExecutors.mainThread().execute { setValue(Resource.success(valueDb)) }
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
    protected abstract fun loadRequestDb(): LiveData<ResultApiTypeModel>

    @MainThread
    private fun setValue(newValue: Resource<ResultApiTypeModel>) {
        // An unchanged value is skipped. The current value is never null here because it starts as
        // loading.
        if (!CustomObjects.equals(result.getValue(), newValue) && !CustomObjects.isNull(result.getValue()))
            result.setValue(newValue)
    }

    fun asLiveData(): LiveData<Resource<ResultApiTypeModel>>? {
        return result
    }
}
