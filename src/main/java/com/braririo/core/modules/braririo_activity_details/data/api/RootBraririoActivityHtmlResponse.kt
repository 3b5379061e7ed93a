package com.braririo.core.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Top-level wrapper of the activity HTML response; the repository reads braririoActivityDetails to
 * fill the activity model.
 */
class RootBraririoActivityHtmlResponse(
        @SerializedName("activity")
        @Expose
        val braririoActivityDetails: BraririoActivityHtmlResponse) : BaseResponse()
