/*
 * Old cart model mapped by Gson, holding a cart id, a currency, price strings and an untyped item
 * list.
 */
package com.braririo.modules.cart.domain

import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose

@Deprecated("")
class OldCartModel: BaseModel() {

    @Expose
     var cartId: String? = null
    @Expose
     var displayCurrency: String? = null
    @Expose
     var totalPrice: String? = null
    @Expose
     var totalDeposit: String? = null
    @Expose
     var items: List<Any>? = null

    /**
     * Null items count as empty, the same as a list of size zero.
     */
    fun isEmpty(): Boolean {
        return (items?.size ?: 0) == 0
    }


}
