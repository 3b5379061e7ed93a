/*
 * Runs the cart and checkout flow inside a web view, and swaps in an empty-cart panel when there
 * is nothing to buy. The start URL comes from the fragment argument or is built from the id and
 * pin of the cart held by CartManager. A MobileAppBridge, exposed to page scripts as "mobileApp",
 * pushes the signed-in user's email and token to the page and writes cart changes back to
 * CartManager. onShouldOverrideUrl screens navigation: booking confirmation links open native
 * booking screens and clear the cart, and an empty checkout clears the cart and reloads.
 * setupLayout must run before pages finish loading, since it creates the bridge that later
 * callbacks use.
 */
package com.braririo.core.modules.cart.presentation.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.commons.extensions.toRandomPin
import com.braririo.core.app.commons.string_utils.isBookingSummaryBeforePayment
import com.braririo.core.app.commons.string_utils.isCartWithoutParams
import com.braririo.core.app.commons.string_utils.isCheckoutPayment
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.bridges.MobileAppBridge
import com.braririo.core.app.presentation.fragments.CoreAbsWebViewFragment
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.app.presentation.web_views.abs.AbsWebChromeClient
import com.braririo.core.app.presentation.web_views.abs.AbsWebView
import com.braririo.core.app.presentation.web_views.abs.AbsWebViewClient
import com.braririo.core.app.presentation.web_views.default_web_view.CoreDefaultWebView
import com.braririo.core.modules.cart.presentation.activity.CoreCartActivity
import com.braririo.core.modules.user.data.api.models.CoreCartSessionRequest
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.core.modules.user.domain.CoreAuthViewModel
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.of
import com.braririo.kosmo.on
import com.braririo.kosmo.string
import com.google.android.material.button.MaterialButton
import java.net.URL
import kotlin.text.contains
import kotlin.text.replace
import kotlin.text.split
import kotlin.text.substringBefore
import kotlin.collections.last

class CoreCartFragment : CoreAbsWebViewFragment() {

    companion object {

        const val KEY_URL = "KEY_URL"

        /**
         * The empty default leaves getInitialUrl to build the URL from the cart stored in
         * CartManager.
         */
        fun newInstance(url: String = "") =
            CoreCartFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URL, url)
                }
            }
    }

    private val defaultWebView: CoreDefaultWebView by lazy { of(R.id.defaultWebView, this) as CoreDefaultWebView }
    private val containerEmptyCart: ViewGroup by lazy { of(R.id.containerEmptyCart, this) as ViewGroup }
    private val btnStartCart: MaterialButton by lazy { of(R.id.btnStartCart, this) as MaterialButton }

    private lateinit var bridge: MobileAppBridge
    private val authViewModel: CoreAuthViewModel by lazyViewModel()


    private var isSetCartSession: Boolean = false
    /**
     * This initializer runs in the constructor, before newInstance sets arguments, so
     * getInitialUrl reads the argument again.
     */
    var url = getArgumentString(KEY_URL, "")
    /**
     * Callbacks are supplied by the host through the setOn... setters; the defaults do nothing,
     * and actionBack stays null until set.
     */
    var actionNavigateToSearch: () -> Unit = {}
    var startCartPayment: (String) -> Unit = {}
    var actionBack: ((toolbar: Toolbar) -> Unit)? = null


    /**
     * Besides returning the URL, this switches the visible panel: the web view when a URL is built
     * from the cart, the empty panel when the cart has no items.
     */
    override fun getInitialUrl(): String {
        url = getArgumentString(KEY_URL, "")

        if (url.isEmpty()) {
            if (CartManager.cart.isNotEmptyCart()) {
                with(CartManager.cart) {
                    url = CoreManager.urlUtils.buildNewInitialUrlPurchaseProcess(cartId, cartPin)
                }
                showWebView()

            } else if (CartManager.cart.totalItems == 0 && url.isEmpty()) {
                showEmptyCart()
            }
        }

        return url
    }

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        super.setupLayout(view, layoutInflater, permissionsReady)

        initBridge()
        setJavascriptInterface()
        initButtonStartCart()
        initAuthViewModel()

        // Runs only if a host set actionBack. The centered title is left-aligned before the
        // callback gets the toolbar. A missing view or failed cast is logged with the page URL
        // instead of crashing.
        actionBack?.let {
            try {
                val toolbar = on(R.id.toolbar, view) as Toolbar
                on<View>(R.id.toolbarTitleCenter, view).run {
                    this as TextView
                    setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                }

                it.invoke(toolbar)
            } catch (e: Exception) {
                CoreManager.crashlytics.log("Url from defaultWebView is ${defaultWebView.url}")
                CoreManager.crashlytics.recordException(e)
            }
        }
    }

    override fun onBecomesVisible() {
        super.onBecomesVisible()

        if(canLoadInitialUrl()){
            loadInitialUrl()
        }
    }

    /**
     * Reloads only when nothing has loaded yet or the last page was checkout payment, the booking
     * summary before payment, or the bare cart. Any other page in the flow is kept as it is when
     * the fragment becomes visible again.
     */
    private fun canLoadInitialUrl(): Boolean{
        return lastUrlLoaded.isEmpty() ||
                lastUrlLoaded.isCheckoutPayment() ||
                lastUrlLoaded.isBookingSummaryBeforePayment() ||
                lastUrlLoaded.isCartWithoutParams()
    }

    private fun initAuthViewModel() {
        with(authViewModel) {
            // Only SUCCESS is handled; a success without a CoreUserModel is logged as an error,
            // and other statuses are ignored.
            user.observe(this@CoreCartFragment, Observer {
                when (it.status) {
                    Status.SUCCESS -> (it.data as? CoreUserModel?)?.let(::onGetUserSuccess)
                        ?: onGetUserError()
                    else -> {
                    }
                }
            })
        }
    }

    override fun onPageFinished(url: String) {
        super.onPageFinished(url)
        // A newly registered LiveData observer receives the current user value, so the session is
        // sent again after each page finishes loading.
        initAuthViewModel()
    }

    private fun onGetUserSuccess(it: CoreUserModel) {
        // Relies on bridge having been set by initBridge in setupLayout; the completion callback
        // is empty.
        CoreCartSessionRequest(it.email, it.token).let { request ->
            bridge.sessionFromCartToWeb(request.user, request.token) {

            }
        }
    }

    private fun onGetUserError() {
        CoreManager.crashlytics.recordException("Error on get user to set bridge on web view")
    }

    override fun loadInitialUrl() {
        // A valid stored cart, or a non-empty URL that is not the empty-checkout page, shows the
        // web view. Otherwise url is cleared and the empty panel shown. super.loadInitialUrl is
        // called in both cases.
        if (CartManager.cart.isValid() || (url.isNotEmpty() && !CoreManager.urlUtils.isCheckoutEmpty(url))) {
            showWebView()
        } else {
            emptyUrl()
            showEmptyCart()
        }

        super.loadInitialUrl()
    }


    private fun initButtonStartCart() {
        with(btnStartCart) {
            // Any click calls actionNavigateToSearch, since the view is always this
            // MaterialButton.
            setOnClickListener { (it as? MaterialButton)?.also { actionNavigateToSearch() } }
        }
    }

    override fun getContainerView(): Int =
        R.layout.content_cart


    @Suppress("UNCHECKED_CAST")
    override fun getWebView(): AbsWebView<AbsWebViewClient, AbsWebChromeClient> =
        this.defaultWebView as AbsWebView<AbsWebViewClient, AbsWebChromeClient>


    private fun initBridge() {
        // Cart updates from the page arrive through onCartChanged.
        bridge = MobileAppBridge(activity, defaultWebView, { cart -> onCartChanged(cart) })
    }

    private fun onCartChanged(it: CoreCartModel?) {
        // A null cart from the page removes the stored cart instead of storing null.
        it?.also { CartManager.cart = it } ?: CartManager.removeCart()
    }


    private fun setJavascriptInterface() {
        // Page scripts reach the bridge under the name "mobileApp".
        defaultWebView.addJavascriptInterface(bridge, "mobileApp")
    }


    /**
     * Returning true keeps the web view from loading the URL. Booking confirmation URLs containing
     * "&" carry cart and pin query parameters; those without it end in an id and person path.
     */
    override fun onShouldOverrideUrl(url: String): Boolean =
        if (CoreManager.urlUtils.isBookingConfirmationDetails(url)) {
            url.run {
                if (contains("&")) openDetailsBookingCompleted(this) else openBooking(this)
            }

            CartManager.removeCart()
            emptyUrl()

            true
        } else if (CoreManager.urlUtils.isCheckoutEmpty(url)) {
            // The cart goes first, so the reload below can't rebuild the old cart's url.
            CartManager.removeCart()
            resetUrl()
            showEmptyCart()
            // Cancels the navigation unless it is the page already loaded last.
            url != lastUrlLoaded

        } else {
            // Cart information and checkout payment pages always load in the web view; every other
            // URL goes to the base class.
            when {
                (CoreManager.urlUtils.isInformationCartUrl(url) || url.isCheckoutPayment()) -> false
                else -> super.onShouldOverrideUrl(url)
            }
        }


    /**
     * Clearing url first makes loadInitialUrl choose from the cart state alone.
     */
    private fun resetUrl() {
        url = ""
        loadInitialUrl()
    }

    private fun emptyUrl() {
        url = ""
    }

    private fun openDetailsBookingCompleted(url: String) {
        val uri = URL(url)
        val params = uri.query
        var idCart = ""
        var pin = ""

        // For the query "cart=55&p=9876", idCart becomes "55" and pin "9876". A parameter without
        // either key is skipped, and a repeated key keeps its last value.
        for (param in params.split("&")) {
            if (param.contains("cart=")) {
                idCart = param.replace("cart=", "")
            } else if (param.contains("p=")) {
                // Anything after a "?" in the pin value is dropped.
                pin = param.replace("p=", "").substringBefore("?")
            }
        }

        CartManager.removeCart()
        emptyUrl()

        // The cast throws when the host is not CoreCartActivity, which sends control to the catch
        // branch.
        try {
            (activity as CoreCartActivity).navigateDetailsBookingCompleted(idCart, pin)
        } catch (e: Exception) {
            // Not hosted by CoreCartActivity: navigate through the shared navigator instead
            CoreManager.navigator.navigateDetailsBookingCompleted(
                baseActivity,
                idCart,
                pin,
                NavigatorRequestCode.REQUEST_CODE_FROM_CART
            )
            CoreManager.crashlytics.recordException(e)
        }
    }

    override fun onPageStarted(url: String) {
        super.onPageStarted(url)
        setLoading(true)

        // The title is chosen from lastUrlLoaded, not from the URL now starting.
        when {
            CoreManager.urlUtils.isHome(lastUrlLoaded) ->
                setTitleToolbar("")
            CoreManager.urlUtils.isBookingConfirmationDetails(lastUrlLoaded) ->
                setTitleToolbar(R.string.booking_details)
            else ->
                setTitleToolbar(R.string.payment)
        }

    }

    private fun setTitleToolbar(titleRes: Int) {
        setTitleToolbar(string(titleRes))

        // A null context is only logged here; the title has already been requested.
        if (context == null) {
            CoreManager.crashlytics.setCustomKey("url", "context null in $lastUrlLoaded")
            CoreManager.crashlytics.recordException(Throwable("Context null"))
        }
    }

    private fun setTitleToolbar(title: String) {
        activity?.also {
            // The title is only set when the host is CoreCartActivity; other hosts are left
            // unchanged.
            if (it is CoreCartActivity) {
                it.tvToolbarTitle.text = title
            }
        }
    }

    private fun openBooking(url: String) {
        val params = url.split("/")

        // Expects a path ending in "/<id>/<person>". For ".../activities/812/3", id is 812 and
        // person is 3. Non-numeric segments open no screen, and fewer than two segments goes
        // out of bounds.
        val id = params[params.size - 2]
        val person = params.last()

        val idInt = id.toIntOrNull() ?: return
        val personInt = person.toIntOrNull() ?: return

        // The type is chosen by finding the lowercased localized "activities" or "transfers"
        // string in the URL. Transfers also get a pin derived from the id. If neither matches, no
        // screen opens but the activity still finishes.
        when {
            url.contains(getString(R.string.activities).toLowerCase()) ->
                CoreManager.navigator.navigateActivityBookingDetails(requireContext(), idInt, personInt)
            url.contains(getString(R.string.transfers).toLowerCase()) ->
                CoreManager.navigator.navigateTransferBookingDetails(
                    requireContext(), idInt, personInt, idInt.toRandomPin()
                )
        }


        // Reached only when both segments are numeric; the early returns skip clearing url and
        // finishing.
        emptyUrl()

        activity?.finish()
    }

    fun goBack() {
        if (defaultWebView.canGoBack()) {
            defaultWebView.goBack()
        }
    }

    fun canGoBack(): Boolean {
        return defaultWebView.canGoBack()
    }

    /**
     * True while the visible web view shows a page whose URL lacks the partial initial-cart path.
     */
    fun isInProcessOfPurchasing(): Boolean =
        isWebViewVisible() && lastUrlLoaded.isNotEmpty() && !lastUrlLoaded.contains(getString(R.string.url_partial_initial_cart))

    private fun isWebViewVisible(): Boolean = defaultWebView.visibility == (View.VISIBLE)


    /**
     * A web view with no URL yet counts as not on the confirmation page.
     */
    fun isBookingConfirmationDetails(): Boolean =
        (
                !defaultWebView.url.isNullOrEmpty()
                        &&
                        CoreManager.urlUtils.isBookingConfirmationDetails(defaultWebView.url ?: "")
                )


    /**
     * After the cart is removed, getInitialUrl recomputes url and the panel from the argument
     * alone, and loadInitialUrl then loads it.
     */
    fun resetCart() {
        CartManager.removeCart()

        getInitialUrl()
        loadInitialUrl()
    }


    override fun onCheckoutError() {
        showEmptyCart()
    }


    /**
     * showEmptyCart and showWebView each show one of the two panels and hide the other, and set
     * the loading indicator to match.
     */
    private fun showEmptyCart() {
        containerEmptyCart.visibility = View.VISIBLE
        defaultWebView.visibility = View.GONE
        hideLoading()
    }

    private fun showWebView() {
        defaultWebView.visibility = View.VISIBLE
        containerEmptyCart.visibility = View.GONE
        showLoading()
    }


    /**
     * The empty default lambda turns the search button into a no-op.
     */
    fun setOnActionSearch(actionSearch: () -> Unit = {}) {
        this.actionNavigateToSearch = actionSearch
    }

    fun setOnActionBack(actionBack: (Toolbar) -> Unit = {}) {
        this.actionBack = actionBack
    }

    fun setOnStartCartPayment(startCartPayment: (String) -> Unit = {}) {
        this.startCartPayment = startCartPayment
    }
}
