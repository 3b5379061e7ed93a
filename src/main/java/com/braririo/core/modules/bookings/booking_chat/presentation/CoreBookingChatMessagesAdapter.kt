/*
 * Shows booking chat messages in a RecyclerView, one row per message with author, relative time,
 * body and a nested vertical list of attachments. The adapter owns a mutable message list: setData
 * replaces it wholesale and addNewMessage appends to it. onBindViewHolder takes the message at the
 * row's position and passes its fields to the holder's bind methods. Each holder builds its own
 * attachments adapter once, when it is created, and forwards attachment taps to the
 * onWatchAttachment callback given to the outer adapter.
 */
package com.braririo.core.modules.bookings.booking_chat.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.R
import com.braririo.core.app.commons.extensions.show
import com.braririo.core.app.presentation.adapters.CoreBaseAdapter
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreAbsAttachmentUiModel
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreMessageUiModel
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreChatAuthorType
import com.braririo.kosmo.color
import com.braririo.kosmo.of
import com.braririo.kosmo.string

import org.jetbrains.anko.backgroundColor

class CoreBookingChatMessagesAdapter(
    context: Context,
    val onWatchAttachment: (CoreAbsAttachmentUiModel) -> Unit = {}
) : CoreBaseAdapter<CoreBookingChatMessagesAdapter.MessagesViewHolder>(context) {

    // getItemCount and onBindViewHolder both read this list, so it should change only through
    // setData or addNewMessage, which also send the matching notification.
    private val messages: MutableList<CoreMessageUiModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesViewHolder {
        val view = inflater.inflate(R.layout.item_booking_chat_message, parent, false)

        // The outer callback goes to every holder, which hands it on to its nested attachments
        // adapter.
        return MessagesViewHolder(view, onWatchAttachment)
    }

    override fun onBindViewHolder(holder: MessagesViewHolder, position: Int) {
        val message = messages[position]

        with(holder) {
            // The colour depends on the row's position, not on the message, so inserting a row
            // shifts the colours of the rows after it once they are rebound.
            bindContainerBackground(position)
            bindAuthor(message.authorType, message.authorName)
            bindTimeAgo(
                message.minutesAgo,
                message.hoursAgo,
                message.daysAgo,
                message.monthsAgo,
                message.yearsAgo
            )
            bindBody(message.body)
            bindAttachments(message.attachments)
        }
    }

    override fun getItemCount(): Int = messages.size

    fun setData(messages: List<CoreMessageUiModel>) {
        this.messages.clear()
        this.messages.addAll(messages)
        // A whole-list notification is used because the old and new lists may differ anywhere.
        notifyDataSetChanged()
    }

    fun addNewMessage(message: CoreMessageUiModel) {
        messages.add(message)
        // After the add, lastIndex is the new row's position: a list of 2 messages grows to 3 and
        // position 2 is reported as inserted.
        notifyItemInserted(messages.lastIndex)
    }


    class MessagesViewHolder(
        val containerView: View,
        val onWatchAttachment: (CoreAbsAttachmentUiModel) -> Unit = {}
    ) : RecyclerView.ViewHolder(containerView) {

        private val containerMessage by lazy {
            R.id.containerMessage.of<ViewGroup>(containerView)
        }

        private val tvAuthor by lazy {
            R.id.tvAuthor.of<TextView>(containerView)
        }

        private val tvTimeAgo by lazy {
            R.id.tvTimeAgo.of<TextView>(containerView)
        }

        private val tvBody by lazy {
            R.id.tvBody.of<TextView>(containerView)
        }

        // Assigned in init, so it is set before any bind method can run.
        private lateinit var attachmentsAdapter: CoreBookingChatAttachmentsAdapter

        private val recyclerAttachments by lazy {
            R.id.recyclerAttachments.of<RecyclerView>(containerView)
        }

        // Runs once per holder; a recycled holder keeps the same attachments adapter and only
        // receives new data in bindAttachments.
        init {
            initRecyclerAttachments()
        }

        // Alternates the row background between even and odd positions
        fun bindContainerBackground(position: Int) {
            // For example, positions 4 and 5 give white_100 and another_grey.
            containerMessage.backgroundColor = if (position % 2 == 0) {
                R.color.white_100.color
            } else {
                R.color.another_grey.color
            }
        }

        fun bindAuthor(authorType: CoreChatAuthorType, authorText: String) {
            // CLIENT rows show the R.string.me text instead of the supplied name; every other
            // author type shows authorText unchanged.
            tvAuthor.text = when (authorType) {
                CoreChatAuthorType.CLIENT -> R.string.me.string()
                else -> authorText
            }
        }

        fun bindTimeAgo(
            minutesAgo: Int,
            hoursAgo: Int,
            daysAgo: Int,
            monthsAgo: Int,
            yearsAgo: Int
        ) {
            // The largest non-zero unit wins: daysAgo 2 with hoursAgo 5 shows only the days plural
            // for 2. The count both picks the plural form and fills the text. If every value is 0
            // or below, the text is empty.
            tvTimeAgo.text = if (yearsAgo > 0) {
                tvTimeAgo.resources.getQuantityString(
                    R.plurals.chat_years_ago,
                    yearsAgo,
                    yearsAgo
                )

            } else if (monthsAgo > 0) {
                tvTimeAgo.resources.getQuantityString(
                    R.plurals.chat_months_ago,
                    monthsAgo,
                    monthsAgo
                )

            } else if (daysAgo > 0) {
                tvTimeAgo.resources.getQuantityString(
                    R.plurals.chat_days_ago,
                    daysAgo,
                    daysAgo
                )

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
        }

        fun bindBody(bodyText: String) {
            tvBody.text = bodyText
        }

        private fun initRecyclerAttachments() {
            attachmentsAdapter =
                CoreBookingChatAttachmentsAdapter(recyclerAttachments.context, false, { attachment ->
                    onWatchAttachment(attachment)
                })

            recyclerAttachments.apply {
                // Vertical and not reversed, so attachments appear in list order from top to
                // bottom.
                layoutManager = LinearLayoutManager(recyclerAttachments.context, RecyclerView.VERTICAL, false)
                adapter = attachmentsAdapter
            }
        }

        fun bindAttachments(attachments: List<CoreAbsAttachmentUiModel>) {
            // The list is shown on every bind, including for a message with no attachments;
            // nothing in this adapter hides it again.
            if (!recyclerAttachments.isVisible) {
                recyclerAttachments.show()
            }
            // Replaces the nested adapter's content with this message's attachments.
            attachmentsAdapter.setAttachments(attachments)
        }
    }

}
