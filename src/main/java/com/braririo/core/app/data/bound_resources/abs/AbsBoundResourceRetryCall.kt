/*
 * Extends AbsBoundResource with a list of Retrofit calls that subclasses fill; retry does not
 * re-issue them, it only records the string form of each listed call to Crashlytics, and an empty
 * list records nothing.
 */
package com.braririo.core.app.data.bound_resources.abs

import com.braririo.core.CoreManager
import com.braririo.core.app.data.executors.AppExecutors

import retrofit2.Call

abstract class AbsBoundResourceRetryCall<ApiTypeModel, ResultTypeModel> constructor(
    appExecutors: AppExecutors
) : AbsBoundResource<ResultTypeModel>(appExecutors) {

    protected val enqueueCalls = mutableListOf<Call<ApiTypeModel>>()


    abstract fun fetchFromNetwork()


    fun retry(){
        // Registramos en Crashlytics cada request encolada
        if (enqueueCalls.isNotEmpty()){

            enqueueCalls.forEach {
                CoreManager.crashlytics.recordException(it.toString())
            }

        }
    }

}
