/*
 * Groups special download types. Each one is described by URL, value and content-type patterns.
 */
package com.braririo.core.app.data.api

open class CoreSpecialTreatments {

    /**
     * Each constant passes all three arguments, so its own values replace these defaults.
     */
    enum class Type(val urlPattern:String = "_______________________________________________", val valuePattern:String = "_______________________________________________", val contentTypePattern:String = "_______________________________________________"){
        /**
         * All three constants set the URL and value patterns to empty strings and differ only in
         * the content-type pattern.
         */
        DOWNLOAD_PDF(urlPattern = "", valuePattern = "", contentTypePattern = "pdf"),
        PKPASS(urlPattern = "", valuePattern = "", contentTypePattern = "vnd.apple.pkpass"),
        PKPASS_2(urlPattern = "", valuePattern = "", contentTypePattern = "vnd.android.package-archive")



    }

}
