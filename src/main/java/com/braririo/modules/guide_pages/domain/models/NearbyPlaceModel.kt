package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A place near a guide page: the relative url of its page, its title and its distance as shown.
 */
class NearbyPlaceModel : BaseModel() {
    @Expose
    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    /**
     * Kept as text as received; no number is parsed, and every field stays null when missing.
     */
    @Expose
    @SerializedName("distance")
    var distance: String? = null
}
