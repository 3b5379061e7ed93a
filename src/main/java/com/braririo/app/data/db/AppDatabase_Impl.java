/*
 * Wires AppDatabase to Room for sixteen tables and nineteen DAOs. createOpenHelper hands Room a
 * delegate whose createAllTables, dropAllTables and onValidateSchema each list the same tables,
 * and createInvalidationTracker and clearAllTables repeat that list, so a table added in one place
 * must be added in all five. When the database opens, mDatabase and the invalidation tracker are
 * set up before the registered callbacks run. Each DAO getter builds its implementation on first
 * call, guarded by double-checked locking over a volatile field. getRequiredTypeConverters reports
 * the converters each of those implementations needs.
 */
package com.braririo.app.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.braririo.core.modules.auth.data.db.AuthTokenDao;
import com.braririo.core.modules.auth.data.db.AuthTokenDao_Impl;
import com.braririo.core.modules.booking_activity_detail.data.db.BookingActivityDetailDao;
import com.braririo.core.modules.booking_activity_detail.data.db.BookingActivityDetailDao_Impl;
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel;
import com.braririo.core.modules.booking_notification.data.db.CoreBookingNotificationDao;
import com.braririo.core.modules.booking_notification.data.db.CoreBookingNotificationDao_Impl;
import com.braririo.core.modules.booking_notification.data.db.CoreBookingNotificationModel;
import com.braririo.core.modules.booking_transfer_detail.data.BookingTransferDetailDao;
import com.braririo.core.modules.booking_transfer_detail.data.BookingTransferDetailDao_Impl;
import com.braririo.core.modules.booking_transfer_detail.data.BookingTransferDetailModel;
import com.braririo.core.modules.bookings.bookings_by_city.data.db.CoreBookingDao;
import com.braririo.core.modules.bookings.bookings_by_city.data.db.CoreBookingDao_Impl;
import com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPastModel;
import com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPendingModel;
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel;
import com.braririo.core.modules.bookings_grouped.data.db.CoreBookingGroupedDao;
import com.braririo.core.modules.bookings_grouped.data.db.CoreBookingGroupedDao_Impl;
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel;
import com.braririo.core.modules.braririo_activity_details.data.db.CoreBraririoActivityDetailsDao;
import com.braririo.core.modules.braririo_activity_details.data.db.CoreBraririoActivityDetailsDao_Impl;
import com.braririo.core.modules.cities.data.db.CityDao;
import com.braririo.core.modules.cities.data.db.CityDao_Impl;
import com.braririo.core.modules.cities.data.models.CoreCityModel;
import com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel;
import com.braririo.core.modules.favourites.data.db.CoreFavouritesActivitiesDao;
import com.braririo.core.modules.favourites.data.db.CoreFavouritesActivitiesDao_Impl;
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel;
import com.braririo.core.modules.user.data.db.CoreUserDao;
import com.braririo.core.modules.user.data.db.CoreUserDao_Impl;
import com.braririo.core.modules.user.data.models.CoreUserModel;
import com.braririo.core.modules.zone_city.data.db.ZoneCityDao;
import com.braririo.core.modules.zone_city.data.db.ZoneCityDao_Impl;
import com.braririo.core.modules.zone_city.data.models.ZoneCityModel;
import com.braririo.core.modules.zone_data.data.db.ZoneDao;
import com.braririo.core.modules.zone_data.data.db.ZoneDao_Impl;
import com.braririo.core.modules.zone_data.data.repositories.ZoneModel;
import com.braririo.modules.braririo_activities.data.db.BraririoActivityDao;
import com.braririo.modules.braririo_activities.data.db.BraririoActivityDao_Impl;
import com.braririo.modules.favourites.data.data.db.FavouriteActivitiesDao;
import com.braririo.modules.favourites.data.data.db.FavouriteActivitiesDao_Impl;
import com.braririo.modules.favourites.data.data.db.FavouritesDao;
import com.braririo.modules.favourites.data.data.db.FavouritesDao_Impl;
import com.braririo.modules.guide_pages.data.db.GuidePageDao;
import com.braririo.modules.guide_pages.data.db.GuidePageDao_Impl;
import com.braririo.modules.guide_pages.domain.models.GuidePageModel;
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel;
import com.braririo.modules.main.data.db.MenuGuidePageDao;
import com.braririo.modules.main.data.db.MenuGuidePageDao_Impl;
import com.braririo.modules.map_activities.data.db.CategoryPageDao;
import com.braririo.modules.map_activities.data.db.CategoryPageDao_Impl;
import com.braririo.modules.nearby.data.db.NearbyActivitiesDao;
import com.braririo.modules.nearby.data.db.NearbyActivitiesDao_Impl;
import com.braririo.modules.what_to_see.data.db.FavouritePageDbModel;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase: creates and checks the schema of every entity table and
 * hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Filled by getCityDao and null until its first call. volatile lets the unlocked null check in
  // the getter see an instance fully published by another thread; the same holds for every DAO
  // field below.
  private volatile CityDao _cityDao;

  // Filled by getFavouritesActivitiesDao, whose name differs from getFavouriteActivitiesDao only
  // by one letter and whose type differs as well.
  private volatile CoreFavouritesActivitiesDao _coreFavouritesActivitiesDao;

  // Filled by getUserDao, whose name drops the Core prefix of this type.
  private volatile CoreUserDao _coreUserDao;

  // Filled by getBookingActivityDetailDao.
  private volatile BookingActivityDetailDao _bookingActivityDetailDao;

  // Filled by getBookingTransferDetailDao.
  private volatile BookingTransferDetailDao _bookingTransferDetailDao;

  // Filled by getAuthTokenDao.
  private volatile AuthTokenDao _authTokenDao;

  // Filled by getBookingDao, whose name drops the Core prefix.
  private volatile CoreBookingDao _coreBookingDao;

  // Filled by getBookingNotificationDao.
  private volatile CoreBookingNotificationDao _coreBookingNotificationDao;

  // Filled by getBookingGroupedDao.
  private volatile CoreBookingGroupedDao _coreBookingGroupedDao;

  // Filled by getBraririoActivityDetailsDao.
  private volatile CoreBraririoActivityDetailsDao _coreBraririoActivityDetailsDao;

  // Filled by getZoneDao.
  private volatile ZoneDao _zoneDao;

  // Filled by getZoneCityDao.
  private volatile ZoneCityDao _zoneCityDao;

  // Filled by getCategoryPageDao.
  private volatile CategoryPageDao _categoryPageDao;

  // Filled by getBraririoActivityDao.
  private volatile BraririoActivityDao _braririoActivityDao;

  // Filled by getFavouriteActivitiesDao; not the same object or type as the
  // CoreFavouritesActivitiesDao field above.
  private volatile FavouriteActivitiesDao _favouriteActivitiesDao;

  // Filled by getFavouritesDao.
  private volatile FavouritesDao _favouritesDao;

  // Filled by getGuidePageDao.
  private volatile GuidePageDao _guidePageDao;

  // Filled by getMenuGuidePageDao.
  private volatile MenuGuidePageDao _menuGuidePageDao;

  // Filled by getNearbyActivitiesDao.
  private volatile NearbyActivitiesDao _nearbyActivitiesDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper drives every open through this delegate: it calls createAllTables on a new
    // file, validates through onValidateSchema, and calls the hooks below. The 126 passed to the
    // delegate is its schema version, and the two hash strings after the delegate are compared
    // with the identity_hash row that createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(126) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // activities is keyed by urlAbsolute alone, so id is NOT NULL but may repeat across rows.
        // Prices are spread over one nullable REAL column per currency: nine minPrice_ and nine
        // officialPrice_ columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `activities` (`id` INTEGER NOT NULL, `urlAbsolute` TEXT NOT NULL, `urlRelative` TEXT NOT NULL, `name` TEXT, `searchKeywords` TEXT, `urlTranslated` TEXT, `cityId` INTEGER, `cityUrlTranslated` TEXT NOT NULL, `countryUrlTranslated` TEXT NOT NULL, `imageSlugCity` TEXT, `imageSlugCountry` TEXT, `description` TEXT, `redirect` TEXT, `popularity` INTEGER NOT NULL, `longitude` REAL, `latitude` REAL, `numReviews` INTEGER NOT NULL, `rating` REAL NOT NULL, `numPeople` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `langId` INTEGER NOT NULL, `promoText` TEXT, `meetingPoint` TEXT, `secondaryImages` TEXT, `firstDescription` TEXT, `htmlFullDescription` TEXT, `htmlDetails` TEXT, `htmlCancellations` TEXT, `htmlPrices` TEXT, `htmlComments` TEXT, `htmlProviderInfo` TEXT, `language` TEXT, `latitudeSinRad` REAL NOT NULL, `latitudeCosRad` REAL NOT NULL, `longitudeSinRad` REAL NOT NULL, `longitudeCosRad` REAL NOT NULL, `updatedAt` INTEGER, `freeCancelHours` INTEGER NOT NULL, `currency` TEXT NOT NULL, `minPrice_eur` REAL, `minPrice_usd` REAL, `minPrice_gbp` REAL, `minPrice_brl` REAL, `minPrice_mxn` REAL, `minPrice_ars` REAL, `minPrice_cop` REAL, `minPrice_clp` REAL, `minPrice_pen` REAL, `officialPrice_eur` REAL, `officialPrice_usd` REAL, `officialPrice_gbp` REAL, `officialPrice_brl` REAL, `officialPrice_mxn` REAL, `officialPrice_ars` REAL, `officialPrice_cop` REAL, `officialPrice_clp` REAL, `officialPrice_pen` REAL, PRIMARY KEY(`urlAbsolute`))");
        // cities is keyed by url; unlike activities, its latitude and longitude are NOT NULL, so
        // every city row must carry coordinates.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`url` TEXT NOT NULL, `urlPartial` TEXT NOT NULL, `urlTranslated` TEXT NOT NULL, `imageSlugCity` TEXT, `imageSlugCountry` TEXT, `name` TEXT, `priority` INTEGER NOT NULL, `synonyms` TEXT, `guideId` TEXT, `guideUrl` TEXT, `transfers` INTEGER NOT NULL, `numActivities` INTEGER NOT NULL, `numPeople` INTEGER NOT NULL, `numReviews` INTEGER NOT NULL, `rating` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `latitudeSinRad` REAL NOT NULL, `latitudeCosRad` REAL NOT NULL, `longitudeSinRad` REAL NOT NULL, `longitudeCosRad` REAL NOT NULL, `countryName` TEXT, `countryUrl` TEXT, `countryUrlTranslated` TEXT, `zoneName` TEXT, `zoneUrl` TEXT, `zoneUrlTranslated` TEXT, `language` TEXT, PRIMARY KEY(`url`))");
        // Keyed by slug, so there is one row per slug whatever the email or language.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_activities` (`slug` TEXT NOT NULL, `updatedAt` INTEGER, `language` TEXT NOT NULL, `activityId` INTEGER NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`slug`))");
        // Same shape as favourite_activities but with pageId and a different column order;
        // validation compares columns by name, so that order does not matter.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_pages` (`slug` TEXT NOT NULL, `email` TEXT NOT NULL, `updatedAt` INTEGER, `language` TEXT NOT NULL, `pageId` INTEGER NOT NULL, PRIMARY KEY(`slug`))");
        // Keyed by slug although slug is the sixth column; the eight collection_ columns and
        // categoryNumber are nullable while the coordinate and trig columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `guide_pages` (`hasPicture` INTEGER NOT NULL, `title` TEXT, `shortTitle` TEXT, `description` TEXT, `introduction` TEXT, `slug` TEXT NOT NULL, `keywords` TEXT, `locationDescription` TEXT, `transportDescription` TEXT, `scheduleDescription` TEXT, `priceDescription` TEXT, `nearbyPlaces` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `latitudeSinRad` REAL NOT NULL, `latitudeCosRad` REAL NOT NULL, `longitudeSinRad` REAL NOT NULL, `longitudeCosRad` REAL NOT NULL, `zoom` INTEGER NOT NULL, `imageUrl` TEXT, `language` TEXT, `activitiesRelated` TEXT, `positionInRoute` INTEGER NOT NULL, `updatedAt` INTEGER, `urlRelative` TEXT NOT NULL, `id` INTEGER NOT NULL, `collection_comfortList` TEXT, `collection_textPageList` TEXT, `collection_galleryList` TEXT, `collection_cosyList` TEXT, `collection_cosyImageList` TEXT, `collection_compactList` TEXT, `collection_photosList` TEXT, `collection_highlightList` TEXT, `categoryNumber` INTEGER, PRIMARY KEY(`slug`))");
        // Created right after its table; onValidateSchema expects exactly this index, so dropping
        // or renaming it here would make validation fail on a new install.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_guide_pages_keywords` ON `guide_pages` (`keywords`)");
        // Composite key (id, parentId): the same id may appear once under each parent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `menu_page` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `itemOrder` INTEGER NOT NULL, `iconName` TEXT, `title` TEXT NOT NULL, `slug` TEXT NOT NULL, `imageUrl` TEXT, `shortTitle` TEXT, `options` TEXT, `language` TEXT, `updatedAt` INTEGER, `parentSlug` TEXT, `urlRelative` TEXT NOT NULL, PRIMARY KEY(`id`, `parentId`))");
        // Index on slug; onValidateSchema expects it under this exact name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_page_slug` ON `menu_page` (`slug`)");
        // Keyed by the token text itself; expiresIn is stored as TEXT, not as a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `auth_tokens` (`token` TEXT NOT NULL, `expiresIn` TEXT NOT NULL, PRIMARY KEY(`token`))");
        // Keyed by id. The vehicle_ and rating_ groups are nullable here, whereas
        // bookings_transfer_details makes its vehicle capacities NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookings` (`id` INTEGER NOT NULL, `cityId` TEXT, `cityName` TEXT, `cityUrl` TEXT, `bookingType` TEXT, `activityType` TEXT, `target` TEXT, `date` TEXT, `time` TEXT, `status` INTEGER NOT NULL, `currencySymbol` TEXT, `totalPrice` REAL NOT NULL, `totalPaxes` INTEGER NOT NULL, `activityPin` INTEGER, `activityTitle` TEXT, `activityImageUrl` TEXT, `activityLanguage` TEXT, `activityDeposit` REAL NOT NULL, `activityUrl` TEXT, `transferDeposit` REAL NOT NULL, `transferRoute` TEXT, `transferPin` INTEGER, `transferFrom` TEXT, `transferTo` TEXT, `vehicle_imageUrl` TEXT, `vehicle_description` TEXT, `vehicle_bagsCapacity` INTEGER, `vehicle_handbagsCapacity` INTEGER, `rating_status` TEXT, `rating_comment` TEXT, `rating_answer` TEXT, `rating_activityRating` TEXT, `rating_transferPunctuality` TEXT, `rating_transferVehicle` TEXT, `rating_transferDriver` TEXT, `rating_transferRecommended` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by id, not pin; the meetingPointBooking_ columns are the only group here that is
        // entirely nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookings_activities_details` (`pin` INTEGER NOT NULL, `accommodations` TEXT, `activityId` INTEGER NOT NULL, `additionalInformation` TEXT NOT NULL, `cancelPolicyText` TEXT, `cancelPrice` TEXT, `cityName` TEXT NOT NULL, `cityUrl` TEXT NOT NULL, `comments` TEXT, `currency` TEXT NOT NULL, `date` TEXT NOT NULL, `deposit` REAL NOT NULL, `depositCurrency` TEXT NOT NULL, `email` TEXT NOT NULL, `bookingDate` TEXT NOT NULL, `headerImageUrl` TEXT NOT NULL, `id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `notModifiableText` TEXT, `peopleAsText` TEXT NOT NULL, `peopleTypes` TEXT, `phone` TEXT NOT NULL, `phonePrefix` TEXT NOT NULL, `providerCode` TEXT, `providerEmail` TEXT, `providerName` TEXT NOT NULL, `providerPhone` TEXT, `surname` TEXT NOT NULL, `time` TEXT, `title` TEXT NOT NULL, `originalTitle` TEXT, `people` INTEGER NOT NULL, `totalPrice` REAL NOT NULL, `totalPriceInDisplayCurrency` REAL NOT NULL, `tourGrade` TEXT NOT NULL, `url` TEXT NOT NULL, `voucher` INTEGER NOT NULL, `voucherData` TEXT, `warnings` TEXT, `meetingPointBooking_address` TEXT, `meetingPointBooking_fullAddress` TEXT, `meetingPointBooking_longitude` REAL, `meetingPointBooking_latitude` REAL, PRIMARY KEY(`id`))");
        // Past and pending tables share one shape: one row per year, with cities as NOT NULL TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookings_grouped_past` (`year` INTEGER NOT NULL, `cities` TEXT NOT NULL, PRIMARY KEY(`year`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookings_grouped_pending` (`year` INTEGER NOT NULL, `cities` TEXT NOT NULL, PRIMARY KEY(`year`))");
        // The columns `from` and `to` are SQL keywords and work only because every name is
        // backtick-quoted. The key is id; pin and randomPin are ordinary NOT NULL integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookings_transfer_details` (`pin` INTEGER NOT NULL, `randomPin` INTEGER NOT NULL, `additionalInformation` TEXT, `cancellation` TEXT NOT NULL, `currency` TEXT NOT NULL, `date` TEXT NOT NULL, `deposit` REAL NOT NULL, `depositCurrency` TEXT, `dropOffDataA` TEXT NOT NULL, `dropOffDataB` TEXT NOT NULL, `dropOffZoneType` INTEGER NOT NULL, `email` TEXT NOT NULL, `checkedLuggage` INTEGER NOT NULL, `id` INTEGER NOT NULL, `language` TEXT NOT NULL, `name` TEXT NOT NULL, `paidAmount` REAL NOT NULL, `paidCurrency` TEXT NOT NULL, `phone` TEXT NOT NULL, `phonePrefix` TEXT NOT NULL, `pickUpDataA` TEXT NOT NULL, `pickUpDataB` TEXT NOT NULL, `pickUpZoneType` INTEGER NOT NULL, `providerEmail` TEXT, `providerName` TEXT NOT NULL, `providerPhone` TEXT, `surname` TEXT NOT NULL, `time` TEXT NOT NULL, `people` INTEGER NOT NULL, `totalPrice` REAL NOT NULL, `totalPriceInDisplayCurrency` REAL NOT NULL, `textRoute` TEXT NOT NULL, `vehicle` TEXT NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `paymentAccepted_acceptsEUR` INTEGER NOT NULL, `paymentAccepted_acceptsUSD` INTEGER NOT NULL, `paymentAccepted_acceptsLocal` INTEGER NOT NULL, `vehicle_imageUrl` TEXT, `vehicle_description` TEXT, `vehicle_bagsCapacity` INTEGER NOT NULL, `vehicle_handbagsCapacity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // zones is keyed by url; every other column may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `zones` (`url` TEXT NOT NULL, `name` TEXT, `urlTranslated` TEXT, `imageSlugCity` TEXT, `imageSlugCountry` TEXT, `language` TEXT, PRIMARY KEY(`url`))");
        // A link table whose two columns form the key, so each city and zone pair is stored once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `zone_city` (`cityUrl` TEXT NOT NULL, `zoneUrl` TEXT NOT NULL, PRIMARY KEY(`cityUrl`, `zoneUrl`))");
        // Key order is bookingId, workerId, type even though type is declared before workerId;
        // onValidateSchema gives the same order as key positions 1, 2 and 3.
        db.execSQL("CREATE TABLE IF NOT EXISTS `booking_notification` (`bookingId` INTEGER NOT NULL, `type` TEXT NOT NULL, `workerId` TEXT NOT NULL, `notificationId` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`bookingId`, `workerId`, `type`))");
        // users is keyed by id; contact fields and billingDataType and documentType are NOT NULL,
        // the wallet and billing address fields nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `email` TEXT NOT NULL, `prefix` TEXT NOT NULL, `phone` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `token` TEXT NOT NULL, `urlAvatar` TEXT, `birthday` TEXT, `instagram` TEXT, `wantNewsletter` INTEGER NOT NULL, `walletKey` TEXT, `walletAmount` REAL, `walletCurrency` TEXT, `billingDataType` TEXT NOT NULL, `billingName` TEXT, `identification` TEXT, `documentType` TEXT NOT NULL, `address` TEXT, `postalCode` TEXT, `billingCity` TEXT, `billingCountry` TEXT, `avatarEncoded` TEXT, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table; it appears in neither dropAllTables, clearAllTables nor
        // the invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so running the create step again overwrites rather
        // than duplicates the stored hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'abe04f7bbdbf2c188a5f7990b11bdc50')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops the same sixteen tables createAllTables makes, leaving room_master_table in place;
        // Room calls this on a destructive migration before creating them again.
        db.execSQL("DROP TABLE IF EXISTS `activities`");
        db.execSQL("DROP TABLE IF EXISTS `cities`");
        db.execSQL("DROP TABLE IF EXISTS `favourite_activities`");
        db.execSQL("DROP TABLE IF EXISTS `favourite_pages`");
        db.execSQL("DROP TABLE IF EXISTS `guide_pages`");
        db.execSQL("DROP TABLE IF EXISTS `menu_page`");
        db.execSQL("DROP TABLE IF EXISTS `auth_tokens`");
        db.execSQL("DROP TABLE IF EXISTS `bookings`");
        db.execSQL("DROP TABLE IF EXISTS `bookings_activities_details`");
        db.execSQL("DROP TABLE IF EXISTS `bookings_grouped_past`");
        db.execSQL("DROP TABLE IF EXISTS `bookings_grouped_pending`");
        db.execSQL("DROP TABLE IF EXISTS `bookings_transfer_details`");
        db.execSQL("DROP TABLE IF EXISTS `zones`");
        db.execSQL("DROP TABLE IF EXISTS `zone_city`");
        db.execSQL("DROP TABLE IF EXISTS `booking_notification`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        // Copied to a local before the null check so the loop works on one list; each callback
        // hears of the destructive migration only after all drops succeeded.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after the tables exist on a new file, so callbacks may insert into them.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker initialised before any user callback, so a
        // callback that queries or observes already has a working database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before migrations and drops FTS sync triggers present in the database.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Sized to the 57 columns that follow. In each Column the boolean means NOT NULL and the
        // fourth argument is the column's 1-based place in the primary key, 0 when outside it.
        final HashMap<String, TableInfo.Column> _columnsActivities = new HashMap<String, TableInfo.Column>(57);
        _columnsActivities.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 and no other column above 0: urlAbsolute alone is the key, matching the
        // CREATE statement.
        _columnsActivities.put("urlAbsolute", new TableInfo.Column("urlAbsolute", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("urlRelative", new TableInfo.Column("urlRelative", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("searchKeywords", new TableInfo.Column("searchKeywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("urlTranslated", new TableInfo.Column("urlTranslated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("cityId", new TableInfo.Column("cityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("cityUrlTranslated", new TableInfo.Column("cityUrlTranslated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("countryUrlTranslated", new TableInfo.Column("countryUrlTranslated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("imageSlugCity", new TableInfo.Column("imageSlugCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("imageSlugCountry", new TableInfo.Column("imageSlugCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("redirect", new TableInfo.Column("redirect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("popularity", new TableInfo.Column("popularity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // longitude and latitude are nullable here, yet the four trig columns further down are NOT
        // NULL, so a row without coordinates must still supply them.
        _columnsActivities.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("numReviews", new TableInfo.Column("numReviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("numPeople", new TableInfo.Column("numPeople", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("langId", new TableInfo.Column("langId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("promoText", new TableInfo.Column("promoText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("meetingPoint", new TableInfo.Column("meetingPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("secondaryImages", new TableInfo.Column("secondaryImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("firstDescription", new TableInfo.Column("firstDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("htmlFullDescription", new TableInfo.Column("htmlFullDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("htmlDetails", new TableInfo.Column("htmlDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("htmlCancellations", new TableInfo.Column("htmlCancellations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("htmlPrices", new TableInfo.Column("htmlPrices", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("htmlComments", new TableInfo.Column("htmlComments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("htmlProviderInfo", new TableInfo.Column("htmlProviderInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("latitudeSinRad", new TableInfo.Column("latitudeSinRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("latitudeCosRad", new TableInfo.Column("latitudeCosRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("longitudeSinRad", new TableInfo.Column("longitudeSinRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("longitudeCosRad", new TableInfo.Column("longitudeCosRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("freeCancelHours", new TableInfo.Column("freeCancelHours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Each currency price is nullable; a new currency needs a matching column both here and in
        // the CREATE statement.
        _columnsActivities.put("minPrice_eur", new TableInfo.Column("minPrice_eur", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("minPrice_usd", new TableInfo.Column("minPrice_usd", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("minPrice_gbp", new TableInfo.Column("minPrice_gbp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("minPrice_brl", new TableInfo.Column("minPrice_brl", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("minPrice_mxn", new TableInfo.Column("minPrice_mxn", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("minPrice_ars", new TableInfo.Column("minPrice_ars", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("minPrice_cop", new TableInfo.Column("minPrice_cop", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("minPrice_clp", new TableInfo.Column("minPrice_clp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("minPrice_pen", new TableInfo.Column("minPrice_pen", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("officialPrice_eur", new TableInfo.Column("officialPrice_eur", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("officialPrice_usd", new TableInfo.Column("officialPrice_usd", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("officialPrice_gbp", new TableInfo.Column("officialPrice_gbp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("officialPrice_brl", new TableInfo.Column("officialPrice_brl", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("officialPrice_mxn", new TableInfo.Column("officialPrice_mxn", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("officialPrice_ars", new TableInfo.Column("officialPrice_ars", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("officialPrice_cop", new TableInfo.Column("officialPrice_cop", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("officialPrice_clp", new TableInfo.Column("officialPrice_clp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("officialPrice_pen", new TableInfo.Column("officialPrice_pen", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: activities is expected to carry neither foreign keys nor indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivities = new TableInfo("activities", _columnsActivities, _foreignKeysActivities, _indicesActivities);
        // Reads the table's actual columns, foreign keys and indices from db for comparison.
        final TableInfo _existingActivities = TableInfo.read(db, "activities");
        if (!_infoActivities.equals(_existingActivities)) {
          // The message names the table and its entity class and prints both descriptions;
          // RoomOpenHelper turns a false result into an exception, so the open fails.
          return new RoomOpenHelper.ValidationResult(false, "activities(com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel).\n"
                  + " Expected:\n" + _infoActivities + "\n"
                  + " Found:\n" + _existingActivities);
        }
        // 28 columns; url is the only key column.
        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(28);
        _columnsCities.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("urlPartial", new TableInfo.Column("urlPartial", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("urlTranslated", new TableInfo.Column("urlTranslated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("imageSlugCity", new TableInfo.Column("imageSlugCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("imageSlugCountry", new TableInfo.Column("imageSlugCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // priority and the count and rating columns are NOT NULL, so every row must supply them.
        _columnsCities.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("synonyms", new TableInfo.Column("synonyms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("guideId", new TableInfo.Column("guideId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("guideUrl", new TableInfo.Column("guideUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("transfers", new TableInfo.Column("transfers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("numActivities", new TableInfo.Column("numActivities", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("numPeople", new TableInfo.Column("numPeople", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("numReviews", new TableInfo.Column("numReviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike activities, coordinates here are NOT NULL.
        _columnsCities.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("latitudeSinRad", new TableInfo.Column("latitudeSinRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("latitudeCosRad", new TableInfo.Column("latitudeCosRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("longitudeSinRad", new TableInfo.Column("longitudeSinRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("longitudeCosRad", new TableInfo.Column("longitudeCosRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("countryUrl", new TableInfo.Column("countryUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("countryUrlTranslated", new TableInfo.Column("countryUrlTranslated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("zoneName", new TableInfo.Column("zoneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("zoneUrl", new TableInfo.Column("zoneUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("zoneUrlTranslated", new TableInfo.Column("zoneUrlTranslated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities);
        final TableInfo _existingCities = TableInfo.read(db, "cities");
        if (!_infoCities.equals(_existingCities)) {
          return new RoomOpenHelper.ValidationResult(false, "cities(com.braririo.core.modules.cities.data.models.CoreCityModel).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
        }
        // Five columns keyed by slug.
        final HashMap<String, TableInfo.Column> _columnsFavouriteActivities = new HashMap<String, TableInfo.Column>(5);
        _columnsFavouriteActivities.put("slug", new TableInfo.Column("slug", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteActivities.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // language is NOT NULL here, while most other tables that have a language column leave it
        // nullable.
        _columnsFavouriteActivities.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteActivities.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteActivities.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteActivities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouriteActivities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouriteActivities = new TableInfo("favourite_activities", _columnsFavouriteActivities, _foreignKeysFavouriteActivities, _indicesFavouriteActivities);
        final TableInfo _existingFavouriteActivities = TableInfo.read(db, "favourite_activities");
        if (!_infoFavouriteActivities.equals(_existingFavouriteActivities)) {
          return new RoomOpenHelper.ValidationResult(false, "favourite_activities(com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel).\n"
                  + " Expected:\n" + _infoFavouriteActivities + "\n"
                  + " Found:\n" + _existingFavouriteActivities);
        }
        // The entity for favourite_pages is FavouritePageDbModel from the what_to_see package, as
        // the failure message shows.
        final HashMap<String, TableInfo.Column> _columnsFavouritePages = new HashMap<String, TableInfo.Column>(5);
        _columnsFavouritePages.put("slug", new TableInfo.Column("slug", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritePages.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritePages.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritePages.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritePages.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritePages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritePages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritePages = new TableInfo("favourite_pages", _columnsFavouritePages, _foreignKeysFavouritePages, _indicesFavouritePages);
        final TableInfo _existingFavouritePages = TableInfo.read(db, "favourite_pages");
        if (!_infoFavouritePages.equals(_existingFavouritePages)) {
          return new RoomOpenHelper.ValidationResult(false, "favourite_pages(com.braririo.modules.what_to_see.data.db.FavouritePageDbModel).\n"
                  + " Expected:\n" + _infoFavouritePages + "\n"
                  + " Found:\n" + _existingFavouritePages);
        }
        // 35 columns plus one index; menu_page is the only other table with an expected index.
        final HashMap<String, TableInfo.Column> _columnsGuidePages = new HashMap<String, TableInfo.Column>(35);
        _columnsGuidePages.put("hasPicture", new TableInfo.Column("hasPicture", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("shortTitle", new TableInfo.Column("shortTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // slug is key position 1 even though it is put sixth.
        _columnsGuidePages.put("slug", new TableInfo.Column("slug", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("locationDescription", new TableInfo.Column("locationDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("transportDescription", new TableInfo.Column("transportDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("scheduleDescription", new TableInfo.Column("scheduleDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("priceDescription", new TableInfo.Column("priceDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("nearbyPlaces", new TableInfo.Column("nearbyPlaces", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("latitudeSinRad", new TableInfo.Column("latitudeSinRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("latitudeCosRad", new TableInfo.Column("latitudeCosRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("longitudeSinRad", new TableInfo.Column("longitudeSinRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("longitudeCosRad", new TableInfo.Column("longitudeCosRad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("zoom", new TableInfo.Column("zoom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("activitiesRelated", new TableInfo.Column("activitiesRelated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("positionInRoute", new TableInfo.Column("positionInRoute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("urlRelative", new TableInfo.Column("urlRelative", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is NOT NULL but not part of the key.
        _columnsGuidePages.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("collection_comfortList", new TableInfo.Column("collection_comfortList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("collection_textPageList", new TableInfo.Column("collection_textPageList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("collection_galleryList", new TableInfo.Column("collection_galleryList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("collection_cosyList", new TableInfo.Column("collection_cosyList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("collection_cosyImageList", new TableInfo.Column("collection_cosyImageList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("collection_compactList", new TableInfo.Column("collection_compactList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("collection_photosList", new TableInfo.Column("collection_photosList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("collection_highlightList", new TableInfo.Column("collection_highlightList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePages.put("categoryNumber", new TableInfo.Column("categoryNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuidePages = new HashSet<TableInfo.ForeignKey>(0);
        // Expected index: name index_guide_pages_keywords, not unique, on keywords ascending.
        // Changing the CREATE INDEX without changing this, or the reverse, fails validation.
        final HashSet<TableInfo.Index> _indicesGuidePages = new HashSet<TableInfo.Index>(1);
        _indicesGuidePages.add(new TableInfo.Index("index_guide_pages_keywords", false, Arrays.asList("keywords"), Arrays.asList("ASC")));
        final TableInfo _infoGuidePages = new TableInfo("guide_pages", _columnsGuidePages, _foreignKeysGuidePages, _indicesGuidePages);
        final TableInfo _existingGuidePages = TableInfo.read(db, "guide_pages");
        if (!_infoGuidePages.equals(_existingGuidePages)) {
          return new RoomOpenHelper.ValidationResult(false, "guide_pages(com.braririo.modules.guide_pages.domain.models.GuidePageModel).\n"
                  + " Expected:\n" + _infoGuidePages + "\n"
                  + " Found:\n" + _existingGuidePages);
        }
        // 13 columns with a two-part key.
        final HashMap<String, TableInfo.Column> _columnsMenuPage = new HashMap<String, TableInfo.Column>(13);
        _columnsMenuPage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // parentId is key position 2, after id, matching PRIMARY KEY(`id`, `parentId`).
        _columnsMenuPage.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuPage.put("itemOrder", new TableInfo.Column("itemOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuPage.put("iconName", new TableInfo.Column("iconName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuPage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuPage.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuPage.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuPage.put("shortTitle", new TableInfo.Column("shortTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuPage.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuPage.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuPage.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuPage.put("parentSlug", new TableInfo.Column("parentSlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuPage.put("urlRelative", new TableInfo.Column("urlRelative", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuPage = new HashSet<TableInfo.Index>(1);
        // Mirrors index_menu_page_slug from the create step, again not unique and ascending.
        _indicesMenuPage.add(new TableInfo.Index("index_menu_page_slug", false, Arrays.asList("slug"), Arrays.asList("ASC")));
        final TableInfo _infoMenuPage = new TableInfo("menu_page", _columnsMenuPage, _foreignKeysMenuPage, _indicesMenuPage);
        final TableInfo _existingMenuPage = TableInfo.read(db, "menu_page");
        if (!_infoMenuPage.equals(_existingMenuPage)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_page(com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel).\n"
                  + " Expected:\n" + _infoMenuPage + "\n"
                  + " Found:\n" + _existingMenuPage);
        }
        // Both columns are NOT NULL; token is the key.
        final HashMap<String, TableInfo.Column> _columnsAuthTokens = new HashMap<String, TableInfo.Column>(2);
        _columnsAuthTokens.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthTokens.put("expiresIn", new TableInfo.Column("expiresIn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthTokens = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthTokens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthTokens = new TableInfo("auth_tokens", _columnsAuthTokens, _foreignKeysAuthTokens, _indicesAuthTokens);
        final TableInfo _existingAuthTokens = TableInfo.read(db, "auth_tokens");
        if (!_infoAuthTokens.equals(_existingAuthTokens)) {
          return new RoomOpenHelper.ValidationResult(false, "auth_tokens(com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel).\n"
                  + " Expected:\n" + _infoAuthTokens + "\n"
                  + " Found:\n" + _existingAuthTokens);
        }
        // 36 columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsBookings = new HashMap<String, TableInfo.Column>(36);
        _columnsBookings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("cityUrl", new TableInfo.Column("cityUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("bookingType", new TableInfo.Column("bookingType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("activityType", new TableInfo.Column("activityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // status, totalPrice, totalPaxes and the two deposits are NOT NULL, while most other
        // booking fields accept null.
        _columnsBookings.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("currencySymbol", new TableInfo.Column("currencySymbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("totalPaxes", new TableInfo.Column("totalPaxes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("activityPin", new TableInfo.Column("activityPin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("activityTitle", new TableInfo.Column("activityTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("activityImageUrl", new TableInfo.Column("activityImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("activityLanguage", new TableInfo.Column("activityLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("activityDeposit", new TableInfo.Column("activityDeposit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("activityUrl", new TableInfo.Column("activityUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("transferDeposit", new TableInfo.Column("transferDeposit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("transferRoute", new TableInfo.Column("transferRoute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("transferPin", new TableInfo.Column("transferPin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("transferFrom", new TableInfo.Column("transferFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("transferTo", new TableInfo.Column("transferTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("vehicle_imageUrl", new TableInfo.Column("vehicle_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("vehicle_description", new TableInfo.Column("vehicle_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Vehicle capacities are nullable here but NOT NULL in bookings_transfer_details.
        _columnsBookings.put("vehicle_bagsCapacity", new TableInfo.Column("vehicle_bagsCapacity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("vehicle_handbagsCapacity", new TableInfo.Column("vehicle_handbagsCapacity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("rating_status", new TableInfo.Column("rating_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("rating_comment", new TableInfo.Column("rating_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("rating_answer", new TableInfo.Column("rating_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("rating_activityRating", new TableInfo.Column("rating_activityRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("rating_transferPunctuality", new TableInfo.Column("rating_transferPunctuality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("rating_transferVehicle", new TableInfo.Column("rating_transferVehicle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("rating_transferDriver", new TableInfo.Column("rating_transferDriver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookings.put("rating_transferRecommended", new TableInfo.Column("rating_transferRecommended", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookings = new TableInfo("bookings", _columnsBookings, _foreignKeysBookings, _indicesBookings);
        final TableInfo _existingBookings = TableInfo.read(db, "bookings");
        if (!_infoBookings.equals(_existingBookings)) {
          return new RoomOpenHelper.ValidationResult(false, "bookings(com.braririo.core.modules.bookings.old_data.models.CoreBookingModel).\n"
                  + " Expected:\n" + _infoBookings + "\n"
                  + " Found:\n" + _existingBookings);
        }
        // 45 columns; id is the key while pin is an ordinary NOT NULL column.
        final HashMap<String, TableInfo.Column> _columnsBookingsActivitiesDetails = new HashMap<String, TableInfo.Column>(45);
        _columnsBookingsActivitiesDetails.put("pin", new TableInfo.Column("pin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("accommodations", new TableInfo.Column("accommodations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("additionalInformation", new TableInfo.Column("additionalInformation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("cancelPolicyText", new TableInfo.Column("cancelPolicyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("cancelPrice", new TableInfo.Column("cancelPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("cityUrl", new TableInfo.Column("cityUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("deposit", new TableInfo.Column("deposit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("depositCurrency", new TableInfo.Column("depositCurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("bookingDate", new TableInfo.Column("bookingDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("headerImageUrl", new TableInfo.Column("headerImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id sits mid-map but is key position 1.
        _columnsBookingsActivitiesDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("notModifiableText", new TableInfo.Column("notModifiableText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("peopleAsText", new TableInfo.Column("peopleAsText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("peopleTypes", new TableInfo.Column("peopleTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("phonePrefix", new TableInfo.Column("phonePrefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("providerCode", new TableInfo.Column("providerCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("providerEmail", new TableInfo.Column("providerEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("providerName", new TableInfo.Column("providerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("providerPhone", new TableInfo.Column("providerPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("originalTitle", new TableInfo.Column("originalTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("people", new TableInfo.Column("people", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("totalPriceInDisplayCurrency", new TableInfo.Column("totalPriceInDisplayCurrency", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("tourGrade", new TableInfo.Column("tourGrade", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("voucher", new TableInfo.Column("voucher", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("voucherData", new TableInfo.Column("voucherData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("warnings", new TableInfo.Column("warnings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The meetingPointBooking_ columns are all nullable, so a detail row can be stored without
        // a meeting point.
        _columnsBookingsActivitiesDetails.put("meetingPointBooking_address", new TableInfo.Column("meetingPointBooking_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("meetingPointBooking_fullAddress", new TableInfo.Column("meetingPointBooking_fullAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("meetingPointBooking_longitude", new TableInfo.Column("meetingPointBooking_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsActivitiesDetails.put("meetingPointBooking_latitude", new TableInfo.Column("meetingPointBooking_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingsActivitiesDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingsActivitiesDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingsActivitiesDetails = new TableInfo("bookings_activities_details", _columnsBookingsActivitiesDetails, _foreignKeysBookingsActivitiesDetails, _indicesBookingsActivitiesDetails);
        final TableInfo _existingBookingsActivitiesDetails = TableInfo.read(db, "bookings_activities_details");
        if (!_infoBookingsActivitiesDetails.equals(_existingBookingsActivitiesDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "bookings_activities_details(com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel).\n"
                  + " Expected:\n" + _infoBookingsActivitiesDetails + "\n"
                  + " Found:\n" + _existingBookingsActivitiesDetails);
        }
        // Past and pending use identical column definitions; only the table name and entity class
        // differ.
        final HashMap<String, TableInfo.Column> _columnsBookingsGroupedPast = new HashMap<String, TableInfo.Column>(2);
        _columnsBookingsGroupedPast.put("year", new TableInfo.Column("year", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsGroupedPast.put("cities", new TableInfo.Column("cities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingsGroupedPast = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingsGroupedPast = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingsGroupedPast = new TableInfo("bookings_grouped_past", _columnsBookingsGroupedPast, _foreignKeysBookingsGroupedPast, _indicesBookingsGroupedPast);
        final TableInfo _existingBookingsGroupedPast = TableInfo.read(db, "bookings_grouped_past");
        if (!_infoBookingsGroupedPast.equals(_existingBookingsGroupedPast)) {
          return new RoomOpenHelper.ValidationResult(false, "bookings_grouped_past(com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPastModel).\n"
                  + " Expected:\n" + _infoBookingsGroupedPast + "\n"
                  + " Found:\n" + _existingBookingsGroupedPast);
        }
        // Same definition as the past table; year is the key, so each year appears at most once.
        final HashMap<String, TableInfo.Column> _columnsBookingsGroupedPending = new HashMap<String, TableInfo.Column>(2);
        _columnsBookingsGroupedPending.put("year", new TableInfo.Column("year", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsGroupedPending.put("cities", new TableInfo.Column("cities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingsGroupedPending = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingsGroupedPending = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingsGroupedPending = new TableInfo("bookings_grouped_pending", _columnsBookingsGroupedPending, _foreignKeysBookingsGroupedPending, _indicesBookingsGroupedPending);
        final TableInfo _existingBookingsGroupedPending = TableInfo.read(db, "bookings_grouped_pending");
        if (!_infoBookingsGroupedPending.equals(_existingBookingsGroupedPending)) {
          return new RoomOpenHelper.ValidationResult(false, "bookings_grouped_pending(com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPendingModel).\n"
                  + " Expected:\n" + _infoBookingsGroupedPending + "\n"
                  + " Found:\n" + _existingBookingsGroupedPending);
        }
        // 42 columns; the vehicle capacities are NOT NULL here although nullable in bookings.
        final HashMap<String, TableInfo.Column> _columnsBookingsTransferDetails = new HashMap<String, TableInfo.Column>(42);
        _columnsBookingsTransferDetails.put("pin", new TableInfo.Column("pin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("randomPin", new TableInfo.Column("randomPin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("additionalInformation", new TableInfo.Column("additionalInformation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("cancellation", new TableInfo.Column("cancellation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("deposit", new TableInfo.Column("deposit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("depositCurrency", new TableInfo.Column("depositCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("dropOffDataA", new TableInfo.Column("dropOffDataA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("dropOffDataB", new TableInfo.Column("dropOffDataB", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("dropOffZoneType", new TableInfo.Column("dropOffZoneType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("checkedLuggage", new TableInfo.Column("checkedLuggage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is key position 1; pin and randomPin are not key columns.
        _columnsBookingsTransferDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("paidAmount", new TableInfo.Column("paidAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("paidCurrency", new TableInfo.Column("paidCurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("phonePrefix", new TableInfo.Column("phonePrefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("pickUpDataA", new TableInfo.Column("pickUpDataA", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("pickUpDataB", new TableInfo.Column("pickUpDataB", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("pickUpZoneType", new TableInfo.Column("pickUpZoneType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("providerEmail", new TableInfo.Column("providerEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("providerName", new TableInfo.Column("providerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("providerPhone", new TableInfo.Column("providerPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("people", new TableInfo.Column("people", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("totalPriceInDisplayCurrency", new TableInfo.Column("totalPriceInDisplayCurrency", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("textRoute", new TableInfo.Column("textRoute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("vehicle", new TableInfo.Column("vehicle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `from` and `to` are matched by name like any other column; the backticks belong only to
        // the SQL text.
        _columnsBookingsTransferDetails.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three paymentAccepted_ flags are NOT NULL INTEGERs.
        _columnsBookingsTransferDetails.put("paymentAccepted_acceptsEUR", new TableInfo.Column("paymentAccepted_acceptsEUR", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("paymentAccepted_acceptsUSD", new TableInfo.Column("paymentAccepted_acceptsUSD", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("paymentAccepted_acceptsLocal", new TableInfo.Column("paymentAccepted_acceptsLocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("vehicle_imageUrl", new TableInfo.Column("vehicle_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("vehicle_description", new TableInfo.Column("vehicle_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("vehicle_bagsCapacity", new TableInfo.Column("vehicle_bagsCapacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingsTransferDetails.put("vehicle_handbagsCapacity", new TableInfo.Column("vehicle_handbagsCapacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingsTransferDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingsTransferDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingsTransferDetails = new TableInfo("bookings_transfer_details", _columnsBookingsTransferDetails, _foreignKeysBookingsTransferDetails, _indicesBookingsTransferDetails);
        final TableInfo _existingBookingsTransferDetails = TableInfo.read(db, "bookings_transfer_details");
        if (!_infoBookingsTransferDetails.equals(_existingBookingsTransferDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "bookings_transfer_details(com.braririo.core.modules.booking_transfer_detail.data.BookingTransferDetailModel).\n"
                  + " Expected:\n" + _infoBookingsTransferDetails + "\n"
                  + " Found:\n" + _existingBookingsTransferDetails);
        }
        // Six columns; url, the key, is the only NOT NULL one.
        final HashMap<String, TableInfo.Column> _columnsZones = new HashMap<String, TableInfo.Column>(6);
        _columnsZones.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("urlTranslated", new TableInfo.Column("urlTranslated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("imageSlugCity", new TableInfo.Column("imageSlugCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("imageSlugCountry", new TableInfo.Column("imageSlugCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZones = new TableInfo("zones", _columnsZones, _foreignKeysZones, _indicesZones);
        final TableInfo _existingZones = TableInfo.read(db, "zones");
        if (!_infoZones.equals(_existingZones)) {
          return new RoomOpenHelper.ValidationResult(false, "zones(com.braririo.core.modules.zone_data.data.repositories.ZoneModel).\n"
                  + " Expected:\n" + _infoZones + "\n"
                  + " Found:\n" + _existingZones);
        }
        final HashMap<String, TableInfo.Column> _columnsZoneCity = new HashMap<String, TableInfo.Column>(2);
        // Both columns form the key, cityUrl first and zoneUrl second.
        _columnsZoneCity.put("cityUrl", new TableInfo.Column("cityUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZoneCity.put("zoneUrl", new TableInfo.Column("zoneUrl", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZoneCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZoneCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZoneCity = new TableInfo("zone_city", _columnsZoneCity, _foreignKeysZoneCity, _indicesZoneCity);
        final TableInfo _existingZoneCity = TableInfo.read(db, "zone_city");
        if (!_infoZoneCity.equals(_existingZoneCity)) {
          return new RoomOpenHelper.ValidationResult(false, "zone_city(com.braririo.core.modules.zone_city.data.models.ZoneCityModel).\n"
                  + " Expected:\n" + _infoZoneCity + "\n"
                  + " Found:\n" + _existingZoneCity);
        }
        final HashMap<String, TableInfo.Column> _columnsBookingNotification = new HashMap<String, TableInfo.Column>(5);
        _columnsBookingNotification.put("bookingId", new TableInfo.Column("bookingId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // type is key position 3 and workerId position 2, following the PRIMARY KEY clause rather
        // than the put order; swapping them would fail against a table created by createAllTables.
        _columnsBookingNotification.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingNotification.put("workerId", new TableInfo.Column("workerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingNotification.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingNotification.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingNotification = new TableInfo("booking_notification", _columnsBookingNotification, _foreignKeysBookingNotification, _indicesBookingNotification);
        final TableInfo _existingBookingNotification = TableInfo.read(db, "booking_notification");
        if (!_infoBookingNotification.equals(_existingBookingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "booking_notification(com.braririo.core.modules.booking_notification.data.db.CoreBookingNotificationModel).\n"
                  + " Expected:\n" + _infoBookingNotification + "\n"
                  + " Found:\n" + _existingBookingNotification);
        }
        // 25 columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(25);
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("prefix", new TableInfo.Column("prefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("urlAvatar", new TableInfo.Column("urlAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("instagram", new TableInfo.Column("instagram", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // wantNewsletter is a NOT NULL INTEGER, so every user row must set it.
        _columnsUsers.put("wantNewsletter", new TableInfo.Column("wantNewsletter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("walletKey", new TableInfo.Column("walletKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // walletAmount is a nullable REAL, like the other wallet fields.
        _columnsUsers.put("walletAmount", new TableInfo.Column("walletAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("walletCurrency", new TableInfo.Column("walletCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("billingDataType", new TableInfo.Column("billingDataType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("billingName", new TableInfo.Column("billingName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("identification", new TableInfo.Column("identification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("documentType", new TableInfo.Column("documentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("billingCity", new TableInfo.Column("billingCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("billingCountry", new TableInfo.Column("billingCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("avatarEncoded", new TableInfo.Column("avatarEncoded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.braririo.core.modules.user.data.models.CoreUserModel).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Reached only when every table above matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "abe04f7bbdbf2c188a5f7990b11bdc50", "abe04f7bbdbf2c188a5f7990b11bdc50");
    // The helper gets the context and database name from config and the RoomOpenHelper as its
    // callback, so every create, upgrade and open goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory carried by config builds the helper; the file is opened only when a database is
    // first requested from it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The sixteen observable table names; a table missing here would not notify observers after
    // writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "activities","cities","favourite_activities","favourite_pages","guide_pages","menu_page","auth_tokens","bookings","bookings_activities_details","bookings_grouped_past","bookings_grouped_pending","bookings_transfer_details","zones","zone_city","booking_notification","users");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Getting the writable database can itself trigger create, migrate and validation through the
    // delegate.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction around all the deletes, so a failure part-way leaves every table as it
      // was.
      super.beginTransaction();
      // The delete order is free: no table declares foreign keys, as the empty foreign-key sets in
      // onValidateSchema show.
      _db.execSQL("DELETE FROM `activities`");
      _db.execSQL("DELETE FROM `cities`");
      _db.execSQL("DELETE FROM `favourite_activities`");
      _db.execSQL("DELETE FROM `favourite_pages`");
      _db.execSQL("DELETE FROM `guide_pages`");
      _db.execSQL("DELETE FROM `menu_page`");
      _db.execSQL("DELETE FROM `auth_tokens`");
      _db.execSQL("DELETE FROM `bookings`");
      _db.execSQL("DELETE FROM `bookings_activities_details`");
      _db.execSQL("DELETE FROM `bookings_grouped_past`");
      _db.execSQL("DELETE FROM `bookings_grouped_pending`");
      _db.execSQL("DELETE FROM `bookings_transfer_details`");
      _db.execSQL("DELETE FROM `zones`");
      _db.execSQL("DELETE FROM `zone_city`");
      _db.execSQL("DELETE FROM `booking_notification`");
      _db.execSQL("DELETE FROM `users`");
      // Reached only if every DELETE succeeded; otherwise endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete; a FULL checkpoint moves write-ahead log content into the
      // main file, and the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports; Room checks
    // these against the converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CityDao.class, CityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoreFavouritesActivitiesDao.class, CoreFavouritesActivitiesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoreUserDao.class, CoreUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookingActivityDetailDao.class, BookingActivityDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookingTransferDetailDao.class, BookingTransferDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AuthTokenDao.class, AuthTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoreBookingDao.class, CoreBookingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoreBookingNotificationDao.class, CoreBookingNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoreBookingGroupedDao.class, CoreBookingGroupedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoreBraririoActivityDetailsDao.class, CoreBraririoActivityDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZoneDao.class, ZoneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZoneCityDao.class, ZoneCityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryPageDao.class, CategoryPageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BraririoActivityDao.class, BraririoActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouriteActivitiesDao.class, FavouriteActivitiesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouritesDao.class, FavouritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GuidePageDao.class, GuidePageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MenuGuidePageDao.class, MenuGuidePageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NearbyActivitiesDao.class, NearbyActivitiesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration spec is required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, so no version step is handled by auto-migration here.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // First call builds CityDao_Impl on this database; later calls return the cached instance.
  @Override
  public CityDao getCityDao() {
    // Fast path: a volatile read without locking once the DAO exists.
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both passed the first check still
        // build only one instance.
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        // Returned inside the lock, so every caller receives the same object.
        return _cityDao;
      }
    }
  }

  // Returns CoreFavouritesActivitiesDao; getFavouriteActivitiesDao further down returns the
  // different FavouriteActivitiesDao. Built once, with the same locking as getCityDao.
  @Override
  public CoreFavouritesActivitiesDao getFavouritesActivitiesDao() {
    if (_coreFavouritesActivitiesDao != null) {
      return _coreFavouritesActivitiesDao;
    } else {
      synchronized(this) {
        if(_coreFavouritesActivitiesDao == null) {
          _coreFavouritesActivitiesDao = new CoreFavouritesActivitiesDao_Impl(this);
        }
        return _coreFavouritesActivitiesDao;
      }
    }
  }

  // The name omits Core but the result is a CoreUserDao, created once and cached.
  @Override
  public CoreUserDao getUserDao() {
    if (_coreUserDao != null) {
      return _coreUserDao;
    } else {
      synchronized(this) {
        if(_coreUserDao == null) {
          _coreUserDao = new CoreUserDao_Impl(this);
        }
        return _coreUserDao;
      }
    }
  }

  // Lazily builds BookingActivityDetailDao_Impl on first call; the same instance is returned
  // afterwards.
  @Override
  public BookingActivityDetailDao getBookingActivityDetailDao() {
    if (_bookingActivityDetailDao != null) {
      return _bookingActivityDetailDao;
    } else {
      synchronized(this) {
        if(_bookingActivityDetailDao == null) {
          _bookingActivityDetailDao = new BookingActivityDetailDao_Impl(this);
        }
        return _bookingActivityDetailDao;
      }
    }
  }

  // Lazily builds BookingTransferDetailDao_Impl; the lock on this database guarantees a single
  // instance.
  @Override
  public BookingTransferDetailDao getBookingTransferDetailDao() {
    if (_bookingTransferDetailDao != null) {
      return _bookingTransferDetailDao;
    } else {
      synchronized(this) {
        if(_bookingTransferDetailDao == null) {
          _bookingTransferDetailDao = new BookingTransferDetailDao_Impl(this);
        }
        return _bookingTransferDetailDao;
      }
    }
  }

  // Builds AuthTokenDao_Impl once, then serves the cached value without locking.
  @Override
  public AuthTokenDao getAuthTokenDao() {
    if (_authTokenDao != null) {
      return _authTokenDao;
    } else {
      synchronized(this) {
        if(_authTokenDao == null) {
          _authTokenDao = new AuthTokenDao_Impl(this);
        }
        return _authTokenDao;
      }
    }
  }

  // The name omits Core but the result is a CoreBookingDao, built once.
  @Override
  public CoreBookingDao getBookingDao() {
    if (_coreBookingDao != null) {
      return _coreBookingDao;
    } else {
      synchronized(this) {
        if(_coreBookingDao == null) {
          _coreBookingDao = new CoreBookingDao_Impl(this);
        }
        return _coreBookingDao;
      }
    }
  }

  // Builds CoreBookingNotificationDao_Impl once and caches it.
  @Override
  public CoreBookingNotificationDao getBookingNotificationDao() {
    if (_coreBookingNotificationDao != null) {
      return _coreBookingNotificationDao;
    } else {
      synchronized(this) {
        if(_coreBookingNotificationDao == null) {
          _coreBookingNotificationDao = new CoreBookingNotificationDao_Impl(this);
        }
        return _coreBookingNotificationDao;
      }
    }
  }

  // Builds CoreBookingGroupedDao_Impl once and caches it.
  @Override
  public CoreBookingGroupedDao getBookingGroupedDao() {
    if (_coreBookingGroupedDao != null) {
      return _coreBookingGroupedDao;
    } else {
      synchronized(this) {
        if(_coreBookingGroupedDao == null) {
          _coreBookingGroupedDao = new CoreBookingGroupedDao_Impl(this);
        }
        return _coreBookingGroupedDao;
      }
    }
  }

  // Builds CoreBraririoActivityDetailsDao_Impl once and caches it.
  @Override
  public CoreBraririoActivityDetailsDao getBraririoActivityDetailsDao() {
    if (_coreBraririoActivityDetailsDao != null) {
      return _coreBraririoActivityDetailsDao;
    } else {
      synchronized(this) {
        if(_coreBraririoActivityDetailsDao == null) {
          _coreBraririoActivityDetailsDao = new CoreBraririoActivityDetailsDao_Impl(this);
        }
        return _coreBraririoActivityDetailsDao;
      }
    }
  }

  // Builds ZoneDao_Impl once and caches it.
  @Override
  public ZoneDao getZoneDao() {
    if (_zoneDao != null) {
      return _zoneDao;
    } else {
      synchronized(this) {
        if(_zoneDao == null) {
          _zoneDao = new ZoneDao_Impl(this);
        }
        return _zoneDao;
      }
    }
  }

  // Builds ZoneCityDao_Impl once and caches it.
  @Override
  public ZoneCityDao getZoneCityDao() {
    if (_zoneCityDao != null) {
      return _zoneCityDao;
    } else {
      synchronized(this) {
        if(_zoneCityDao == null) {
          _zoneCityDao = new ZoneCityDao_Impl(this);
        }
        return _zoneCityDao;
      }
    }
  }

  // Builds CategoryPageDao_Impl once and caches it.
  @Override
  public CategoryPageDao getCategoryPageDao() {
    if (_categoryPageDao != null) {
      return _categoryPageDao;
    } else {
      synchronized(this) {
        if(_categoryPageDao == null) {
          _categoryPageDao = new CategoryPageDao_Impl(this);
        }
        return _categoryPageDao;
      }
    }
  }

  // Builds BraririoActivityDao_Impl once and caches it.
  @Override
  public BraririoActivityDao getBraririoActivityDao() {
    if (_braririoActivityDao != null) {
      return _braririoActivityDao;
    } else {
      synchronized(this) {
        if(_braririoActivityDao == null) {
          _braririoActivityDao = new BraririoActivityDao_Impl(this);
        }
        return _braririoActivityDao;
      }
    }
  }

  // Returns FavouriteActivitiesDao, not the CoreFavouritesActivitiesDao from
  // getFavouritesActivitiesDao; built once.
  @Override
  public FavouriteActivitiesDao getFavouriteActivitiesDao() {
    if (_favouriteActivitiesDao != null) {
      return _favouriteActivitiesDao;
    } else {
      synchronized(this) {
        if(_favouriteActivitiesDao == null) {
          _favouriteActivitiesDao = new FavouriteActivitiesDao_Impl(this);
        }
        return _favouriteActivitiesDao;
      }
    }
  }

  // Builds FavouritesDao_Impl once and caches it.
  @Override
  public FavouritesDao getFavouritesDao() {
    if (_favouritesDao != null) {
      return _favouritesDao;
    } else {
      synchronized(this) {
        if(_favouritesDao == null) {
          _favouritesDao = new FavouritesDao_Impl(this);
        }
        return _favouritesDao;
      }
    }
  }

  // Builds GuidePageDao_Impl once and caches it.
  @Override
  public GuidePageDao getGuidePageDao() {
    if (_guidePageDao != null) {
      return _guidePageDao;
    } else {
      synchronized(this) {
        if(_guidePageDao == null) {
          _guidePageDao = new GuidePageDao_Impl(this);
        }
        return _guidePageDao;
      }
    }
  }

  // Builds MenuGuidePageDao_Impl once and caches it.
  @Override
  public MenuGuidePageDao getMenuGuidePageDao() {
    if (_menuGuidePageDao != null) {
      return _menuGuidePageDao;
    } else {
      synchronized(this) {
        if(_menuGuidePageDao == null) {
          _menuGuidePageDao = new MenuGuidePageDao_Impl(this);
        }
        return _menuGuidePageDao;
      }
    }
  }

  // Builds NearbyActivitiesDao_Impl once and caches it; like the other getters, it locks on this
  // database, so these getters briefly contend with each other on first use.
  @Override
  public NearbyActivitiesDao getNearbyActivitiesDao() {
    if (_nearbyActivitiesDao != null) {
      return _nearbyActivitiesDao;
    } else {
      synchronized(this) {
        if(_nearbyActivitiesDao == null) {
          _nearbyActivitiesDao = new NearbyActivitiesDao_Impl(this);
        }
        return _nearbyActivitiesDao;
      }
    }
  }
}
