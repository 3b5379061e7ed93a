/*
 * Gson-mapped item shown on a page. Title, slug and image come from JSON, while parentComfortId
 * and both order fields are set by code.
 */
package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CosyItemPageModel : BaseModel() {
    @Expose
    @SerializedName("icon")
    var icon: String? = null

    @Expose
    @SerializedName("shortDescription")
    var shortDescription: String? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("slug")
    lateinit var slug: String

    @Expose
    @SerializedName("imageUrl")
    lateinit var imageUrl: String

    /**
     * This field has no JSON key. It must be assigned before isValid runs, or that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parentComfortId: String

    var order: Int = 0

    var childItemOrder: Int = 0

    /**
     * Returns true only when title is non-null and non-empty and slug and parentComfortId are
     * non-empty. If a lateinit field was never set, the call throws instead of returning false.
     */
    fun isValid(): Boolean {
        return title?.isNotEmpty() == true && slug.isNotEmpty() && parentComfortId.isNotEmpty()
    }
}
