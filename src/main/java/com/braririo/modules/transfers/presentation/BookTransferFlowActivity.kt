/*
 * Concrete transfer-booking screen that plugs this module's zone and vehicle view models into the
 * core booking flow, and ends the flow by handing RESULT_OK back to the caller instead of opening
 * a cart.
 */
package com.braririo.modules.transfers.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.transfers.presentation.CoreAbsBookTransferFlowActivity
import com.braririo.modules.transfers.domain.GetTransferVehiclesBetweenZonesViewModel
import com.braririo.modules.transfers.domain.GetTransferZonesViewModel
import java.io.Serializable

class BookTransferFlowActivity : CoreAbsBookTransferFlowActivity() {

    override val appVersionCode: Int
        get() = 519

    override val vehiclesViewModel = GetTransferVehiclesBetweenZonesViewModel()
    override val getZonesViewModel = GetTransferZonesViewModel()

    companion object {
        fun getCallingIntent(context: Context, model: LocalActivityModel): Intent =
            Intent(context, BookTransferFlowActivity::class.java).apply {
                // The model is stored under TransfersActivity's key, so both screens' intents use
                // one extra name.
                putExtra(TransfersActivity.KEY_ACTIVITY, model as Serializable)
            }
    }

    override fun navigateHomeCart() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
