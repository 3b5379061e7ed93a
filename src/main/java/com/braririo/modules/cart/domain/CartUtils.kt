/*
 * Turns a cart JSON string into a CartResponseModel through the shared Gson instance, returning
 * null instead of throwing.
 */
package com.braririo.modules.cart.domain

import android.util.Log
import com.braririo.app.data.GsonManager

object CartUtils {
    private val TAG = CartUtils::class.java.canonicalName

    @Deprecated("")
    @JvmStatic
    fun parseCartInfoString(cartInfoStr: String?): CartResponseModel? {
        var responseCart:CartResponseModel? =null

        // Any exception is logged and yields null. This includes malformed JSON and the
        // NullPointerException from gson!! when GsonManager.gson is null.
        try {
            val gson = GsonManager.gson!!
            responseCart = gson.fromJson<CartResponseModel>(cartInfoStr, CartResponseModel::class.java)
        } catch (e: Exception) {
            Log.e(TAG, "Error deserializing cart")
        }

        return responseCart
    }
}
