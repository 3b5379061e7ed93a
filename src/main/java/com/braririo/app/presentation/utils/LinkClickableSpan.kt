package com.braririo.app.presentation.utils

import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in a text: a tap hands its url to the listener instead of opening it.
 */
class LinkClickableSpan(private val listener: Listener, private val url: String) : ClickableSpan() {

    interface Listener {
        fun onLinkClick(url: String)
    }

    /**
     * Only the listener acts on the tap; nothing here opens the url.
     */
    override fun onClick(widget: View) {
        listener.onLinkClick(url)
    }
}
