/*
 * Gson model for one priced category of a booking schedule, mapping JSON "category" to description
 * and passing id and quantity on to the CoreAbsBookingScheduleCategoryModel base.
 */
package com.braririo.core.modules.cart.data.api

import com.braririo.core.modules.cart.data.models.api.CoreAbsBookingScheduleCategoryModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreBookingScheduleCategoryExtendedModel (

        @Expose
        @SerializedName("id")
        override val id: Int,

        @Expose
        @SerializedName("category")
        val description: String,

        @Expose
        @SerializedName("price")
        val price: Double,

        @Expose
        @SerializedName("totalPrice")
        val totalPrice: Double,

        @Expose
        @SerializedName("quantity")
        override val quantity: Int

) : CoreAbsBookingScheduleCategoryModel(id, quantity)
