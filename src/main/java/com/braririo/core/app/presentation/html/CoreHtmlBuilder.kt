/*
 * Wraps an HTML body fragment in a complete document. The result has an html tag carrying the
 * current language, a fixed head with viewport, inline styles and a stylesheet link, and a white
 * body. build joins the pieces in document order and keeps no state, so each call is independent.
 */
package com.braririo.core.app.presentation.html

import com.braririo.core.app.commons.coreLanguageUtils

class CoreHtmlBuilder {

    fun build(body: String): String {
        return "<!DOCTYPE html>\n" +
                getLanguage() +
                getHeadTemplate() +
                "<body style=\"background-color: white\" class=\"app-detail-content\">" +
                buildSecureBody(body) +
                "</body>" +
                "</html>"
    }

    private fun buildSecureBody(body: String): String {
        return body.replace("http:", "https:")
    }

    private fun getLanguage(): String {
        // The language code comes from coreLanguageUtils on every call, so a language change shows
        // up the next time build runs.
        return "<html lang=\"" + coreLanguageUtils.getCurrentLanguage() + "\">\n"
    }

    private fun getHeadTemplate(): String {
        return "<head>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=0\"/>\n" +
                "    <style>body {font-family: sans-serif;font-size: 3.9vw;line-height: 160%;padding: 4.6875vw;margin: 0;}@media screen and (max-width: 47.875em) and (min-aspect-ratio: 13/9), screen and (min-width: 47.9375em) {body {font-size: 1rem;padding: 0 1.5rem 0 1.5rem;line-height: 170%;}}</style>\n" +
                "    <link rel=\"stylesheet\" href=\"" + URL_RELATIVE_CSS + "\" media=\"all\"/>\n" +
                "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                "</head>\n"
    }

    companion object {
        /**
         * This path starts with a slash, so the stylesheet resolves against whatever base URL the
         * built document is loaded with.
         */
        private const val URL_RELATIVE_CSS = "/css/appActivityContent.min.css"
    }
}
