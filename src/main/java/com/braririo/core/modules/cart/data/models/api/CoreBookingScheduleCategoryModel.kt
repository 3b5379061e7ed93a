/*
 * One category line of a booking schedule, where Gson maps "id" and "quantity" and both values go
 * to the parent constructor.
 */
package com.braririo.core.modules.cart.data.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreBookingScheduleCategoryModel(
    @SerializedName("id")
    @Expose
    override val id: Int,
    @SerializedName("quantity")
    @Expose
    override val quantity: Int
) : CoreAbsBookingScheduleCategoryModel(id, quantity)
