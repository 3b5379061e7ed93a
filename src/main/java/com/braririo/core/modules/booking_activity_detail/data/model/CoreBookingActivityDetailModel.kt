/*
 * Describes the details of one booked activity, stored in a Room table and read from JSON through
 * Gson, where each annotated field maps a JSON key to a property; several keys differ from the
 * property name, such as fechaReserva for bookingDate and totalPaxes for people. The helper
 * methods read only the nullable fields and turn them into display flags or text. None of them
 * change state, so they can be called in any order.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

import androidx.room.Entity
import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate
import java.util.Locale

/**
 * Rows are keyed on id alone, so saving a second model with the same id clashes with the first
 * row. The pin field has no Gson annotations, unlike every other constructor field.
 */
@Entity(tableName = "bookings_activities_details", primaryKeys = ["id"])
data class CoreBookingActivityDetailModel(

    val pin: Long,

    @Expose
    @SerializedName("accommodationInformation")
    val accommodations: List<AccommodationModel>?,

    @Expose
    @SerializedName("activityId")
    val activityId: Long,

    @Expose
    @SerializedName("additionalInformation")
    val additionalInformation: String,

    @Expose
    @SerializedName("cancelPolicyText")
    val cancelPolicyText: String?,

    @Expose
    @SerializedName("cancelPrice")
    val cancelPrice: String?,

    @Expose
    @SerializedName("cityName")
    val cityName: String,

    @Expose
    @SerializedName("cityUrl")
    val cityUrl: String,

    @Expose
    @SerializedName("comments")
    val comments: String?,

    @Expose
    @SerializedName("currency")
    val currency: String,

    @Expose
    @SerializedName("date")
    val date: LocalDate,

    @Expose
    @SerializedName("deposit")
    val deposit: Double,

    @Expose
    @SerializedName("depositCurrency")
    val depositCurrency: String,

    @Expose
    @SerializedName("email")
    val email: String,

    @Expose
    @SerializedName("fechaReserva")
    val bookingDate: String,

    @Expose
    @SerializedName("headerImageUrl")
    val headerImageUrl: String,

    @Expose
    @SerializedName("id")
    val id: Long,

    @Expose
    @SerializedName("latitude")
    val latitude: Double,

    @Expose
    @SerializedName("longitude")
    val longitude: Double,

    @Expose
    @SerializedName("meetingPointBooking")
    val meetingPoint: MeetingPointBookingModel?,

    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("notModifiableText")
    val notModifiableText: String?,

    @Expose
    @SerializedName("paxesAsText")
    val peopleAsText: String,

    @Expose
    @SerializedName("paxTypeArray")
    val peopleTypes: List<PeopleTypeModel>?,

    @Expose
    @SerializedName("phone")
    val phone: String,

    @Expose
    @SerializedName("phonePrefix")
    val phonePrefix: String,

    @Expose
    @SerializedName("providerCode")
    val providerCode: String?,

    @Expose
    @SerializedName("providerEmail")
    val providerEmails: ProviderEmailsModel?,

    @Expose
    @SerializedName("providerName")
    val providerName: String,

    @Expose
    @SerializedName("providerPhone")
    val providerPhones: List<String>?,

    @Expose
    @SerializedName("surname")
    val surname: String,

    @Expose
    @SerializedName("time")
    val time: String?,

    @Expose
    @SerializedName("title")
    val title: String,

    @Expose
    @SerializedName("tituloOriginal")
    val originalTitle: String?,

    @Expose
    @SerializedName("totalPaxes")
    val people: Int,

    @Expose
    @SerializedName("totalPrice")
    val totalPrice: Double,

    @Expose
    @SerializedName("totalPriceInDisplayCurrency")
    val totalPriceInDisplayCurrency: Double,

    @Expose
    @SerializedName("tourGrade")
    val tourGrade: String,

    @Expose
    @SerializedName("url")
    val url: String,

    @Expose
    @SerializedName("voucher")
    val voucherType: Long,

    @Expose
    @SerializedName("voucherData")
    val voucherData: List<VoucherDataModel>?,

    @Expose
    @SerializedName("warnings")
    val warnings: List<Int>?,

    ) : CoreBaseModel() {

    // Returns true when at least one voucher entry reports a QR code or barcodes, and false when
    // voucherData is null or empty.
    fun hasQrOrBarcode(): Boolean {
        var result = false

        // The loop visits every entry. Once result is true, the || stops hasQr and hasBarcodes
        // from being called on the remaining entries; for example, entries [no codes, QR, barcode]
        // give false, then true, then true without any more checks.
        voucherData?.forEach { voucherData ->
            result = result || voucherData.hasQr() || voucherData.hasBarcodes()
        }

        return result
    }

    fun hasAccommodations(): Boolean {
        return !accommodations.isNullOrEmpty()
    }

    // The booking counts as modifiable only when notModifiableText is null or empty, so any
    // non-empty text marks it as locked.
    fun isModifiable(): Boolean {
        return notModifiableText.isNullOrEmpty()
    }

    // Builds a comma-separated summary from peopleTypes. For example, (2, "Adults") and (1,
    // "Child") give "2 adults, 1 child". A null or empty list returns an empty string.
    fun getPeopleInformation(): String {
        var result = ""

        if (!peopleTypes.isNullOrEmpty()) {
            for (peopleType in peopleTypes) {

                // The separator is added only before the second and later entries, so the result
                // never starts or ends with a comma.
                if (result.isNotEmpty()) {
                    result += ", "
                }

                result += "${peopleType.peopleCount} ${peopleType.peopleTypeDescription.lowercase(Locale.getDefault())}"
            }
        }

        return result
    }

    fun hasCancelPolicy(): Boolean {
        return !cancelPolicyText.isNullOrEmpty()
    }

    fun hasCancelPrice(): Boolean {
        return !cancelPrice.isNullOrEmpty()
    }

    // This returns false for every booking, whatever its fields hold.
    fun isPendingReservationChange(): Boolean = false
}
