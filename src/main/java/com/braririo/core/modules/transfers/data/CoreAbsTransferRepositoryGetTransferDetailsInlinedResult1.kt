/*
 * Wraps a suspending fetch so its outcome reaches the callback as a CoreResource. The block is
 * invoked on the current dispatcher and a caught Exception is kept for conversion. The resource is
 * then built and passed on after switching to Dispatchers.Main, which means the call suspends
 * until the callback finishes.
 */
package com.braririo.core.modules.transfers.data

import com.braririo.core.CoreManager
import com.braririo.core.app.data.repositories.OrchestralException
import com.braririo.core.app.domain.models.CoreResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoreAbsTransferRepositoryGetTransferDetailsInlinedResult1<X>(
    private val block: suspend () -> X?,
    private val callback: (CoreResource<X>) -> Unit
) {
    // Runs the block, reports failures to Crashlytics and delivers the outcome on the main thread.
    suspend fun invokeSuspend() {
        var value: X?
        var exception: Exception?

        try {
            value = block.invoke()
            exception = null
        } catch (e: Exception) {
            value = null
            exception = e
            // Recorded before switching to Main, so each caught Exception is logged even though it
            // is also turned into an error resource below.
            CoreManager.crashlytics.recordException(e)
        }

        withContext(Dispatchers.Main) {
            val resource: CoreResource<X> = when {
                // A non-null value wins; a null value with no exception falls to the last else and
                // still counts as success.
                value != null -> CoreResource.success(value)
                exception != null -> {
                    when (exception) {
                        is OrchestralException ->
                            CoreResource.error(
                                exception.errors.joinToString(". \n")
                            )

                        else -> CoreResource.errorUnknown(
                            exception
                        )
                    }
                }

                else -> CoreResource.success(value)
            }

            callback(resource)
        }
    }
}
