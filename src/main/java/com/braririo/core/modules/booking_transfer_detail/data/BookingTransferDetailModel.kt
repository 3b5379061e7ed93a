/*
 * Holds the full detail of one transfer booking in a single shape that Gson reads from JSON and
 * Room stores as a local row. Each JSON key is bound to its Kotlin property through
 * @SerializedName, and several keys differ from the property names, such as "zonaA" binding to
 * from and "totalPaxes" to people. As a data class it declares no methods of its own, and equals,
 * hashCode and copy are built from every constructor property, including pin and randomPin.
 */
package com.braririo.core.modules.booking_transfer_detail.data

import androidx.room.Entity
import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.booking_activity_detail.data.model.ProviderEmailsModel
import com.braririo.core.modules.bookings.old_data.models.TransferVehicleModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

/**
 * Room keeps each booking as one row of bookings_transfer_details keyed only by id, so saving a
 * second booking with an existing id is settled by the inserting DAO's conflict strategy.
 * Properties whose types Room cannot store directly, such as LocalDate, PaymentAcceptedModel,
 * TransferVehicleModel, ProviderEmailsModel and List<String>, need type converters registered on
 * the database.
 */
@Entity(tableName = "bookings_transfer_details", primaryKeys = ["id"])
data class BookingTransferDetailModel(

    // Not serialized: these are never filled in by Gson
    val pin: Long,
    val randomPin: Long,

    @SerializedName("additionalInformation") @Expose val additionalInformation: String?,

    @SerializedName("cancellation")
    @Expose
    val cancellation: String,

    @SerializedName("currency")
    @Expose
    val currency: String,

    @SerializedName("date") @Expose val date: LocalDate,

    @SerializedName("deposit") @Expose val deposit: Double,
    @SerializedName("depositCurrency") @Expose val depositCurrency: String?,

    @SerializedName("dropOffDataA") @Expose val dropOffDataA: String,
    @SerializedName("dropOffDataB") @Expose val dropOffDataB: String,

    @SerializedName("dropOffZoneType") @Expose val dropOffZoneType: Int,

    @SerializedName("email")
    @Expose
    val email: String,

    @SerializedName("equipajeFacturado") @Expose val checkedLuggage: Int,

    @SerializedName("fop") @Expose val paymentAcceptedModel: PaymentAcceptedModel,
    @SerializedName("fullVehicle") @Expose val fullVehicle: TransferVehicleModel,

    @SerializedName("id")
    @Expose
    val id: Long,

    @SerializedName("language") @Expose val language: String,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("paidAmount") @Expose val paidAmount: Double,
    @SerializedName("paidCurrency") @Expose val paidCurrency: String,

    @SerializedName("phone")
    @Expose
    val phone: String,

    @SerializedName("phonePrefix")
    @Expose
    val phonePrefix: String,

    @SerializedName("pickUpDataA") @Expose val pickUpDataA: String,
    @SerializedName("pickUpDataB") @Expose val pickUpDataB: String,

    @SerializedName("pickUpZoneType") @Expose val pickUpZoneType: Int,

    @SerializedName("providerEmail") @Expose val providerEmails: ProviderEmailsModel?,

    @SerializedName("providerName") @Expose val providerName: String,

    @SerializedName("providerPhone") @Expose val providerPhones: List<String>?,

    @SerializedName("surname")
    @Expose
    val surname: String,

    @SerializedName("time") @Expose val time: String,

    @SerializedName("totalPaxes") @Expose val people: Int,

    @SerializedName("totalPrice") @Expose val totalPrice: Double,

    @SerializedName("totalPriceInDisplayCurrency") @Expose val totalPriceInDisplayCurrency: Double,

    @SerializedName("trayectoTexto") @Expose val textRoute: String,

    @SerializedName("vehicle") @Expose val vehicle: String,

    @SerializedName("zonaA") @Expose val from: String,
    @SerializedName("zonaB") @Expose val to: String

) : CoreBaseModel()
