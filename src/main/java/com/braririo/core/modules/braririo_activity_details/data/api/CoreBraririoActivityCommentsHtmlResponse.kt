package com.braririo.core.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse

/**
 * Holds the comments HTML in all, which stays null until setCommentsHtml is called.
 */
class CoreBraririoActivityCommentsHtmlResponse : BaseResponse() {
    var all: String? = null
        private set

    fun setCommentsHtml(commentsHtml: String) {
        this.all = commentsHtml
    }
}
