/*
 * Gson model for one gallery image: the filename and title map to private fields read through
 * getters, and the optional alt text defaults to null.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.presentation

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GalleryImageModel(

        @Expose
        @SerializedName("filename")
        private val urlRelative: String,

        @Expose
        @SerializedName("title")
        private val title: String,

        @Expose
        @SerializedName("alt")
        val alt: String? = null

) : CoreBaseModel() {

    /**
     * GalleryFragment uses this filename value as the relative URL of the image.
     */
    fun getUrlRelative(): String{

        return urlRelative

    }

    fun getTitle(): String{

        return title

    }

}
