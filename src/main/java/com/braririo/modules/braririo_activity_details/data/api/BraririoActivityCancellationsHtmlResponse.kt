/*
 * Holds an activity's cancellation-policy HTML, which Gson reads from the cancelPolicy key into
 * all, leaving it null when absent.
 */
package com.braririo.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BraririoActivityCancellationsHtmlResponse : BaseResponse() {

    @SerializedName("cancelPolicy")
    @Expose
    val all: String? = null

}
