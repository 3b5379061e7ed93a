/*
 * Base for a request whose outcome carries no typed data: the constructor sets loading directly,
 * so it must be built on the main thread, then runs executeBoundResource; observers read the state
 * through asLiveData.
 */
package com.braririo.core.app.data.bound_resources.abs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

abstract class AbsBoundWithoutResultResource constructor(
    protected val appExecutors: AppExecutors
) {

    protected val result = MediatorLiveData<CoreResource<Any>>()


    init {
        result.value = CoreResource.loading()

        executeBoundResource()
    }



    abstract fun executeBoundResource()


    fun asLiveData(): LiveData<CoreResource<Any>> {
        return result
    }

}
