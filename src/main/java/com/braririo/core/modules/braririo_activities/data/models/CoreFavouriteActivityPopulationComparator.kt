/*
 * Orders local activity models by their popularity field, highest first; equal popularity compares
 * as zero.
 */
package com.braririo.core.modules.braririo_activities.data.models

import com.braririo.core.modules.favourites.data.LocalActivityModel

class CoreFavouriteActivityPopulationComparator : Comparator<LocalActivityModel> {

    /**
     * Descending: more popular activities sort first.
     */
    override fun compare(o1: LocalActivityModel, o2: LocalActivityModel): Int {
        return o2.popularity.compareTo(o1.popularity)
    }
}
