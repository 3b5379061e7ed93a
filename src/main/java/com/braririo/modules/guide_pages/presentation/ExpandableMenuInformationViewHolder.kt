/*
 * Binds one expandable menu section in a list: a header title and a nested vertical list of child
 * items. The nested list's layout manager is set once when the holder is built, while `setData`
 * and `setOnClickListener` run on each bind. Header taps, child-row taps and taps on the item view
 * all report through the same `onClickItem` callback.
 */
package com.braririo.modules.guide_pages.presentation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.presentation.views.MenuExpandableView
import com.braririo.kosmo.on
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel

class ExpandableMenuInformationViewHolder(
    itemView: View, private val onClickItem: (MenuGuidePageModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    var expandableMenuInformation: MenuExpandableView = on(R.id.expandableMenuInformation, itemView)
    var recyclerExpandableMenuInformation: RecyclerView = on(R.id.recyclerExpandableMenuInformation, itemView)

    init {
        // Runs once per holder, so the layout manager is in place before any adapter from
        // `setData` is attached.
        setLayoutManager()
    }

    private fun setLayoutManager() {
        recyclerExpandableMenuInformation.let {
            it.layoutManager = LinearLayoutManager(
                it.context, RecyclerView.VERTICAL, false
            )
        }
    }

    fun setTitle(title: String) {
        expandableMenuInformation.setTitle(title)
    }

    fun setData(values: List<MenuGuidePageModel>) {
        // A new adapter is built on every bind and replaces the previous list. Children get the
        // same `onClickItem`, so a child tap and a header tap reach one handler.
        recyclerExpandableMenuInformation.adapter = TextMenuItemAdapter(
            recyclerExpandableMenuInformation.context,
            values,
            onClickItem
        )
    }

    fun setOnClickListener(item: MenuGuidePageModel) {
        expandableMenuInformation.setOnClickListener(object : MenuExpandableView.HeaderListener {
            override fun onClickTitle(view: MenuExpandableView) {
                // A title tap opens the page only while the section is expanded; on a collapsed
                // section it does nothing.
                if (expandableMenuInformation.isExpanded()) {
                    onClickItem(item)
                }
            }

            override fun onClickArrow(view: MenuExpandableView) {
                // The arrow only expands or collapses the section and never calls `onClickItem`.
                expandableMenuInformation.toggleState()
            }
        })
        // A tap on the item view outside the header opens the page whatever the expanded state.
        itemView.setOnClickListener { onClickItem(item) }
    }
}
