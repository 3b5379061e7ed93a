/*
 * Holds one HTML provider-info string in all, overwritten whole by its setter.
 */
package com.braririo.core.modules.braririo_activities.data.api

class CoreActivityHtmlProviderInfoResponse {

    var all: String = ""

    fun setHtmlProviderInfo(htmlProviderInfo: String) {
        all = htmlProviderInfo
    }
}
