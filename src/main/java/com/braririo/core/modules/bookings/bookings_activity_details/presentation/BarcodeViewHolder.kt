/*
 * Binds one voucher reference row: a title, a text reference and an optional barcode image loaded
 * through CoreManager's image loader. Tapping the row passes the item back to the caller.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.presentation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.modules.booking_activity_detail.data.model.VoucherOtherReferencesModel
import com.braririo.kosmo.of
import kotlin.LazyThreadSafetyMode

class BarcodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Views are looked up on first use, and NONE skips locking because views are touched only on
     * the main thread.
     */
    private val tvReference: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvReference.of(itemView) }
    private val tvTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvTitle.of(itemView) }
    private val imgBarcode: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.imgBarcode.of(itemView) }

    /**
     * Every field is set on every call, so a recycled holder keeps no stale listener, title, image
     * or reference.
     */
    fun bind(item: VoucherOtherReferencesModel, onClickBarcode: (VoucherOtherReferencesModel) -> Unit) {
        itemView.setOnClickListener {
            onClickBarcode(item)
        }
        this.tvTitle.text = item.text
        // A null or empty valueImage hides the image instead of loading it, and the !! below
        // relies on this check.
        if (item.valueImage.isNullOrEmpty()) {
            this.imgBarcode.isVisible = false
        } else {
            this.imgBarcode.isVisible = true
            CoreManager.imageUtils.with(imgBarcode.context).load(item.valueImage!!).into(imgBarcode)
        }

        this.tvReference.text = item.valueText
    }
}
