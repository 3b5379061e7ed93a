/*
 * Represents one booking, either an activity or a transfer, read from JSON and kept in the Room
 * table "bookings" keyed by id. The raw fields mirror the server keys. Computed properties derive
 * the kind of booking, whether its status counts as cancelled, its review state, its pin and a
 * display id. Some getters and the date ordering need fields to be set: year and compareTo need a
 * date, and pin needs one of the two pins.
 */
package com.braririo.core.modules.bookings.old_data.models

import androidx.room.Entity
import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.kosmo.then
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

@Entity(tableName = "bookings", primaryKeys = ["id"])
class CoreBookingModel : CoreBaseModel(), Comparable<CoreBookingModel> {

    @Expose
    @SerializedName("id")
    var id: Long = 0

    /**
     * @return 2 -> Confirmed; 3 -> Review requested; 4 -> Review approved, 5 -> No show, 6 -> cancelled; 0-> Unpaid, 1 -> totally paid
     */
    @Expose
    @SerializedName("status")
    var status = 0

    @Expose
    @SerializedName("cityId")
    var cityId: String? = null

    @Expose
    @SerializedName("cityName")
    var cityName: String? = null

    @Expose
    @SerializedName("cityUrl")
    var cityUrl: String? = null

    /**
     * The server sends activity and transfer deposits under different keys, "deposit" and
     * "depositAmount".
     */
    @Expose
    @SerializedName("deposit")
    var activityDeposit = 0.0

    @Expose
    @SerializedName("depositAmount")
    var transferDeposit = 0.0

    @Expose
    @SerializedName("currencySymbol")
    var currencySymbol: String? = null

    @Expose
    @SerializedName("date")
    var date: LocalDate? = null

    @Expose
    @SerializedName("time")
    var time: String? = null

    @Expose
    @SerializedName("totalPrice")
    var totalPrice = 0.0

    @Expose
    @SerializedName("totalPaxes")
    var totalPaxes: Int = 0

    @Expose
    @SerializedName("mainPicture")
    var activityImageUrl: String? = null

    @Expose
    @SerializedName("title")
    var activityName: String? = null

    @Expose
    @SerializedName("actUrl")
    var activityUrl: String? = null

    @Expose
    @SerializedName("actIdioma")
    var activityType: String? = null

    @Expose
    @SerializedName("rating")
    var rating: CoreBookingReviewModel? = null

    /**
     * Either the "language" key or the "actLang" key fills this field.
     */
    @Expose
    @SerializedName(value = "language", alternate = arrayOf("actLang"))
    var activityLanguage: String? = null

    @Expose
    @SerializedName("pickUpZoneName")
    var transferFrom: String? = null

    @Expose
    @SerializedName("dropOffZoneName")
    var transferTo: String? = null

    @Expose
    @SerializedName("trayectoTexto")
    var transferRoute: String? = null

    @Expose
    @SerializedName("targetBraririo")
    var target: String? = null

    @Expose
    @SerializedName("bookingType")
    var bookingType: String? = null

    /**
     * A null or empty activityType gives 0. Otherwise the text must parse as a decimal integer;
     * for example, "3" gives 3.
     */
    val activityTypeInt: Int
        get() = if (activityType.isNullOrEmpty()) {
            0
        } else {
            activityType!!.toInt()
        }

    @Expose
    @SerializedName("vehicle")
    var transferVehicle: TransferVehicleModel? = null

    @Expose
    @SerializedName("pin")
    var activityPin: Int? = null

    @Expose
    @SerializedName("randomPin")
    var transferPin: Int? = null

    /**
     * A bookingType that matches neither constant makes both isActivity and isTransfer false.
     */
    val isActivity: Boolean
        get() = bookingType == TYPE_ACTIVITY

    val isTransfer: Boolean
        get() = bookingType == TYPE_TRANSFER

    val statusInt: Int
        get() = status

    /**
     * Statuses 5, 6 and 7 (no-show, cancelled, refunded) count as cancelled. Expired (8) and every
     * other status do not.
     */
    val isCancelled: Boolean
        get() {
            return (statusInt == STATUS_NO_SHOW
                    || statusInt == STATUS_CANCELLED
                    || statusInt == STATUS_REFUNDED)
        }

    val isReviewRequested: Boolean
        get() = status == STATUS_REVIEW_REQUESTED

    val isStatusReviewApproved: Boolean
        get() = status == STATUS_REVIEW_APPROVED

    fun hasTime(): Boolean {
        return !time.isNullOrEmpty()
    }

    /**
     * Requires date to be set.
     */
    val year: Int
        get() = date!!.year

    /**
     * Orders bookings by date, ascending; this booking's date must not be null.
     */
    override fun compareTo(compareBooking: CoreBookingModel): Int {
        return this.date!!.compareTo(compareBooking.date)
    }

    fun hasReview(): Boolean {
        return rating != null
    }

    /**
     * True only when a rating exists and its status is null or its statusInt is 0. Without a
     * rating it is false.
     */
    val isReviewStatusPending: Boolean
        get() {
            return rating != null && (rating?.status == null || rating?.statusInt == 0)
        }

    // Falls back to the transfer pin when there is no activity pin
    val pin: Int
        get() = activityPin ?: transferPin!!

    val bookingIdText: String
        get() {
            // The prefix is "A" or "T", chosen by isTransfer, so id 42 becomes A42 or T42.
            return ((!this.isTransfer).then("A") ?: "T") + id.toString()
        }

    /**
     * The status codes are the values of the status field, and the TYPE_ constants are compared
     * against bookingType.
     */
    companion object {

        const val STATUS_UNPAID = 0

        const val STATUS_TOTALLY_PAID = 1

        const val STATUS_CONFIRMED = 2

        const val STATUS_REVIEW_REQUESTED = 3

        const val STATUS_REVIEW_APPROVED = 4

        const val STATUS_NO_SHOW = 5

        const val STATUS_CANCELLED = 6

        const val STATUS_REFUNDED = 7

        const val STATUS_EXPIRED = 8

        const val TYPE_TRANSFER = "transfer"

        const val TYPE_ACTIVITY = "activity"
    }

}
