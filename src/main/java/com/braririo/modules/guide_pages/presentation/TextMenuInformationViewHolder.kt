/*
 * Holds one plain text menu row whose views are looked up once, when the holder is built. Adapters
 * then set the title, the tap handling and, optionally, a background on each bind.
 */
package com.braririo.modules.guide_pages.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.braririo.R
import com.braririo.kosmo.on
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel

class TextMenuInformationViewHolder(
    itemView: View,
    private val onClickItem: (MenuGuidePageModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {


    var containerTextMenuItem: ViewGroup
    var tvMenuInformation: TextView

    init {
        containerTextMenuItem = on(R.id.containerTextMenuItem, itemView)
        tvMenuInformation = on(R.id.tvMenuInformation, itemView)
    }

    fun setTitle(title: String) {
        tvMenuInformation.text = title
    }

    /**
     * The listener is replaced on every bind, so a recycled row reports the item it shows now.
     */
    internal fun setOnClickListener(item: MenuGuidePageModel) {
        itemView.setOnClickListener {
            onClickItem.invoke(item)
        }
    }

    /**
     * Takes a color resource id and resolves it against the container's context, not a packed
     * color value.
     */
    fun setBackground(color: Int) {
        containerTextMenuItem.setBackgroundColor(ContextCompat.getColor(containerTextMenuItem.context, color))
    }

}
