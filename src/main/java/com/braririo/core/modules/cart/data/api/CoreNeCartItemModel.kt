/*
 * Gson model for one entry of a new-style cart response, nesting the booked activity and its rate;
 * itemId, date and time arrive as plain strings rather than numbers or parsed date values.
 */
package com.braririo.core.modules.cart.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.cart.data.models.api.CoreRateModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreNeCartItemModel(

        @Expose
        @SerializedName("itemId")
        val itemId: String,

        @Expose
        @SerializedName("date")
        val dateText: String,

        @Expose
        @SerializedName("time")
        val timeText: String,

        @Expose
        @SerializedName("rate")
        val rate: CoreRateModel,

        @Expose
        @SerializedName("activity")
        val activity: CoreCartItemActivityModel


) : CoreBaseModel()
