/*
 * Opens the completed-booking details screen for a cart token and pin, and supplies the base
 * activity with its view model. getCallingIntent puts both strings into the intent. The base class
 * gets the view model through getDetailsBookingCompletedViewModel, which builds it lazily on the
 * first call.
 */
package com.braririo.modules.bookings_details_completed.presentation

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.modules.bookings.booking_details_completed.domain.CoreGetDetailsBookingCompletedViewModel
import com.braririo.core.modules.bookings.booking_details_completed.presnetation.AbsDetailsBookingCompletedActivity
import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.bookings_details_completed.domain.GetDetailsBookingCompletedViewModel
import kotlin.LazyThreadSafetyMode

class DetailsBookingCompletedActivity : AbsDetailsBookingCompletedActivity() {
    companion object{
        private const val KEY_CART_TOKEN = "KEY_CART_TOKEN"
        private const val KEY_CART_PIN = "KEY_CART_PIN"

        fun getCallingIntent(context: Context, cartToken: String, cartPin:String): Intent {
            return Intent(context, DetailsBookingCompletedActivity::class.java).apply {
                putExtra(KEY_CART_TOKEN,cartToken)
                putExtra(KEY_CART_PIN,cartPin)
            }
        }
    }
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must come from a single thread.
     * A ViewModelProvider scoped to this activity returns the same instance across configuration
     * changes. setActivity runs only on the first access for each activity object, and only when
     * the safe cast to KosmoViewModel succeeds.
     */
    private val detailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(GetDetailsBookingCompletedViewModel::class.java).also {
            (it as? KosmoViewModel)?.setActivity { this }
        }
    }

    override fun getDetailsBookingCompletedViewModel(): CoreGetDetailsBookingCompletedViewModel = detailsViewModel
}
