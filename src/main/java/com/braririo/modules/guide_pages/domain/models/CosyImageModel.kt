package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One image card of a CosyImageParentPageCollectionModel, linking to the page of its slug.
 */
class CosyImageModel : BaseModel() {
    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("shortDescription")
    var shortDescription: String? = null

    /**
     * Slug of the linked page. Every field stays null when its key is missing from the JSON.
     */
    @Expose
    @SerializedName("slug")
    var slug: String? = null

    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null
}
