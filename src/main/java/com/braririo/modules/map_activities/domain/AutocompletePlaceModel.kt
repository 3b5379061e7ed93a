package com.braririo.modules.map_activities.domain

/**
 * One Places autocomplete prediction: its place id and its full text. The full text is what the
 * search box shows when the prediction is picked.
 */
class AutocompletePlaceModel(val placeId: String, val name: String) {

    /**
     * Returns the full text, so widgets that render items with toString show it.
     */
    override fun toString() = name
}
