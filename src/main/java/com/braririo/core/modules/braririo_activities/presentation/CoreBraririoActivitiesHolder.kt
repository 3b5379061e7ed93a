/*
 * Holds a single LocalActivityModel row by specializing the generic base holder. The two click
 * callbacks are redeclared as override properties and also passed to the base constructor.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.view.View

import com.braririo.core.modules.favourites.data.LocalActivityModel

class CoreBraririoActivitiesHolder(itemView: View,
                                override val onClickLambda: (LocalActivityModel) -> Unit,
                                override val onFavouriteClickLambda: (LocalActivityModel) -> Unit
): CoreAbsBraririoActivitiesHolder<LocalActivityModel>(itemView, onClickLambda, onFavouriteClickLambda) {
}
