/*
 * Runs suspend blocks in new IO-dispatcher coroutines and hands each outcome to a callback on the
 * Main dispatcher, wrapped as a CoreResource. The assert helpers throw OrchestralException on a
 * non-200 code or a non-empty errors list, and the runners turn that exception into an error
 * resource whose message joins those errors. A ParallelOrchestra is built with infix setters for a
 * local block, a remote block and their callbacks. Its play method then starts both blocks at once
 * and calls done after both callbacks have run.
 */
package com.braririo.core.app.data.repositories

import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.app.domain.models.CoreResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

open class CoreBaseOrchestralRepository : CoreBaseRepository() {

    var errors: List<String> = mutableListOf()

    //region Assert
    fun <T : BaseResponse> assertBaseResponse(response: Response<T>) {
        // A missing body counts as no errors, so this only throws when a parsed body carries a
        // non-empty errors list.
        val errors = response.body()?.errors ?: mutableListOf()
        if (errors.isNotEmpty())
            throw OrchestralException(errors)
    }

    fun <T> assertResponse(response: Response<T>) {
        when {
            // Any code other than exactly 200 throws, including other 2xx codes such as 201 or
            // 204, with a single message such as "Error code: 404".
            response.code() != 200 -> {
                throw OrchestralException(mutableListOf("Error code: ${response.code()}"))
            }
        }
    }

    fun <T : BaseResponse> assertBaseResponse(response: T) {
        if (response.errors.isNotEmpty())
            throw OrchestralException(response.errors)
    }
    //endregion

    //region Alone Orchestrate
    fun <T> (suspend () -> T).result(post: (result: CoreResource<T>) -> Unit) {
        // Each call creates its own scope on the IO dispatcher and keeps no reference to it, so
        // the work is not tied to any caller's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            var result: T? = null
            var exception: Exception? = null
            try {
                result = invoke()
            } catch (error: Exception) {
                exception = error
                // Only this single-block runner reports exceptions to crashlytics; play catches
                // them without recording.
                CoreManager.crashlytics.recordException(error)
            }
            withContext(Dispatchers.Main) {
                // A block that returns null without throwing still posts success with null data.
                // An OrchestralException's errors are joined, so ["a", "b"] becomes "a. \nb". Any
                // other exception is posted as an unknown error.
                if (result == null) {
                    when {
                        exception == null -> post.invoke(CoreResource.success(result))
                        exception is OrchestralException ->
                            post.invoke(
                                CoreResource.error(
                                    (exception as OrchestralException).errors.joinToString(separator = ". \n")
                                )
                            )
                        else -> post.invoke(CoreResource.errorUnknown(exception!!))
                    }
                } else {
                    post.invoke(CoreResource.success(result))
                }
            }
        }
    }

    /**
     * T is the type of the local block's result and V is the type of the remote block's result;
     * the four infix setters below fill in the returned orchestra before play is called.
     */
    fun <T, V> orchestrateParallel(): ParallelOrchestra<T, V> {
        return ParallelOrchestra()
    }

    infix fun <T, V> ParallelOrchestra<T, V>.local(
        local: suspend () -> T
    ): ParallelOrchestra<T, V> {
        // play invokes whatever is stored in localOrchestra, remoteOrchestra, localPost and
        // remotePost, so each setter's value is what play later runs.
        this.localOrchestra = { local() }
        return this
    }

    infix fun <T, V> ParallelOrchestra<T, V>.remote(
        remote: suspend () -> V
    ): ParallelOrchestra<T, V> {
        this.remoteOrchestra = { remote() }
        return this
    }

    infix fun <T, V> ParallelOrchestra<T, V>.localResult(value: (result: CoreResource<T>) -> Unit)
            : ParallelOrchestra<T, V> {
        this.localPost = { value(it) }
        return this
    }

    infix fun <T, V> ParallelOrchestra<T, V>.remoteResult(value: (result: CoreResource<V>) -> Unit)
            : ParallelOrchestra<T, V> {
        this.remotePost = { value(it) }
        return this
    }

    fun <T, V> ParallelOrchestra<T, V>.play(done: () -> Unit) {

        // Both coroutines share these flags, and each sets its flag and checks both inside
        // withContext(Main), so the second one to finish sees both true and done runs once.
        var remoteDone = false
        var localDone = false

        CoroutineScope(Dispatchers.IO).launch {
            var result: T? = null
            var exception: Exception? = null
            try {
                result = localOrchestra.invoke()
            } catch (error: Exception) {
                exception = error
            }
            withContext(Dispatchers.Main) {
                if (result == null) {
                    when {
                        exception == null ->
                            localPost.invoke(CoreResource.success(result))
                        exception is OrchestralException ->
                            localPost.invoke(
                                CoreResource.error(
                                    (exception as OrchestralException).errors.joinToString(separator = ". \n")
                                )
                            )
                        else -> localPost.invoke(CoreResource.errorUnknown(exception!!))
                    }
                } else {
                    localPost.invoke(CoreResource.success(result))
                }
                localDone = true
                checkIsDone(localDone, remoteDone, done)
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            var result: V? = null
            var exception: Exception? = null
            try {
                result = remoteOrchestra.invoke()
            } catch (error: Exception) {
                exception = error
            }
            withContext(Dispatchers.Main) {
                if (result == null) {
                    when {
                        exception == null->
                            remotePost.invoke(CoreResource.success(result))
                        exception is OrchestralException ->
                            remotePost.invoke(
                                CoreResource.error(
                                    (exception as OrchestralException).errors.joinToString(separator = ". \n")
                                )
                            )
                        else -> remotePost.invoke(CoreResource.errorUnknown(exception!!))
                    }
                } else {
                    remotePost.invoke(CoreResource.success(result))
                }
                remoteDone = true
                checkIsDone(localDone, remoteDone, done)
            }
        }
    }

    /**
     * The first block to finish passes one flag as false, so done only fires from the later
     * completion.
     */
    fun checkIsDone(localDone: Boolean, remoteDone: Boolean, done: () -> Unit) {
        if (localDone && remoteDone)
            done()
    }

    /**
     * Returns the block unchanged, giving a named starting point that a caller can chain into
     * result.
     */
    fun <T> orchestrate(orchestra: suspend () -> T): suspend () -> T {
        return orchestra
    }
    //endregion
}
