/*
 * Declares the data-access objects that the core database exposes, one abstract property per group
 * of tables, on top of the initialisation inherited from AbsInitDatabase. The class defines no
 * behaviour of its own: a concrete subclass must provide every property, and callers reach stored
 * data only through these accessors. Because the class is abstract, none of these properties has a
 * value until a subclass supplies it.
 */
package com.braririo.core.app.data.db

import com.braririo.core.app.data.db.migrate_local_db.AbsInitDatabase
import com.braririo.core.modules.auth.data.db.AuthTokenDao
import com.braririo.core.modules.booking_activity_detail.data.db.BookingActivityDetailDao
import com.braririo.core.modules.booking_notification.data.db.CoreBookingNotificationDao
import com.braririo.core.modules.booking_transfer_detail.data.BookingTransferDetailDao
import com.braririo.core.modules.bookings.bookings_by_city.data.db.CoreBookingDao
import com.braririo.core.modules.bookings_grouped.data.db.CoreBookingGroupedDao
import com.braririo.core.modules.cities.data.db.CityDao
import com.braririo.core.modules.braririo_activities.data.db.CoreBraririoActivityDao
import com.braririo.core.modules.braririo_activity_details.data.db.CoreBraririoActivityDetailsDao
import com.braririo.core.modules.favourites.data.db.CoreFavouritesActivitiesDao
import com.braririo.core.modules.user.data.db.CoreUserDao
import com.braririo.core.modules.zone_city.data.db.ZoneCityDao
import com.braririo.core.modules.zone_data.data.db.ZoneDao

/**
 * Every property is abstract and read-only, so a subclass decides how each object is created and
 * shared.
 */
abstract class CoreDatabase : AbsInitDatabase() {
    abstract val cityDao: CityDao
    abstract val braririoActivityDao: CoreBraririoActivityDao
    abstract val favouritesActivitiesDao: CoreFavouritesActivitiesDao
    abstract val userDao: CoreUserDao
    abstract val bookingActivityDetailDao: BookingActivityDetailDao
    abstract val bookingTransferDetailDao: BookingTransferDetailDao
    abstract val authTokenDao: AuthTokenDao
    abstract val bookingDao: CoreBookingDao
    abstract val bookingNotificationDao: CoreBookingNotificationDao
    abstract val bookingGroupedDao: CoreBookingGroupedDao
    abstract val braririoActivityDetailsDao: CoreBraririoActivityDetailsDao
    abstract val zoneDao: ZoneDao
    abstract val zoneCityDao: ZoneCityDao
}
