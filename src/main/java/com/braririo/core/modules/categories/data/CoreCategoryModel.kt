/*
 * Category record whose @Expose fields carry the JSON keys id, slug, name, isClickable and
 * priority. The fields id, isChecked and language carry no annotation and hold local state.
 */
package com.braririo.core.modules.categories.data

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CoreCategoryModel() : CoreBaseModel() {

    var id: String = ""

    @Expose @SerializedName("id") var categoryId: String = ""
    @Expose @SerializedName("slug") var slug: String = ""
    @Expose @SerializedName("name") var name: String = ""

    var isChecked: Boolean = false

    @Expose @SerializedName(value = "isClickable") val isClickable = true
    @Expose @SerializedName(value = "priority") var priority: String? = null
    var language: String = ""

    companion object {
        /**
         * removeFreeTour compares this value with categoryId, not with id.
         */
        const val FREE_TOUR_CATEGORY_ID = "109"
    }
}
