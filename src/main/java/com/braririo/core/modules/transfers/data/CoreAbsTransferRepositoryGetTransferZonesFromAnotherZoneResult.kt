/*
 * Wraps a suspending call so that failures become values. It runs the block, reports any caught
 * Exception to crashlytics, then delivers a single CoreResource to the callback on the main
 * dispatcher.
 */
package com.braririo.core.modules.transfers.data

import com.braririo.core.CoreManager
import com.braririo.core.app.data.repositories.OrchestralException
import com.braririo.core.app.domain.models.CoreResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun <reified T> getTransferZonesFromAnotherZoneResult(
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
    // These vals are needed because the withContext lambda cannot smart-cast captured vars, and
    // the OrchestralException branch reads errors.
    val copyResult = result
    val copyException = exception
    withContext(Dispatchers.Main) {
        callback(when (copyResult) {
            null -> when (copyException) {
                // This branch is reached when the block returned null without throwing, so success
                // carries null data.
                null -> CoreResource.success(copyResult)
                is OrchestralException -> CoreResource.error(message = copyException.errors.joinToString(separator = ". \n"))
                else -> CoreResource.errorUnknown(throwable = copyException)
            }
            else -> CoreResource.success(data = copyResult)
        })
    }
}
