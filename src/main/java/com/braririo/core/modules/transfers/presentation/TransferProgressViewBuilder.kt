package com.braririo.core.modules.transfers.presentation

import android.view.ViewGroup
import com.braririo.core.app.presentation.BaseActivity

/**
 * Base of the views of the transfer flow: each step and each summary row inflates its layout and
 * binds it to the progress of the flow.
 */
abstract class TransferProgressViewBuilder(val activity: BaseActivity, val progress: TransferProgress) {

    /**
     * Resource id of the layout that each subclass inflates and returns from view().
     */
    abstract val layout: Int

    abstract fun view(): ViewGroup
}
