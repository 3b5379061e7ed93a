/*
 * Turns WebViewClient callbacks into replaceable lambda properties, which BaseWebView's listener
 * setters assign. Each lambda does nothing by default. The URL-loading lambda returns false by
 * default, so the WebView loads the URL itself.
 */
package com.braririo.app.presentation.views.web_views

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi

abstract class BaseWebViewClient : WebViewClient() {

    var overrideUrlLoading: (WebView, String) -> Boolean = { _, _ -> false }
    var pageStarted: (WebView, String) -> Unit = { _, _ -> }
    var pageFinished: (WebView, String) -> Unit = { _, _ -> }
    var receivedSslError: (SslErrorHandler, SslError) -> Unit = { _, _ -> }
    var receivedError: (WebResourceRequest, WebResourceError) -> Unit = { _, _ -> }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        overrideUrlLoading(view, url)

    /**
     * On API 24 and above the platform calls this overload. It converts the request URI to a
     * string, so both overloads feed the same lambda.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        overrideUrlLoading(view, request.url.toString())

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageStarted(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        pageFinished(view, url)
    }

    /**
     * The superclass implementation runs first. Only the handler and the error are passed on to
     * the lambda, not the view.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        super.onReceivedSslError(view, handler, error)
        receivedSslError(handler, error)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        receivedError(request, error)
    }
}
