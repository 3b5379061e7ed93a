/*
 * Adapter base that plays the down_to_up animation on an item the first time a higher position
 * than any before is bound.
 */
package com.braririo.core.app.presentation.adapters

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.R

@Suppress("PrivatePropertyName")
abstract class CoreAbsAnimatedAdapter<VH : RecyclerView.ViewHolder>(context: Context) :
    CoreBaseAdapter<VH>(context) {

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate.
     */
    private var lastPosition = -1

    override fun onBindViewHolder(holder: VH, position: Int) {
        setItemAnimation(holder.itemView, position)
    }

    private fun setItemAnimation(viewToAnimate: View, position: Int) {
        // Only new, higher positions animate: after 0 through 5 are shown, rebinding 3 is skipped.
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.down_to_up)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

}
