/*
 * Gift web view screen whose behaviour all comes from CoreGiftWebViewActivity; its companion
 * builds the explicit Intent that launches it.
 */
package com.braririo.modules.gift_webview.presentation

import android.content.Context
import android.content.Intent

import com.braririo.core.modules.gift_webview.presentation.activity.CoreGiftWebViewActivity

class GiftWebViewActivity: CoreGiftWebViewActivity() {

    companion object {

        fun getCallingIntent(context: Context) = Intent(context, GiftWebViewActivity::class.java)
    }
}
