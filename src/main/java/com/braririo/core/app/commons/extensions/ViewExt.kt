/*
 * Registers a permanent observer on API response LiveData, posting the registration to the
 * main-thread executor because observeForever must run there.
 */
package com.braririo.core.app.commons.extensions

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.responses.ApiResponse

internal fun <T> LiveData<ApiResponse<T>>.backObserve(observer: (response: ApiResponse<T>) -> Unit) {
    CoreManager.executors.mainThread().execute {
        observeForever { observer(it) }
    }
}
