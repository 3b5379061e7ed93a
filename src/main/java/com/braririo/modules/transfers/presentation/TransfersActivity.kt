/*
 * Hosts the transfer details fragment and, in setup, passes it the activity model that
 * getCallingIntent placed in the intent extras.
 */
package com.braririo.modules.transfers.presentation

import android.content.Context
import android.content.Intent
import com.braririo.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.transfers.presentation.CoreAbsTransfersFragment
import java.io.Serializable

class TransfersActivity : BaseActivity() {
    override val activityLayout: Int
        get() = R.layout.activity_transfer_details

    companion object {
        const val KEY_ACTIVITY = "KEY_ACTIVITY"

        fun getCallingIntent(context: Context, activity: LocalActivityModel): Intent =
            Intent(context, TransfersActivity::class.java).apply {
                putExtra(KEY_ACTIVITY, activity as Serializable)
            }
    }

    override fun setup() {
        (supportFragmentManager.findFragmentByTag("transfers_fragment") as CoreAbsTransfersFragment).apply {
            // Without the extra, transferActivity is not assigned, so the fragment keeps whatever
            // value it already had.
            this@TransfersActivity.getExtra(KEY_ACTIVITY)?.let {
                val model = (it as LocalActivityModel)
                transferActivity = model
            }
        }
    }
}
