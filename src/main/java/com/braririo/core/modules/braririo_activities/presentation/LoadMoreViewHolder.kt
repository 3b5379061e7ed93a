/*
 * Keeps the row of a load-more list item as a ViewGroup when inflated; the cast throws if the item
 * view is not one, and bind changes nothing.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.view.View
import android.view.ViewGroup

import com.braririo.core.app.presentation.adapters.CViewHolder

class LoadMoreViewHolder(itemView: View) : CViewHolder<CoreLoadMoreModel>(itemView) {

    var view : ViewGroup? = null

    override fun inflate(itemView: View) {
        view = (itemView as ViewGroup)
    }

    override fun bind(element: CoreLoadMoreModel, listener: (CoreLoadMoreModel) -> Unit) {

    }


}
