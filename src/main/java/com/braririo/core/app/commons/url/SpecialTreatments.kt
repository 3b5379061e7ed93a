/*
 * Reshapes raw response text: treatSearch folds a three-element search JSON array into one object,
 * and Type lists the treatment kinds with their match patterns.
 */
package com.braririo.core.app.commons.url

import org.json.JSONArray
import org.json.JSONObject

class SpecialTreatments {

    companion object {
        private const val destinations = "destinations"
        private const val totalActivities = "totalActivities"
        private const val activities = "activities"
        private const val alternateLangActivities = "alternateLangActivities"

        /**
         * Takes destinations from element 0, totalActivities and activities from element 1, and
         * alternateLangActivities from element 2, e.g.
         * [{destinations:D},{totalActivities:3,activities:A},{alternateLangActivities:L}] becomes
         * {destinations:D,totalActivities:3,activities:A,alternateLangActivities:L}.
         */
        fun treatSearch(value: String): String {
            return try {
                with(JSONArray(value)) {
                    val mainJsonArray = JSONObject()

                    val first = getJSONObject(0)
                    val second = getJSONObject(1)
                    val thirth = getJSONObject(2)

                    mainJsonArray.put(destinations, first.get(destinations))
                    mainJsonArray.put(totalActivities, second.get(totalActivities))
                    mainJsonArray.put(activities, second.get(activities))
                    mainJsonArray.put(alternateLangActivities, thirth.get(alternateLangActivities))

                    mainJsonArray.toString()
                }
            } catch (e: Exception) {
                value
            }
        }
    }

    enum class Type(
        val urlPattern: String = "_______________________________________________",
        val valuePattern: String = "_______________________________________________",
        val contentTypePattern: String = "_______________________________________________"
    ) {
        SEARCH_SHORT("/ajaxsearch/"),
        SEARCH_ALL("/ajaxsearchall/"),
        ANY_LIST("", "[\n")
    }
}
