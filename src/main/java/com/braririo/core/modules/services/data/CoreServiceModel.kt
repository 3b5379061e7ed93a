/*
 * Describes a service that Gson parses from id, name, language, priority and isActive, plus a
 * local checked flag and an isClickable field that defaults to true.
 */
package com.braririo.core.modules.services.data

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreServiceModel (
    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("language")
    var language: String,

    @Expose
    @SerializedName("priority")
    val priority : Int,

    @Expose
    @SerializedName("isActive")
    val isActive : Boolean

) : CoreBaseModel() {

    /**
     * Body properties such as this one and isClickable are left out of the data class equals,
     * hashCode and copy.
     */
    var isChecked = false

    @Expose
    @SerializedName("isClickable")
    val isClickable : Boolean = true

}
