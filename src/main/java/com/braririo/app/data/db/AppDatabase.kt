/*
 * Declares the Room database that the app layer opens on top of the shared CoreDatabase. It lists
 * the entity classes that become tables and the converters Room uses to store non-primitive fields
 * as column values. It also exposes the app-specific DAO accessors. Room generates the concrete
 * implementation from these annotations at build time. The schema version comes from
 * DatabaseVersion, so any change to an entity's columns must be paired with a higher
 * DATABASE_VERSION and a step in CustomMigrations that brings existing installs up to date.
 */
package com.braririo.app.data.db

import androidx.room.Database
import androidx.room.TypeConverters
import com.braririo.app.data.db.converters.ActivitiesRelatedConverter
import com.braririo.app.data.db.converters.ChildMenuPageConverter
import com.braririo.app.data.db.converters.ComfortPageCollectionConverter
import com.braririo.app.data.db.converters.CompactPageCollectionConverter
import com.braririo.app.data.db.converters.CosyImagePageCollectionConverter
import com.braririo.app.data.db.converters.CosyPageCollectionConverter
import com.braririo.app.data.db.converters.DateConverter
import com.braririo.app.data.db.converters.GalleryPageCollectionConverter
import com.braririo.app.data.db.converters.HighlightPageCollectionConverter
import com.braririo.app.data.db.converters.NearbyPlaceConverter
import com.braririo.app.data.db.converters.PhotosPageCollectionConverter
import com.braririo.app.data.db.converters.TextPageCollectionConverter
import com.braririo.core.app.data.converters.CoreEnumConverters
import com.braririo.core.app.data.db.CoreDatabase
import com.braririo.core.app.data.db.converters.dates.CoreLocalDateTimeConverter
import com.braririo.core.app.data.db.converters.image.CoreImageConverter
import com.braririo.core.app.data.db.converters.lists.ListIntConverter
import com.braririo.core.app.data.db.converters.lists.ListStringConverter
import com.braririo.core.modules.booking_activity_detail.data.db.CoreAccommodationsConverter
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel
import com.braririo.core.modules.booking_activity_detail.data.model.CorePeopleTypeConverter
import com.braririo.core.modules.booking_activity_detail.data.model.CoreProviderEmailConverter
import com.braririo.core.modules.booking_activity_detail.data.model.CoreVoucherDataConverter
import com.braririo.core.modules.booking_notification.data.db.CoreBookingNotificationModel
import com.braririo.core.modules.booking_transfer_detail.data.BookingTransferDetailModel
import com.braririo.core.modules.bookings.old_data.db.CoreListBookingCityGroupedModelConverter
import com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPastModel
import com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPendingModel
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.core.modules.zone_city.data.models.ZoneCityModel
import com.braririo.core.modules.zone_data.data.repositories.ZoneModel
import com.braririo.modules.braririo_activities.data.db.BraririoActivityDao
import com.braririo.modules.favourites.data.data.db.FavouriteActivitiesDao
import com.braririo.modules.favourites.data.data.db.FavouritesDao
import com.braririo.modules.guide_pages.data.db.GuidePageDao
import com.braririo.modules.guide_pages.domain.models.GuidePageModel
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import com.braririo.modules.main.data.db.MenuGuidePageDao
import com.braririo.modules.map_activities.data.db.CategoryPageDao
import com.braririo.modules.nearby.data.db.NearbyActivitiesDao
import com.braririo.modules.what_to_see.data.db.FavouritePageDbModel
import com.braririo.app.data.db.converters.LocalDateConverter as AppLocalDateConverter
import com.braririo.core.app.data.db.converters.dates.LocalDateConverter as CoreLocalDateConverter

/**
 * Each class here becomes one table, with core-module and app-module models mixed in a single
 * schema. exportSchema = false means Room writes no schema JSON file, so there is no stored schema
 * history to check migrations against.
 */
@Database(
  entities = [
    CoreBraririoActivityModel::class,
    CoreCityModel::class,
    CoreFavouriteActivityDbModel::class,
    FavouritePageDbModel::class,
    GuidePageModel::class,
    MenuGuidePageModel::class,
    CoreAuthTokenModel::class,
    CoreBookingModel::class,
    CoreBookingActivityDetailModel::class,
    CoreBookingGroupedPastModel::class,
    CoreBookingGroupedPendingModel::class,
    BookingTransferDetailModel::class,
    ZoneModel::class,
    ZoneCityModel::class,
    CoreBookingNotificationModel::class,
    CoreUserModel::class
  ],
  version = DatabaseVersion.DATABASE_VERSION,
  exportSchema = false
)
/**
 * Registers converters for every field type Room cannot store directly, such as dates, images, int
 * and string lists, enums and nested page or booking collections. The two LocalDateConverter
 * classes share a simple name, so they are imported under the aliases AppLocalDateConverter and
 * CoreLocalDateConverter so both can be listed.
 */
@TypeConverters(
  DateConverter::class,
  AppLocalDateConverter::class,
  CoreLocalDateConverter::class,
  CoreLocalDateTimeConverter::class,
  CoreImageConverter::class,
  ListIntConverter::class,
  ListStringConverter::class,
  CoreEnumConverters::class,
  NearbyPlaceConverter::class,
  ActivitiesRelatedConverter::class,
  ChildMenuPageConverter::class,
  ComfortPageCollectionConverter::class,
  TextPageCollectionConverter::class,
  GalleryPageCollectionConverter::class,
  CosyPageCollectionConverter::class,
  CosyImagePageCollectionConverter::class,
  CompactPageCollectionConverter::class,
  PhotosPageCollectionConverter::class,
  HighlightPageCollectionConverter::class,
  CoreAccommodationsConverter::class,
  CorePeopleTypeConverter::class,
  CoreProviderEmailConverter::class,
  CoreVoucherDataConverter::class,
  CoreListBookingCityGroupedModelConverter::class
)
/**
 * Abstract because Room generates the subclass. Extending CoreDatabase lets core code that only
 * knows CoreDatabase use the same database instance.
 */
abstract class AppDatabase : CoreDatabase() {

  // Room generates each abstract DAO getter, and every call returns a DAO bound to this database.
  abstract val categoryPageDao: CategoryPageDao
  // Overrides a property declared by CoreDatabase. Kotlin lets it narrow the type only to a
  // subtype of the core declaration, so core callers and app callers share one DAO.
  abstract override val braririoActivityDao: BraririoActivityDao
  abstract val favouriteActivitiesDao: FavouriteActivitiesDao
  abstract val favouritesDao: FavouritesDao
  abstract val guidePageDao: GuidePageDao
  abstract val menuGuidePageDao: MenuGuidePageDao
  abstract val nearbyActivitiesDao: NearbyActivitiesDao
}
