/*
 * Wraps a suspending call so that any Exception it throws is caught and recorded to crashlytics.
 * It then switches to the main dispatcher and turns the outcome into a CoreResource for the
 * callback: any value, including null when nothing failed, becomes success, an OrchestralException
 * becomes an error message, and any other exception becomes an unknown error.
 */
package com.braririo.core.modules.transfers.data

import com.braririo.core.CoreManager
import com.braririo.core.app.data.repositories.OrchestralException
import com.braririo.core.app.domain.models.CoreResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the block, reports failures and hands the resulting resource to the callback on the main thread
suspend fun (suspend () -> Any?).result(callback: (CoreResource<Any?>) -> Unit) {
    var resourceResult: CoreResource<Any?>? = null
    var exception: Exception? = null

    var response: Any? = null
    try {
        response = this()
    } catch (e: Exception) {
        exception = e
        // Only Exception subclasses are caught and recorded here, so other Throwables leave the
        // function before the callback runs.
        CoreManager.crashlytics.recordException(e)
    }

    withContext(Dispatchers.Main) {
        if (response != null)
            resourceResult = CoreResource.success(response)
        else {
            if (exception == null)
                resourceResult = CoreResource.success(response)
            else {
                // The orchestral errors are joined into one message, so errors "A" and "B" give
                // "A. \nB".
                if (exception is OrchestralException) {
                    //Si tenemos una excepción orquestral, normal la mostramos
                    resourceResult = CoreResource.error((exception as OrchestralException).errors.joinToString(separator = ". \n"))
                } else
                    resourceResult = CoreResource.errorUnknown(exception)
            }
        }

        resourceResult?.let { callback(it) }
    }
}
