/*
 * Gson-mapped collection variant with tag fields, a target URL, masterCollectionId and a list of
 * CosyImageModel read from the JSON "items" key.
 */
package com.braririo.modules.guide_pages.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CosyImageParentPageCollectionModel : CollectionPageModel() {
    @Expose
    @SerializedName("tagText")
    var tagText: String? = null

    @Expose
    @SerializedName("tagTitle")
    var tagTitle: String? = null

    @Expose
    @SerializedName("targetUrl")
    var targetUrl: String? = null

    @Expose
    @SerializedName("masterCollectionId")
    override var masterCollectionId: String? = null

    @Expose
    @SerializedName("items")
    var cosyImgItems: List<CosyImageModel>? = null
        /**
         * A private setter means only Gson fills this list, by writing the field through
         * reflection. Other code can only read it.
         */
        private set
}
