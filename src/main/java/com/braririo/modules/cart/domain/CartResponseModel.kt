/*
 * Gson-mapped cart response holding a cart, an action path, messages and errors. The action getter
 * strips a leading language segment, and isEmpty and getNumberOfCartItems derive their state from
 * the cart and its items.
 */
package com.braririo.modules.cart.domain

import com.braririo.app.data.models.BaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Deprecated("")
class CartResponseModel : BaseModel() {
    @SerializedName("cart")
    @Expose
    var cart:OldCartModel?=null


    @SerializedName("action")
    @Expose
    var action: String? = null
        get() {
            if (!(field.isNullOrEmpty())) {
                if (field!!.startsWith("/es/")) {
                    field = field!!.replaceFirst("/es".toRegex(), "")
                } else if (field!!.startsWith("/en/")) {
                    field = field!!.replaceFirst("/en".toRegex(), "")
                } else if (field!!.startsWith("/fr/")) {
                    field = field!!.replaceFirst("/fr".toRegex(), "")
                } else if (field!!.startsWith("/it/")) {
                    field = field!!.replaceFirst("/it".toRegex(), "")
                } else if (field!!.startsWith("/pt/")) {
                    field = field!!.replaceFirst("/pt".toRegex(), "")
                }
            }
            return field
        }


    @SerializedName("urlButton")
    @Expose
     var urlButton: String? = null

    @SerializedName("messageSuccess")
    @Expose
     var messageSuccess: String? = null

    /**
     * lateinit: reading it before Gson or other code assigns it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("errors")
    @Expose
     lateinit var errors: Array<String>


    @SerializedName("reqId")
    @Expose
    var reqId: String? = null

    fun isEmpty(): Boolean {
        // True when the stripped action is null or empty, when cart is null, or when cart has no
        // items.
        return action.isNullOrEmpty() || cart ==null || (cart?.isEmpty() ?: true)
    }

    fun getNumberOfCartItems(): Int {
        var result=0
        // Gives the size of items, or 0 when cart or items is null; for example, three items give
        // 3.
        if((cart?.items?.size?:0)>0) result=cart?.items?.size?:0
        return result
    }
}
