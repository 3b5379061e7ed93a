/*
 * Wraps a WebView so every instance enables JavaScript, sets a fixed user agent and installs a web
 * client and chrome client supplied by the subclass. Each constructor calls setup, which asks the
 * subclass for both clients through the abstract getters, keeps them in private fields and
 * registers them with the WebView. The listener setters then pass caller lambdas into the stored
 * BaseWebViewClient, so page events reach the caller through that client.
 */
package com.braririo.app.presentation.views.web_views

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

abstract class BaseWebView : WebView {

    /**
     * Filled by setup during construction. It stays null only if a subclass overrides setup
     * without calling the base version, and then every listener setter does nothing.
     */
    private var webViewClient: BaseWebViewClient? = null
    private var chromeClient: BaseWebViewChromeClient? = null

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup()
    }

    /**
     * Called from the base constructor before the subclass's own properties are initialized, so
     * implementations must not depend on subclass state.
     */
    protected abstract fun getWebClient(): BaseWebViewClient

    protected abstract fun getChromeClient(): BaseWebViewChromeClient

    /**
     * Every constructor runs this, so the JavaScript settings, user agent, web client and chrome
     * client are applied before any caller can load a page.
     */
    protected open fun setup() {
        enabledJavaScript()
        setAppUserAgent()
        obtainWebViewClient()
        obtainChromeClient()
        // The !! holds because obtainChromeClient has just assigned this field from a getter that
        // returns a non-null value.
        setChromeClient(chromeClient!!)
        enableDebugMode()
    }

    @Deprecated("")
    fun init(client: BaseWebViewClient) {
        enabledJavaScript()
        setAppUserAgent()
        enableDebugMode()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun enabledJavaScript() {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
    }

    private fun setAppUserAgent() {
        settings.userAgentString = "sample-android-app/4.2.7-build.519/com.example.nyc"
    }

    private fun enableDebugMode() {
    }

    private fun obtainWebViewClient() {
        webViewClient = getWebClient().also { setWebViewClient(it) }
    }

    private fun obtainChromeClient() {
        chromeClient = getChromeClient()
    }

    private fun setChromeClient(chromeClient: BaseWebViewChromeClient) {
        setWebChromeClient(chromeClient)
    }

    /**
     * Each setter replaces the matching lambda on the client, so only the last listener set for an
     * event is kept.
     */
    fun setShouldOverrideUrlLoadingListener(overrideUrlLoading: (WebView, String) -> Boolean) {
        webViewClient?.overrideUrlLoading = overrideUrlLoading
    }

    fun setOnPageStartedListener(pageStarted: (WebView, String) -> Unit) {
        webViewClient?.pageStarted = pageStarted
    }

    fun setOnPageFinishedListener(pageFinished: (WebView, String) -> Unit) {
        webViewClient?.pageFinished = pageFinished
    }

    fun setOnReceiveSslErrorListener(receivedSslError: (SslErrorHandler, SslError) -> Unit) {
        webViewClient?.receivedSslError = receivedSslError
    }

    fun setOnReceiveErrorListener(receivedError: (WebResourceRequest, WebResourceError) -> Unit) {
        webViewClient?.receivedError = receivedError
    }
}
