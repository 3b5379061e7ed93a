/*
 * Shows cancellation text received in the launching intent as HTML inside a web view, under a
 * toolbar whose icon acts as back. setup runs the steps in a fixed order: the toolbar first, then
 * the intent extra is read into the lateinit field, and only then the web view loads it, because
 * reading that field earlier would throw. getCallingIntent stores the text under the same key that
 * obtainArgs reads. Tapped links in the page are passed to clickUrl, which prefixes the CDN base
 * when it is missing and opens the result in the default web screen.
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
import com.braririo.core.modules.braririo_activity_details.presentation.web_view.BraririoActivityDetailsHtmlWebView
import com.braririo.kosmo.of
import org.jetbrains.anko.sdk27.coroutines.onClick

class CancellationInformationActivity : DefaultActivity() {

    private lateinit var cancellationInformation: String

    override val activityLayout: Int = R.layout.activity_cancellation_information

    private val iconToolbar by lazy { R.id.iconToolbar.of<ImageView>(this) }
    private val tvToolbarTitle by lazy { R.id.tvToolbarTitle.of<TextView>(this) }
    private val webViewCancellationInformation by lazy {
        R.id.webViewCancellationInformation.of<BraririoActivityDetailsHtmlWebView>(this)
    }

    override fun setup() {
        initToolbar()
        obtainArgs()
        initWebView()
    }

    private fun initToolbar() {
        tvToolbarTitle.setText(R.string.cancellations)

        iconToolbar.onClick {
            onBackPressed()
        }
    }

    private fun obtainArgs() {
        // The !! throws a NullPointerException when the extra is absent, so callers must start
        // this screen through getCallingIntent.
        cancellationInformation = getExtraString(KEY_CANCELLATION_INFORMATION)!!
    }

    private fun initWebView() {
        val urlCdn = coreUrlUtils.urlCdn

        // The raw cancellation string is passed through CoreHtmlBuilder before loading, so the web
        // view receives the builder's output and not the text itself.
        val html = CoreHtmlBuilder().build(cancellationInformation)
        // Using the CDN as base URL lets relative resource paths inside the HTML resolve against
        // it; the null history URL leaves the default.
        webViewCancellationInformation.loadDataWithBaseURL(
            urlCdn,
            html,
            "text/html",
            "UTF-8",
            null
        )
        webViewCancellationInformation.setLinkWebViewCallback { url ->
            clickUrl(url)
        }

        webViewCancellationInformation.setScrollbarFadingEnabled(true)
    }

    private fun clickUrl(url: String) {
        var customUrl: String = url
        // Relative links are resolved against the CDN base URL
        if (!url.contains(coreUrlUtils.urlCdn)) {
            // The check only asks whether the CDN string appears anywhere, so "/terms" becomes
            // urlCdn + "/terms", while any URL already containing it stays unchanged.
            customUrl = coreUrlUtils.urlCdn + url
        }
        coreNavigator.navigateToDefaultWeb(baseContext, customUrl)
    }

    companion object {

        private const val KEY_CANCELLATION_INFORMATION = "KEY_CANCELLATION_INFORMATION"

        fun getCallingIntent(
            context: Context,
            cancellationInformation: String
        ): Intent {
            return Intent(context, CancellationInformationActivity::class.java).apply {
                putExtra(KEY_CANCELLATION_INFORMATION, cancellationInformation)
            }
        }

    }

}
