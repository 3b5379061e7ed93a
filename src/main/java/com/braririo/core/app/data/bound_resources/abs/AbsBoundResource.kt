/*
 * Base for a resource that publishes its state in a MediatorLiveData: setup, run from the
 * constructor, sets loading and then calls executeBoundResource, whose outcomes go through
 * setValue.
 */
package com.braririo.core.app.data.bound_resources.abs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.domain.models.CoreResource

abstract class AbsBoundResource<ResultTypeModel> constructor(
    val appExecutors: AppExecutors
) {

    val result = MediatorLiveData<CoreResource<ResultTypeModel>>()


    init {
        setup()
    }


    open fun setup(){
        result.value = CoreResource.loading()

        executeBoundResource()
    }


    abstract fun executeBoundResource()


    /**
     * Equal values are dropped so observers are not re-notified, and assigning value must happen
     * on the main thread.
     */
    fun setValue(newValue: CoreResource<ResultTypeModel>) {
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    fun asLiveData(): LiveData<CoreResource<ResultTypeModel>> {
        return result
    }

    fun asMutableLiveData(): MutableLiveData<CoreResource<ResultTypeModel>> {
        return result
    }

}
