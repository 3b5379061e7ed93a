/*
 * Models one extra voucher reference and maps its free-form type string to a text or barcode kind.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoucherOtherReferencesModel(
    @Expose
    @SerializedName("type")
    val type: String?,
    @Expose
    @SerializedName("text")
    val text: String,
    @Expose
    @SerializedName("valueImage")
    val valueImage: String?,
    @Expose
    @SerializedName("valueText")
    val valueText: String
) : CoreBaseModel() {

    fun isTextType(): Boolean {
        return (type_2 == TypesVoucherOtherReferences.TEXT)
    }

    // Anything other than a "text" type is treated as a barcode
    val type_2: TypesVoucherOtherReferences
        get() {
            // The comparison ignores case, so "TEXT" or "Text" give TEXT, while a null or empty
            // type gives BARCODE.
            return if (type.isNullOrEmpty().not() && type.equals("text", true)) {
                TypesVoucherOtherReferences.TEXT
            } else {
                TypesVoucherOtherReferences.BARCODE
            }
        }
}
