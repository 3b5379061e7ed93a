package com.braririo.app.presentation.views

/**
 * Filters repeated clicks: performClick tells whether a click may be handled now.
 */
interface SingleClick {

    /**
     * True when the click may be handled; otherwise the caller drops it.
     */
    fun performClick(): Boolean
}
