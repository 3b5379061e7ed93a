/*
 * A WebView base that enables JavaScript, sets an app user agent, installs web and chrome clients
 * built by subclasses, and logs each URL load. setup runs from init during construction: settings
 * first, then the two abstract factories, whose results are stored and installed. Because this
 * happens inside the base constructor, subclass factories run before the subclass's own fields are
 * initialised and must not depend on them.
 */
package com.braririo.core.app.presentation.web_views.abs

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView
import com.braririo.core.CoreManager

abstract class AbsWebView<T : AbsWebViewClient, P : AbsWebChromeClient> : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setup()
    }

    /**
     * Both are assigned in setup during construction, so they are safe to read once the
     * constructor has returned.
     */
    lateinit var webClient: T
    lateinit var chromeClient: P

    private fun userAgent() = CoreManager.userAgent

    private fun setup() {
        enabledJavaScript()
        setAppUserAgent()
        initWebViewClient()
        initWebChromeClient()
        enableDebugMode()
    }

    private fun enabledJavaScript() {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
    }

    private fun setAppUserAgent() {
        // For example, on API level 30 this becomes the CoreManager agent followed by "/sdk-30".
        settings.userAgentString = "${userAgent()}/sdk-${Build.VERSION.SDK_INT}"
    }

    private fun initWebViewClient() {

        webClient = getWebClientImpl()
        webViewClient = webClient
    }

    private fun initWebChromeClient() {

        chromeClient = getChromeClientImpl()
        webChromeClient = chromeClient
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url)

        // Logged only after the load has been handed to WebView, at debug level.
        CoreManager.logger.d("Load url -> $url")
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        super.loadUrl(url, additionalHttpHeaders)

        CoreManager.logger.d("Load url -> $url")
    }

    protected abstract fun getWebClientImpl(): T
    protected abstract fun getChromeClientImpl(): P

    private fun enableDebugMode() {
    }
}
