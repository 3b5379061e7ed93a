package com.braririo.modules.favourites.data.data.db

import androidx.room.Dao

/**
 * Favourites of the app module; favourite activities and pages are read through
 * FavouriteActivitiesDao and GuidePageDao.
 */
@Dao
interface FavouritesDao
