/*
 * Collects the HTML fragments of the details section sent by the API and joins them into one
 * string in a fixed order. Each fragment is optional, and a missing one is skipped, not written
 * out as text.
 */
package com.braririo.core.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BraririoActivityDetailsHtmlResponse(
        @SerializedName("initDiv")
        @Expose
        private val initDiv: String?,
        @SerializedName("duration")
        @Expose
        private val duration: String?,
        @SerializedName("lang")
        @Expose
        private val lang: String?,
        @SerializedName("included")
        @Expose
        private val included: String?,
        @SerializedName("notIncluded")
        @Expose
        private val notIncluded: String?,
        @SerializedName("advanced")
        @Expose
        private val advanced: String?,
        @SerializedName("voucherInfo")
        @Expose
        private val voucherInfo: String?,
        @SerializedName("accessibility")
        @Expose
        private val accessibility: String?,
        @SerializedName("instructions")
        @Expose
        private val instructions: String,
        @SerializedName("help")
        @Expose
        private val help: String?,
        @SerializedName("endDiv")
        @Expose
        private val endDiv: String?) : BaseResponse() {

    /**
     * Appends each non-null piece in the order initDiv, duration, lang, included, notIncluded,
     * advanced, voucherInfo, accessibility, instructions, help, endDiv; for example, when only
     * duration is "2h" and help is "?", the result is "2h?". Gson can leave the non-null
     * instructions property null when its field is absent, so that check is still made.
     */
    val all: String
        get() {

            // Starting from an empty string means that a response with every fragment null gives
            // "".
            var s = ""

            if (initDiv != null)
                s += initDiv
            if (duration != null)
                s += duration
            if (lang != null)
                s += lang
            if (included != null)
                s += included
            if (notIncluded != null)
                s += notIncluded
            if (advanced != null)
                s += advanced
            if (voucherInfo != null)
                s += voucherInfo
            if (accessibility != null)
                s += accessibility
            // instructions is added between accessibility and help.
            if (instructions != null)
                s += instructions
            if (help != null)
                s += help
            if (endDiv != null)
                s += endDiv

            return s
        }


}
