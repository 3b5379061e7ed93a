/*
 * Executes the block, logs any caught Exception to crashlytics, and maps the outcome to a
 * CoreResource. The callback receives it on the main dispatcher as success, a joined-error
 * message, or an unknown error.
 */
package com.braririo.core.modules.transfers.data

import com.braririo.core.CoreManager
import com.braririo.core.app.data.repositories.OrchestralException
import com.braririo.core.app.domain.models.CoreResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun <reified T> getTransferZonesResult(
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
    // Copying into vals makes the smart cast to OrchestralException possible inside the lambda.
    val copyResult = result
    val copyException = exception
    withContext(Dispatchers.Main) {
        // A non-null result always wins. Only when it is null does the exception pick the outcome:
        // no exception gives success(null), and errors ["x","y"] give "x. \ny".
        callback(when (copyResult) {
            null -> when (copyException) {
                null -> CoreResource.success(copyResult)
                is OrchestralException -> CoreResource.error(message = copyException.errors.joinToString(separator = ". \n"))
                else -> CoreResource.errorUnknown(throwable = copyException)
            }
            else -> CoreResource.success(data = copyResult)
        })
    }
}
