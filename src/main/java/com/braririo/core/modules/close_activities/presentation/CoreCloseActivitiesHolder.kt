/*
 * Row holder for local close-activity models that forwards its view and both click lambdas to the
 * generic activities holder, overriding them as properties of the same types. Its tvPromo property
 * is set once, when the holder is built, from R.id.tvPromo and itemView.
 */
package com.braririo.core.modules.close_activities.presentation

import android.view.View
import android.widget.TextView

import com.braririo.core.R
import com.braririo.core.modules.braririo_activities.presentation.CoreAbsBraririoActivitiesHolder
import com.braririo.core.modules.close_activities.data.models.CoreCloseLocalActivityModel
import com.braririo.kosmo.of

class CoreCloseActivitiesHolder(
    itemView: View,
    override val onClickLambda: (CoreCloseLocalActivityModel) -> Unit,
    override val onFavouriteClickLambda: (CoreCloseLocalActivityModel) -> Unit
) : CoreAbsBraririoActivitiesHolder<CoreCloseLocalActivityModel>(
    itemView,
    onClickLambda,
    onFavouriteClickLambda
) {

    private val tvPromo: TextView = of(R.id.tvPromo, itemView)

    fun showCityAndDistance() {
    }
}
