/*
 * Shows a cart page opened from a deep link inside a web view. setup reads the URL from the
 * deep_link_uri extra and installs the URL handler before the first load, so the first navigation
 * is already watched. It then loads the URL, wires the close button and sends the same URL to
 * analytics. Navigation to the empty-checkout page closes the screen, and a purchased-cart URL
 * shows a confirmation dialog.
 */
package com.braririo.core.modules.cart.presentation.activity

import android.widget.ImageView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.CoreSuccessDialog
import com.braririo.core.app.presentation.web_views.default_web_view.CoreDefaultWebView
import com.braririo.core.app.presentation.web_views.default_web_view.DefaultWebViewClient
import com.braririo.kosmo.of

class CoreDeepLinkCartActivity : DefaultActivity() {

    private val cartWebView by lazy { of<CoreDefaultWebView>(R.id.cartWebView, this) }
    private val imgClose by lazy { of<ImageView>(R.id.imgClose, this) }

    override val activityLayout = R.layout.fragment_new_cart

    override fun setup() {
        val extraString = getExtraString("deep_link_uri")

        // Empty checkout closes the screen, a completed purchase shows the confirmation,
        // any other URL is loaded in the web view itself.
        (cartWebView.webClient as DefaultWebViewClient).setOnShouldOverrideUrlLoading { view, url ->
            when {
                url.contains(getString(R.string.url_relative_checkout_empty)) -> finish()
                url.contains(getString(R.string.url_pattern_cart_purchased_relative)) -> showSuccessDialog()
                else -> {
                    view.loadUrl(url)
                    return@setOnShouldOverrideUrlLoading true
                }
            }
            // Returning false after finish or the dialog leaves the URL to the web view's normal
            // handling. Only the else branch reports the load as already handled.
            return@setOnShouldOverrideUrlLoading false
        }

        // A missing extra becomes an empty string here and in the analytics call below.
        cartWebView.loadUrl(extraString ?: "")

        imgClose.setOnClickListener {
            when (it) {
                is ImageView -> finish()
            }
        }

        val analytics = CoreManager.analytics
        analytics.send(Params.CustomType.DEEP_LINK, extraString ?: "")
    }

    private fun showSuccessDialog() {
        try {
            with(CoreSuccessDialog(this)) {
                // Dismissing the confirmation also finishes the activity, so the screen closes
                // with the dialog.
                dismissListener = { finish() }
                setBody(getString(R.string.confirm_booking_in_your_email))
                show()
            }
        } catch (e: Exception) {
            // A failure while building or showing the dialog is recorded instead of thrown, and
            // the activity stays open.
            CoreManager.crashlytics.recordException(e)
        }
    }
}
