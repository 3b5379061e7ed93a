/*
 * RecyclerView adapter showing menu guide pages as rows with a title and an icon glyph. setData
 * replaces the whole list and redraws every row. A click on a row's container reports that row's
 * position to the single callback set through setOnClickListener.
 */
package com.braririo.modules.main.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.app.presentation.adapters.BaseAdapter
import com.braririo.app.presentation.icon_match.IconMatch
import com.braririo.app.presentation.icon_match.IconMatchImpl
import com.braririo.kosmo.on
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel

class GuideItemsAdapter(context: Context) : BaseAdapter<GuideItemsAdapter.GuideItemHolder>(context) {

    private val guideItemList = mutableListOf<MenuGuidePageModel>()
    private val inflater = LayoutInflater.from(context)
    /**
     * Defaults to a no-op, so clicks before setOnClickListener do nothing.
     */
    private var action: (position: Int) -> Unit = {}

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen until setData runs again.
     */
    fun setData(data: List<MenuGuidePageModel>) {
        guideItemList.clear()
        guideItemList.addAll(data)

        notifyDataSetChanged()
    }

    override fun getItemCount() = guideItemList.size

    fun setOnClickListener(action: (position: Int) -> Unit = {}) {
        this.action = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideItemHolder {
        val view = inflater.inflate(R.layout.item_guide, parent, false)
        return GuideItemHolder(view)
    }

    override fun onBindViewHolder(holder: GuideItemHolder, position: Int) {
        guideItemList[position].apply {

            holder.setGuideItemName(guideItemList[position].title)

            // A null icon name is looked up as an empty string.
            holder.setIcon(guideItemList[position].iconName ?: "")
            // The position is fixed at bind time, so the callback gets the index the row had when
            // last bound.
            holder.setOnClickListener(position = position)
        }
    }

    inner class GuideItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var containerItemGuide : ViewGroup = on(R.id.containerItemGuide, itemView)
        var tvImgGuideItem: TextView = on(R.id.tvImgGuideItem, itemView)
        var tvGuideItemName: TextView = on(R.id.tvGuideItemName, itemView)

        private val iconMatch: IconMatch = IconMatchImpl()

        fun setGuideItemName(name: String) {
            tvGuideItemName.text = name
        }

        fun setOnClickListener(position: Int) {
            containerItemGuide.setOnClickListener {

                // The listener is set on containerItemGuide, typed ViewGroup, so this check passes
                // for every click.
                if (it is ViewGroup) {
                    action.invoke(position)
                }
            }
        }

        fun setIcon(iconName: String) {
            // The TextView shows whatever IconMatch returns for the name.
            tvImgGuideItem.setText(iconMatch.getResIcon(iconName))
        }
    }
}
