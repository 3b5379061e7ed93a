/*
 * Lists a voucher's other references, showing each one as either a barcode row or a text-code row.
 * getItemViewType picks the row type from the item's type_2, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder binds the item. Only barcode rows receive the click
 * callback. setData replaces the whole list and refreshes every row.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.R
import com.braririo.core.modules.booking_activity_detail.data.model.TypesVoucherOtherReferences
import com.braririo.core.modules.booking_activity_detail.data.model.VoucherOtherReferencesModel

internal class OthersReferencesAdapter(context: Context,
                                       private val onClickBarcode: (VoucherOtherReferencesModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_BARCODE = 0
        const val TYPE_TEXT_CODE = 1
    }

    private val inflater = LayoutInflater.from(context)
    private var voucherOtherReferences: List<VoucherOtherReferencesModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_TEXT_CODE becomes a barcode row, which matches
        // getItemViewType, since it returns only these two constants.
        return if (viewType != TYPE_TEXT_CODE) {
            val view = inflater.inflate(R.layout.item_barcode, parent, false)
            BarcodeViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_text_code, parent, false)
            TextCodeViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast depends on the same type test as onCreateViewHolder, so each holder is always
        // the class this branch expects.
        if (holder.itemViewType != TYPE_TEXT_CODE) {
            (holder as BarcodeViewHolder).bind(voucherOtherReferences[position], onClickBarcode)
        } else {
            (holder as TextCodeViewHolder).bind(voucherOtherReferences[position])
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Only TEXT selects a text-code row, and every other type_2 value falls through to a
        // barcode row.
        return when (voucherOtherReferences[position].type_2) {
            TypesVoucherOtherReferences.TEXT -> TYPE_TEXT_CODE
            else -> TYPE_BARCODE
        }
    }

    override fun getItemCount(): Int {
        return voucherOtherReferences.size
    }

    internal fun setData(othersReferences: List<VoucherOtherReferencesModel>) {
        // The list is kept as given rather than copied, and notifyDataSetChanged rebinds every row
        // without any per-item diffing.
        voucherOtherReferences = othersReferences
        notifyDataSetChanged()
    }

}
