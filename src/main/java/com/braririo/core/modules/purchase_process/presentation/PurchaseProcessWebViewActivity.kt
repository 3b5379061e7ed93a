/*
 * Runs the purchase process in a WebView and hands the page a JavaScript bridge named "mobileApp"
 * whose cart updates are written to CartManager. The page to load comes from the intent, or is
 * built from the stored cart's id and pin. Booking confirmation links are taken over: a link with
 * a query opens the completed booking details, and one without opens activity or transfer booking
 * details from its path. After either link this screen finishes. Any result from a screen started
 * from here is passed back as this screen's result, and this screen then closes.
 */
package com.braririo.core.modules.purchase_process.presentation

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.commons.extensions.toRandomPin
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.presentation.activities.CoreAbsWebViewActivity
import com.braririo.core.app.presentation.bridges.MobileAppBridge
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.app.presentation.web_views.abs.AbsWebChromeClient
import com.braririo.core.app.presentation.web_views.abs.AbsWebView
import com.braririo.core.app.presentation.web_views.abs.AbsWebViewClient
import com.braririo.kosmo.lowerCase
import com.braririo.kosmo.of
import com.google.android.material.button.MaterialButton
import java.net.URL

class PurchaseProcessWebViewActivity : CoreAbsWebViewActivity() {

    companion object {
        const val KEY_URL = "KEY_URL"

        /**
         * An empty url, the default, makes getInitialUrl build the address from the stored cart
         * instead.
         */
        fun getCallingIntent(context: Context, url: String = ""): Intent {
            val intent = Intent(context, PurchaseProcessWebViewActivity::class.java)
            intent.putExtra(KEY_URL, url)
            return intent
        }
    }

    private lateinit var bridge: MobileAppBridge
    /**
     * Resolved without synchronization, unlike the other lazy views.
     */
    private val defaultWebView by lazy(LazyThreadSafetyMode.NONE) { R.id.defaultWebView.of<WebView>(this) }
    private val btnStartCart by lazy { R.id.btnStartCart.of<MaterialButton>(this) }
    val toolbar by lazy { R.id.toolbar.of<Toolbar>(this) }

    /**
     * The bridge must be built before setJavascriptInterface reads the lateinit field, or that
     * read throws, and both run before the base setup.
     */
    override fun setup() {
        initBridge()
        setJavascriptInterface()
        btnStartCart.visibility = View.GONE
        super.setup()
    }

    override fun getTitleToolbar(): String {
        return getString(R.string.payment)
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBraririo))
    }

    override fun getContainerView(): Int {
        return R.layout.container_purchase_process_web_view
    }

    override fun getWebView(): AbsWebView<AbsWebViewClient, AbsWebChromeClient> {
        // The view with id defaultWebView is cast unchecked, so the layout must declare it as an
        // AbsWebView.
        return defaultWebView as AbsWebView<AbsWebViewClient, AbsWebChromeClient>
    }

    override fun getInitialUrl(): String {
        // A null or empty extra both fall back to the cart-built url, so the later read is only
        // reached when the extra holds text.
        return if (getExtraString(KEY_URL).isNullOrEmpty()) {
            CoreManager.urlUtils.buildNewInitialUrlPurchaseProcess(
                CartManager.cart.cartId,
                CartManager.cart.cartPin
            )
        } else {
            getExtraString(KEY_URL)!!
        }
    }

    private fun initBridge() {
        bridge = MobileAppBridge(this@PurchaseProcessWebViewActivity, defaultWebView, { cartResponse: CoreCartModel ->
            onCartChanged(cartResponse)
        })
    }

    /**
     * A null cart or one with zero items counts as no cart, which removes the stored cart and
     * hides the page. Visibility changes go through runOnUiThread because the bridge callback may
     * arrive off the UI thread.
     */
    private fun onCartChanged(cart: CoreCartModel?) {
        if (cart != null && cart.totalItems > 0) {
            CartManager.cart = cart
            runOnUiThread {
                defaultWebView.visibility = View.VISIBLE
            }
        } else {
            CartManager.removeCart()
            runOnUiThread {
                defaultWebView.visibility = View.GONE
            }
        }
    }

    private fun setJavascriptInterface() {
        defaultWebView.addJavascriptInterface(bridge, "mobileApp")
    }

    override fun onShouldOverrideUrl(url: String): Boolean {
        return if (CoreManager.urlUtils.isBookingConfirmationDetails(url)) {
            // A "&" marks a query such as "?cart=12&p=ab", which goes to the completed details.
            // Otherwise the ids are read from the path.
            if (url.contains("&")) {
                openDetailsBookingCompleted(url)
            } else {
                openBooking(url)
            }
            false
        } else
            super.onShouldOverrideUrl(url)
    }

    private fun openDetailsBookingCompleted(url: String) {
        // For the query "cart=12&p=ab", cartId becomes "12" and cartPin becomes "ab". A parameter
        // that is missing leaves its value as an empty string.
        val params = URL(url).query
        var cartId = ""
        var cartPin = ""
        for (param in params.split("&")) {
            when {
                param.contains("cart=") -> cartId = param.replace("cart=", "")
                param.contains("p=") -> cartPin = param.replace("p=", "")
            }
        }
        CoreManager.navigator.navigateDetailsBookingCompleted(this, cartId, cartPin, NavigatorRequestCode.REQUEST_CODE_FROM_CART)
        finish()
    }

    // The product id and the order id are the last two path segments of the url
    private fun openBooking(url: String) {
        // For ".../activities/45/678", idProduct is 45 and idOrder is 678. If either segment is
        // not numeric, no screen opens and the WebView loads the url itself.
        val urlSplit = url.split("/")
        val idProduct = urlSplit[urlSplit.size - 2].toIntOrNull() ?: return
        val idOrder = urlSplit.last().toIntOrNull() ?: return
        when {
            // A url that names neither activities nor transfers opens no screen, but this screen
            // still finishes.
            url.contains(getString(R.string.activities).lowerCase()) -> {
                CoreManager.navigator.navigateActivityBookingDetails(this, idProduct, idOrder)
            }
            url.contains(getString(R.string.transfers).lowerCase()) -> {
                CoreManager.navigator.navigateTransferBookingDetails(this, idProduct, idOrder, idProduct.toRandomPin())
            }
        }
        finish()
    }

    override fun onCheckoutError() {
        showUnknownError()
    }

    /**
     * From a confirmation page, back closes this screen rather than going through the base class
     * handling.
     */
    override fun onBackPressed() {
        if (
            CoreManager.urlUtils.isBookingConfirmationDetails(lastUrlLoaded)
        ) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The title follows lastUrlLoaded, not the url argument. The home page gets an empty title.
     */
    override fun onPageStarted(url: String) {
        when {
            CoreManager.urlUtils.isHome(lastUrlLoaded) -> setTitleToolbar("")
            CoreManager.urlUtils.isBookingConfirmationDetails(lastUrlLoaded) -> setTitleToolbar(R.string.booking_details)
            else -> setTitleToolbar(R.string.payment)
        }
    }

    /**
     * Every result is forwarded, whatever the request code, and this screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode)
        finish()
    }
}
