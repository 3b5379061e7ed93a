/*
 * Describes one item inside a comfort section, mapped from JSON. childItemOrder and
 * parentComfortId are set outside that mapping.
 */
package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComfortItemPageModel : BaseModel() {

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: String? = null

    @SerializedName("slug")
    @Expose
    lateinit var slug: String

    @SerializedName("shortDescription")
    @Expose
    var shortDescription: String? = null

    @SerializedName("imageUrl")
    @Expose
    lateinit var imageUrl: String

    var childItemOrder: Int = 0
    lateinit var parentComfortId: String

    /**
     * Requires a non-empty title, slug and parentComfortId. If slug or parentComfortId was never
     * assigned, reading it throws instead of returning false.
     */
    fun isValid(): Boolean {
        return title != null && title?.isNotEmpty() == true && slug.isNotEmpty() && parentComfortId.isNotEmpty()
    }
}
