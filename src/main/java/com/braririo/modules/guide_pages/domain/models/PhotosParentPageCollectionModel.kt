/*
 * Collection page whose masterCollectionId is filled by Gson from the JSON field of that name.
 */
package com.braririo.modules.guide_pages.domain.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhotosParentPageCollectionModel : CollectionPageModel() {
    @Expose
    @SerializedName("masterCollectionId")
    override var masterCollectionId: String? = null
}
