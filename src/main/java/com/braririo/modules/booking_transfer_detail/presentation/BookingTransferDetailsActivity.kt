/*
 * Builds the launch intent for a booking transfer details screen and gives
 * CoreAbsBookingTransferDetailsActivity an auth view model, a files path and an application id.
 * Transfer id, pin and random pin travel as Int extras under the keys in the companion.
 */
package com.braririo.modules.booking_transfer_detail.presentation

import android.content.Context
import android.content.Intent
import com.braririo.app.CityGuidesApplication
import com.braririo.core.modules.booking_transfer_detail.presentation.CoreAbsBookingTransferDetailsActivity
import com.braririo.core.modules.user.domain.CoreAuthViewModel
import com.braririo.modules.user.domain.AuthViewModel

class BookingTransferDetailsActivity : CoreAbsBookingTransferDetailsActivity() {

    companion object {
        private const val KEY_BOOKING_TRANSFER_ID = "bookingId"
        private const val KEY_BOOKING_TRANSFER_PIN = "bookingPin"
        private const val KEY_BOOKING_TRANSFER_RANDOM_PIN = "bookingRandomPin"

        /**
         * The extras keys are private to this class, so other code must build its intent through
         * this method.
         */
        fun getCallingIntent(context: Context, transferId: Int, pin: Int, randomPin: Int): Intent {
            val intent = Intent(context, BookingTransferDetailsActivity::class.java)
            intent.putExtra(KEY_BOOKING_TRANSFER_ID, transferId)
            intent.putExtra(KEY_BOOKING_TRANSFER_PIN, pin)
            intent.putExtra(KEY_BOOKING_TRANSFER_RANDOM_PIN, randomPin)

            return intent
        }
    }

    /**
     * Created directly rather than through ViewModelProvider, so each activity instance gets its
     * own new AuthViewModel.
     */
    override val authViewModel: CoreAuthViewModel = AuthViewModel()

    /**
     * Reads the application's internal files directory again on every access.
     */
    override val absolutePath: String
        get() = CityGuidesApplication.application.baseContext.filesDir.absolutePath

    override val applicationId: String = "com.braririo.nyc"
}
