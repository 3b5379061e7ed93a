/*
 * Gson fills this response from the JSON keys "token" and "expiresIn", reading the expiry as a
 * Joda LocalDateTime on top of what BaseResponse carries.
 */
package com.braririo.core.modules.location_activity.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

open class CoreAuthTokenResponse(
    @Expose
    @SerializedName("token")
    open val token:      String,
    @Expose
    @SerializedName("expiresIn")
    open val expiresIn:  LocalDateTime):BaseResponse()
