/*
 * Holds one HTML comments string in all, replaced wholesale by the setter.
 */
package com.braririo.core.modules.braririo_activities.data.api

class CoreActivityHtmlCommentsResponse {

    var all: String = ""

    fun setHtmlComments(htmlComments: String) {
        all = htmlComments
    }
}
