/*
 * Wraps HTML fragments for the activity detail sections into complete HTML documents for a web
 * view. Every public builder joins the same pieces in order: doctype, an html tag carrying the
 * current app language (read again on each build), a shared head, and then a body with class
 * app-detail-content. The head fixes the viewport scale and sets inline base typography in
 * viewport-width units. A media query switches it to rem sizes on wide or landscape screens, and
 * the head also links a stylesheet by a root-relative path. The builders differ only in the
 * wrapper div modifier around the fragment, and the details builder adds no wrapper.
 */
package com.braririo.core.modules.braririo_activity_details.presentation.web_view

import com.braririo.core.CoreManager

class BraririoActivityDetailsHtmlTemplate {

    /* -->>>---------------------------------------------
    private methods
    --------------------------------------------->>> */

    private fun getLanguage() = "<html lang=\"${CoreManager.languageUtils.getCurrentLanguage()}\">\n"

    /**
     * The equal minimum and maximum scale plus user-scalable=0 stop pinch zoom. The linked
     * stylesheet only resolves when the document is loaded with a base URL on a host serving that
     * path. Otherwise only the inline style applies.
     */
    private fun getHeadTemplate() =
            "<head>\n" +
                    "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=0\"/>\n" +
                    "    <style>body {font-family: sans-serif;font-size: 3.9vw;line-height: 160%;padding: 4.6875vw;margin: 0;}@media screen and (max-width: 47.875em) and (min-aspect-ratio: 13/9), screen and (min-width: 47.9375em) {body {font-size: 1rem;padding: 0 1.5rem 0 1.5rem;line-height: 170%;}}</style>\n" +
                    "    <link rel=\"stylesheet\" href=\"$URL_RELATIVE_CSS\" media=\"all\"/>\n" +
                    "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                    "</head>\n"


    /* -->>>---------------------------------------------
    public methods
    --------------------------------------------->>> */

    fun getHtmlTemplateDescription(htmlFullDescription: String) =
            "<!DOCTYPE html>\n" +
                    getLanguage() +
                    getHeadTemplate() +
                    "<body class=\"app-detail-content\">\n" +
                    "\n" +
                    "    <!-- ============================= html propio de esta sección ============================= -->\n" +
                    "    <div class=\"app-detail-content__inner -description\">\n" +
                    "        <div class='o-activity-description'>" + htmlFullDescription + "</div>\n" +
                    "    </div>\n" +
                    "    <!-- ============================= fin del html propio de esta sección ============================= -->\n" +
                    "\n" +
                    "</body>\n" +
                    "</html>"


    /**
     * Every builder inserts its fragment raw with no escaping, so the fragment must already be
     * valid markup. Here it sits in a -prices wrapper right after a template-path comment.
     */
    fun getHtmlTemplatePrices(pricesHtml: String) =
            "<!DOCTYPE html>\n" +
                    getLanguage() +
                    getHeadTemplate() +
                    "<body class=\"app-detail-content\">\n" +
                    "\n" +
                    "    <!-- ============================= html propio de esta sección ============================= -->\n" +
                    "    <div class=\"app-detail-content__inner -prices\">\n" +
                    "        <!-- application\\templates\\activity\\activity-price-legacy-widget.html.twig -->\n" +
                    pricesHtml +
                    "    </div>\n" +
                    "    <!-- ============================= fin del html propio de esta sección ============================= -->\n" +
                    "\n" +
                    "</body>\n" +
                    "</html>"


    /**
     * Unlike the other builders, this one puts the fragment straight into the body with no wrapper
     * div or section comments, so the fragment must bring its own container. The output also ends
     * with a newline after </html>.
     */
    fun getHtmlTemplateDetails(detailsHtml: String) =
            "<!DOCTYPE html>\n" +
                    getLanguage() +
                    getHeadTemplate() +
                    "<body class=\"app-detail-content\">\n" +
                    detailsHtml +
                    "</body>\n" +
                    "</html>\n"

    /**
     * Uses the -cancellations modifier; an empty fragment still yields a full document with an
     * empty wrapper div.
     */
    fun getHtmlTemplateCancellations(cancellationsHtml: String) =
            "<!DOCTYPE html>\n" +
                    getLanguage() +
                    getHeadTemplate() +
                    "<body class=\"app-detail-content\">\n" +
                    "\n" +
                    "    <!-- ============================= html propio de esta sección ============================= -->\n" +
                    "    <div class=\"app-detail-content__inner -cancellations\">\n" +
                    cancellationsHtml +
                    "    </div>\n" +
                    "    <!-- ============================= fin del html propio de esta sección ============================= -->\n" +
                    "    \n" +
                    "</body>\n" +
                    "</html>"

    /**
     * Same shape as the prices builder, with the -comments modifier on the wrapper.
     */
    fun getHtmlTemplateComments(commentsHtml: String) =
            "<!DOCTYPE html>\n" +
                    getLanguage() +
                    getHeadTemplate() +
                    "<body class=\"app-detail-content\">\n" +
                    "\n" +
                    "\n" +
                    "    <!-- ============================= html propio de esta sección ============================= -->\n" +
                    "    <div class=\"app-detail-content__inner -comments\">\n" +
                    commentsHtml +
                    "    </div>\n" +
                    "    <!-- ============================= fin del html propio de esta sección ============================= -->\n" +
                    "\n" +
                    "</body>\n" +
                    "</html>"

    /**
     * Reuses the -description modifier of the description builder, so provider info gets the same
     * styling, but without the inner o-activity-description div.
     */
    fun getHtmlTemplateProviderInfo(providerInfoHtml: String) =
            "<!DOCTYPE html>\n" +
                    getLanguage() +
                    getHeadTemplate() +
                    "<body class=\"app-detail-content\">\n" +
                    "\n" +
                    "\n" +
                    "    <!-- ============================= html propio de esta sección ============================= -->\n" +
                    "    <div class=\"app-detail-content__inner -description\">\n" +
                    providerInfoHtml +
                    "    </div>\n" +
                    "    <!-- ============================= fin del html propio de esta sección ============================= -->\n" +
                    "\n" +
                    "</body>\n" +
                    "</html>"

    /* -->>>---------------------------------------------
    companion
    --------------------------------------------->>> */

    companion object {

        /**
         * The leading slash makes it resolve against the host of the base URL, not the page path;
         * for a base URL with path /a/b, the sheet is requested from
         * /css/appActivityContent.min.css on that same host.
         */
        private const val URL_RELATIVE_CSS = "/css/appActivityContent.min.css"

    }
}
