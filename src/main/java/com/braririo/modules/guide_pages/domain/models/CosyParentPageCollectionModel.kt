/*
 * Gson-mapped collection variant holding tag title, target URL, masterCollectionId and a list of
 * CosyItemPageModel read from the JSON "items" key.
 */
package com.braririo.modules.guide_pages.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CosyParentPageCollectionModel : CollectionPageModel() {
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
    var cosyItems: List<CosyItemPageModel>? = null

    /**
     * Reads and writes pass straight to the parent's order, with nothing added.
     */
    override var order: Int
        get() = super.order
        set(value) {
            super.order = value
        }
}
