/*
 * Shows an HTML fragment in a transparent web view by wrapping it in a full page with a language
 * attribute, a stylesheet link and a UTF-8 meta tag. It loads that page against the asset folder
 * base URL, so the relative stylesheet path resolves to a bundled asset. Its web client is a
 * LinkWebViewClient whose lambda sends each url it receives to navigateToUrl, which forwards it to
 * the callback set through setLinkWebViewCallback. Until a callback is set, that forwarding does
 * nothing. withUrlManager only sets a flag on that client.
 */
package com.braririo.app.presentation.views

import android.content.Context
import android.util.AttributeSet
import com.braririo.app.commons.languageUtils
import com.braririo.core.app.presentation.web_views.abs.AbsWebView
import com.braririo.core.app.presentation.web_views.default_web_view.DefaultChromeClient
import com.braririo.core.app.presentation.web_views.link_web_view.LinkWebViewClient
import com.braririo.kosmo.color

open class WebViewCollectionView : AbsWebView<LinkWebViewClient, DefaultChromeClient> {

    private val pathAsset = "file:///android_asset/"
    private val pathCss = "app_guide_content.min.css"
    /**
     * Defaults to a no-op so navigateToUrl can run before any callback is set.
     */
    private var navigateToUrlRelativeCallback : (String) -> Unit = { }

    constructor(context: Context) : super(context) {
        start()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        start()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs!!,
        defStyleAttr
    ) {
        start()
    }

    /**
     * Reads the current language on each call, so each load uses the language in effect at that
     * moment.
     */
    private fun getLanguage(): String = "<html lang=\"${languageUtils.getCurrentLanguage()}\">\n"

    private fun getHeadTemplate() = "<head>\n" +
            "<link rel=\"stylesheet\" href=\"$pathCss\" media=\"all\"/>\n" +
            "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n"

    private fun start() {
        // A transparent background lets whatever is behind the view show through the page.
        setBackgroundColor(color(android.R.color.transparent))
    }

    fun setDataText(text: String) {
        // The asset root is the base URL, and no history URL is passed.
        loadDataWithBaseURL(pathAsset, getHtmlWithCss(text), "text/html", "UTF-8", null)
    }

    private fun getHtmlWithCss(html: String) : String {
        // For the text <p>Hi</p>, the result ends with <body
        // class="no-bg"><p>Hi</p></body></html>, after the html and head opening parts.
        return "<!DOCTYP html>" + getLanguage() + getHeadTemplate() + "<body class=\"no-bg\">$html</body></html>"
    }

    private fun navigateToUrl(url: String) {
        navigateToUrlRelativeCallback.invoke(url)
    }

    override fun getWebClientImpl(): LinkWebViewClient {
        // The lambda forwards the url to the callback and returns it unchanged to the client.
        return LinkWebViewClient {
            navigateToUrl(it)
            it
        }
    }

    override fun getChromeClientImpl() = DefaultChromeClient()

    /* Public methods */

    fun withUrlManager() {
        // Sets a flag on the client held by the base class; what the flag changes is decided
        // inside LinkWebViewClient.
        webClient.withUrlManager = true
    }

    /**
     * Replaces any earlier callback, so only the latest one receives urls.
     */
    fun setLinkWebViewCallback(navigateToUrlRelative: (String) -> Unit) {
        navigateToUrlRelativeCallback = navigateToUrlRelative
    }
}
