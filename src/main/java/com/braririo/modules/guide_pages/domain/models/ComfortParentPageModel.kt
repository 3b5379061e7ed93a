/*
 * Comfort section of a guide page that adds a JSON-mapped master collection id and item list. Its
 * order override only delegates to the base property.
 */
package com.braririo.modules.guide_pages.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComfortParentPageModel : CollectionPageModel() {

    @SerializedName("masterCollectionId")
    @Expose
    override var masterCollectionId: String? = null

    override var order: Int
        get() = super.order
        set(value) {
            super.order = value
        }

    @SerializedName("items")
    @Expose
    var comfortItems: List<ComfortItemPageModel>? = null
        private set
}
