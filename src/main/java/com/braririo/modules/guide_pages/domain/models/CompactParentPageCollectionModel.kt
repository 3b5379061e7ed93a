/*
 * Gson-mapped collection variant that adds tag text, tag title and target URL to
 * CollectionPageModel and redeclares masterCollectionId with its own JSON key.
 */
package com.braririo.modules.guide_pages.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CompactParentPageCollectionModel : CollectionPageModel() {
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

    /**
     * Both accessors forward to the parent's order, so this override changes no behavior.
     */
    override var order: Int
        get() = super.order
        set(value) {
            super.order = value
        }
}
