/*
 * Shows the privacy-policy page in the shared web-view screen, with its URL and toolbar title
 * taken from string resources. After the base setup, it forces the cookies notice to appear.
 */
package com.braririo.core.modules.privacy_policy.presentation

import android.content.Context
import android.content.Intent

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.presentation.activities.CoreDefaultWebViewActivity
import com.braririo.kosmo.string

class CorePrivacyPolicyWebViewActivity : CoreDefaultWebViewActivity() {

    companion object {
        /**
         * Uses the same extra keys as the other web-view screens, so CoreDefaultWebViewActivity
         * reads them the same way.
         */
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, CorePrivacyPolicyWebViewActivity::class.java).apply {
                putExtra("KEY_URL", string(R.string.url_privacy))
                putExtra("KEY_TITLE_TOOLBAR", string(R.string.privacy_policy))
            }
        }
    }

    override fun setup() {
        super.setup()
        CoreManager.cookiesManager.forceShowCookiesNotice(this)
    }

}
