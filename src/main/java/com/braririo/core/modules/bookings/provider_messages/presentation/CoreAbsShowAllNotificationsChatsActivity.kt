/*
 * Keeps the notification list from the extras in memory and handles one tap at a time. A tap
 * stores the notification in notificationSelected and asks the view model for that booking's chat
 * token. The token observer turns the reply into loading, an error or, on success, opening the
 * stored chat. Before the chat opens, an unread notification is marked read and replaced in the
 * local list by a read copy, so the row updates without a reload. Subclasses decide how the chat
 * screen is launched.
 */
package com.braririo.core.modules.bookings.provider_messages.presentation

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.R
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import com.braririo.core.modules.bookings.provider_messages.presentation.models.CoreBookingNotificationUiModel
import com.braririo.kosmo.of

/**
 * Lists the last provider messages of the user's bookings (passed under KEY_NOTIFICATIONS_CHAT).
 * A tap marks the message as read and opens the chat of its booking.
 */
abstract class CoreAbsShowAllNotificationsChatsActivity : DefaultActivity() {

    companion object {
        const val KEY_NOTIFICATIONS_CHAT = "KEY_NOTIFICATIONS_CHAT"
    }

    override val activityLayout: Int = R.layout.activity_show_all_notifications_chats

    private val iconToolbar: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.iconToolbar.of<ImageView>(this) }
    private val tvToolbarTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvToolbarTitle.of<TextView>(this) }
    private val recyclerNotificationsChats: RecyclerView by lazy(LazyThreadSafetyMode.NONE) { R.id.recyclerNotificationsChats.of<RecyclerView>(this) }

    /**
     * ViewModelProvider keeps the same view model across recreation, so its last token state is
     * delivered again to a new observer.
     */
    private val viewModel: CoreShowAllNotificationsChatsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(CoreShowAllNotificationsChatsViewModel::class.java)
    }

    private lateinit var adapter: CoreShowAllNotificationsBookingsChatsAdapter
    /**
     * Empty until obtainExtras runs, which must happen before initRecycler hands the list to the
     * adapter.
     */
    private var notifications: List<CoreBookingNotificationUiModel> = listOf()

    /**
     * The notification whose chat token is being asked; it is opened when the token arrives.
     */
    private var notificationSelected: CoreBookingNotificationUiModel? = null

    abstract fun navigateBookingChat(bookingId: Long, bookingType: CoreBookingType, requestCode: NavigatorRequestCode)

    override fun setup() {
        initToolbar()
        obtainExtras()
        initRecycler()
        initTokenObserver()
    }

    private fun initToolbar() {
        tvToolbarTitle.text = getString(R.string.provider_messages)
        iconToolbar.setOnClickListener { onBackPressed() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun obtainExtras() {
        // An extra that is not a list gives an empty list instead of a crash; the cast does not
        // check the element type.
        notifications = (getExtra(KEY_NOTIFICATIONS_CHAT) as? List<CoreBookingNotificationUiModel>).orEmpty()
    }

    private fun initRecycler() {
        adapter = CoreShowAllNotificationsBookingsChatsAdapter(this, notifications) { onClickNotification(it) }
        recyclerNotificationsChats.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerNotificationsChats.adapter = adapter
    }

    private fun onClickNotification(notification: CoreBookingNotificationUiModel) {
        notificationSelected = notification
        viewModel.getToken(notification.bookingId, notification.bookingType)
    }

    private fun initTokenObserver() {
        viewModel.token.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> setLoading(true)
                Status.SUCCESS -> {
                    setLoading(false)
                    openSelectedChat()
                }
                Status.ERROR_NETWORK -> {
                    setLoading(false)
                    showNetworkError()
                }
                else -> {
                    setLoading(false)
                    showUnknownError(it.message)
                }
            }
        })
    }

    private fun openSelectedChat() {
        // Clearing the selection means a success delivered again, for example after recreation,
        // opens nothing, and the chat cannot open twice for one tap.
        val notification = notificationSelected ?: return
        notificationSelected = null
        // Notifications already read skip the request and the list update.
        if (!notification.hasBeenRead) {
            viewModel.readMessage(notification.messageId)
            notifications = notifications.map {
                if (it.messageId == notification.messageId) it.copy(hasBeenRead = true) else it
            }
            adapter.updateData(notifications)
        }
        // The chat opens with the BOOKING_CHAT request code without waiting for the mark-read
        // request.
        navigateBookingChat(notification.bookingId, notification.bookingType, NavigatorRequestCode.BOOKING_CHAT)
    }
}
