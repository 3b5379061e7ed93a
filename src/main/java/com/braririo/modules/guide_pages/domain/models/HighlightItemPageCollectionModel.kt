/*
 * Room entity and Gson model for one item inside a highlight collection, keyed by nodeId and
 * indexed by the highlight it belongs to.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.room.Entity
import androidx.room.Index
import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["nodeId"], indices = arrayOf(
     Index(value = ["parentHighlightId"])
))
class HighlightItemPageCollectionModel: BaseModel() {

    // Carries no serialized name, so app code sets it to tie the item to its parent highlight;
    // being lateinit, it must be assigned before it is read.
    lateinit var parentHighlightId: String
    // Position of the item within its parent; stays 0 until set.
    var childItemOrder: Int                          = 0

    @SerializedName("slug")
    @Expose
    var slug: String?                                = null

    // Lateinit, so reading it before Gson or Room assigns it throws
    // UninitializedPropertyAccessException.
    @SerializedName("title")
    @Expose
    lateinit var title: String

    @SerializedName("subtitle")
    @Expose
    var subtitle: String?                            = null

    @SerializedName("shortDescription")
    @Expose
    var shortDescription: String?                   = null

    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String?                            = null

}
