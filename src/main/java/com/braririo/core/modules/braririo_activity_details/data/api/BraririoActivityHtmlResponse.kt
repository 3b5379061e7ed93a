/*
 * Maps the API's activity object to its HTML sections and gives one accessor per section, each
 * returning that section's joined HTML.
 */
package com.braririo.core.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BraririoActivityHtmlResponse(
        @SerializedName("firstDescription")
        @Expose
        val firstDescription: String?,
        @SerializedName("description_html")
        @Expose
        private val descriptionHtml: BraririoActivityDescriptionHtmlResponse,
        @SerializedName("details")
        @Expose
        private val detailsHtml: BraririoActivityDetailsHtmlResponse,
        @SerializedName("cancellations")
        @Expose
        private val cancellationsHtml: BraririoActivityCancellationsHtmlResponse?,
        @SerializedName("prices")
        @Expose
        private val pricesHtml: BraririoActivityPricesHtmlResponse,
        @SerializedName("comments")
        @Expose
        private val commentsHtml: CoreBraririoActivityCommentsHtmlResponse,
        @SerializedName("provider_faqs")
        @Expose
        private val providerInfoHtml: CoreBraririoActivityProviderInfoHtmlResponse) : BaseResponse() {


    /**
     * Description and details always return a String, built by joining fragments.
     */
    fun getDescriptionHtml(): String = descriptionHtml.all

    fun getDetailsHtml(): String = detailsHtml.all

    /**
     * The cancellations block may be absent, and then this returns "" instead of null.
     */
    fun getCancellationsHtml(): String = cancellationsHtml?.all ?: ""


    /**
     * Prices, comments and provider info return null when their setters were never called on the
     * parsed objects.
     */
    fun getPricesHtml(): String? = pricesHtml.all

    fun getCommentsHtml(): String? = commentsHtml.all

    fun getProviderInfoHtml(): String? = providerInfoHtml.all

}
