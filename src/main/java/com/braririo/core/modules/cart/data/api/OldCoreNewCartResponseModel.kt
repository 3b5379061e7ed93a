/*
 * Holds a cart response as Gson reads it: the cart id from the "cart" key, a nullable action and
 * an untyped list of items.
 */
package com.braririo.core.modules.cart.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class OldCoreNewCartResponseModel(
    @SerializedName("cart")
    @Expose
    open val cartId: String,
    @SerializedName("action")
    @Expose
    open val action: String?,
    @SerializedName("items")
    @Expose
    open val items: List<Any>
) : CoreBaseModel()
