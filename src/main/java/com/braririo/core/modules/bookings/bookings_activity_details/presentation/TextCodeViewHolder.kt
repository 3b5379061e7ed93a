/*
 * Binds one reference row of a RecyclerView, putting a label and its code value into two text
 * views.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.presentation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.R
import com.braririo.core.modules.booking_activity_detail.data.model.VoucherOtherReferencesModel
import com.braririo.kosmo.of

class TextCodeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    /**
     * Each view is looked up once per holder and then reused across binds; NONE skips locking, so
     * these must only be touched from one thread.
     */
    val tvReference by lazy(LazyThreadSafetyMode.NONE) { R.id.tvReference.of<TextView>(itemView) }
    val tvTextCode by lazy(LazyThreadSafetyMode.NONE) { R.id.tvTextCode.of<TextView>(itemView) }

    /**
     * Both texts are overwritten on every bind, so a recycled holder keeps nothing from its
     * previous item.
     */
    fun bind(item: VoucherOtherReferencesModel) {
        itemView.apply {
            tvReference.text = item.text
            tvTextCode.text = item.valueText
        }
    }
}
