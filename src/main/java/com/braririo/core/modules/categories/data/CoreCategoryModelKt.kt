/*
 * Returns a new list without any category whose categoryId is FREE_TOUR_CATEGORY_ID, keeping the
 * original order.
 */
@file:JvmName("CoreCategoryModelKt")

package com.braririo.core.modules.categories.data

fun List<CoreCategoryModel>.removeFreeTour(): List<CoreCategoryModel> {
    return filterNot {
        it.categoryId == CoreCategoryModel.FREE_TOUR_CATEGORY_ID
    }
}
