/*
 * Carries an email, token and code that Gson maps to JSON keys of the same names, with @Expose
 * marking each field for serialization.
 */
package com.braririo.core.modules.balance_code.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreRedeemCodePreRequest(
    @Expose @SerializedName("email") val email: String,
    @Expose @SerializedName("token") val token: String,
    @Expose @SerializedName("code") val code: String
) : CoreBaseModel()
