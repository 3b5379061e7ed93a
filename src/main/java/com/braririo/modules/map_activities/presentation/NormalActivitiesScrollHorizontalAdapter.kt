/*
 * Gives the horizontal activities scroll adapter its own row layout; every other behaviour is
 * inherited from the parent class unchanged.
 */
package com.braririo.modules.map_activities.presentation

import android.content.Context
import com.braririo.R
import com.braririo.core.modules.favourites.data.LocalActivityModel

class NormalActivitiesScrollHorizontalAdapter(context: Context, listener: (LocalActivityModel) -> Unit) :
  ActivitiesScrollHorizontalAdapter(context, listener) {
  override fun getLayoutId(): Int = R.layout.item_activities_near_in_map_page_guide
}
