/*
 * Shows a booking's additional-information text as HTML in a web view under a toolbar whose icon
 * goes back. A caller builds the launch intent with getCallingIntent, which stores the text under
 * a private key. Then setup shows loading, reads that extra, and loads the HTML with the CDN URL
 * as the base. Page start and finish callbacks toggle the loading state. A network error clears
 * isSuccessInternet and shows an error, and a later success callback reloads the page only if that
 * flag was cleared.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.presentation

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.commons.coreNavigator
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.html.CoreHtmlBuilder
import com.braririo.core.app.presentation.web_views.link_web_view.LinkWebViewClient
import com.braririo.core.modules.braririo_activity_details.presentation.web_view.BraririoActivityDetailsHtmlWebView
import com.braririo.kosmo.of

class CoreAdditionalInformationActivity : DefaultActivity() {

    override val activityLayout = R.layout.activity_additional_information

    private lateinit var additionalInformation: String

    private val iconToolbar: ImageView by lazy { R.id.iconToolbar.of<ImageView>(this) }
    private val tvToolbarTitle: TextView by lazy { R.id.tvToolbarTitle.of<TextView>(this) }
    private val webViewAdditionalInformation: BraririoActivityDetailsHtmlWebView by lazy { R.id.webViewAdditionalInformation.of<BraririoActivityDetailsHtmlWebView>(this) }

    /**
     * Starts true, so a success callback that arrives before any error does not trigger a reload.
     */
    private var isSuccessInternet = true

    override fun setup() {
        setLoading(true)
        initToolbar()
        // obtainArgs must run before initWebView, because additionalInformation is lateinit and
        // reading it earlier would throw UninitializedPropertyAccessException.
        obtainArgs()
        initWebView()
    }

    private fun initToolbar() {
        tvToolbarTitle.setText(R.string.additional_information)
        iconToolbar.setOnClickListener {
            onBackPressed()
        }
    }

    private fun obtainArgs() {
        // A missing extra becomes an empty string, so the web view loads the built HTML of empty
        // content instead of failing.
        additionalInformation = getExtraString(KEY_ADDITIONAL_INFORMATION) ?: ""
    }

    private fun initWebView() {
        // With the CDN URL as the base, relative resource paths inside the HTML resolve against
        // the CDN.
        webViewAdditionalInformation.loadDataWithBaseURL(coreUrlUtils.urlCdn, CoreHtmlBuilder().build(additionalInformation), "text/html", "UTF-8", null)
        webViewAdditionalInformation.setLinkWebViewCallback {
            clickUrl(it)
        }
        webViewAdditionalInformation.isScrollbarFadingEnabled = true
        webViewAdditionalInformation.webClient.setOnUrlPageStarted {
            setLoading(true)
        }
        webViewAdditionalInformation.webClient.setOnUrlPageFinished {
            setLoading(false)
        }
        webViewAdditionalInformation.webClient.setOnErrorInternet {
            isSuccessInternet = false
            showNetworkError()
        }
        webViewAdditionalInformation.webClient.setOnSuccessInternet {
            if (!isSuccessInternet) {
                webViewAdditionalInformation.reload()
            }
        }
    }

    // Links without the CDN host are treated as relative to it
    private fun clickUrl(url: String) {
        var urlParsed = url
        // The check is a substring test, so a url that contains the CDN string anywhere is passed
        // on unchanged, while "img/a.png" becomes the CDN URL followed by "img/a.png".
        if (!urlParsed.contains(coreUrlUtils.urlCdn)) {
            urlParsed = coreUrlUtils.urlCdn + url
        }
        coreNavigator.navigateToDefaultWeb(baseContext, urlParsed)
    }

    companion object {
        private const val KEY_ADDITIONAL_INFORMATION = "KEY_ADDITIONAL_INFORMATION"

        fun getCallingIntent(context: Context, additionalInformation: String): Intent {
            val intent = Intent(context, CoreAdditionalInformationActivity::class.java)
            intent.putExtra(KEY_ADDITIONAL_INFORMATION, additionalInformation)
            return intent
        }
    }

}
