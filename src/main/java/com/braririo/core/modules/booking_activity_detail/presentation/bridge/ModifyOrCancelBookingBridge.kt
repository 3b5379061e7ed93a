/*
 * Exposes one method to page script in a WebView, so the page can report an integer
 * modify-or-cancel status, which is passed on to the optional listener or dropped when it is null.
 */
package com.braririo.core.modules.booking_activity_detail.presentation.bridge

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView

class ModifyOrCancelBookingBridge(
    private val activity: Activity,
    private val webView: WebView,
    private val modifyOrCancelListener: OnModifyOrCancelListener?
) {

    interface OnModifyOrCancelListener {
        fun onAction(modifyCancelStatus: Int)
    }

    /**
     * The WebView calls this on its own background thread, not the main thread, so onAction runs
     * on that thread too.
     */
    @JavascriptInterface
    fun setModifyCancelStatus(modifyCancelStatus: Int) {
        modifyOrCancelListener?.onAction(modifyCancelStatus)
    }

    companion object {
        const val BRIDGE_NAME = "mobileApp"
    }
}
