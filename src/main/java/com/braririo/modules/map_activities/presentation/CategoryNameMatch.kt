/*
 * Maps a category number, compared against the CategoryPageModel constants, to the string resource
 * id of that category's title. Callers get a resource id, not text, and must resolve it
 * themselves.
 */
package com.braririo.modules.map_activities.presentation

import com.braririo.R
import com.braririo.modules.map_activities.domain.models.CategoryPageModel

class CategoryNameMatch {
    /**
     * Example: CategoryPageModel.MUSEUM yields R.string.category_museum. A number matching no
     * listed constant falls to the else branch and yields R.string.category_street, the same id as
     * STREET. If two constants shared a value, the earlier branch would win.
     */
    fun getTitleByCategoryNumber(categoryNumber: Int): Int =
        when (categoryNumber) {
            CategoryPageModel.AIRPORT -> R.string.category_airport
            CategoryPageModel.TRAIN_STATION -> R.string.category_railway_station
            CategoryPageModel.BUS_STATION -> R.string.category_bus_station
            CategoryPageModel.PORT -> R.string.category_port
            CategoryPageModel.STREET -> R.string.category_street
            CategoryPageModel.BEACH -> R.string.category_beach
            CategoryPageModel.TOURIST_VISIT -> R.string.category_sightseeing_tours
            CategoryPageModel.MUSEUM -> R.string.category_museum
            CategoryPageModel.RELIGIOUS_BUILDING -> R.string.category_religious_building
            CategoryPageModel.PARK -> R.string.category_park
            CategoryPageModel.SHOPPING -> R.string.category_shopping
            CategoryPageModel.THEME_PARK -> R.string.category_theme_park
            CategoryPageModel.ZOO -> R.string.category_zoo
            CategoryPageModel.LEISURE -> R.string.category_leisure
            CategoryPageModel.BUILDING -> R.string.category_representative_building
            CategoryPageModel.HOTEL -> R.string.category_hotel
            CategoryPageModel.RESTAURANT -> R.string.category_restaurant
            CategoryPageModel.NEARBY_TRIP -> R.string.category_nearby_trips
            else -> R.string.category_street
        }
}
