/*
 * Carries the details section of an activity as separate HTML fragments that Gson reads from their
 * JSON keys, and joins them into one string on request. Every field is private, so getAll is the
 * only way to read them.
 */
package com.braririo.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BraririoActivityDetailsHtmlResponse : BaseResponse() {

    @SerializedName("initDiv")
    @Expose
    private var initDiv: String? = null
    @SerializedName("duration")
    @Expose
    private var duration: String? = null
    @SerializedName("lang")
    @Expose
    private var lang: String? = null
    @SerializedName("included")
    @Expose
    private var included: String? = null
    @SerializedName("notIncluded")
    @Expose
    private var notIncluded: String? = null
    @SerializedName("advanced")
    @Expose
    private var advanced: String? = null
    @SerializedName("voucherInfo")
    @Expose
    private var voucherInfo: String? = null
    @SerializedName("accessibility")
    @Expose
    private var accessibility: String? = null
    @SerializedName("help")
    @Expose
    private var help: String? = null
    @SerializedName("endDiv")
    @Expose
    private var endDiv: String? = null

    /**
     * Appends the fragments in a fixed order, initDiv first and endDiv last, and skips any that
     * are null. When every key is absent, the result is the empty string. For example, initDiv
     * "<div>", help "<p>h</p>" and endDiv "</div>" give "<div><p>h</p></div>".
     */
    fun getAll(): String {
        var all = ""
        if (initDiv != null) {
            all += initDiv
        }
        if (duration != null) {
            all += duration
        }
        if (lang != null) {
            all += lang
        }
        if (included != null) {
            all += included
        }
        if (notIncluded != null) {
            all += notIncluded
        }
        if (advanced != null) {
            all += advanced
        }
        if (voucherInfo != null) {
            all += voucherInfo
        }
        if (accessibility != null) {
            all += accessibility
        }
        if (help != null) {
            all += help
        }
        if (endDiv != null) {
            all += endDiv
        }

        return all
    }

}
