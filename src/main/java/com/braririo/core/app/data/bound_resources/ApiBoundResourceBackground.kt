/*
 * Network-only resource on the background retry base: starting it runs the inherited network fetch
 * directly, with no cache or database step before it.
 */
package com.braririo.core.app.data.bound_resources

import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCallBackground
import com.braririo.core.app.data.executors.AppExecutors

abstract class ApiBoundResourceBackground<ApiTypeModel, ResultTypeModel>(
    appExecutors: AppExecutors,
    callback: CallbackBackground<ResultTypeModel>
) : AbsBoundResourceRetryCallBackground<ApiTypeModel, ResultTypeModel>(appExecutors, callback) {

    override fun executeBoundResource() {
        fetchFromNetwork()
    }
}
