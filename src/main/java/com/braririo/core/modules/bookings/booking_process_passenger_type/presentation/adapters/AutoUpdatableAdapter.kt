package com.braririo.core.modules.bookings.booking_process_passenger_type.presentation.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets an adapter notify only the rows that differ between two lists. compare tells whether two
 * entries are the same item; equals tells whether its content changed.
 */
interface AutoUpdatableAdapter {

    /**
     * compare decides whether two entries are the same row; equals decides whether that row must
     * be rebound.
     */
    fun <T> RecyclerView.Adapter<*>.autoNotify(oldList: List<T>, newList: List<T>, compare: (T, T) -> Boolean) {
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return compare(oldList[oldItemPosition], newList[newItemPosition])
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size
        })

        // The adapter must already serve newList here, since the dispatched notifications make the
        // RecyclerView read it.
        diff.dispatchUpdatesTo(this)
    }
}
