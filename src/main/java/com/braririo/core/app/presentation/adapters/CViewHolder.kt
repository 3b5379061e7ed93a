/*
 * Base holder that calls inflate during construction, so subclasses set up views before any bind
 * call.
 */
package com.braririo.core.app.presentation.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView){

    init {
        inflate(itemView)
    }

    abstract fun inflate(itemView: View)

    abstract fun bind(element: T, listener: (T) -> Unit = {})

}
