/*
 * Pairs one activity id with one category, one instance per link.
 */
package com.braririo.core.modules.braririo_activities.data.db

import com.braririo.core.modules.categories.data.CoreCategoryModel

data class CoreActivityCategoryExtendedModel(
    val activityId: Int,
    val category: CoreCategoryModel
)
