/*
 * Pairs each sort option with a short string carried in value.
 */
package com.braririo.core.modules.braririo_activities.data.api

enum class CoreTypeSortActivities(val value: String)  {
    POPULARITY("pod"),
    BEST_RATED("rat"),
    LOWEST_PRICE("pra"),
    DISTANCE("distance");
}
