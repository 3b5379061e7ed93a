/*
 * Worker that deletes the stored offline menu guide for one language, read from KEY_LANGUAGE in
 * its input data.
 */
package com.braririo.modules.splash.domain

import android.content.Context
import androidx.work.WorkerParameters
import com.braririo.modules.main.data.MenuPageRepository

class RemoveMenuGuideOfflineWorker(
    context: Context,
    workerParams: WorkerParameters
) : GuideOfflineWorker(context, workerParams) {


    private val repository = MenuPageRepository()

    /**
     * A missing or empty language skips the deletion, and the base worker still reports success.
     */
    override fun workOffline() =
        inputData.getString(KEY_LANGUAGE)?.let {
            if (it.isNotEmpty()) repository.removeOfflineMenuGuideByLanguage(it)
        } ?: Unit
}
