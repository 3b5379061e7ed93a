package com.braririo.core.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.api.responses.BaseResponse

/**
 * Holds the provider info HTML in all, which stays null until setProviderInfoHtml is called.
 */
class CoreBraririoActivityProviderInfoHtmlResponse : BaseResponse() {
    var all: String? = null
        private set

    fun setProviderInfoHtml(providerInfoHtml: String) {
        this.all = providerInfoHtml
    }
}
