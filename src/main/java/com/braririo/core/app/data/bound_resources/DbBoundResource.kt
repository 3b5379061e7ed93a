package com.braririo.core.app.data.bound_resources

import androidx.lifecycle.LiveData

import com.braririo.core.app.data.bound_resources.abs.AbsBoundResource
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

/**
 * This class is an abstraction of [AbsBoundResource]. It is used when we should load our info from
 * local database. It is just responsible for obtained our data from DDBB and show it
 * to View
 *
 * @param appExecutors is needed in order to work in main and io thread
 */
abstract class DbBoundResource<DbTypeModel, ResultTypeModel>(appExecutors: AppExecutors)
    : AbsBoundResource<ResultTypeModel>(appExecutors) {


    /**
     * Starts the bound resource by loading the database data
     */
    override fun executeBoundResource() {
        initDbSource()
    }

    /**
     * Loads information from database and shows it, or a db error if there is none.
     */
    private fun initDbSource() {
        val dbSource = loadRequestDataFromDb()
        result.addSource(dbSource) {
            // Only the first database emission is used; later changes to the table are not
            // delivered.
            result.removeSource(dbSource)
            // A null row is reported as a db error with an empty message rather than as a success
            // with null data.
            if (it == null) appExecutors.mainThread().execute  {  setValue(CoreResource.errorDb("", null)) }
            else showResultFromDb(it)
        }
    }

    /**
     * Transforms the db data on the disk thread and sets it as result on the main thread
     */
    internal fun showResultFromDb(it: DbTypeModel) {
        // The transformation may be heavy, so it runs on the disk thread and only setValue hops
        // back to the main thread.
        appExecutors.diskIO().execute {
            val tasks = transformResultFromDb(it)
            appExecutors.mainThread().execute { setValue(CoreResource.success(tasks)) }
        }
    }





    //<-- ABS METHODS -->
    /**
     * Throwed in case a network connection failed
     */
    protected open fun onFetchFailed() {}

    /**
     * Loads data that were already saved in database
     */
    protected abstract fun loadRequestDataFromDb(): LiveData<DbTypeModel>

    /**
     * Transforms the response from db obtained from [loadRequestDataFromDb] into a view model
     * @param it is the object that is returned rom [loadRequestDataFromDb] and that should be transformed
     * into [ResultTypeModel]
     */
    protected abstract fun transformResultFromDb(it: DbTypeModel): ResultTypeModel?

}
