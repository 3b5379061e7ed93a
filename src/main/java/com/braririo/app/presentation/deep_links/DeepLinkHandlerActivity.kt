package com.braririo.app.presentation.deep_links

import android.app.Activity
import android.os.Bundle
import com.braririo.core.app.presentation.AbsActivity

/**
 * An [Activity] that serves as a deep link handler. It dispatches the incoming deep link through a
 * [DeepLinkDelegate] built with a [DeepLinkActivityDetailsModuleLoader]. Finally, it finishes the activity.
 *
 */
class DeepLinkHandlerActivity : AbsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate starts whatever the link resolves to before this activity finishes, so
        // finishing here leaves no screen of its own behind.
        DeepLinkDelegate(DeepLinkActivityDetailsModuleLoader()).dispatchFrom(this)
        finish()
    }
}
