/*
 * Shows a possibly null list of menu entries as plain text rows on a light background. It reuses
 * the text row holder and forwards taps to onClickItem.
 */
package com.braririo.modules.guide_pages.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.braririo.R
import com.braririo.app.presentation.adapters.BaseAdapter
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel

class TextMenuItemAdapter(
    context: Context,
    private val items: List<MenuGuidePageModel>?,
    private val onClickItem: (MenuGuidePageModel) -> Unit,
) : BaseAdapter<TextMenuInformationViewHolder>(context) {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextMenuInformationViewHolder {
        val itemView = inflater.inflate(R.layout.item_menu_information_text, parent, false)

        return TextMenuInformationViewHolder(itemView) {
            onClickItem.invoke(it)
        }
    }

    /**
     * The !! is reached only with a non-null list, because getItemCount returns 0 for null and
     * RecyclerView then binds no rows.
     */
    override fun onBindViewHolder(holder: TextMenuInformationViewHolder, position: Int) {
        holder.setTitle(items!![position].title)
        holder.setOnClickListener(items[position])
        // Set on every bind with a color resource id, which the holder resolves itself.
        holder.setBackground(R.color.light_white)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty instead of failing.
        return if (items != null) items.size else 0
    }

    interface Listener {
        fun onClick(braririoActivity: MenuGuidePageModel)
    }
}
