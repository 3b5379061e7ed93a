/*
 * Gson-mapped accommodation entry read from the JSON keys field, textfield and value.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AccommodationModel(
    @Expose @SerializedName(value = "field")
    var field:String,
    @Expose @SerializedName(value = "textfield")
    var textField:String,
    @Expose @SerializedName(value = "value")
    var value:String
): CoreBaseModel() {
    /**
     * True if textField or value is empty; field is not checked.
     */
    val isEmpty: Boolean get() = textField.isEmpty() || value.isEmpty()
}
