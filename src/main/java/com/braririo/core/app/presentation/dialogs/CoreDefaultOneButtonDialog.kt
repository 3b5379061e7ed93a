/*
 * A variant of the default dialog with only the OK button; the cancel callback stays the default
 * no-op.
 */
package com.braririo.core.app.presentation.dialogs

import android.content.Context
import com.braririo.core.app.commons.extensions.gone

open class CoreDefaultOneButtonDialog(context: Context,
                                      title: String? = null,
                                      description: String,
                                      clickOk: () -> Unit = {}) : CoreDefaultDialog(context, title, description, clickOk) {

    override fun setup() {
        // The parent setup must run first so the buttons are bound before Cancel is hidden.
        super.setup()
        btnCancel.gone()
    }
}
