/*
 * Backs a RecyclerView list that mixes year separators with booking rows. setData replaces the
 * whole item list, in which Int entries are separators and CoreBookingModel entries are bookings.
 * getItemViewType picks the row type from each entry, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the entry and binds it. The same actions object and row
 * listener go to every booking row.
 */
package com.braririo.core.modules.bookings.bookings_by_city.presentation

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.R
import com.braririo.core.app.presentation.adapters.CoreAbsAnimatedAdapter
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel
import com.braririo.core.modules.bookings_by_city.presentation.BookingActions

open class CoreBookingsAdapter(context: Context, private var actions: BookingActions, open val listener: (CoreBookingModel) -> Unit):
    CoreAbsAnimatedAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Holds Int entries for year headers and CoreBookingModel entries for bookings.
     * getItemViewType casts every non-Int entry to CoreBookingModel.
     */
    private val items: MutableList<Any?> = ArrayList()

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM_ACTIVITY = 1
        private const val VIEW_TYPE_ITEM_TRANSFER = 2
    }

    /**
     * Subclasses can override these two hooks to swap the booking layouts. The separator layout
     * cannot be changed.
     */
    protected open fun activityLayout(): Int = R.layout.item_booking_activity

    protected open fun transferLayout(): Int = R.layout.item_booking_transfer

    private fun separatorLayout(): Int = R.layout.item_year_separator

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = inflater.inflate(separatorLayout(), parent, false)
                YearSeparatorViewHolder(view)
            }
            VIEW_TYPE_ITEM_TRANSFER -> {
                val view = inflater.inflate(transferLayout(), parent, false)
                BookingTransferViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(activityLayout(), parent, false)
                BookingActivityViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                val viewHolder = holder as YearSeparatorViewHolder
                viewHolder.bind(items[position].toString())
            }
            VIEW_TYPE_ITEM_ACTIVITY -> {
                val viewHolder = holder as BookingActivityViewHolder
                viewHolder.bind(items[position] as CoreBookingModel, listener)
                // The actions are set after bind. This still works because the holders read
                // bookingActions only when a button is clicked.
                viewHolder.setBookingActions(actions)
            }
            VIEW_TYPE_ITEM_TRANSFER -> {
                val viewHolder = holder as BookingTransferViewHolder
                viewHolder.bind(items[position] as CoreBookingModel, listener)
                viewHolder.setBookingActions(actions)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An Int entry is a header, and its toString becomes the separator text. The booking's
        // isActivity flag picks between the activity row and the transfer row.
        return if (items[position] is Int) {
            VIEW_TYPE_HEADER
        } else {
            if ((items[position] as CoreBookingModel).isActivity) VIEW_TYPE_ITEM_ACTIVITY
            else VIEW_TYPE_ITEM_TRANSFER
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the entries into this adapter's own list, so later changes to the caller's list do
     * not show up. It then redraws every row.
     */
    fun setData(data: List<Any?>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
