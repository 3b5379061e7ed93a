package com.braririo.app.data.db

import com.braririo.core.app.data.db.CoreDatabase
import com.braririo.modules.braririo_activities.data.db.BraririoActivityDao
import com.braririo.modules.favourites.data.data.db.FavouriteActivitiesDao
import com.braririo.modules.favourites.data.data.db.FavouritesDao
import com.braririo.modules.guide_pages.data.db.GuidePageDao
import com.braririo.modules.main.data.db.MenuGuidePageDao
import com.braririo.modules.map_activities.data.db.CategoryPageDao
import com.braririo.modules.nearby.data.db.NearbyActivitiesDao

/**
 * Exposes one DAO per feature module on top of CoreDatabase, so each module reads and writes its
 * own tables through this single database.
 */
abstract class AppDatabase : CoreDatabase() {

  abstract val categoryPageDao: CategoryPageDao
  abstract val braririoActivityDao: BraririoActivityDao
  abstract val favouriteActivitiesDao: FavouriteActivitiesDao
  abstract val favouritesDao: FavouritesDao
  abstract val guidePageDao: GuidePageDao
  abstract val menuGuidePageDao: MenuGuidePageDao
  abstract val nearbyActivitiesDao: NearbyActivitiesDao
}
