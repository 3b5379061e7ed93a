/*
 * Shows the gift-card web page inside the shared web view fragment and takes over the step to the
 * booking confirmation. The page loads the first time the fragment becomes visible. URLs the page
 * opens pass through onShouldOverrideUrl, which sends a confirmation URL to the hosting gift
 * activity or, under any other host, to the app navigator. The host wires the search and
 * toolbar-back actions through the setters, and uses canGoBack and goBack to step back through the
 * page history.
 */
package com.braririo.core.modules.gift_webview.presentation.fragment

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.presentation.fragments.CoreAbsWebViewFragment
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.app.presentation.web_views.abs.AbsWebChromeClient
import com.braririo.core.app.presentation.web_views.abs.AbsWebView
import com.braririo.core.app.presentation.web_views.abs.AbsWebViewClient
import com.braririo.core.app.presentation.web_views.default_web_view.CoreDefaultWebView
import com.braririo.core.modules.gift_webview.presentation.activity.CoreGiftWebViewActivity
import com.braririo.kosmo.of
import com.braririo.kosmo.optional

/**
 * Web page where a gift card is bought; the purchase confirmation is opened as the native
 * booking-completed screen, as in the cart.
 */
class CoreGiftWebViewFragment : CoreAbsWebViewFragment() {

    companion object {
        fun newInstance() = CoreGiftWebViewFragment()
    }

    /**
     * Looked up in the inflated layout on first use, so it must not be touched before the view
     * exists.
     */
    private val defaultWebView: CoreDefaultWebView by lazy { R.id.defaultWebView.of<CoreDefaultWebView>(this) }

    var actionNavigateToSearch: () -> Unit = {}
    var actionBack: ((toolbar: Toolbar) -> Unit)? = null

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        super.setupLayout(view, layoutInflater, permissionsReady)
        // The back action is applied only here, to the toolbar if the layout has one.
        // setOnActionBack has to be called before setupLayout runs, or the toolbar is not handed
        // to it.
        actionBack?.let { action -> R.id.toolbar.optional<Toolbar>(view)?.let(action) }
    }

    override fun onBecomesVisible() {
        super.onBecomesVisible()
        // Only on the first visit: once any URL has loaded, coming back keeps the current page
        // instead of reloading the gift page.
        if (lastUrlLoaded.isEmpty()) loadInitialUrl()
    }

    override fun getContainerView(): Int = R.layout.content_gift_web_view

    @Suppress("UNCHECKED_CAST")
    override fun getWebView(): AbsWebView<AbsWebViewClient, AbsWebChromeClient> =
        defaultWebView as AbsWebView<AbsWebViewClient, AbsWebChromeClient>

    override fun getInitialUrl(): String =
        coreUrlUtils.getCompletedUrlFromRelative(getString(R.string.url_gift))

    /**
     * A checkout error leaves the gift screen, as the search action of the cart does.
     */
    override fun onCheckoutError() {
        actionNavigateToSearch()
    }

    /**
     * Returning true stops the web view from loading the confirmation URL itself, because the
     * native screen shows it instead.
     */
    override fun onShouldOverrideUrl(url: String): Boolean =
        if (coreUrlUtils.isBookingConfirmationDetails(url)) {
            openDetailsBookingCompleted(url)
            true
        } else super.onShouldOverrideUrl(url)

    /**
     * The confirmation URL carries the cart token as "cart" and its pin as "p".
     */
    private fun openDetailsBookingCompleted(url: String) {
        val uri = Uri.parse(url)
        // A missing parameter becomes an empty string, so navigation still happens without a token
        // or pin.
        val cartToken = uri.getQueryParameter("cart") ?: ""
        val cartPin = uri.getQueryParameter("p") ?: ""
        (activity as? CoreGiftWebViewActivity)?.navigateDetailsBookingCompleted(cartToken, cartPin)
            ?: CoreManager.navigator.navigateDetailsBookingCompleted(
                baseActivity, cartToken, cartPin, NavigatorRequestCode.REQUEST_CODE_FROM_CART
            )
    }

    fun goBack() {
        // Does nothing when there is no history. Callers check canGoBack to decide whether to
        // leave the screen instead.
        if (defaultWebView.canGoBack()) defaultWebView.goBack()
    }

    fun canGoBack(): Boolean = defaultWebView.canGoBack()

    fun setOnActionSearch(actionSearch: () -> Unit = {}) {
        this.actionNavigateToSearch = actionSearch
    }

    fun setOnActionBack(actionBack: (Toolbar) -> Unit = {}) {
        this.actionBack = actionBack
    }
}
