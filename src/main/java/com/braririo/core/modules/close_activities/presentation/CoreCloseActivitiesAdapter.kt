/*
 * Binds local close-activity models to list rows by reusing the generic activities adapter and
 * supplying only the row layout and holder type. The context and both click lambdas go straight to
 * the base class, and onCreateViewHolder passes the same lambdas to each new holder.
 */
package com.braririo.core.modules.close_activities.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.braririo.core.R
import com.braririo.core.modules.braririo_activities.presentation.CoreAbsBraririoActivitiesAdapter
import com.braririo.core.modules.close_activities.data.models.CoreCloseLocalActivityModel

open class CoreCloseActivitiesAdapter(
    contextLambda: () -> Context,
    onClickLambda: (CoreCloseLocalActivityModel) -> Unit,
    onFavouriteClickLambda: (CoreCloseLocalActivityModel) -> Unit
) : CoreAbsBraririoActivitiesAdapter<CoreCloseLocalActivityModel>(
    contextLambda,
    onClickLambda,
    onFavouriteClickLambda
) {

    override fun layout(): Int = R.layout.item_braririo_activity

    /**
     * Inflates with attachToRoot false because the list attaches the row itself, and attaching
     * here as well would fail.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoreCloseActivitiesHolder =
        CoreCloseActivitiesHolder(
            LayoutInflater.from(context).inflate(layout(), parent, false),
            onClickLambda,
            onFavouriteClickLambda
        )

}
