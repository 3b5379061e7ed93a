/*
 * Wraps a synchronous assets load in a LiveData of Resource states. The constructor calls
 * loadResultAssets on the constructing thread, converts a non-null result with processResponse,
 * saves it on the disk executor and posts success. A null result posts errorUnknown instead. No
 * source is observed, so only one outcome follows the loading state.
 */
package com.braririo.app.domain.bound_resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.braririo.app.domain.models.Resource
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.modules.braririo_activities.domain.CustomObjects

/**
 * A generic class that can provide a resource loaded from the assets and saved to the database.
 */
abstract class OldAssetsDbBoundResource<ResponseApiTypeModel, ResultApiTypeModel>
constructor(private val appExecutors: AppExecutors) {


    private val result: MediatorLiveData<Resource<ResultApiTypeModel>> = MediatorLiveData()

    init {
        // Posted rather than set, like every update here, so the constructor may run off the main
        // thread while loadResultAssets blocks it.
        result.postValue(Resource.loading(null))

        //from assets
        var responseApiTypeModel = this.loadResultAssets()

        // A null result is possible only when the subclass chooses a nullable type argument,
        // because loadResultAssets is declared to return the bare type parameter.
        if(responseApiTypeModel !=null){

            val resultApiTypeModel = processResponse(responseApiTypeModel)
            appExecutors.diskIO().execute { saveCallResult(resultApiTypeModel) }

            appExecutors.mainThread().execute {
                postValue(Resource.success(resultApiTypeModel))
            }


        }else{//cuando es null la respuesta

            onFetchFailedFromUnknownError()

            appExecutors.mainThread().execute {
                postValue(Resource.errorUnknown("Unknown error", null))
            }

        }



    }

    protected fun onFetchFailedFromApiConnection() {

    }

    protected fun onFetchFailedFromDbConnection() {

    }

    protected fun onFetchFailedFromUnknownError() {

    }

    protected fun onFetchFailed() {

    }


    protected abstract fun processResponse(response: ResponseApiTypeModel): ResultApiTypeModel

    protected abstract fun saveCallResult(item: ResultApiTypeModel)

    private fun postValue(newValue: Resource<ResultApiTypeModel>) {

        @Suppress("NAME_SHADOWING") val result = result

        if (!CustomObjects.equals(result.value, newValue)) {
            result.postValue(newValue)
        }

    }

    fun asLiveData(): LiveData<Resource<ResultApiTypeModel>> {
        return result
    }

    protected abstract fun loadResultAssets() : ResponseApiTypeModel

}
