/*
 * Worker that deletes the stored offline guide pages for one language, read from KEY_LANGUAGE in
 * its input data.
 */
package com.braririo.modules.splash.domain

import android.content.Context
import androidx.work.WorkerParameters
import com.braririo.modules.guide_pages.data.GuidePageRepository

class RemoveGuidePagesOfflineWorker(
    context: Context,
    workerParams: WorkerParameters
) : GuideOfflineWorker(context, workerParams) {


    private val repository = GuidePageRepository()

    /**
     * A missing or empty language skips the deletion, and the base worker still reports success.
     */
    override fun workOffline() =
        inputData.getString(KEY_LANGUAGE)?.let {
            if (it.isNotEmpty()) repository.removeOfflineGuidePagesByLanguage(it)
        } ?: Unit
}
