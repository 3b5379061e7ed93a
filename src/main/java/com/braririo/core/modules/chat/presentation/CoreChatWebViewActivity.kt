/*
 * Chat screen built on the default web view activity that hands every intercepted URL to
 * coreNavigator.navigateToExternalWeb.
 */
package com.braririo.core.modules.chat.presentation

import android.content.Context
import android.content.Intent
import com.braririo.core.app.commons.coreNavigator
import com.braririo.core.app.presentation.activities.CoreDefaultWebViewActivity

class CoreChatWebViewActivity : CoreDefaultWebViewActivity() {

    companion object {
        /**
         * Builds the launch intent with the URL and toolbar title as extras, and titleToolbar may
         * be null.
         */
        fun getCallingIntent(context: Context, url: String, titleToolbar: String?): Intent {
            return Intent(context, CoreChatWebViewActivity::class.java).apply {
                putExtra("KEY_URL", url)
                putExtra("KEY_TITLE_TOOLBAR", titleToolbar)
            }
        }
    }

    override fun onShouldOverrideUrl(url: String): Boolean {
        coreNavigator.navigateToExternalWeb(this, url)
        return true
    }
}
