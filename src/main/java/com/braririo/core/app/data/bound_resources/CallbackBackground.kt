package com.braririo.core.app.data.bound_resources

import com.braririo.core.app.domain.models.CoreResource

/**
 * Receives the result of a load that runs off the main thread.
 */
interface CallbackBackground<T> {
    /**
     * Called from the loading thread, not necessarily the main thread.
     */
    fun postValue(resource: CoreResource<T>)
}
