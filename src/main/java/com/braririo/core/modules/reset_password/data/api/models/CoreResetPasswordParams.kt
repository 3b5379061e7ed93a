/*
 * Request body for a password reset; Gson serializes the email under the JSON name "email".
 */
package com.braririo.core.modules.reset_password.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreResetPasswordParams(
        @Expose
        @SerializedName("email")
        val email: String
) : CoreBaseModel()
