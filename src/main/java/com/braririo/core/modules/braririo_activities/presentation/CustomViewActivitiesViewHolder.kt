/*
 * Treats the row view as a container and, on each bind, replaces its contents with the supplied
 * ViewGroup.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.view.View
import android.view.ViewGroup
import com.braririo.core.app.presentation.adapters.CViewHolder

class CustomViewActivitiesViewHolder(itemView: View) : CViewHolder<ViewGroup>(itemView) {

    var view: ViewGroup? = null

    override fun inflate(itemView: View) {
        view = itemView as ViewGroup
    }

    override fun bind(element: ViewGroup, listener: ((ViewGroup) -> Unit)) {
        // This stays null until inflate runs, and until then bind adds nothing.
        if (view != null) {
            if (view!!.childCount > 0) {
                view!!.removeAllViews()
            }

            view!!.addView(element)
        }
    }
}
