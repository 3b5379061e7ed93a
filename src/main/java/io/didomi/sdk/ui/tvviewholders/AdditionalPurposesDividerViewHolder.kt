/*
 * Builds a display-only RecyclerView row from the item_tv_additional_divider layout; the holder
 * has no bind step, so nothing changes when it is reused.
 */
package io.didomi.sdk.ui.tvviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.R

class AdditionalPurposesDividerViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    companion object {
        fun from(parent: ViewGroup): AdditionalPurposesDividerViewHolder {
            // Passing parent with attachToRoot false applies the parent's layout params but leaves
            // attaching to RecyclerView.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tv_additional_divider, parent, false)

            return AdditionalPurposesDividerViewHolder(view)
        }
    }

}
