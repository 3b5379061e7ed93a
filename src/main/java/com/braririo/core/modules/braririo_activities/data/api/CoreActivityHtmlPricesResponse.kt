/*
 * Holds one HTML prices string in all, overwritten whole by setHtmlPrices.
 */
package com.braririo.core.modules.braririo_activities.data.api

class CoreActivityHtmlPricesResponse {

    var all: String = ""

    fun setHtmlPrices(htmlPrices: String) {
        all = htmlPrices
    }
}
