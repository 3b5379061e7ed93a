/*
 * Holds comments HTML, set only through setCommentsHtml because the setter of all is private.
 */
package com.braririo.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse

class BraririoActivityCommentsHtmlResponse: BaseResponse() {

    var all: String? = null
        private set

    fun setCommentsHtml(pricesHtml: String?) {
        all = pricesHtml
    }

}
