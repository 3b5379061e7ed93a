/*
 * Request body for token calls, in which Gson writes user as "username" and pass as "password";
 * both values are also passed to CoreAuthTokenRequestModel.
 */
package com.braririo.core.modules.auth.data.api

import com.braririo.core.modules.location_activity.data.api.CoreAuthTokenRequestModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthTokenRequestModel(
    @SerializedName("username") @Expose override val user: String,
    @SerializedName("password") @Expose override val pass: String
) : CoreAuthTokenRequestModel(user, pass)
