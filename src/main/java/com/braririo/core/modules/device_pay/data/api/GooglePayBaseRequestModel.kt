/*
 * Pairs the Google Pay major and minor API version numbers as required ints with no defaults, for
 * serialization.
 */
package com.braririo.core.modules.device_pay.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GooglePayBaseRequestModel(
    @Expose
    @SerializedName("apiVersion")
    val apiVersion: Int,

    @Expose
    @SerializedName("apiVersionMinor")
    val apiVersionMinor: Int
) : CoreBaseModel()
