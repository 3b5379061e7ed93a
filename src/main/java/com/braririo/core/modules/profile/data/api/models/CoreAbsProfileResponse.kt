/*
 * Holds the error and message string lists of a profile response, each empty until JSON supplies
 * it, with checks for whether either has entries.
 */
package com.braririo.core.modules.profile.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CoreAbsProfileResponse : CoreBaseModel() {

    @SerializedName(value = "errors")
    @Expose
    val errors = listOf<String>()

    @SerializedName(value = "messages")
    @Expose
    val messages = listOf<String>()

    fun hasMessages() = messages.isNotEmpty()

    fun hasErrors() = errors.isNotEmpty()
}
