/*
 * Holds one completed booking's details as Gson reads them from JSON. Each constructor parameter
 * is bound to a JSON key by @SerializedName, and @Expose keeps it in use when Gson is set to
 * honour only exposed fields. The data covers the activity, city, prices, deposit, paid amount,
 * pins, customer email, coordinates and the transfer vehicle. The meeting point, the pick-up and
 * drop-off zone names and the journey text are optional.
 */
package com.braririo.core.modules.bookings.booking_details_completed.data

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.booking_activity_detail.data.model.MeetingPointBookingModel
import com.braririo.core.modules.bookings.old_data.models.TransferVehicleModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

/**
 * Several JSON keys differ from the property names. "actIdioma" fills activityType,
 * "gananciaEuros" fills earningEuros, "mainPictureAct" fills urlImg, "title" fills name,
 * "trayectoTexto" fills journeyText and "email" fills customerEmail. A property can be renamed
 * freely, but changing a key string stops that field from parsing. Only meetingPoint, the two zone
 * names and journeyText are nullable. For a class with no no-arg constructor, Gson by default
 * builds the object without calling this constructor. In that case a missing key leaves even a
 * non-null property null, and meetingPoint's default is not applied.
 */
class DetailBookingCompletedModel(
    @SerializedName("actIdioma") @Expose internal val activityType: Int,
    @SerializedName("actLang") @Expose internal val activityLanguage: String,
    @SerializedName("actUrl") @Expose internal val actUrl: String,
    @SerializedName("bookingType") @Expose internal val bookingType: String,
    @SerializedName("cityId") @Expose internal val cityId: Int,
    @SerializedName("cityName") @Expose internal val cityName: String,
    @SerializedName("cityUrl") @Expose internal val cityUrl: String,
    @SerializedName("currency") @Expose internal val currency: String,
    @SerializedName("currencySymbol") @Expose internal val currencySymbol: String,
    @SerializedName("date") @Expose internal val date: LocalDate,
    @SerializedName("deposit") @Expose internal val deposit: Double,
    @SerializedName("depositAmount") @Expose internal val depositAmount: Double,
    @SerializedName("depositCurrency") @Expose internal val depositCurrency: String,
    @SerializedName("depositCurrencySymbol") @Expose internal val depositCurrencySymbol: String,
    @SerializedName("dropOffZoneNameTranslate") @Expose internal val dropOffZoneNameTranslate: String?,
    @SerializedName("email") @Expose internal val customerEmail: String,
    @SerializedName("gananciaEuros") @Expose internal val earningEuros: Double,
    @SerializedName("id") @Expose internal val id: Long,
    @SerializedName("isAgencyBooking") @Expose internal val isAgencyBooking: Boolean,
    @SerializedName("language") @Expose internal val language: String,
    @SerializedName("latitude") @Expose internal val latitude: Double,
    @SerializedName("longitude") @Expose internal val longitude: Double,
    @SerializedName("mainPictureAct") @Expose internal val urlImg: String,
    @SerializedName("meetingPoint") @Expose internal val meetingPoint: MeetingPointBookingModel? = null,
    @SerializedName("paidAmount") @Expose internal val paidAmount: Double,
    @SerializedName("paidCurrency") @Expose internal val paidCurrency: String,
    @SerializedName("paidCurrencySymbol") @Expose internal val paidCurrencySymbol: String,
    @SerializedName("pickUpZoneNameTranslate") @Expose internal val pickUpZoneNameTranslate: String?,
    @SerializedName("pin") @Expose internal val pin: Long,
    @SerializedName("randomPin") @Expose internal val randomPin: Long,
    @SerializedName("requestInvoiceBraririo") @Expose internal val requestInvoiceBraririo: Boolean,
    @SerializedName("requestInvoiceProvider") @Expose internal val requestInvoiceProvider: Boolean,
    @SerializedName("targetBraririo") @Expose internal val targetBraririo: String,
    @SerializedName("time") @Expose internal val time: String,
    @SerializedName("title") @Expose internal val name: String,
    @SerializedName("totalPaxes") @Expose internal val totalPaxes: Int,
    @SerializedName("totalPrice") @Expose internal val totalPrice: Double,
    @SerializedName("totalPriceInDisplayCurrency") @Expose internal val totalPriceInDisplayCurrency: Double,
    @SerializedName("trayectoTexto") @Expose internal val journeyText: String?,
    @SerializedName("vehicle") @Expose internal val vehicle: TransferVehicleModel
) : CoreBaseModel()
