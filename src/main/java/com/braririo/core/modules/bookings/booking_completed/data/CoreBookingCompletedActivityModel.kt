/*
 * Holds one completed activity booking, filled from JSON through the serialized name on each
 * constructor parameter, and adapts it to the shared booking contract. The overridden properties
 * are computed on each read from stored fields, mostly by adding prefixes: a type letter for the
 * id and a language segment for URLs.
 */
package com.braririo.core.modules.bookings.booking_completed.data

import com.braririo.core.modules.booking_activity_detail.data.model.MeetingPointBookingModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.joda.time.LocalDate

/**
 * Several JSON names differ from the property names, such as actIdioma to activityType,
 * gananciaEuros to earningEuros and title to name, so renaming a property does not change the JSON
 * key it reads.
 */
class CoreBookingCompletedActivityModel(
    @Expose @SerializedName("actIdioma")
    internal val activityType: Int,
    @Expose @SerializedName("actLang")
    internal val activityLanguage: String,
    @Expose @SerializedName("actUrl")
    val actUrl: String,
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
    @Expose @SerializedName("deposit")
    internal val deposit: Double,
    @Expose @SerializedName("depositAmount")
    internal val depositAmount: Double,
    @Expose @SerializedName("depositCurrency")
    internal val depositCurrency: String,
    @Expose @SerializedName("depositCurrencySymbol")
    internal val depositCurrencySymbol: String,
    @Expose @SerializedName("email")
    override val customerEmail: String,
    @Expose @SerializedName("gananciaEuros")
    override val earningEuros: Double,
    @Expose @SerializedName("id")
    val id: Long,
    @Expose @SerializedName("isAgencyBooking")
    internal val isAgencyBooking: Boolean,
    @Expose @SerializedName("language")
    val language: String,
    @Expose @SerializedName("latitude")
    internal val latitude: Double,
    @Expose @SerializedName("longitude")
    internal val longitude: Double,
    @Expose @SerializedName("mainPictureAct")
    internal val urlImg: String,
    @Expose @SerializedName("meetingPoint")
    internal val meetingPoint: MeetingPointBookingModel? = null,
    @Expose @SerializedName("pin")
    val pin: Long,
    @Expose @SerializedName("requestInvoiceBraririo")
    internal val requestInvoiceBraririo: Boolean,
    @Expose @SerializedName("requestInvoiceProvider")
    internal val requestInvoiceProvider: Boolean,
    @Expose @SerializedName("targetBraririo")
    internal val targetBraririo: String,
    @Expose @SerializedName("time")
    override val time: String,
    @Expose @SerializedName("title")
    internal val name: String,
    @Expose @SerializedName("totalPaxes")
    internal val totalPaxes: Int,
    @Expose @SerializedName("totalPrice")
    internal val totalPrice: Double,
    @Expose @SerializedName("totalPriceInDisplayCurrency")
    internal val totalPriceInDisplayCurrency: Double,
) : CoreAbsBookingModel() {

    // The A prefix marks activity bookings, so id 42 reads A42 while a transfer with the same id
    // reads T42.
    override val bookingTextId: String
        get() = "A$id"

    override val formattedCityId: Int
        get() = cityId

    // Puts the language in front of the city path; language es and cityUrl /madrid give
    // /es/madrid. The transfer model has no such language segment.
    override val formattedCityUrl: String
        get() = "/$language$cityUrl"

    // Builds the activity path the same way as formattedCityUrl, from language and actUrl.
    fun getFormattedActivityId(): String {
        return "/$language$actUrl"
    }

    override val currencyCode: String
        get() = currency

    // Constant true, so shared code can tell activities from transfers through the base type.
    override val isActivity: Boolean
        get() = true

}
