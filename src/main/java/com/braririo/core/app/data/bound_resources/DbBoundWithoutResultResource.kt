package com.braririo.core.app.data.bound_resources

import com.braririo.core.app.data.bound_resources.abs.AbsBoundWithoutResultResource
import com.braririo.core.app.data.executors.AppExecutors

/**
 * This class is an abstraction of [AbsBoundWithoutResultResource]. It is used when we just use a
 * database to save or get some information that we don't have to inyect to viewmodel.
 *
 * @param appExecutors is needed in order to work in disk thread
 */
abstract class DbBoundWithoutResultResource<DbTypeModel>(appExecutors: AppExecutors)
    : AbsBoundWithoutResultResource(appExecutors) {


    /**
     * Starts the bound resource by calling the database
     */
    override fun executeBoundResource() {
        // The returned value is discarded here; subclasses that need it must use it inside callDb.
        callDb()
    }

    /**
     * Performs the needed database work and returns its result.
     */
    protected abstract fun callDb(): DbTypeModel
}
