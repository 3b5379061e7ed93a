package com.braririo.core.app.data.bound_resources

import androidx.annotation.WorkerThread
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCallBackground
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

/**
 * Background version of [DbApiBoundResource]: the database data is read and posted first and
 * then, if [shouldFetch] says so, the API call runs on the calling thread and its response is
 * posted and saved into the database.
 */
abstract class DbApiBoundResourceBackground<DbTypeModel, ApiTypeModel, ResultTypeModel>(
    appExecutors: AppExecutors,
    callback: CallbackBackground<ResultTypeModel>
) : AbsBoundResourceRetryCallBackground<ApiTypeModel, ResultTypeModel>(appExecutors, callback) {

    /**
     * Everything here runs on the calling thread except the post, which only queues on the main
     * thread; the fetch does not wait for it.
     */
    override fun executeBoundResource() {
        val dbData = loadFromDb()
        // Nothing is posted from the database when it holds nothing or when the transform returns
        // null.
        dbData?.let { transformResultFromDb(it) }?.let { transformedDbData ->
            appExecutors.mainThread().execute {
                postValue(CoreResource.success(transformedDbData))
            }
        }
        // shouldFetch gets the raw database value, null included, whether or not it was posted.
        if (shouldFetch(dbData)) fetchFromNetwork()
    }

    @WorkerThread
    override fun onApiSuccessResponse(response: ApiResponse<ApiTypeModel>) {
        // The parent handles the response first; only then is its body converted and queued for
        // saving.
        super.onApiSuccessResponse(response)
        saveIntoDb(response)
    }

    @WorkerThread
    private fun saveIntoDb(response: ApiResponse<ApiTypeModel>) {
        response.body?.let {
            val resultForDb = processResponseForDb(it)
            // A null DbTypeModel skips the save
            if (resultForDb != null) {
                // Saving is queued on diskIO instead of running here; with the default
                // single-thread executor, saves run one at a time in order.
                appExecutors.diskIO().execute {
                    saveCallResponse(resultForDb)
                }
            }
        }
    }

    /**
     * Loads data that were already saved in database
     */
    @WorkerThread
    protected abstract fun loadFromDb(): DbTypeModel?

    /**
     * Controls if an API fetch should be requested, given the database data
     */
    @WorkerThread
    protected abstract fun shouldFetch(dbTypeModel: DbTypeModel?): Boolean

    /**
     * A null result keeps the database data from being posted; the fetch still depends only on
     * shouldFetch.
     */
    @WorkerThread
    protected abstract fun transformResultFromDb(dbTypeModel: DbTypeModel): ResultTypeModel?

    // Procesa la respuesta del API y la transforma en DbTypeModel a Model para almacenarla en Db
    @WorkerThread
    protected abstract fun processResponseForDb(response: ApiTypeModel): DbTypeModel?

    // Guarda en base de datos el dato obtenido desde la RED
    @WorkerThread
    protected abstract fun saveCallResponse(response: DbTypeModel)
}
