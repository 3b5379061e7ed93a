/*
 * Gson request body that pairs a user with a token for a cart session.
 */
package com.braririo.core.modules.user.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreCartSessionRequest(

    @Expose @SerializedName("user") val user: String,
    @Expose @SerializedName("token") val token: String

)
