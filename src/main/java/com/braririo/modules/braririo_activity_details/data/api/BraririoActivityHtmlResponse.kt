/*
 * Groups the description, details, cancellations, prices and comments parts that Gson reads from
 * nested keys of the activity object, and turns each part into text through its own getter. The
 * getters differ on a missing part: cancellations fall back to text, while the others use !! and
 * need their part to be present.
 */
package com.braririo.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BraririoActivityHtmlResponse : BaseResponse() {

    @SerializedName("description_html")
    @Expose
    private var descriptionHtml: BraririoActivityDescriptionHtmlResponse? = null

    @SerializedName("details")
    @Expose
    private var detailsHtml: com.braririo.core.modules.braririo_activity_details.data.api.BraririoActivityDetailsHtmlResponse? = null

    @SerializedName("cancellations")
    @Expose
    private var cancellationsHtml: BraririoActivityCancellationsHtmlResponse? = null

    @SerializedName("prices")
    @Expose
    private var pricesHtml: BraririoActivityPricesHtmlResponse? = null

    @SerializedName("comments")
    @Expose
    private var commentsHtml: BraririoActivityCommentsHtmlResponse? = null

    @SerializedName("firstDescription")
    @Expose
    val firstDescription: String? = null


    fun getDescriptionHtml(): String {
        return descriptionHtml!!.getAll()
    }

    fun getDetailsHtml(): String {
        return detailsHtml!!.all
    }

    fun getCancellationsHtml(): String? {
        val cancellations = cancellationsHtml
        // An absent cancellations object gives "", but a present one with no cancelPolicy still
        // gives null.
        return if (cancellations != null) cancellations.all else ""
    }

    fun getPricesHtml(): String {
        return pricesHtml!!.all.toString()
    }

    fun getCommentsHtml(): String? {
        return commentsHtml!!.all
    }

}
