/*
 * Variant for resources built off the main thread: the constructor posts loading and runs
 * executeBoundResource, and setValue also posts, so observers get every state later on the main
 * thread.
 */
package com.braririo.core.app.data.bound_resources.abs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

abstract class AbsBoundResourceBackgroundThread<ResultTypeModel>(
    protected val appExecutors: AppExecutors
) {

    protected val result = MediatorLiveData<CoreResource<ResultTypeModel>>()


    init {
        result.postValue(
            CoreResource.loading()
        )

        executeBoundResource()
    }


    abstract fun executeBoundResource()


    abstract fun retry()


    protected fun setValue(newValue: CoreResource<ResultTypeModel>) {
        // The comparison uses the current value, which does not yet reflect posts still pending.
        if (result.value != newValue) {
            result.postValue(newValue)
        }
    }

    fun asLiveData(): LiveData<CoreResource<ResultTypeModel>> {
        return result
    }

}
