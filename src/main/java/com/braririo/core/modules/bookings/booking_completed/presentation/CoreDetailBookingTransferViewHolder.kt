/*
 * Binds one completed transfer booking into a list row. The adapter fills the pickup and drop-off
 * text, the vehicle image, the time and the date through the setters, then attaches a click that
 * hands the booking back. Each view is looked up once, on first use, and kept for the life of the
 * holder. The time row is shown by setTime and hidden by hideTime or the no-argument setDate, so
 * every bind should call one of these to clear the visibility left from the row's previous use.
 */
package com.braririo.core.modules.bookings.booking_completed.presentation

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.modules.bookings.booking_completed.data.CoreBookingCompletedTransferModel
import com.braririo.kosmo.of

class CoreDetailBookingTransferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * NONE skips locking, so the lookup runs once on whichever thread first reads the property.
     */
    private val tvTransferFrom: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvTransferFrom.of<TextView>(itemView) }
    private val tvTransferTo: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvTransferTo.of<TextView>(itemView) }
    private val tvBookingTime: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvBookingTime.of<TextView>(itemView) }
    private val tvBookingDate: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvBookingDate.of<TextView>(itemView) }
    private val imgBookingActivity: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.imgBookingActivity.of<ImageView>(itemView) }
    private val containerBookingTime: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { R.id.containerBookingTime.of<LinearLayout>(itemView) }

    fun setTransferForm(from: String) {
        tvTransferFrom.text = from
    }

    fun setTransferTo(to: String) {
        tvTransferTo.text = to
    }

    fun loadImage(url: String) {
        CoreManager.imageUtils
            .with(imgBookingActivity.context)
            .load(url)
            .into(imgBookingActivity)
    }

    fun setTime(time: String) {
        itemView.apply {
            // Visibility is set back to VISIBLE because a recycled row may still be hidden from an
            // earlier hideTime.
            containerBookingTime.visibility = View.VISIBLE
            tvBookingTime.text = time
        }
    }

    fun hideTime() {
        containerBookingTime.visibility = View.GONE
    }

    fun setDate() {
        containerBookingTime.visibility = View.GONE
    }

    fun setDate(date: String) {
        tvBookingDate.text = date
    }

    fun setOnClick(
        booking: CoreBookingCompletedTransferModel,
        callback: (CoreBookingCompletedTransferModel) -> Unit
    ) {
        with(itemView) {
            // Replaces any earlier listener, so a click reports the booking from the latest bind
            // only.
            setOnClickListener { callback(booking) }
        }
    }
}
