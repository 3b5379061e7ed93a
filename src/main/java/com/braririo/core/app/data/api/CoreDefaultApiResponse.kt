/*
 * Gson model with optional messages, errors and action fields. Each stays null when the JSON omits
 * it. @Expose only matters if Gson excludes fields without it. The class is open so responses can
 * extend it.
 */
package com.braririo.core.app.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CoreDefaultApiResponse: CoreBaseModel() {

    @Expose
    @SerializedName("messages")
    val messages: Array<String>? = null


    @Expose
    @SerializedName("errors")
    val errors: Array<String>? = null


    @Expose
    @SerializedName("action")
    val action: String? = null


}
