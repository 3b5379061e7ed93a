/*
 * Reuses ActivitiesScrollHorizontalAdapter with the same context and click listener, changing only
 * the item layout returned from getLayoutId.
 */
package com.braririo.modules.map_activities.presentation

import android.content.Context
import com.braririo.R
import com.braririo.core.modules.favourites.data.LocalActivityModel

class MapActivitiesScrollHorizontalAdapter(
    context: Context,
    listener: (LocalActivityModel) -> Unit
) : ActivitiesScrollHorizontalAdapter(context, listener) {

    override fun getLayoutId() = R.layout.item_activities_near_in_map_page_guide
}
