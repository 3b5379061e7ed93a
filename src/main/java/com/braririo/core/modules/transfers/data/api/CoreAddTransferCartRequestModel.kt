/*
 * Gson-serialized request body with origin, destination and vehicle ids, a passenger count under
 * the pax key, and date, time and currency strings. Its constructor is private, so the nested
 * Builder is the only way to create one.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.properties.Delegates

class CoreAddTransferCartRequestModel private constructor (
    @Expose
    @SerializedName("from")
    val from: Int,
    @Expose
    @SerializedName("to")
    val to: Int,
    @Expose
    @SerializedName("vehicle")
    val vehicle: Int,
    @Expose
    @SerializedName("pax")
    val passengers: Int,
    @Expose
    @SerializedName("date")
    val date: String,
    @Expose
    @SerializedName("time")
    val time: String,
    @Expose
    @SerializedName("currency")
    val currency: String
): CoreBaseModel() {

    class Builder {
        /**
         * Each builder property starts unset, and reading one before it is assigned throws
         * IllegalStateException, so build() fails unless all seven were set.
         */
        var fromId by Delegates.notNull<Int>()
        var toId by Delegates.notNull<Int>()
        var vehicleId by Delegates.notNull<Int>()
        var passengers by Delegates.notNull<Int>()
        var dateText by Delegates.notNull<String>()
        var timeText by Delegates.notNull<String>()
        var currencyCode by Delegates.notNull<String>()

        /**
         * This maps the builder's property names onto the serialized fields, so fromId becomes
         * from and currencyCode becomes currency.
         */
        fun build(): CoreAddTransferCartRequestModel {
            return CoreAddTransferCartRequestModel(
                from = fromId,
                to = toId,
                vehicle = vehicleId,
                passengers = passengers,
                date = dateText,
                time = timeText,
                currency = currencyCode
            )
        }
    }
}
