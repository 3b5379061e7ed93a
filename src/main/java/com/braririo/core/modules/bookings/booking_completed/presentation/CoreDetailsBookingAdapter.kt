/*
 * Shows a mixed list of completed bookings, activities and transfers, in a RecyclerView.
 * getItemViewType picks a type from each item's class. onCreateViewHolder inflates the matching
 * layout and holder. onBindViewHolder casts both the holder and the item by that type and fills
 * the row through the holder's setters. Times are reformatted with an hour-minute pattern and
 * dates with a day-month-year pattern before display. A click forwards the bound booking to one of
 * the two constructor callbacks. setData replaces the whole list and redraws every row.
 */
package com.braririo.core.modules.bookings.booking_completed.presentation

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreDateUtils
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.presentation.adapters.CoreAbsAnimatedAdapter
import com.braririo.core.modules.bookings.booking_completed.data.CoreAbsBookingModel
import com.braririo.core.modules.bookings.booking_completed.data.CoreBookingCompletedActivityModel
import com.braririo.core.modules.bookings.booking_completed.data.CoreBookingCompletedTransferModel

import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

/**
 * Adaptador para el recycler de los detalles de las reservas
 */
class CoreDetailsBookingAdapter(
    context: Context,
    private val onClickBookingActivity: (CoreBookingCompletedActivityModel) -> Unit,
    private val onClickBookingTransfer: (CoreBookingCompletedTransferModel) -> Unit
) : CoreAbsAnimatedAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * View type ids; getItemViewType returns only these two values.
     */
    companion object {
        const val BOOKING_ACTIVITY = 0
        const val BOOKING_TRANSFER = 1
    }

    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private var items: List<CoreAbsBookingModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType yields only 0 or 1, so any type other than BOOKING_ACTIVITY is a
        // transfer. Inflating with attachToRoot false leaves the attaching to RecyclerView.
        return if (viewType != BOOKING_ACTIVITY) {
            val view = inflater.inflate(R.layout.item_detail_completed_booking_transfer, parent, false)
            CoreDetailBookingTransferViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_detail_completed_booking_activity, parent, false)
            CoreDetailBookingActivityViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The casts hold because the type was derived from this same item. Any
            // CoreAbsBookingModel subclass other than the two models maps to BOOKING_ACTIVITY and
            // fails the activity cast.
            BOOKING_ACTIVITY -> onBindBookingActivityHolder(holder as CoreDetailBookingActivityViewHolder,  items[position] as CoreBookingCompletedActivityModel)
            else -> onBindBookingTransferHolder(holder as CoreDetailBookingTransferViewHolder,  items[position] as CoreBookingCompletedTransferModel)
        }
    }

    private fun onBindBookingActivityHolder(holder: CoreDetailBookingActivityViewHolder, booking: CoreBookingCompletedActivityModel) {
        holder.apply {
            setActivityName(booking.name)
            setPeople(booking.totalPaxes)
            loadImage(booking.urlImg)
            if (booking.hasTime()) {
                // LocalTime.parse expects an ISO time string and throws IllegalArgumentException
                // on other input, so hasTime is checked first.
                val time = LocalTime.parse(booking.time).toString(DateTimeFormat.forPattern(CoreDateUtils.HH_MM_FORMAT))
                setTime(time)
            } else {
                // Hiding is needed so a recycled row does not keep the previous booking's time.
                hideTime()
            }
            setDate(coreDateUtils.transform(booking.date, CoreDateUtils.DD_MMM_YYYY_FORMAT))
            setActivityType(booking.activityType)
            setOnClick(booking, onClickBookingActivity)
        }
    }

    private fun onBindBookingTransferHolder(
        holder: CoreDetailBookingTransferViewHolder,
        booking: CoreBookingCompletedTransferModel
    ) {
        holder.apply {
            setTransferForm(booking.pickUpZoneNameTranslate)
            setTransferTo(booking.dropOffZoneNameTranslate)
            // A missing vehicle image URL is passed to the loader as an empty string.
            loadImage(booking.vehicle.imageUrl ?: "")
            if (booking.hasTime()) {
                val time = LocalTime.parse(booking.time).toString(DateTimeFormat.forPattern(CoreDateUtils.HH_MM_FORMAT))
                setTime(time)
            } else {
                hideTime()
            }
            setDate(CoreManager.dateUtils.transform(booking.date, CoreDateUtils.DD_MMM_YYYY_FORMAT))
            setOnClick(booking, onClickBookingTransfer)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Only transfer models get BOOKING_TRANSFER; every other item is treated as an activity.
        return when (items[position]) {
            is CoreBookingCompletedTransferModel -> BOOKING_TRANSFER
            else -> BOOKING_ACTIVITY
        }
    }

    fun setData(items: List<CoreAbsBookingModel>) {
        // Stores the given list reference; later changes to that list only show after another
        // setData or notify call.
        this.items = items
        // Rebinds every row without per-item change animations.
        notifyDataSetChanged()
    }
}
