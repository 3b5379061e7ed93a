/*
 * Adds a database write to the background retry base: after the inherited success handling runs,
 * the API body is mapped to a database model and saved on the disk executor. Starting the resource
 * goes straight to the inherited network fetch.
 */
package com.braririo.core.app.data.bound_resources

import androidx.annotation.WorkerThread
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCallBackground
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.kosmo.isNotNull

abstract class ApiDbBoundResourceBackground<ApiTypeModel, DbTypeModel, ResultTypeModel>(
    appExecutors: AppExecutors,
    callback: CallbackBackground<ResultTypeModel>
) : AbsBoundResourceRetryCallBackground<ApiTypeModel, ResultTypeModel>(appExecutors, callback) {

    override fun executeBoundResource() {
        fetchFromNetwork()
    }

    @WorkerThread
    override fun onApiSuccessResponse(response: ApiResponse<ApiTypeModel>) {
        // The inherited success handling runs first, so the save is only started after it.
        super.onApiSuccessResponse(response)
        saveIntoDb(response)
    }

    @WorkerThread
    private fun saveIntoDb(response: ApiResponse<ApiTypeModel>) {
        // When the body is null, nothing is mapped or saved.
        response.body?.let {
            val resultForDb = processResponseForDb(it)
            if (resultForDb.isNotNull()) {
                // The mapping runs on the calling thread, and only the write itself is handed to
                // the diskIO executor.
                appExecutors.diskIO().execute {
                    saveCallResponse(resultForDb)
                }
            }
        }
    }


    // Procesa la respuesta del API y la transforma en DbTypeModel a Model para almacenarla en Db
    @WorkerThread
    protected abstract fun processResponseForDb(response: ApiTypeModel): DbTypeModel

    // Guarda en base de datos el dato obtenido desde la RED
    @WorkerThread
    protected abstract fun saveCallResponse(response: DbTypeModel)

}
