/*
 * Orders favourite activities by rating, highest first, because o2 is compared against o1.
 */
package com.braririo.core.modules.braririo_activities.data.models

import com.braririo.core.modules.favourites.data.LocalActivityModel

class FavouriteActivityRatingComparator : Comparator<LocalActivityModel> {

    override fun compare(o1: LocalActivityModel, o2: LocalActivityModel): Int {
        return o2.rating.compareTo(o1.rating)
    }
}
