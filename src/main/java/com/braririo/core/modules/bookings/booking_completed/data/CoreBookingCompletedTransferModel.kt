/*
 * Holds one completed transfer booking, with pickup and drop-off zones, vehicle and paid amount,
 * filled from JSON through the serialized names, and maps it onto the shared booking contract.
 * Unlike the activity model it has no language field, so its city URL is passed through unchanged
 * and its id text uses a T prefix.
 */
package com.braririo.core.modules.bookings.booking_completed.data

import com.braririo.core.modules.bookings.old_data.models.TransferVehicleModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.joda.time.LocalDate

/**
 * Every field is declared non-null here, including vehicle; trayectoTexto maps to journeyText and
 * gananciaEuros to earningEuros.
 */
class CoreBookingCompletedTransferModel(
    @Expose @SerializedName("cityId")
    val cityId: Int,
    @Expose @SerializedName("cityName")
    internal val cityName: String,
    @Expose @SerializedName("cityUrl")
    val cityUrl: String,
    @Expose @SerializedName("currency")
    internal val currency: String,
    @Expose @SerializedName("currencySymbol")
    internal val currencySymbol: String,
    @Expose @SerializedName("date")
    internal val date: LocalDate,
    @Expose @SerializedName("depositAmount")
    internal val depositAmount: Double,
    @Expose @SerializedName("dropOffZoneNameTranslate")
    internal val dropOffZoneNameTranslate: String,
    @Expose @SerializedName("email")
    override val customerEmail: String,
    @Expose @SerializedName("gananciaEuros")
    override val earningEuros: Double,
    @Expose @SerializedName("id")
    val id: Long,
    @Expose @SerializedName("isAgencyBooking")
    internal val isAgencyBooking: Boolean,
    @Expose @SerializedName("paidAmount")
    internal val paidAmount: Double,
    @Expose @SerializedName("paidCurrency")
    internal val paidCurrency: String,
    @Expose @SerializedName("paidCurrencySymbol")
    internal val paidCurrencySymbol: String,
    @Expose @SerializedName("pickUpZoneNameTranslate")
    internal val pickUpZoneNameTranslate: String,
    @Expose @SerializedName("pin")
    val pin: Long,
    @Expose @SerializedName("randomPin")
    internal val randomPin: Long,
    @Expose @SerializedName("requestInvoiceBraririo")
    internal val requestInvoiceBraririo: Boolean,
    @Expose @SerializedName("requestInvoiceProvider")
    internal val requestInvoiceProvider: Boolean,
    @Expose @SerializedName("targetBraririo")
    internal val targetBraririo: String,
    @Expose @SerializedName("time")
    override val time: String,
    @Expose @SerializedName("totalPaxes")
    internal val totalPaxes: Int,
    @Expose @SerializedName("totalPrice")
    internal val totalPrice: Double,
    @Expose @SerializedName("totalPriceInDisplayCurrency")
    internal val totalPriceInDisplayCurrency: Double,
    @Expose @SerializedName("trayectoTexto")
    internal val journeyText: String,
    @Expose @SerializedName("vehicle")
    internal val vehicle: TransferVehicleModel
) : CoreAbsBookingModel(){

    // The T prefix keeps transfer ids apart from activity ids in text: id 42 becomes T42, never
    // A42.
    override val bookingTextId: String
        get() = "T$id"

    override val formattedCityId: Int
        get() = this.cityId

    // Returned as received with no language segment, so /madrid stays /madrid where the activity
    // model would give /es/madrid.
    override val formattedCityUrl: String
        get() = cityUrl

    override val currencyCode: String
        get() = currency

    // Constant false, letting shared code tell transfers from activities through the base type.
    override val isActivity: Boolean
        get() = false

}
