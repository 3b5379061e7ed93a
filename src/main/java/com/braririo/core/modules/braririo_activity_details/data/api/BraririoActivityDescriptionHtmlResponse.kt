/*
 * Holds the four description HTML fragments from the API and joins them into one string.
 */
package com.braririo.core.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BraririoActivityDescriptionHtmlResponse(
        @SerializedName("initDiv")
        @Expose
        private val initDiv: String?,
        @SerializedName("firstDescription")
        @Expose
        private val firstDescription: String?,
        @SerializedName("mainDescription")
        @Expose
        private val mainDescription: String?,
        @SerializedName("endDiv")
        @Expose
        private val endDiv: String?) : BaseResponse() {

    /**
     * Joins initDiv, firstDescription, mainDescription and endDiv in that order and treats null
     * pieces as empty, so "<div>", null, "x", "</div>" gives "<div>x</div>", and all null gives
     * "".
     */
    val all: String
        get() = initDiv.orEmpty() + firstDescription.orEmpty() + mainDescription.orEmpty() + endDiv.orEmpty()


}
