/*
 * Fills a separator row's text from one bound string that holds a count and a name.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.view.View
import android.widget.TextView

import com.braririo.core.R
import com.braririo.core.app.presentation.adapters.CViewHolder
import com.braririo.kosmo.of
import com.braririo.kosmo.string

class TvSeparatorShowCloseActivitiesViewHolder(itemView: View): CViewHolder<String>(itemView) {

    private lateinit var tvTotalCloseActivities : TextView

    override fun inflate(itemView: View) {
        tvTotalCloseActivities = of(R.id.tvTotalCloseActivities, itemView)
    }

    // totalCloseActivities has the form "<total>_<name>"
    override fun bind(totalCloseActivities: String, listener: (String) -> Unit) {
        // An underscore must be present and the part before it must parse as an Int, or this
        // throws; "3_rome" gives 3 and "Rome", while "3_new_york" gives "New".
        tvTotalCloseActivities.text = string(R.string.total_close_activities, totalCloseActivities.split("_").first().toInt(), totalCloseActivities.split("_")[1].capitalize())
    }
}
