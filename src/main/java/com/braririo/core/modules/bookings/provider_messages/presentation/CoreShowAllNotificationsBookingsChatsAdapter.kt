/*
 * Shows booking chat notifications as RecyclerView rows. onBindViewHolder takes the model at each
 * position and passes its read flag, title, body and time fields to the holder's bind methods. It
 * also wires a click that hands the model to onClickBookingChat. updateData swaps in a whole new
 * list and redraws every row.
 */
package com.braririo.core.modules.bookings.provider_messages.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.R
import com.braririo.core.app.presentation.adapters.CoreBaseAdapter
import com.braririo.core.modules.bookings.provider_messages.presentation.models.CoreBookingNotificationUiModel
import com.braririo.kosmo.lazyOn

class CoreShowAllNotificationsBookingsChatsAdapter(
    context: Context,
    private var notifications: List<CoreBookingNotificationUiModel>,
    val onClickBookingChat: (CoreBookingNotificationUiModel) -> Unit
) : CoreBaseAdapter<CoreShowAllNotificationsBookingsChatsAdapter.NotificationViewHolder>(context) {



    class NotificationViewHolder(
        val containerView: View
    ): RecyclerView.ViewHolder(containerView) {

        private val containerBookingNotificationChat: ViewGroup by R.id.containerBookingNotificationChat.lazyOn(containerView)
        private val viewCircle: View by R.id.viewCircle.lazyOn(containerView)
        private val tvBookingName: TextView by R.id.tvBookingTitle.lazyOn(containerView)
        private val tvBody: TextView by R.id.tvBody.lazyOn(containerView)
        private  val tvTimeAgo: TextView by R.id.tvTimeAgo.lazyOn(containerView)



        /**
         * A true flag hides the circle and false shows it, and onBindViewHolder passes
         * hasBeenRead, so the circle appears for items whose hasBeenRead is false.
         */
        fun bindHasBeenRead(isNew: Boolean) {
            viewCircle.visibility = if (isNew) View.GONE else View.VISIBLE
        }

        fun bindBookingTitle(author: String) {
            tvBookingName.text = author
        }



        fun bindBody(body: String) {
            tvBody.text = body
        }

        /**
         * Creates the text to be set in tvTimeAgo.
         *
         * It puts in text the largest non-zero time unit.
         *      Examples: 8 min ago, 10 days ago, 1 year ago, 20 months ago
         */
        fun bindTimeAgo(
            minutesAgo: Int,
            hoursAgo: Int,
            daysAgo: Int,
            monthsAgo: Int,
            yearsAgo: Int
        ) {
            // Units are checked from largest to smallest and the first positive one is used as
            // both plural quantity and format argument. For example, yearsAgo 0, monthsAgo 20,
            // daysAgo 5 gives the chat_months_ago text for 20, and if every value is zero or
            // negative the text is empty.
            val text = if (yearsAgo > 0) {
                tvTimeAgo.resources.getQuantityString(R.plurals.chat_years_ago, yearsAgo, yearsAgo)
            } else if (monthsAgo > 0) {
                tvTimeAgo.resources.getQuantityString(R.plurals.chat_months_ago, monthsAgo, monthsAgo)
            } else if (daysAgo > 0) {
                tvTimeAgo.resources.getQuantityString(R.plurals.chat_days_ago, daysAgo, daysAgo)
            } else if (hoursAgo > 0) {
                tvTimeAgo.resources.getQuantityString(
                    R.plurals.chat_hours_ago,
                    hoursAgo,
                    hoursAgo
                )
            } else if (minutesAgo > 0) {
                tvTimeAgo.resources.getQuantityString(
                    R.plurals.chat_minutes_ago,
                    minutesAgo,
                    minutesAgo
                )
            } else {
                ""
            }

            tvTimeAgo.text = text
        }


        fun bindOnClick(callback: () -> Unit) {
            // setOnClickListener replaces any earlier listener, so a recycled holder fires only
            // the callback of the item last bound to it.
            containerBookingNotificationChat.setOnClickListener {
                if (it is ViewGroup) {
                    callback()
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = inflater.inflate(R.layout.item_booking_chat_show_notification, parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // apply makes the model the receiver, so this inside the click lambda is that same model.
        notifications[position].apply {

            holder.bindHasBeenRead(hasBeenRead)

            holder.bindBookingTitle(bookingTitle)

            holder.bindBody(body)

            holder.bindTimeAgo(minutesAgo, hoursAgo, daysAgo, monthsAgo, yearsAgo)

            holder.bindOnClick {
                onClickBookingChat.invoke(this)
            }
        }
    }


    override fun getItemCount(): Int {
        return notifications.size
    }

    fun updateData(data: List<CoreBookingNotificationUiModel>) {
        notifications = data
        // The reference is swapped without diffing, so every visible row is rebound even if only
        // one item changed.
        notifyDataSetChanged()
    }
}
