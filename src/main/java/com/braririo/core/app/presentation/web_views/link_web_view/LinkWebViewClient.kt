/*
 * WebViewClient that intercepts every link and routes it either to an app screen through
 * CoreManager.navigator or to the callback. The override lambda always returns true, so the
 * WebView never loads a clicked link itself. When withUrlManager is false, the urlUtils checks are
 * tried in order and the first match wins. For CDN URLs without file extensions, the CDN host is
 * swapped for the base URL in manageUrlWithoutCdn and the result is checked again. The String that
 * the callback returns is ignored everywhere.
 */
package com.braririo.core.app.presentation.web_views.link_web_view

import android.content.Context
import android.webkit.WebView

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.url.CoreUrls
import com.braririo.core.app.presentation.web_views.abs.AbsWebViewClient

class LinkWebViewClient(
    private val callback : (urlPage: String) -> String
): AbsWebViewClient() {

    /**
     * This flag is read on every navigation, so changing it after construction affects later
     * links.
     */
    var withUrlManager: Boolean = false

    init {
        // This replaces the base class's default lambda. The trailing true is returned whatever
        // branch ran.
        onShouldOverrideUrlLoading = { view, url ->
            with(view) {
                if (withUrlManager) callback(url)
                else when {
                    CoreManager.urlUtils.isPdf(url) -> openPdf(url, this)
                    CoreManager.urlUtils.isCdnUrl(url) -> manageCdnUrl(url, this)
                    CoreManager.urlUtils.startsWithContactUrl(url) -> CoreManager.navigator.navigateToDefaultWebCart(
                        this.context,
                        this.context.getString(R.string.my_profile_item_contact),
                        url
                    )
                    CoreManager.urlUtils.startsWithFaqUrl(url) -> CoreManager.navigator.navigateToDefaultWebCart(
                        this.context,
                        this.context.getString(R.string.my_profile_item_faq),
                        url
                    )
                    CoreManager.urlUtils.containsReviewsPartialUrl(url) -> callback(url)
                    CoreManager.urlUtils.isActivityDetailsUrl(url) -> navigateToActivityDetails(this.context, url)
                    CoreManager.urlUtils.isExternalUrl(url) -> CoreManager.navigator.navigateToExternalWeb(this.context, url)
                    // The relative file URL is made absolute by getCompletedUrlFromRelative before
                    // navigation.
                    CoreManager.urlUtils.isFileUrl(url) -> CoreManager.navigator.navigateToGuidePageFromSearch(this.context, CoreManager.urlUtils.getCompletedUrlFromRelative(url), false, true)
                    else -> callback(url)
                }
            }
            true
        }
    }

    private fun openPdf(url: String, webView: WebView) = CoreManager.navigator.navigateToDefaultWeb(webView.context, buildPdf(url))

    /**
     * A CDN URL that contains a CDN file extension opens unchanged in the default web screen; any
     * other CDN URL is rewritten and checked again.
     */
    private fun manageCdnUrl(url: String, webView: WebView) =
        if (!CoreManager.urlUtils.containsCdnFileExtensions(url)) manageUrlWithoutCdn(webView.context, url)
        else CoreManager.navigator.navigateToDefaultWeb(webView.context, url)

    private fun manageUrlWithoutCdn(context: Context, url: String) {
        // Each "///" becomes one "/", so "a///b" becomes "a/b", while "a////b" becomes "a//b".
        val urlWithoutRepeatedSlashes = url.replace("///", "/")
        val newUrl = CoreManager.urlUtils.replaceCdnToBaseUrl(urlWithoutRepeatedSlashes)
        when {
            CoreManager.urlUtils.startsWithContactUrl(newUrl) -> CoreManager.navigator.navigateToDefaultWebCart(context, context.getString(R.string.my_profile_item_contact), newUrl)
            CoreManager.urlUtils.startsWithFaqUrl(newUrl) -> CoreManager.navigator.navigateToDefaultWebCart(context, context.getString(R.string.my_profile_item_faq), newUrl)
            CoreManager.urlUtils.containsReviewsPartialUrl(newUrl) -> callback(newUrl)
            // This branch works on the original url, not on newUrl. Without the activities string,
            // the CDN prefix is removed before the path is opened as activity details; with it,
            // the URL is rewritten to the base URL in the current language.
            CoreManager.urlUtils.containsCdnFileExtensions(newUrl) || CoreManager.urlUtils.containsLanguageCityActivity(newUrl) -> {
                if (!url.contains(context.resources.getString(R.string.activities)))
                    CoreManager.navigator.navigateToBraririoActivityDetailsFromSearch(
                        context,
                        CoreManager.urlUtils.removeEndSlash(url.replace(CoreUrls.URL_CDN.toString(), ""))
                    )
                else CoreManager.navigator.navigateToDefaultWeb(context, CoreManager.urlUtils.replaceCdnToBaseUrlWithLanguage(url, CoreManager.languageUtils.getCurrentLanguage()))
            }
            else -> callback(newUrl)
        }
    }

    private fun navigateToActivityDetails(context: Context, url: String) {
        val actualUrl = CoreManager.urlUtils.removeEndSlash(url)
        // The language segment is added only when "/<lang>/" is missing. With "en", BASE_URL+"x"
        // becomes BASE_URL+"en/x". A URL that does not contain BASE_URL is left unchanged.
        val finalUrl = if (!actualUrl.contains("/${CoreManager.languageUtils.getCurrentLanguage()}/")) actualUrl.replace(
            CoreUrls.BASE_URL.toString(), "${CoreUrls.BASE_URL}${CoreManager.languageUtils.getCurrentLanguage()}/")
        else actualUrl
        CoreManager.navigator.navigateToBraririoActivityDetailsFromSearch(context, finalUrl)
    }

    /**
     * The URL is added directly after the viewer prefix, with no encoding.
     */
    private fun buildPdf(url: String): String = CoreUrls.DRIVE_VIEWER_PDF.value + url
}
