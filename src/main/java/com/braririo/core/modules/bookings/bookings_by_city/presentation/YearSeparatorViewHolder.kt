/*
 * Shows one year label as a row in a bookings list. It binds the string element straight into
 * tvYear.
 */
package com.braririo.core.modules.bookings.bookings_by_city.presentation

import android.view.View
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.presentation.adapters.CViewHolder
import com.braririo.kosmo.of

class YearSeparatorViewHolder(itemView: View) :
    CViewHolder<String>(itemView) {

    private lateinit var tvYear: TextView

    override fun inflate(itemView: View) {
        tvYear = R.id.tvYear.of(itemView)
    }

    /**
     * tvYear is lateinit, so inflate must run before bind or access throws.
     */
    override fun bind(element: String, listener: (String) -> Unit) {
        tvYear.text = element
    }


}
