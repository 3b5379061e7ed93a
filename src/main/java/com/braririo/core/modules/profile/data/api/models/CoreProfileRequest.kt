/*
 * Carries an email and a token, which Gson writes under the keys "email" and "token" when this
 * request is serialized.
 */
package com.braririo.core.modules.profile.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreProfileRequest(
    @SerializedName("email")
    @Expose
    val email: String,
    @SerializedName("token")
    @Expose
    val token: String
) : CoreBaseModel()
