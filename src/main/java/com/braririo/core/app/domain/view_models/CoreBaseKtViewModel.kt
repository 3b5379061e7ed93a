/*
 * Gives subclasses a main-dispatcher coroutine scope tied to one job, which onCleared cancels so
 * launched coroutines stop with the view model.
 */
package com.braririo.core.app.domain.view_models

import com.braririo.kosmo.KosmoViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class CoreBaseKtViewModel: KosmoViewModel(){

    private var parentJob: CompletableJob = Job()

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main

    /**
     * The context getter is read once here, binding the scope to the initial parentJob.
     */
    protected val scope = CoroutineScope(coroutineContext)

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }
}
