/*
 * Holds price HTML, set only through setPricesHtml because the setter of all is private.
 */
package com.braririo.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse

class BraririoActivityPricesHtmlResponse: BaseResponse() {

    var all: String? = null
        private set

    fun setPricesHtml(pricesHtml: String?) {
        all = pricesHtml

    }

}
