/*
 * Top-level wrapper whose activity key Gson reads into braririoActivityDetails, which is read-only
 * outside the class.
 */
package com.braririo.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RootBraririoActivityHtmlResponse : BaseResponse() {

    @SerializedName("activity")
    @Expose
    var braririoActivityDetails: BraririoActivityHtmlResponse? = null
        private set

}
