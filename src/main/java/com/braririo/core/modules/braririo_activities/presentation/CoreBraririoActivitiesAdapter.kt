/*
 * Shows LocalActivityModel entries in a RecyclerView by giving the generic base adapter concrete
 * layouts. Constructor arguments pass unchanged to the base. View holders are chosen per view
 * type, and the last row can be rebound on its own.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.R
import com.braririo.core.modules.favourites.data.LocalActivityModel

/**
 * Every argument goes to the base class as is. The defaults are a size threshold of 0, an empty
 * range list, end view 0 and an end setup that does nothing.
 */
open class CoreBraririoActivitiesAdapter(contextLambda:() -> Context,
                                     onClickLambda: (LocalActivityModel) -> Unit,
                                     onFavouriteClickLambda: (LocalActivityModel) -> Unit,
                                     minSizeToShowRange: Int = 0,
                                     rangeDistanceLimits: List<Int> = listOf(),
                                     endView: Int = 0,
                                     endSetup: (ViewGroup, listItems:List<Any>, rangeDistanceLimits:List<Int>) -> Unit = {_,_,_->})
    : CoreAbsBraririoActivitiesAdapter<LocalActivityModel>(contextLambda, onClickLambda, onFavouriteClickLambda, minSizeToShowRange, rangeDistanceLimits, endView, endSetup = endSetup) {

    // This is open so subclasses can swap the row layout. Both view type 2 and the fallback branch
    // inflate whatever this returns.
    override fun layout(): Int = R.layout.item_braririo_activity

    // View types: 0 distance separator, 2 close activity, 3 custom view, 4 loading more; anything else is a regular activity
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates with attachToRoot false, so the parent gives the view layout params
        // while RecyclerView adds the view itself.
        when (viewType) {
            0 -> {
                return TvSeparatorShowCloseActivitiesViewHolder(
                    inflater.inflate(
                        R.layout.item_separator_tv_show_close_activities,
                        parent,
                        false
                    )
                )
            }
            3 -> {
                return CustomViewActivitiesViewHolder(
                    inflater.inflate(
                        R.layout.item_custom_view,
                        parent,
                        false
                    )
                )
            }
            // This uses the same holder, layout and click callbacks as the fallback branch.
            2 -> {
                return CoreBraririoActivitiesHolder(inflater.inflate(layout(), parent, false), onClickLambda, onFavouriteClickLambda)
            }
            4 -> {
                return LoadMoreViewHolder(inflater.inflate(R.layout.item_loding_more, parent, false))
            }
            else -> {
                return CoreBraririoActivitiesHolder(inflater.inflate(layout(), parent, false), onClickLambda, onFavouriteClickLambda)
            }

        }

    }


    // Rebinds only the row at position itemCount - 1, so with 10 items only position 9 is redrawn.
    fun refreshLast(){
        notifyItemChanged(itemCount-1)
    }


}
