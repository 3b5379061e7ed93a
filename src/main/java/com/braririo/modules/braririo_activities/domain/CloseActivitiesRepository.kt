/*
 * Repository for close activities that builds their absolute URLs with the same rules as
 * BraririoActivityRepository, using CoreManager.urlUtils to collapse slashes.
 */
package com.braririo.modules.braririo_activities.domain

import com.braririo.core.CoreManager
import com.braririo.core.modules.close_activities.data.CoreAbsCloseActivitiesRepository

class CloseActivitiesRepository: CoreAbsCloseActivitiesRepository() {

    override fun buildAbsoluteUrl(baseUrl: String, relativeUrl: String, language: String, cityName: String, areCloseActivities: Boolean): String {
        var url = baseUrl

        if (!relativeUrl.contains("/$language/")) {
            url = "$url/$language"
        }

        // For non-close activities whose relativeUrl lacks the city name, it returns only "/city"
        // plus relativeUrl, without baseUrl or language.
        return if (!areCloseActivities && !relativeUrl.contains(cityName)) {
            "/${cityName}$relativeUrl"
        } else {
            CoreManager.urlUtils.removeDuplicateSlashes("$url$relativeUrl")
        }
    }
}
