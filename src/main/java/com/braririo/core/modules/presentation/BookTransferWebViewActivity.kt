/*
 * Hosts a web page in a WebView and closes itself with RESULT_OK once the page reports a cart
 * whose item count differs from the count seen when the activity was created. The page reaches the
 * activity through a MobileAppBridge exposed to JavaScript as "mobileApp". Each cart the bridge
 * reports is written into the shared CartManager.cart before its count is compared.
 */
package com.braririo.core.modules.presentation

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.presentation.activities.CoreDefaultWebViewActivity
import com.braririo.core.app.presentation.bridges.MobileAppBridge

open class BookTransferWebViewActivity : CoreDefaultWebViewActivity() {

    companion object {
        fun getCallingIntent(
            context: Context, url: String,
            titleToolbar: String = ""
        ): Intent {
            return Intent(context, BookTransferWebViewActivity::class.java).apply {
                putExtra("KEY_URL", url)
                putExtra("KEY_TITLE_TOOLBAR", titleToolbar)
            }
        }
    }

    private var newCart: CoreCartModel
        get() {
            return CartManager.cart
        }
        set(data) {
            CartManager.cart = data
        }

    /**
     * Baseline item count, read from CartManager.cart once when the activity is constructed and
     * never updated afterwards.
     */
    private var total: Int = newCart.totalItems

    override fun initWebView() {
        setJavascriptInterface()
        super.initWebView()
        shouldReload()
    }

    /**
     * The bridge's third argument routes every cart the page sends into onCartChanged.
     */
    private fun setJavascriptInterface() {
        defaultWebView.addJavascriptInterface(
            MobileAppBridge(
                this@BookTransferWebViewActivity,
                defaultWebView,
                { onCartChanged(it) }),
            "mobileApp"
        )
    }

    private fun shouldReload() {
        // Returning false lets the WebView load every URL itself; the URL is only printed.
        getWebView().webClient.setOnShouldOverrideUrlLoading { _: WebView, url: String ->
            print(url)
            false
        }
    }

    /**
     * A null cart is ignored. A non-null cart always replaces the shared cart. Example: with total
     * 3, a reported count of 4 finishes the activity with RESULT_OK, while a count of 3 keeps it
     * open.
     */
    private fun onCartChanged(newCart: CoreCartModel?) {
        if (newCart != null) {
            this.newCart = newCart
            this.newCart.totalItems = newCart.totalItems
            if (total != newCart.totalItems) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

}
