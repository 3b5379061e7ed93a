/*
 * Hosts a web page in an activity with a toolbar, a loading state and an optional offline panel,
 * while subclasses supply the container layout, the first URL and the title. setup shows loading,
 * then sets up the toolbar, loads the page, registers the web client callbacks and wires the retry
 * button. After that, the client's page-start and page-finish callbacks toggle loading, and its
 * internet callbacks show or hide the offline panel. Each link the page follows passes through
 * onShouldOverrideUrl. lastUrlLoaded is written on every page start and read by onPageStarted.
 */
package com.braririo.core.app.presentation.activities

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.presentation.web_views.abs.AbsWebChromeClient
import com.braririo.core.app.presentation.web_views.abs.AbsWebView
import com.braririo.core.app.presentation.web_views.abs.AbsWebViewClient
import com.braririo.kosmo.lazyOn
import com.braririo.kosmo.lazyOptionalOn
import com.braririo.kosmo.lowerCase
import com.braririo.kosmo.string

abstract class CoreAbsWebViewActivity : DefaultActivity() {

    private val layoutRes = R.layout.abs_activity_web_view

    /**
     * Set on each page start before onPageStarted runs, so overrides reading it get the page that
     * is starting, and it stays empty until the first start.
     */
    protected var lastUrlLoaded = ""

    private val tvToolbarTitle: TextView by R.id.tvToolbarTitle.lazyOn(this)
    private val iconToolbar: ImageView by R.id.iconToolbar.lazyOn(this)
    /**
     * Layouts without a retry button or offline container leave these null, and the safe calls
     * below then do nothing.
     */
    private val btnRetry: Button? by R.id.btnRetry.lazyOptionalOn(this)
    private val containerWithoutInternet: ViewGroup? by R.id.containerWithoutInternet.lazyOptionalOn(this)
    abstract fun getWebView(): AbsWebView<AbsWebViewClient, AbsWebChromeClient>

    override fun getActivityLayout(): Int = layoutRes

    override fun setup() {
        // Loading is shown before the first load begins, and only the page-finished callback hides
        // it again.
        showLoading()
        initToolbar()
        initWebView()
        initButtonRetry()

        // The toolbar icon goes through onBackPressed, so it steps back in web history before it
        // leaves the activity.
        iconToolbar.setOnClickListener {
            if (it is ImageView) {
                onBackPressed()
            }
        }

    }

    override fun setupLayout() {
        val contentView = layoutInflater.inflate(getActivityLayout(), null)
        // The subclass layout is added into the containerWebView frame of the shared layout before
        // setContentView, so both are attached together.
        val containerWebView = layoutInflater.inflate(getContainerView(), null)
        R.id.containerWebView.lazyOn<FrameLayout>(contentView).value.addView(containerWebView)
        setContentView(contentView)
    }

    @CallSuper
    protected open fun initToolbar() {
        // A non-null subclass title is shown capitalised and cut to two lines with an ellipsis,
        // while a null title makes the toolbar follow the page title.
        getTitleToolbar()?.let { title ->
            tvToolbarTitle.ellipsize = TextUtils.TruncateAt.END
            tvToolbarTitle.maxLines = 2
            tvToolbarTitle.text = title.capitalize()
        } ?: kotlin.run {
            getTitleFromWeb()
        }
    }

    private fun getTitleFromWeb() {
        getWebView().chromeClient.setOnTitleChanged { title ->
            tvToolbarTitle.text = title
        }
    }

    @CallSuper
    protected open fun initWebView() {
        loadUrl()
        setOnShouldOverrideUrlLoading()
        setOnUrlPageStarted()
        setOnUrlPageFinished()
        setOnErrorInternetConnection()
    }

    private fun initButtonRetry() {
        btnRetry?.setOnClickListener { view ->
            if (view is Button) {
                getWebView().reload()
            }
        }
    }

    /* The cart cookie is only sent for non-transfer urls */
    private fun loadUrl() {
        // The match ignores case, and for other URLs prepareCartCookie runs before the load so the
        // cookie is present for the first request.
        if (!getInitialUrl().contains(string(R.string.transfers).lowerCase(), true)) prepareCartCookie()
        getWebView().loadUrl(getInitialUrl())
    }

    private fun setOnShouldOverrideUrlLoading() {
        // Returning true keeps the URL out of the web view. When it loads, cart URLs retitle the
        // toolbar first, and the cart check wins over the personal-information check.
        getWebView().webClient.setOnShouldOverrideUrlLoading { _, url ->
            if (!onShouldOverrideUrl(url)) {
                when {
                    CoreManager.urlUtils.isInCart(url) -> setTitleToolbar(getString(R.string.bookings_summary))
                    CoreManager.urlUtils.isInformationCartUrl(url) -> setTitleToolbar(getString(R.string.introduce_your_personal_information))
                }

                return@setOnShouldOverrideUrlLoading false
            }

            return@setOnShouldOverrideUrlLoading true
        }

    }

    private fun setOnUrlPageStarted() {
        getWebView().webClient.setOnUrlPageStarted { url ->
            lastUrlLoaded = url
            CoreManager.logger.d(url)
            // Every start shows loading, so a redirect chain keeps it visible until a page
            // finishes.
            showLoading()
            onPageStarted(url)
        }
    }

    @CallSuper
    protected open fun onPageStarted(url: String) {
        when {
            // Here lastUrlLoaded equals url, and the home page clears the toolbar title.
            CoreManager.urlUtils.isHome(lastUrlLoaded) -> setTitleToolbar("")
        }
    }

    private fun setOnUrlPageFinished() {
        getWebView().webClient.setOnUrlPageFinished {
            hideLoading()
        }
    }

    private fun setOnErrorInternetConnection() {
        // These client callbacks and the network overrides below reach the same two hooks, so the
        // panel follows whichever reported last.
        getWebView().webClient.setOnSuccessInternet { onSuccessInternetConnection() }
        getWebView().webClient.setOnErrorInternet { onErrorInternetConnection() }
    }

    @CallSuper
    protected open fun onSuccessInternetConnection() {
        containerWithoutInternet?.visibility = View.GONE
    }

    @CallSuper
    protected open fun onErrorInternetConnection() {
        containerWithoutInternet?.visibility = View.VISIBLE
    }

    abstract fun onCheckoutError()

    override fun onInternetAvailable() {
        super.onInternetAvailable()
        onSuccessInternetConnection()
    }

    override fun onInternetNotAvailable() {
        super.onInternetNotAvailable()
        onErrorInternetConnection()
    }

    private fun showLoading() {
        setLoading(true)
    }

    private fun hideLoading() {
        setLoading(false)
    }

    /* Return whether the url is overridden (true) or loads in the web view (false) */
    @CallSuper
    protected open fun onShouldOverrideUrl(url: String): Boolean =
            when {
                // Checkout errors, the home URL and PDF prints all return true, after their side
                // effect (error callback, unknown-error message, external browser); pages of the
                // site load, and pages off it stay out of the web view that carries the bridge.
                !CoreManager.urlUtils.isCheckoutError(url) -> {
                    // The checkout-error test comes first, so a URL that is both a checkout error
                    // and home only triggers onCheckoutError.
                    when {
                        CoreManager.urlUtils.isHome(url) -> {
                            showUnknownError()
                            true
                        }
                        CoreManager.urlUtils.isPrintPdf(url) -> {
                            CoreManager.navigator.navigateToExternalWeb(this, url)
                            true
                        }
                        else -> !url.startsWith(CoreManager.urlUtils.baseUrl)
                    }
                }
                else -> {
                    onCheckoutError()
                    true
                }
            }

    @CallSuper
    override fun onBackPressed() {
        // Back moves through web history first, and only with no history left does the activity
        // itself handle it.
        if(getWebView().canGoBack()) {
            getWebView().goBack()
        }
        else {
            super.onBackPressed()
        }
    }

    @CallSuper
    protected open fun setTitleToolbar(@StringRes titleRes: Int) {
        // Resolves the resource and delegates, so an override of the String version covers both.
        setTitleToolbar(getString(titleRes))
    }

    @CallSuper
    protected open fun setTitleToolbar(title: String) {
        tvToolbarTitle.text = title
    }

    private fun prepareCartCookie() {
        val cookieManager = CookieManager.getInstance()
        // Every existing cookie is cleared even when no cart id exists, so an empty cartId leaves
        // the page with no cookies.
        cookieManager.removeAllCookie()
        val cartId = CartManager.cart.cartId

        if (cartId.isNotEmpty()) {
            val cartCookie = "cart=$cartId"
            // For example, a cartId of 42 sets the cookie "cart=42" on urlHome.
            cookieManager.setCookie(CoreManager.buildConfig.urlHome, cartCookie)
        }
    }

    abstract fun getContainerView(): Int

    /**
     * Returning null makes the toolbar show the page title instead.
     */
    abstract fun getTitleToolbar(): String?

    abstract fun getInitialUrl(): String
}
