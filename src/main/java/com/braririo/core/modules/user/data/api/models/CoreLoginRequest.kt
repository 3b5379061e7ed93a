/*
 * Gson login body whose password goes out under the JSON key "pass".
 */
package com.braririo.core.modules.user.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreLoginRequest(

    @Expose @SerializedName("user") val user: String,
    @Expose @SerializedName("pass") val password: String

)
