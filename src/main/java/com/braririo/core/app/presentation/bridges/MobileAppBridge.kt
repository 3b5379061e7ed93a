/*
 * Exposes methods to the page's JavaScript in a WebView under BRIDGE_NAME. Incoming JSON is parsed
 * with CoreManager.gson. Cart updates write CartManager.cart and notify onCartChanged on the main
 * thread, status data goes to onActivityDetailsBridgeData, and print opens the system print dialog
 * for the web view. Activity and webView may be null, and calls that need them then do nothing.
 */
package com.braririo.core.app.presentation.bridges

import android.app.Activity
import android.content.Context
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.data.models.OldCartResponseModel
import com.braririo.core.app.presentation.widget.CustomSnackBar
import org.json.JSONObject

class MobileAppBridge @JvmOverloads constructor(
    private val activity: Activity?,
    private val webView: WebView?,
    private val onCartChanged: (cart: CoreCartModel) -> Unit = {},
    private val onActivityDetailsBridgeData: (bridgeData: BridgeDataModel) -> Unit = {}
) {

    companion object {
        const val BRIDGE_NAME = "mobileApp"
    }

    // Applies the cart only when the response parsed and has no errors. The cart pin is copied
    // onto the cart first, and a response without a cart is ignored.
    @JavascriptInterface
    fun setCartStr(cartStr: String) {
        val cartResponse: OldCartResponseModel? = CoreManager.gson.fromJson(cartStr, OldCartResponseModel::class.java)
        if (cartResponse != null && cartResponse.errors.isEmpty()) {
            cartResponse.cart?.let { cart ->
                cart.cartPin = cartResponse.getCartPin()
                // JavaScript interface calls arrive off the main thread, so the shared cart is set
                // and listeners run through the main-thread executor.
                CoreManager.executors.mainThread().execute {
                    CartManager.cart = cart
                    onCartChanged.invoke(cart)
                }
            }
        }
    }

    @JavascriptInterface
    fun setWebViewStatusJSON(bridgeJson: String) {
        val bridgeData = CoreManager.gson.fromJson(bridgeJson, BridgeDataModel::class.java)
        // Called directly on the calling thread, without the main-thread hop used for cart
        // changes.
        onActivityDetailsBridgeData(bridgeData)
    }

    @JavascriptInterface
    fun delete(deleteCartStr: String) {
        val cartResponse: OldCartResponseModel? = CoreManager.gson.fromJson(deleteCartStr, OldCartResponseModel::class.java)
        if (cartResponse != null && cartResponse.errors.isEmpty()) {
            // Stops at zero so the count never goes negative. A count of 3 becomes 2, and
            // listeners get the same cart object.
            CartManager.cart.let { cart ->
                if (cart.totalItems == 0) return
                cart.totalItems--
                CoreManager.executors.mainThread().execute {
                    onCartChanged.invoke(CartManager.cart)
                }
            }
        }
    }

    @JavascriptInterface
    fun sessionFromCartToWeb(sessionUser: String, sessionToken: String, callback: (String) -> Unit) {
        // JSON-encoded and escaped so the values can't break out of the single-quoted JS string
        val sessionJson = JSONObject().put("user", sessionUser).put("token", sessionToken).toString()
            .replace("\\", "\\\\").replace("'", "\\'")
        // The callback gets the script's result string.
        webView?.evaluateJavascript("javascript:window.actions.sessionFromCartToWeb('$sessionJson')") { callback(it) }
    }

    @JavascriptInterface
    fun print() {
        activity?.let { _ ->
            webView?.let { wv ->
                activity.runOnUiThread {
                    val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager?
                    printManager?.let { printMan ->
                        val printAdapter: PrintDocumentAdapter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            wv.createPrintDocumentAdapter(wv.title ?: "")
                        } else {
                            wv.createPrintDocumentAdapter()
                        }
                        printMan.print(wv.title ?: "", printAdapter, PrintAttributes.Builder().build())
                    } ?: run {
                        // Shown when no print service is available.
                        CustomSnackBar.make(wv, R.string.error_print, 0).show()
                    }
                }
            }
        }
    }

}
