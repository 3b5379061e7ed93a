/*
 * Holds the favourite activity list carried inside the favourites LiveData resource.
 */
package com.braririo.core.modules.favourites.data.db

import com.braririo.core.modules.favourites.data.LocalActivityModel

class CoreUserFavorites(val favorites: List<LocalActivityModel>)
