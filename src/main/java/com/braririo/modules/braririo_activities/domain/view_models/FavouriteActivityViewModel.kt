/*
 * Supplies the core favourite activity view model with a BraririoActivityRepository created along
 * with each view model instance.
 */
package com.braririo.modules.braririo_activities.domain.view_models

import com.braririo.core.modules.favourites_activities.domain.CoreAbsFavouriteActivityViewModel
import com.braririo.modules.braririo_activities.data.BraririoActivityRepository

class FavouriteActivityViewModel : CoreAbsFavouriteActivityViewModel() {

    override val repository: BraririoActivityRepository = BraririoActivityRepository()

}
