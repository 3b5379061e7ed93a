/*
 * Gives the core activities view model a BraririoActivityRepository and the same URL rule as the
 * pagination view model: an optional language prefix, then either a city-prefixed relative path or
 * a base-joined URL.
 */
package com.braririo.modules.braririo_activities.domain.view_models

import com.braririo.core.CoreManager
import com.braririo.core.modules.braririo_activities.domain.view_models.CoreAbsBraririoActivitiesViewModel
import com.braririo.modules.braririo_activities.data.BraririoActivityRepository

class BraririoActivitiesViewModel: CoreAbsBraririoActivitiesViewModel() {

    override val activityRepository: BraririoActivityRepository = BraririoActivityRepository()

    override fun buildAbsoluteUrl(
        baseUrl: String,
        relativeUrl: String,
        language: String,
        cityName: String,
        areCloseActivities: Boolean
    ): String {
        val absoluteUrlWithLanguage = if (!relativeUrl.contains("/$language/")) {
            "$baseUrl/$language"
        } else {
            baseUrl
        }

        return if(!areCloseActivities&& !relativeUrl.contains(cityName)) {
            "/$cityName$relativeUrl"
        } else {
            // Otherwise the base, with "/language" when needed, and the relative URL are joined
            // and passed through removeDuplicateSlashes, e.g. "base/en" + "/rome/tours".
            CoreManager.urlUtils.removeDuplicateSlashes("$absoluteUrlWithLanguage$relativeUrl")
        }
    }

}
