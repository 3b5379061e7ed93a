/*
 * Base WebViewClient that hands WebView events to replaceable lambdas and checks connectivity at
 * page start and page finish. Both shouldOverrideUrlLoading overloads turn the request into a URL
 * string and return onShouldOverrideUrlLoading's answer; the default of false lets the WebView
 * load the URL itself. onPageStarted clears isPageLoadFinished and onPageFinished sets it. Each
 * then asks CoreManager.networkUtils whether the internet is available: if it is, the success and
 * page callbacks run; if not, onErrorInternet runs and loading is stopped. getCookie is separate
 * from this flow and reads from the shared CookieManager.
 */
package com.braririo.core.app.presentation.web_views.abs

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.braririo.core.CoreManager

abstract class AbsWebViewClient: WebViewClient() {

    /**
     * Starts false, is set back to false at every page start and becomes true only in
     * onPageFinished, so it is false while a load is in progress.
     */
    var isPageLoadFinished: Boolean = false
    /**
     * The JVM setter is renamed so it does not clash with the explicit setOn… function of the same
     * name and parameter type declared below.
     */
    @set:JvmName("assignOnShouldOverrideUrlLoading")
    var onShouldOverrideUrlLoading: (view: WebView, url: String) -> Boolean = { _, _ -> false }
    @set:JvmName("assignOnUrlPageStarted")
    var onUrlPageStarted: (url: String) -> Unit = {}
    @set:JvmName("assignOnUrlPageFinished")
    var onUrlPageFinished: (url: String) -> Unit = {}
    @set:JvmName("assignOnSuccessInternet")
    var onSuccessInternet: () -> Unit = {}
    @set:JvmName("assignOnErrorInternet")
    var onErrorInternet: () -> Unit = {}

    // Callers set the callbacks in the Java listener style.
    fun setOnShouldOverrideUrlLoading(onShouldOverrideUrlLoading: (view: WebView, url: String) -> Boolean) {
        this.onShouldOverrideUrlLoading = onShouldOverrideUrlLoading
    }

    fun setOnUrlPageStarted(onUrlPageStarted: (url: String) -> Unit) {
        this.onUrlPageStarted = onUrlPageStarted
    }

    fun setOnUrlPageFinished(onUrlPageFinished: (url: String) -> Unit) {
        this.onUrlPageFinished = onUrlPageFinished
    }

    fun setOnSuccessInternet(onSuccessInternet: () -> Unit) {
        this.onSuccessInternet = onSuccessInternet
    }

    fun setOnErrorInternet(onErrorInternet: () -> Unit) {
        this.onErrorInternet = onErrorInternet
    }

    /**
     * The legacy string overload; the WebView is force-unwrapped, so a null view throws before the
     * callback runs.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        return onShouldOverrideUrlLoading(view!!, url)
    }

    /**
     * The request overload passes only the URL string, so both overloads go through the same
     * callback.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return onShouldOverrideUrlLoading(view!!, url)
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        isPageLoadFinished = false
        // When online, onSuccessInternet runs before onUrlPageStarted. When offline, no page
        // callback runs: the error callback fires and the load is stopped.
        if (CoreManager.networkUtils.isInternetAvailable()) {
            onSuccessInternet()
            onUrlPageStarted(url)
        } else {
            onErrorInternet()
            view?.stopLoading()
        }
    }

    override fun onPageFinished(view: WebView?, url: String) {
        isPageLoadFinished = true

        // The order is the reverse of onPageStarted: when online, the page callback runs before
        // onSuccessInternet, and when offline, loading stops before the error callback. super runs
        // last, after all callbacks.
        if (CoreManager.networkUtils.isInternetAvailable()) {
            onUrlPageFinished(url)
            onSuccessInternet()
        } else {
            view?.stopLoading()
            onErrorInternet()
        }
        super.onPageFinished(view, url)
    }

    // Returns the value of the first cookie of the site whose name is cookieName, or an empty string
    open fun getCookie(siteName: String, cookieName: String): String {
        var customCookie: String? = null
        val cookies = CookieManager.getInstance().getCookie(siteName)
        // A null or empty cookie string skips the loop and gives "". Example: for the cookies
        // "a=1; b=2=3" and the name "b", the segment " b=2=3" trims to "b", so "2=3" is returned.
        if (!cookies.isNullOrEmpty()) {
            val temp = cookies.split(";")
            for (cookie in temp) {
                if (cookie.substringBefore("=").trim() == cookieName) {
                    // Takes the text after the first "="; a matching cookie with no "=" gives an
                    // empty value.
                    customCookie = cookie.substringAfter("=", "")
                    break
                }
            }
        }
        return customCookie ?: ""
    }
}
