/*
 * Shows a booking modify-or-cancel page in the base web view and returns a status integer to its
 * caller under KEY_MODIFY_OR_CANCEL with RESULT_OK. The status starts as NONE. It is overwritten
 * by the listener given to a ModifyOrCancelBookingBridge, which initWebView exposes to page script
 * as "mobileApp". finishModifyOrCancelBooking delivers the result from three paths: the toolbar
 * close icon, a navigation whose URL fully matches the cancelled-booking pattern, and the back
 * button. getCallingIntent builds the launch intent, packing the title and URL into extras.
 */
package com.braririo.core.modules.braririo_activity_details.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.braririo.core.app.presentation.activities.CoreDefaultWebViewActivity
import com.braririo.core.app.presentation.web_views.default_web_view.DefaultWebViewClient
import com.braririo.core.modules.booking_activity_detail.presentation.bridge.ModifyOrCancelBookingBridge
import com.braririo.core.modules.booking_activity_detail.presentation.bridge.ModifyOrCancelBridgeStatus
import com.braririo.kosmo.of
import kotlin.LazyThreadSafetyMode

open class ModifyOrCancelBookingWebViewActivity : CoreDefaultWebViewActivity() {

    /* -->>>---------------------------------------------
    companion
    --------------------------------------------->>> */
    companion object {

        /**
         * Public so the launching screen can read the result extra, which holds the Int most
         * recently reported through the bridge listener.
         */
        const val KEY_MODIFY_OR_CANCEL = "KEY_MODIFY_OR_CANCEL"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_URL = "KEY_URL"

        /**
         * Always targets this class, even when called for a subclass, because the class literal is
         * fixed.
         */
        fun getCallingIntent(context: Context, title: String, url: String): Intent {
            return Intent(context, ModifyOrCancelBookingWebViewActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString(KEY_TITLE, title)
                bundle.putString(KEY_URL, url)
                putExtras(bundle)
            }
        }
    }

    /* -->>>---------------------------------------------
    attributes
    --------------------------------------------->>> */
    private var modifyOrCancelStatus: Int = ModifyOrCancelBridgeStatus.NONE.value

    /* -->>>---------------------------------------------
    bindings
    --------------------------------------------->>> */
    private val iconToolbarLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Resolved once on first access with no synchronization, so it must only be read from the
        // main thread.
        com.braririo.core.R.id.iconToolbar.of<ImageView>(this)
    }
    fun getIconToolbar(): ImageView = iconToolbarLazy.value

    /* -->>>---------------------------------------------
    callbacks
    --------------------------------------------->>> */
    private fun getOnModifyOrCancelListener() =
        object : ModifyOrCancelBookingBridge.OnModifyOrCancelListener {

            // Keeps only the latest status; nothing reaches the caller until the activity
            // finishes.
            override fun onAction(modifyCancelStatus: Int) {
                modifyOrCancelStatus = modifyCancelStatus
            }
        }

    /* -->>>---------------------------------------------
    override methods
    --------------------------------------------->>> */

    override fun setup() {
        super.setup()
        // Replaces the base toolbar icon with a close icon; tapping it finishes with whatever
        // status the page has reported so far, or NONE if it has reported none.
        getIconToolbar().setImageResource(com.braririo.core.R.drawable.ic_close)
        getIconToolbar().setOnClickListener {
            if (it is ImageView) finishModifyOrCancelBooking()
        }
    }
    /**
     * RESULT_OK is set even when the status is still NONE, so the caller must read the extra
     * rather than the result code to learn what happened.
     */
    private fun finishModifyOrCancelBooking() {
        val intent = Intent()
        intent.putExtra(KEY_MODIFY_OR_CANCEL, modifyOrCancelStatus)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initWebView() {
        super.initWebView()
        addModifyOrCancelBridge()
        setClient()
    }

    private fun addModifyOrCancelBridge() {
        val reservation = ModifyOrCancelBookingBridge(
            this,
            defaultWebView,
            getOnModifyOrCancelListener()
        )
        // Page script reaches the bridge under the name mobileApp, so this name must match what
        // the loaded page calls.
        defaultWebView.addJavascriptInterface(reservation, "mobileApp")
    }

    private fun setClient() {
        // The cast throws ClassCastException unless the base web view's client is a
        // DefaultWebViewClient.
        val defaultWebClient = (defaultWebView.webClient as DefaultWebViewClient)
        defaultWebClient.setOnShouldOverrideUrlLoading { _, url ->
            val pattern = getString(com.braririo.core.R.string.new_url_pattern_booking_cancelled)
            return@setOnShouldOverrideUrlLoading if (url.matches(pattern.toRegex())) {
                // Returning true marks the navigation as handled by this callback, while false
                // leaves it to the web view.
                finishModifyOrCancelBooking()
                true
            } else {
                false
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The result is set and the activity finished first, since the base call may finish it
        // too and a result set after finish() never reaches the caller.
        finishModifyOrCancelBooking()
        super.onBackPressed()
    }

}
