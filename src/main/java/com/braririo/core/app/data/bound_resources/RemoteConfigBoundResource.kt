package com.braririo.core.app.data.bound_resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.braririo.core.app.data.bound_resources.abs.AbsBoundResource
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

/**
 * This class is an abstraction of [AbsBoundResource]. It is used when we are calling to Firebase and
 * retrieve some info from it.
 * @property FirebaseModel represents the model that is obtained from firebase remote config.
 * @property ResultModel represents the model that is gonna be shown in UI
 *
 * @param appExecutors is needed in order to work in main thread
 */
abstract class RemoteConfigBoundResource<FirebaseModel, ResultModel> (appExecutors: AppExecutors)
    : AbsBoundResource<ResultModel>(appExecutors) {

    /**
     * Starts the bound resource by calling firebase
     */
    override fun executeBoundResource() {
        callFirebase()
    }

    /**
     * Obtains the new values from firebase and process them.
     */
    private fun callFirebase() {
        val tasks = loadRequest()
        result.addSource(tasks, Observer {

            // Removing the source first means one Firebase load produces exactly one result
            // update.
            result.removeSource(tasks)
            // A success flag with null data counts as an error, so onSuccess always gets a
            // non-null model.
            if(it.isSuccess && it.data != null) onSuccess(it.data!!)
            else onError(it)

        })
    }

    /**
     * Functionality performed in case request succeed returning a not null value
     * @param it is not null
     */
    private fun onSuccess(it: FirebaseModel) {
        val transformedResult = transformResultFromFirebase(it)
        appExecutors.mainThread().execute {  setValue(CoreResource.success(transformedResult))  }
    }

    /**
     * Functionality performed in case request failed or returned no data
     * @param it is returned from firebase. Its message is set in the unknown error
     */
    private fun onError(it: CoreResource<FirebaseModel>) {
        // The message from the failed resource is passed on; for a success with null data it is
        // whatever that resource carries.
        appExecutors.mainThread().execute {  setValue(CoreResource.errorUnknown(it.message))  }
    }

    /**
     * Load data from firebase.
     */
    protected abstract fun loadRequest(): LiveData<CoreResource<FirebaseModel>>

    /**
     * Transforms the response obtained from [loadRequest] into a view model
     * @param it is the object that is returned rom [loadRequest] and that should be transformed
     * into [ResultModel]
     */
    protected abstract fun transformResultFromFirebase(it: FirebaseModel): ResultModel

}
