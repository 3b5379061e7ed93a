/*
 * Holds one voucher's ticket reference, barcode and QR fields and its optional extra references,
 * as read from JSON by Gson. The checks decide which display form applies from which fields are
 * filled in. They read only the constructor values and keep no state.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VoucherDataModel(
    @Expose
    @SerializedName("ticketRefNumber")
    val ticketRefNumber: String,
    @Expose
    @SerializedName("otherReferences")
    val otherReferences: List<VoucherOtherReferencesModel>?,
    @Expose
    @SerializedName("barcode")
    val barcode: String?,
    @Expose
    @SerializedName("barcodeText")
    val barcodeText: String?,
    @Expose
    @SerializedName("qrCode")
    val qrCode: String?,
    @Expose
    @SerializedName("qrImage")
    val qrImage: String?,
    @Expose
    @SerializedName("voucherURL")
    val voucherURL: String?,
    @Expose
    @SerializedName("paxName")
    val paxName: String?
) : CoreBaseModel() {

    fun hasQr(): Boolean {
        return isQr()
    }

    /**
     * True when any other reference exists, even if both barcode fields are empty.
     */
    fun hasBarcodes(): Boolean {
        return (otherReferences.isNullOrEmpty().not() || isBarcode())
    }

    /**
     * True only for a QR image plus a QR code with no barcode data. isQr needs qrImage blank, so
     * the two never both hold.
     */
    fun isSpecialImage(): Boolean {
        return (barcode.isNullOrBlank() && barcodeText.isNullOrBlank() && qrImage.isNullOrBlank().not() && qrCode.isNullOrBlank().not())
    }

    fun isQr(): Boolean {
        return (barcode.isNullOrBlank() && barcodeText.isNullOrBlank() && qrImage.isNullOrBlank() && qrCode.isNullOrBlank().not())
    }

    /**
     * Both barcode and barcodeText must be non-null and non-empty. A whitespace-only value still
     * passes here, unlike the blank checks above.
     */
    fun isBarcode(): Boolean {
        return ((barcode?.isNotEmpty()) == true && (barcodeText?.isNotEmpty()) == true)
    }

    /**
     * Barcode data plus any non-empty qrImage.
     */
    fun isSupplierReferenceImg(): Boolean {
        return (isBarcode() && (qrImage?.isNotEmpty()) == true)
    }

    fun hasOtherReferences(): Boolean {
        return (otherReferences.isNullOrEmpty().not())
    }
}
