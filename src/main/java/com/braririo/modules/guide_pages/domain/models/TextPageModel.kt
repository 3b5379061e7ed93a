/*
 * Room entity and Gson model for a text block of a collection page, keyed by nodeId and indexed on
 * masterCollectionId for lookups by parent collection.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.room.Entity
import androidx.room.Index
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["nodeId"], indices = arrayOf(
     Index(value = ["masterCollectionId"])
))
class TextPageModel: CollectionPageModel() {

    // Overrides the base property so the JSON key masterCollectionId feeds the indexed column.
    @SerializedName("masterCollectionId")
    @Expose
    override var masterCollectionId: String?         = null

    @SerializedName("lang")
    @Expose
    var lang: String?                                = null

    @SerializedName("text")
    @Expose
    var text: String?                                = null

}
