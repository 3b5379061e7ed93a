/*
 * Base list adapter that keeps the nearby activities and the location they were shown for.
 * Subclasses create and bind the rows.
 */
package com.braririo.core.modules.nearby.presentation

import android.content.Context
import android.location.Location
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.app.presentation.adapters.CoreAbsAnimatedAdapter
import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel

abstract class AbsNearbyActivitiesAdapter(context: Context) : CoreAbsAnimatedAdapter<RecyclerView.ViewHolder>(context) {

    protected var lastLocation: Location? = null
    protected var activities: List<CoreLocationActivityModel>? = null

    /**
     * Both fields are replaced together and the whole list is redrawn. The location may be null
     * while the list is not.
     */
    fun setData(location: Location?, data: List<CoreLocationActivityModel>) {
        this.lastLocation = location
        this.activities = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Before the first setData the list is null, so no rows are shown.
        return activities?.size ?: 0
    }
}
