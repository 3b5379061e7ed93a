package com.braririo.modules.forgot_password.data.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the reset-pass request: only the email whose password is to be recovered.
 */
data class RecoverRequest(
    @Expose
    @SerializedName("email")
    val email: String
)
