/*
 * Shows a web page inside a fragment. It inflates a layout chosen by the subclass into a
 * container, connects the subclass's web view client callbacks to the loading state, the offline
 * panels and the page hooks, and loads a start URL after resetting cookies. Page-start events
 * record the URL and show loading, while page-finish and connection-error events hide it.
 * Connectivity callbacks change the offline panels only while the client reports the page as
 * unfinished. Failures during those changes are logged to crash reporting instead of thrown.
 */
package com.braririo.core.app.presentation.fragments

import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.commons.extensions.invisible
import com.braririo.core.app.commons.extensions.show
import com.braririo.core.app.commons.extensions.showAnimated
import com.braririo.core.app.presentation.web_views.abs.AbsWebChromeClient
import com.braririo.core.app.presentation.web_views.abs.AbsWebView
import com.braririo.core.app.presentation.web_views.abs.AbsWebViewClient
import com.braririo.core.app.presentation.web_views.default_web_view.CoreDefaultWebView
import com.braririo.kosmo.isNotNull
import com.braririo.kosmo.of
import kotlin.LazyThreadSafetyMode

abstract class CoreAbsWebViewFragment: CoreBaseFragment() {

    /**
     * Each view field is looked up on first access without synchronization, so read these only on
     * the main thread after the layout has been inflated.
     */
    private val containerWebView by lazy(LazyThreadSafetyMode.NONE) {
        R.id.containerWebView.of<FrameLayout>(this)
    }

    private val btnRetry by lazy(LazyThreadSafetyMode.NONE) {
        R.id.btnRetry.of<Button>(this)
    }

    private val defaultWebView by lazy(LazyThreadSafetyMode.NONE) {
        R.id.defaultWebView.of<CoreDefaultWebView>(this)
    }

    private val containerWithoutConnection by lazy(LazyThreadSafetyMode.NONE) {
        R.id.containerWithoutConnection.of<NestedScrollView>(this)
    }

    private val containerWithoutInternet by lazy(LazyThreadSafetyMode.NONE) {
        R.id.containerWithoutInternet.of<RelativeLayout>(this)
    }

    /**
     * Holds the start URL once loadInitialUrl runs, then each URL passed to the page-started
     * callback, and stays empty until then.
     */
    protected var lastUrlLoaded = ""

    override fun onCreateFragment() {
        withViews(R.layout.abs_fragment_web_view)
    }

    override fun setupLayout(
        view: View,
        layoutInflater: LayoutInflater,
        permissionsReady: Boolean
    ) {
        showLoading()
        // The subclass layout is inflated before initWebView calls getWebView. No URL is loaded
        // here; loading starts only when loadInitialUrl is called.
        layoutInflater.inflate(getContainerView(), containerWebView)
        initWebView()
        initButtonRetry()
    }

    protected open fun initWebView() {
        setOnShouldOverrideUrlLoading()
        setOnUrlPageStarted()
        setOnUrlPageFinished()
        setOnErrorInternetConnection()
    }

    protected open fun loadInitialUrl() {
        showLoading()
        lastUrlLoaded = getInitialUrl()
        // An empty start URL loads nothing and leaves the loading state shown. Otherwise cookies
        // are prepared before loadUrl so that the first request carries the cart cookie.
        if (lastUrlLoaded.isNotEmpty()) {
            prepareCartCookie()
            getWebView().loadUrl(lastUrlLoaded)
        }
    }

    private fun initButtonRetry() {
        btnRetry.setOnClickListener { view ->
            if (view is Button) {
                // Retry reloads defaultWebView directly rather than going through getWebView().
                defaultWebView.reload()
            }
        }
    }

    private fun setOnShouldOverrideUrlLoading() {
        // The result of onShouldOverrideUrl is returned to the client, and by default that result
        // is false.
        getWebView().webClient.setOnShouldOverrideUrlLoading { _, url ->
            onShouldOverrideUrl(url)
        }
    }

    private fun setOnUrlPageStarted() {
        getWebView().webClient.setOnUrlPageStarted { url ->
            lastUrlLoaded = url
            CoreManager.logger.d(url)
            showLoading()
            onPageStarted(url)
        }
    }

    private fun setOnUrlPageFinished() {
        getWebView().webClient.setOnUrlPageFinished { url ->
            hideLoading()
            onPageFinished(url)
        }
    }

    private fun setOnErrorInternetConnection() {
        getWebView().webClient.apply {
            setOnSuccessInternet { onSuccessInternetConnection() }
            setOnErrorInternet { onErrorInternetConnection() }
        }
    }

    protected open fun onSuccessInternetConnection() {
        //los no intenetcion solo deberian incrementarse y rellenarse si la pagina no se ha cargado ya
        if (!getWebView().webClient.isPageLoadFinished) {
            try {
                containerWithoutConnection.invisible()
            } catch (ex: Exception) {
                // If hiding the panel throws, the exception is recorded together with the web
                // view's URL when it is available. The inner catch handles a failure while reading
                // that URL.
                try {
                    if (defaultWebView.isNotNull()) {
                        CoreManager.crashlytics.log("Url from defaultWebView is ${defaultWebView.url}")
                    } else {
                        CoreManager.crashlytics.log("defaultWebView is null")
                    }
                    CoreManager.crashlytics.recordException(ex)
                } catch (innerEx: Exception) {
                    CoreManager.crashlytics.log("defaultWebView is null")
                    CoreManager.crashlytics.recordException(innerEx)
                }
            }
        }
    }

    protected open fun onErrorInternetConnection(){
        //los no intenetcion solo deberian incrementarse y rellenarse si la pagina no se ha cargado ya
        if (!getWebView().webClient.isPageLoadFinished) {
            try {
                containerWithoutConnection.show()
            } catch (ex: Exception) {
                try {
                    CoreManager.crashlytics.log("Url from defaultWebView is ${defaultWebView.url}")
                } catch (innerEx: Exception) {
                    CoreManager.crashlytics.recordException(innerEx)
                }
                CoreManager.crashlytics.recordException(ex)
            }
            // This runs even if showing the outer container threw.
            containerWithoutInternet.showAnimated()
        }
        // Runs whether or not the page has finished, so every connection error ends the loading
        // state.
        hideLoading()
    }

    override fun showLoading() {
        setLoading(true)
    }

    override fun hideLoading() {
        setLoading(false)
    }

    protected open fun onPageFinished(url: String) {}

    protected open fun onPageStarted(url: String) {}

    abstract fun getContainerView(): Int

    abstract fun getWebView(): AbsWebView<AbsWebViewClient, AbsWebChromeClient>

    abstract fun getInitialUrl(): String

    abstract fun onCheckoutError()

    /**
     * true if host app handle it, false might it be handle by web view
     */
    protected open fun onShouldOverrideUrl(url: String): Boolean {
        when {
            // Checkout-error URLs trigger onCheckoutError, yet the method still returns false.
            // Home URLs and every other URL fall through to false as well.
            coreUrlUtils.isCheckoutError(url) -> onCheckoutError()
            coreUrlUtils.isHome(url) -> {
                // nothing is done for the home page
            }
        }
        return false
    }

    private fun prepareCartCookie() {
        val cookieManager = CookieManager.getInstance()
        // Clears every cookie in the shared store, not only the cart cookie. If cartId is empty,
        // no cookie is left at all. For example, a cartId of "42" sets "cart=42" on the base URL.
        cookieManager.removeAllCookie()

        val cart = CartManager.cart.cartId

        if (cart.isNotEmpty()) {
            val data = "cart=$cart"
            cookieManager.setCookie(CoreManager.buildConfig.baseUrl, data)
        }
    }
}
