/*
 * Base for offline guide workers: doWork runs the subclass's workOffline on the worker thread and
 * returns success once it returns. Subclasses read their inputs from inputData. Language-dependent
 * URLs and names come from a CityTextsImpl instance that each worker creates for itself.
 */
package com.braririo.modules.splash.domain

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.braririo.app.commons.string_utils.CityTexts
import com.braririo.app.commons.string_utils.CityTextsImpl
import com.braririo.core.app.data.workers.CoreBaseWorker

abstract class GuideOfflineWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoreBaseWorker(context, workerParams) {

    companion object {
        const val KEY_CITY_NAME = "KEY_CITY_NAME"
        const val KEY_LANGUAGE = "KEY_LANGUAGE"
    }

    private val cityTexts: CityTexts = CityTextsImpl()


    /**
     * Success is reported whenever workOffline returns normally, so this worker never asks
     * WorkManager for a retry through its result.
     */
    override fun doWork(): Result {
        workOffline()

        return Result.success()
    }


    protected abstract fun workOffline()


    ///
    /// PROTECTED
    ///

    protected fun obtainUrlCity(language: String) = cityTexts.getUrlCity(language)
    protected fun obtainUrlActivities(language: String) = cityTexts.getUrlActivities(language)
    protected fun obtainCityNameByLanguage(language: String) = cityTexts.getCityName(language)

    /**
     * Returns null when the input data has no KEY_CITY_NAME entry.
     */
    protected fun obtainCityName(): String? = inputData.getString(KEY_CITY_NAME)
    /**
     * Fixed search slugs that ignore input data and language.
     */
    protected fun obtainCityNameSearch() = "nueva-york"
    protected fun obtainCountryNameSearch() = "estados-unidos"

}
