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
 * Reads one value from the database, converts it on the disk IO executor, and publishes it as
 * success. There is no error path, so the result stays loading until the database emits.
 */
abstract class OldDbBound2Resource<ResponseDbTypeModel, ResultApiTypeModel> @MainThread
protected constructor(appExecutors: AppExecutors) {

    private val appExecutors: AppExecutors
    private val result: MediatorLiveData<Resource<ResultApiTypeModel>>

    init {
        this.appExecutors = appExecutors
        result = MediatorLiveData()
        result.setValue(Resource.loading(null))

        //capturamos los valores cargados de BD
        @Suppress("LeakingThis") val dbSource = loadRequestDb()
        // The source is removed after its first emission, so later database updates are ignored.
        result.addSource(
            dbSource
        ) { valueDb ->
            result.removeSource(dbSource)
            //pasamos el resultado al metodo processResponse para hacerle algun procesamiento si es necesario
            appExecutors.diskIO().execute {
                //llamamos al metodo process para convertir de ResponseDbTypeModel a ResultApiTypeModel si es necesario
                val resultConverted = processResponse(
                    valueDb
                )

                // The converted value goes back through the main executor because
                // MediatorLiveData.setValue must be called on the main thread.
                appExecutors.mainThread().execute { setValue(Resource.success(resultConverted)) }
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
    protected abstract fun loadRequestDb(): LiveData<ResponseDbTypeModel>

    /**
     * Metodo para transformar la respuesta de la BD
     */
    @NonNull
    @WorkerThread
    protected abstract fun processResponse(@NonNull response: ResponseDbTypeModel): ResultApiTypeModel


    @MainThread
    private fun setValue(newValue: Resource<ResultApiTypeModel>) {
        // An update is applied only when it differs from the current value and the current value
        // is non-null. The current value starts as loading, so the first success always passes
        // this check.
        if (!CustomObjects.equals(result.getValue(), newValue) && !CustomObjects.isNull(result.getValue()))
            result.setValue(newValue)
    }


    fun asLiveData(): LiveData<Resource<ResultApiTypeModel>>? {
        return result
    }
}
