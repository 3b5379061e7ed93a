/*
 * Mutable Gson payload that pairs an email with a token, serialised under the "email" and "token"
 * keys as a CoreBaseModel.
 */
package com.braririo.core.modules.auth.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreAuthRequest(
        @SerializedName("email") @Expose var email: String,
        @SerializedName("token") @Expose var token: String
) : CoreBaseModel()
