/*
 * Feeds a RecyclerView with guide page menu entries and picks, for each position, either a plain
 * text row or an expandable row. getItemViewType asks each item whether it has options.
 * RecyclerView passes that type to onCreateViewHolder, which inflates the matching layout, and to
 * onBindViewHolder, which casts the holder back and fills it. Both kinds of holder forward taps to
 * the one onClickItem callback given to the constructor.
 */
package com.braririo.modules.guide_pages.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.braririo.R
import com.braririo.app.presentation.adapters.BaseAdapter
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel

class GuidePageMenuAdapter(
    context: Context,
    private val items: List<MenuGuidePageModel>,
    private val onClickItem: (MenuGuidePageModel) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * View type codes: getItemViewType produces them, and both creation and binding branch on
     * them, so the two values must stay distinct.
     */
    companion object {
        private const val VIEW_TYPE_EXPANDABLE = 0
        private const val VIEW_TYPE_WITHOUT_EXPANDABLE = 1
    }

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when {
            // Any type other than the expandable one falls to the text row, so only 0 produces the
            // expandable layout.
            viewType != VIEW_TYPE_EXPANDABLE -> {
                val itemView = inflater.inflate(R.layout.item_menu_information_text, parent, false)

                TextMenuInformationViewHolder(itemView) { item ->
                    onClickItem.invoke(item)
                }
            }

            else -> {
                val itemView = inflater.inflate(R.layout.item_menu_information_expandable, parent, false)
                ExpandableMenuInformationViewHolder(itemView) { item ->
                    onClickItem.invoke(item)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only because RecyclerView hands back a holder that was created for the
        // same view type this returns.
        when (getItemViewType(position)) {


            VIEW_TYPE_WITHOUT_EXPANDABLE -> onBindTextHolder(
                holder as TextMenuInformationViewHolder,
                items[position]
            )
            VIEW_TYPE_EXPANDABLE -> onBindExpandableHolder(
                holder as ExpandableMenuInformationViewHolder, items[position]
            )
        }
    }

    private fun onBindExpandableHolder(
        holder: ExpandableMenuInformationViewHolder,
        item: MenuGuidePageModel
    ) {
        with(holder) {
            setTitle(item.title)
            // Non-null assertion: an expandable item whose children are null throws here.
            setData(item.children!!)
            setOnClickListener(item)
        }
    }

    private fun onBindTextHolder(holder: TextMenuInformationViewHolder, item: MenuGuidePageModel) {
        with(holder) {
            setTitle(item.title)
            setOnClickListener(item)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return when {
            // Example: an item whose hasOptions() is false maps to 1 and gets the text row, while
            // true maps to 0.
            !items[position].hasOptions() -> VIEW_TYPE_WITHOUT_EXPANDABLE
            else -> VIEW_TYPE_EXPANDABLE
        }
    }
}
