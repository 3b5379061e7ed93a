/*
 * Plugs the app's activity repository and its URL-building rule into the core activities
 * pagination view model.
 */
package com.braririo.modules.braririo_activities.domain.view_models

import com.braririo.core.CoreManager
import com.braririo.core.modules.braririo_activities.domain.view_models.CoreAbsBraririoActivitiesPaginationViewModel
import com.braririo.modules.braririo_activities.data.BraririoActivityRepository

class BraririoActivitiesPaginationViewModel : CoreAbsBraririoActivitiesPaginationViewModel() {

    override val activityRepository: BraririoActivityRepository = BraririoActivityRepository()

    override fun buildAbsoluteUrl(
        baseUrl: String,
        relativeUrl: String,
        language: String,
        cityName: String,
        areCloseActivities: Boolean
    ): String {
        // The language segment is added only when the relative URL lacks "/language/". For
        // example, relative "/en/rome" with language "en" keeps baseUrl unchanged, while relative
        // "/rome" gives "baseUrl/en".
        val absoluteUrlWithLanguage = if (!relativeUrl.contains("/$language/")) {
            "$baseUrl/$language"
        } else {
            baseUrl
        }

        // When close activities are off and the path has no city name, the base is dropped:
        // relative "/tours" with city "rome" gives "/rome/tours".
        return if(!areCloseActivities && !relativeUrl.contains(cityName)) {
            "/$cityName$relativeUrl"
        } else {
            CoreManager.urlUtils.removeDuplicateSlashes("$absoluteUrlWithLanguage$relativeUrl")
        }
    }

}
