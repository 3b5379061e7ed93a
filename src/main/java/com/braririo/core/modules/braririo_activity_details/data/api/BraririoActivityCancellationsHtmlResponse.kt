/*
 * Gson-mapped holder that exposes the HTML read from the cancelPolicy field as all.
 */
package com.braririo.core.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BraririoActivityCancellationsHtmlResponse(
    @SerializedName("cancelPolicy")
    @Expose
    val all: String
) : BaseResponse()
