/*
 * Base for every guide page section, carrying the JSON-mapped order and parent page id that all
 * sections share.
 */
package com.braririo.modules.guide_pages.domain.models

import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class CollectionPageModel : BaseModel(), Comparable<CollectionPageModel> {

    companion object {
        private const val GREATER = -1
        private const val EQUALS = 0
        private const val LESS = 1
    }

    @SerializedName("order")
    @Expose
    open var order: Int = 0

    abstract var masterCollectionId: String?

    @SerializedName("parentPageId")
    @Expose
    lateinit var parentPageId: String

    /**
     * Sorts by ascending order. Order 1 compared with order 3 returns -1, so 1 comes first, and
     * equal orders compare as 0.
     */
    override fun compareTo(other: CollectionPageModel): Int {
        return if (this.order < other.order) {
            GREATER
        } else if (this.order > other.order) {
            LESS
        } else {
            EQUALS
        }
    }
}
