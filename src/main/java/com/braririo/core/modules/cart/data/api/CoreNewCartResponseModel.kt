/*
 * Gson model for the cart response, carrying the cart id, its items as CoreNeCartItemModel entries
 * and any warning messages as plain strings.
 */
package com.braririo.core.modules.cart.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreNewCartResponseModel (

        @Expose
        @SerializedName("cartId")
        val cartId: String,

        @Expose
        @SerializedName("items")
        val items: List<CoreNeCartItemModel>,

        @Expose
        @SerializedName("warnings")
        val warnings: List<String>

) : CoreBaseModel()
