/*
 * Room entity and Gson model for a highlight collection, made of a title plus its item list,
 * extending CollectionPageModel.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity
class HighlightParentPageCollectionModel: CollectionPageModel() {

    /**
     * Overrides the base collection's property so the JSON key masterCollectionId maps onto it.
     */
    @SerializedName("masterCollectionId")
    @Expose
    override var masterCollectionId: String?                                = null

    @SerializedName("title")
    @Expose
    var title: String?                                                      = null

    /**
     * Items arrive nested in the JSON, each a HighlightItemPageCollectionModel entity.
     */
    @SerializedName("items")
    @Expose
    var items: List<HighlightItemPageCollectionModel>?                     = null

}
