/*
 * Loads an activity's detail HTML for the current language and currency, and joins it with the row
 * stored for that language and relative URL. getActivityHtmlDetails builds a DbApiBoundResource
 * whose hooks read the stored row, call the API, fill the caller's LocalActivityModel in place
 * from the response and write its activity back through the dao. The stored row is remembered in
 * activityDb when it is read, so the API result can take the city name from it.
 */
package com.braririo.core.modules.braririo_activity_details.data

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.DbApiBoundResource
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.braririo_activity_details.data.api.RootBraririoActivityHtmlResponse
import com.braririo.core.modules.braririo_activity_details.data.db.CoreBraririoActivityDetailsDao
import com.braririo.core.modules.favourites.data.LocalActivityModel

open class CoreBraririoActivityDetailsRepository : CoreBaseOrchestralRepository() {

    /**
     * Data access object for the stored activity details, reached through the shared database.
     */
    internal val dao: CoreBraririoActivityDetailsDao = coreDatabase.braririoActivityDetailsDao
    internal val api: CoreApiApp = coreApiApp


    companion object {
        const val KEY_IS_AVAILABLE_NEW_BOOKING_PROCESS = "android_braririo_is_available_new_booking_process"
        const val KEY_IS_AVAILABLE_NEW_BOOKING_PROCESS_DEBUG = "android_braririo_is_available_new_booking_process_debug"
    }


    /**
     * Both response hooks change the braririoActivity passed in and return that same object, so
     * the caller's instance is altered as well.
     */
    fun getActivityHtmlDetails(braririoActivity: LocalActivityModel): LiveData<CoreResource<LocalActivityModel>> =
            object : DbApiBoundResource<LocalActivityModel, RootBraririoActivityHtmlResponse, LocalActivityModel>(CoreManager.executors) {
                // Last row read from the database; it stays null until transformResultFromDb runs,
                // and while it is null transformResultFromApi leaves cityName as it is.
                var activityDb: LocalActivityModel? = null

                override fun loadFromDb(): LiveData<LocalActivityModel> {
                    // Rows are keyed by language and relative URL, so after a language change a
                    // different row is read.
                    return dao.getActivityDetails(coreLanguageUtils.getCurrentLanguage(), braririoActivity.urlRelative)
                }

                override fun transformResultFromDb(model: LocalActivityModel): LocalActivityModel? {
                    activityDb = model
                    return model
                }

                override fun createApiCall(): LiveData<ApiResponse<RootBraririoActivityHtmlResponse>>? {
                    return api.getActivityDetailsHtml(
                            coreLanguageUtils.getCurrentLanguage(),
                            CoreManager.urlUtils.removeStartSlash(braririoActivity.urlRelative),
                            coreCurrencyUtils.getCurrentCurrencyCode()
                    )
                }

                override fun processResponseForDb(model: RootBraririoActivityHtmlResponse): LocalActivityModel? {
                    // Fills the caller's activity rather than a copy, so this hook and
                    // transformResultFromApi return the same object.
                    braririoActivity.activity
                            .fillWithHtml(
                                    model.braririoActivityDetails
                            )
                    return braririoActivity
                }

                override fun transformResultFromApi(model: RootBraririoActivityHtmlResponse): LocalActivityModel? {
                    braririoActivity.activity
                            .fillWithHtml(
                                    model.braririoActivityDetails
                            )
                    // A local copy lets the nullable var be smart-cast in the check below.
                    val activityDb = activityDb
                    if (activityDb != null)
                        // Takes the city name from the stored row whenever one has been read.
                        braririoActivity.cityName = activityDb.cityName
                    return braririoActivity
                }

                override fun saveCallResponse(model: LocalActivityModel) {
                    // Only the activity part is passed to update, so other fields of the model,
                    // such as cityName, are not written here.
                    dao.update(model.activity)
                }

                override fun shouldFetch(model: LocalActivityModel?): Boolean {
                    // Always true, so the API is called whether or not a stored row exists.
                    return true
                }
            }.asLiveData()
}
