/*
 * Gson-mapped gallery page: the JSON keys "masterCollectionId" and "items" fill the inherited id
 * and the image list, while order only forwards to the parent's property.
 */
package com.braririo.modules.gallery.domain

import com.braririo.core.modules.bookings.bookings_activity_details.presentation.GalleryImageModel
import com.braririo.modules.guide_pages.domain.models.CollectionPageModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GalleryModel : CollectionPageModel() {
    @SerializedName("masterCollectionId")
    @Expose
    override var masterCollectionId: String? = null
    @SerializedName("items")
    @Expose
    val galleryItems: List<GalleryImageModel> = ArrayList()
    override var order: Int
        get() = super.order
        set(value) {
            super.order = value
        }
}
