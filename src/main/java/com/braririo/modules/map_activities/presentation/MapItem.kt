/*
 * Bases map cluster items on a wrapped model, leaves favourite status to subclasses and gives
 * every item no snippet.
 */
package com.braririo.modules.map_activities.presentation

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.maps.android.clustering.ClusterItem

abstract class MapItem<T : CoreBaseModel>(val model: T) :
    CoreBaseModel(), ClusterItem {
    abstract fun isFavourite(): Boolean
    override fun getSnippet(): String? = null
}
