/*
 * Base for view models that flip one model's favourite state, taking a nullable item.
 */
package com.braririo.core.modules.favourites.domain

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel

abstract class CoreAbsToggleFavouriteViewModel<T : CoreBaseModel> : CoreBaseKtViewModel() {

    abstract fun toggle(favourite: T?)
}
