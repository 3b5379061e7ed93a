/*
 * Cart screen built on CoreCartActivity. Its companion builds the launching Intent, carrying the
 * purchase-process URL for the current cart under KEY_URL.
 */
package com.braririo.modules.cart.presentation

import android.content.Context
import android.content.Intent

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.modules.cart.presentation.activity.CoreCartActivity

class CartActivity : CoreCartActivity(){

    companion object {
        private const val KEY_URL = "KEY_URL"

        /**
         * Reads CartManager.cart's id and pin at call time, so the cart must already hold those
         * values when the Intent is created.
         */
        fun getCallingIntent(context: Context): Intent {
            val url = CoreManager.urlUtils.buildNewInitialUrlPurchaseProcess(
                CartManager.cart.cartId,
                CartManager.cart.cartPin
            )

            return Intent(context, CartActivity::class.java).apply {
                putExtra(KEY_URL, url)
            }
        }
    }
}
