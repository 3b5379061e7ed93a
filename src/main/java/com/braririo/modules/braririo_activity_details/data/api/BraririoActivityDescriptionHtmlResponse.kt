package com.braririo.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BraririoActivityDescriptionHtmlResponse : BaseResponse() {

    @SerializedName("initDiv")
    @Expose
    private var initDiv: String? = null
    @SerializedName("firstDescription")
    @Expose
    private var firstDescription: String? = null
    @SerializedName("mainDescription")
    @Expose
    private var mainDescription: String? = null
    @SerializedName("endDiv")
    @Expose
    private var endDiv: String? = null

    /**
     * A missing or null part is treated as empty text, so the HTML stays clean when a key is
     * absent.
     */
    fun getAll(): String {
        // Order matters: initDiv opens the wrapper and endDiv closes it, with the descriptions
        // between.
        return initDiv.orEmpty() + firstDescription.orEmpty() + mainDescription.orEmpty() + endDiv.orEmpty()
    }

}
