/*
 * A RecyclerView adapter for a list of attachment models, where each row can show its filename,
 * opens the attachment on tap and, if the model allows it, has a remove icon. The adapter owns its
 * list. setAttachments swaps in a fresh copy, while the add and remove methods change the list in
 * place and send the matching item-level notification.
 */
package com.braririo.core.modules.bookings.booking_chat.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.R
import com.braririo.core.app.commons.extensions.show
import com.braririo.core.app.presentation.adapters.CoreBaseAdapter
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreAbsAttachmentUiModel
import com.braririo.kosmo.of

import kotlin.LazyThreadSafetyMode

class CoreBookingChatAttachmentsAdapter(
    context: Context,
    private val showRealFilename: Boolean,
    val onWatchAttachment: (attachment: CoreAbsAttachmentUiModel) -> Unit = { _ -> },
    val onRemoveAttachment: (attachment: CoreAbsAttachmentUiModel) -> Unit = { _ -> },
) : CoreBaseAdapter<CoreBookingChatAttachmentsAdapter.AttachmentViewHolder>(context) {

    private var attachments = mutableListOf<CoreAbsAttachmentUiModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val itemView = inflater.inflate(R.layout.item_attachment, parent, false)

        return AttachmentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = attachments[position]

        if (showRealFilename) holder.bindFilename(attachment.filename)

        holder.bindWatchAttachment {
            onWatchAttachment(attachment)
        }

        // The else branch hides the icon and clears its listener, because a recycled holder may
        // still show the icon and listener from a removable item.
        if (attachment.canRemoveIt) {
            holder.bindRemoveAttachment {
                callRemoveAttachment(attachment)
            }
        } else {
            val imgRemove = holder.containerView.findViewById<View>(R.id.imgRemoveAttachment)
            imgRemove.visibility = View.GONE
            imgRemove.setOnClickListener(null)
        }
    }

    private fun callRemoveAttachment(attachment: CoreAbsAttachmentUiModel) {
        // The item is looked up by its current index, not the bound position, because earlier
        // removals shift positions. For example, an item bound at 3 sits at 2 after index 0 is
        // removed.
        val position = attachments.indexOf(attachment)
        // A negative index means the item is already gone, for example after a second tap or
        // setAttachments.
        if (position < 0) return

        attachments.removeAt(position)
        notifyItemRemoved(position)

        // The callback runs after the list and the notification are updated, so the listener sees
        // the item already removed.
        onRemoveAttachment(attachment)
    }

    override fun getItemCount(): Int = attachments.size

    class AttachmentViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        private val container: ViewGroup by lazy(LazyThreadSafetyMode.NONE) {
            R.id.container.of<ViewGroup>(containerView)
        }
        private val tvFilename: TextView by lazy(LazyThreadSafetyMode.NONE) {
            R.id.tvFilename.of<TextView>(containerView)
        }
        private val imgRemoveAttachment: ImageView by lazy(LazyThreadSafetyMode.NONE) {
            R.id.imgRemoveAttachment.of<ImageView>(containerView)
        }

        fun bindFilename(filename: String) {
            tvFilename.text = filename
        }

        fun bindWatchAttachment(callback: () -> Unit) {
            container.setOnClickListener {
                if (it is ViewGroup) callback()
            }
        }

        fun bindRemoveAttachment(callback: () -> Unit) {
            // The icon is made visible again, since the holder may have been hidden while bound to
            // a non-removable item.
            imgRemoveAttachment.show()

            imgRemoveAttachment.setOnClickListener {
                if (it is ImageView) callback()
            }
        }
    }

    fun setAttachments(attachments: List<CoreAbsAttachmentUiModel>) {
        this.attachments = attachments.toMutableList()

        notifyDataSetChanged()
    }

    fun addAttachment(attachment: CoreAbsAttachmentUiModel) {
        attachments.add(attachment)

        // Appended items always land at lastIndex; with three items that is position 2.
        notifyItemInserted(attachments.lastIndex)
    }

    fun removeAttachment(position: Int) {
        // position must lie in 0 until size, or removeAt throws IndexOutOfBoundsException.
        attachments.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeAll() {
        // The old size is captured before clearing. An empty list gives -1 + 1, so zero items are
        // reported removed.
        val lastIndex = attachments.lastIndex

        attachments.clear()
        notifyItemRangeRemoved(0, lastIndex + 1)
    }
}
