/*
 * Reads a paid cart's bookings through a view model that the subclass provides and lists them.
 * Each row opens the details screen for its kind of booking. setup builds the toolbar and the
 * adapter before observing, so every state the view model posts lands on a ready list. The request
 * starts last, built from the cart token and pin extras.
 */
package com.braririo.core.modules.bookings.booking_details_completed.presnetation

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.modules.bookings.booking_completed.data.CoreBookingCompletedActivityModel
import com.braririo.core.modules.bookings.booking_completed.data.CoreBookingCompletedTransferModel
import com.braririo.core.modules.bookings.booking_completed.presentation.CoreDetailsBookingAdapter
import com.braririo.core.modules.bookings.booking_details_completed.domain.CoreGetDetailsBookingCompletedViewModel
import com.braririo.kosmo.of

/**
 * Shows the bookings of a cart just paid, read with its token and pin; each one opens its booking
 * details.
 */
abstract class AbsDetailsBookingCompletedActivity : DefaultActivity() {

    companion object {
        private const val KEY_CART_TOKEN = "KEY_CART_TOKEN"
        private const val KEY_CART_PIN = "KEY_CART_PIN"
    }

    private val iconToolbar: ImageView by lazy { of<ImageView>(R.id.iconToolbar, this) }
    private val tvToolbarTitle: TextView by lazy { of<TextView>(R.id.tvToolbarTitle, this) }
    private val recyclerDetailsBooking: RecyclerView by lazy { of<RecyclerView>(R.id.recyclerDetailsBooking, this) }

    private lateinit var adapter: CoreDetailsBookingAdapter

    abstract fun getDetailsBookingCompletedViewModel(): CoreGetDetailsBookingCompletedViewModel

    override fun getActivityLayout(): Int = R.layout.activity_details_booking_completed

    override fun setup() {
        initToolbar()
        initRecycler()
        initDetailsBookingCompletedViewModel()
    }

    private fun initToolbar() {
        tvToolbarTitle.text = getString(R.string.booking_details)
        iconToolbar.setOnClickListener { onBackPressed() }
    }

    private fun initRecycler() {
        // Activity rows and transfer rows get separate click handlers, because the two kinds open
        // different details screens.
        adapter = CoreDetailsBookingAdapter(this, ::onClickBookingActivity, ::onClickBookingTransfer)
        recyclerDetailsBooking.layoutManager = LinearLayoutManager(this)
        recyclerDetailsBooking.adapter = adapter
    }

    private fun initDetailsBookingCompletedViewModel() {
        with(getDetailsBookingCompletedViewModel()) {
            // The observer is tied to this activity's lifecycle, so states arrive only while the
            // activity is started.
            bookings.observe(this@AbsDetailsBookingCompletedActivity, Observer {
                when (it.status) {
                    Status.LOADING -> setLoading(true)
                    Status.SUCCESS -> {
                        setLoading(false)
                        // A success without data empties the list.
                        adapter.setData(it.data ?: listOf())
                    }
                    else -> {
                        setLoading(false)
                        // Every other status, network errors included, shows the generic error
                        // with the resource message.
                        showUnknownError(it.message)
                    }
                }
            })

            // Missing extras become empty strings, so the request is still made.
            setRequest(getExtraString(KEY_CART_TOKEN).orEmpty(), getExtraString(KEY_CART_PIN).orEmpty())
        }
    }

    private fun onClickBookingActivity(booking: CoreBookingCompletedActivityModel) {
        CoreManager.navigator.navigateActivityBookingDetails(this, booking.id.toInt(), booking.pin.toInt(), booking.customerEmail)
    }

    private fun onClickBookingTransfer(booking: CoreBookingCompletedTransferModel) {
        // Transfers also pass randomPin, which the activity path does not pass.
        CoreManager.navigator.navigateTransferBookingDetails(this, booking.id.toInt(), booking.pin.toInt(), booking.randomPin.toInt())
    }
}
