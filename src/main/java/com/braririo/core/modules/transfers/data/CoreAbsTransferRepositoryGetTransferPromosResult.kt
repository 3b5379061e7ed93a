/*
 * Runs a suspending block in the caller's context and records any caught Exception to crashlytics.
 * It then switches to the main dispatcher and gives the callback exactly one CoreResource built
 * from the result or the failure.
 */
package com.braririo.core.modules.transfers.data

import com.braririo.core.CoreManager
import com.braririo.core.app.data.repositories.OrchestralException
import com.braririo.core.app.domain.models.CoreResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun <reified T> getTransferPromosResult(
    crossinline block: suspend () -> T,
    crossinline callback: (CoreResource<T>) -> Unit
) {
    var result: T? = null
    var exception: Exception? = null
    try {
        result = block()
    } catch (ex: Exception) {
        exception = ex
        CoreManager.crashlytics.recordException(ex)
    }
    // Read-only copies let the lambda below smart-cast them, which captured vars would not allow.
    val copyResult = result
    val copyException = exception
    withContext(Dispatchers.Main) {
        callback(when (copyResult) {
            // A null result with no exception is still a success. An OrchestralException with
            // errors A and B becomes the message "A. \nB".
            null -> when (copyException) {
                null -> CoreResource.success(copyResult)
                is OrchestralException -> CoreResource.error(message = copyException.errors.joinToString(separator = ". \n"))
                else -> CoreResource.errorUnknown(throwable = copyException)
            }
            else -> CoreResource.success(data = copyResult)
        })
    }
}
