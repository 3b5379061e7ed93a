/*
 * Builds the ordered lists of SQLite statements that upgrade the local database one schema version
 * at a time. Each migration object is created with a from-version and a to-version, and its
 * prepareQueries returns statements that must run in list order. Most of them switch foreign keys
 * off and rebuild tables the same way: create a `_new` table, copy the rows with INSERT ...
 * SELECT, then append whatever dropAndRename returns. The helpers removeCityFromUrl,
 * addCityNameInUrl and updateDomain write REPLACE updates over URL and slug columns, using
 * per-language city texts for the values. buildCustomTestMigration picks the migration for one
 * step, keyed by the target version.
 */
package com.braririo.app.data.db

import com.braririo.app.commons.cityTextsImpl
import com.braririo.app.commons.languageUtils
import com.braririo.core.app.data.db.CoreAbsCustomMigrationModel
import com.braririo.core.app.data.db.CoreAbsQueryMigrations
import com.braririo.kosmo.removeFirstAndLastBar

/**
 * Abstract subclass of CoreAbsQueryMigrations. The companion holds the migration objects and the
 * URL helpers, and the single override turns one version number into the migration for the next
 * step.
 */
abstract class QueryMigrations : CoreAbsQueryMigrations() {

    /**
     * Companion members are created once and shared. Each prepareQueries call builds a new list,
     * so the order of statements is fixed by the code and never by earlier calls.
     */
    companion object {

        //V9
        val MIGRATION_9_10 = object : CoreAbsCustomMigrationModel(9, 10) {

            // The 9→10 step drops indexes, adds columns to activities and cities, rebuilds
            // activities_categories, bookings, countries and users, and creates the booking
            // detail, grouping, zones and auth token tables.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                // Turns off SQLite foreign key enforcement so the table drops and renames below
                // are not blocked by references between tables. The last statement turns it back
                // on.
                queries.add("PRAGMA foreign_keys = 0")
                // The index drops come before the table rebuilds. The list holds index names on
                // activities_categories, categories, cities and countries.
                queries.addAll(
                    dropIndex(
                        "index_activities_categories_activityUrl",
                        "index_activities_categories_categoryIdLanguage",
                        "index_categories_categoryId",
                        "index_categories_id",
                        "index_categories_language",
                        "index_cities_url",
                        "index_cities_urlTranslated",
                        "index_countries_url",
                        "index_countries_urlTranslated"
                    )
                )

                // ACTIVITIES

                queries.add("ALTER TABLE `activities` ADD COLUMN `freeCancelHours` INTEGER NOT NULL DEFAULT 0")
                // In SQLite an added NOT NULL column needs a non-null DEFAULT. Every existing
                // activity row gets 'EUR' here, and the column above gets 0.
                queries.add("ALTER TABLE `activities` ADD COLUMN `currency` TEXT NOT NULL DEFAULT 'EUR'")

                // Every activity row that already exists reads id 0 after this step, because no
                // later statement in this step fills the column.
                queries.add("ALTER TABLE `activities` ADD COLUMN `id` INTEGER NOT NULL DEFAULT 0")

                // These price columns are nullable and have no default, so existing rows hold NULL
                // in each of them. The same holds for the officialPrice columns below.
                queries.add("ALTER TABLE `activities` ADD COLUMN `minPrice_brl` REAL")
                queries.add("ALTER TABLE `activities` ADD COLUMN `minPrice_mxn` REAL")
                queries.add("ALTER TABLE `activities` ADD COLUMN `minPrice_ars` REAL")

                queries.add("ALTER TABLE `activities` ADD COLUMN `officialPrice_brl` REAL")
                queries.add("ALTER TABLE `activities` ADD COLUMN `officialPrice_mxn` REAL")
                queries.add("ALTER TABLE `activities` ADD COLUMN `officialPrice_ars` REAL")

                //RECREATE CATEGORIES
                queries.add("CREATE TABLE `activities_categories_new` (`activityUrl` TEXT NOT NULL, `categoryIdLanguage` TEXT NOT NULL, PRIMARY KEY(`activityUrl`, `categoryIdLanguage`))")
                // INSERT ... SELECT with no column list maps values by position, so the SELECT
                // order must match the CREATE order column for column. Old rows that share an
                // (activityUrl, categoryIdLanguage) pair would break the composite primary key and
                // fail the insert.
                queries.add("INSERT INTO `activities_categories_new` SELECT `activityUrl`, `categoryIdLanguage` FROM `activities_categories`")
                // The copy has to come before the dropAndRename statements, because it reads from
                // the old table named in that call.
                queries.addAll(dropAndRename("activities_categories", "activities_categories_new"))

                //RECREATE BOOKINGS
                queries.add("CREATE TABLE `bookings_new` (`id` INTEGER NOT NULL, `cityId` TEXT, `cityName` TEXT, `cityUrl` TEXT, `bookingType` TEXT, `activityType` TEXT, `target` TEXT, `date` TEXT, `time` TEXT, `status` INTEGER NOT NULL, `currencySymbol` TEXT, `totalPrice` REAL NOT NULL, `totalPaxes` INTEGER NOT NULL, `activityPin` INTEGER, `activityTitle` TEXT, `activityImageUrl` TEXT, `activityLanguage` TEXT, `activityDeposit` REAL NOT NULL, `activityUrl` TEXT, `transferDeposit` REAL NOT NULL, `transferRoute` TEXT, `transferPin` INTEGER, `transferFrom` TEXT, `transferTo` TEXT, `vehicle_imageUrl` TEXT, `vehicle_description` TEXT, `vehicle_bagsCapacity` INTEGER, `vehicle_handbagsCapacity` INTEGER, `rating_status` TEXT, `rating_comment` TEXT, `rating_answer` TEXT, `rating_activityRating` TEXT, `rating_transferPunctuality` TEXT, `rating_transferVehicle` TEXT, `rating_transferDriver` TEXT, `rating_transferRecommended` INTEGER, PRIMARY KEY(`id`))")
                // Copies every listed column in the same order as bookings_new is declared. Old
                // columns that are not listed are not carried over.
                queries.add("INSERT INTO `bookings_new` SELECT `id`, `cityId`, `cityName`, `cityUrl`, `bookingType`, `activityType`, `target`, `date`, `time`, `status`, `currencySymbol`, `totalPrice`, `totalPaxes`, `activityPin`, `activityTitle`, `activityImageUrl`, `activityLanguage`, `activityDeposit`, `activityUrl`, `transferDeposit`, `transferRoute`, `transferPin`, `transferFrom`, `transferTo`, `vehicle_imageUrl`, `vehicle_description`, `vehicle_bagsCapacity`, `vehicle_handbagsCapacity`, `rating_status`, `rating_comment`, `rating_answer`, `rating_activityRating`, `rating_transferPunctuality`, `rating_transferVehicle`, `rating_transferDriver`, `rating_transferRecommended` FROM `bookings`")
                queries.addAll(dropAndRename("bookings", "bookings_new"))

                //ADD NEW TABLES RELATED WITH BOOKINGS
                queries.add("CREATE TABLE `bookings_activities_details` (`pin` INTEGER NOT NULL, `accommodations` TEXT, `activityId` INTEGER NOT NULL, `additionalInformation` TEXT NOT NULL, `cancelPolicyText` TEXT, `cancelPrice` TEXT, `cityName` TEXT NOT NULL, `cityUrl` TEXT NOT NULL, `comments` TEXT, `currency` TEXT NOT NULL, `date` TEXT NOT NULL, `deposit` REAL NOT NULL, `depositCurrency` TEXT NOT NULL, `email` TEXT NOT NULL, `bookingDate` TEXT NOT NULL, `headerImageUrl` TEXT NOT NULL, `id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `notModifiableText` TEXT, `peopleAsText` TEXT NOT NULL, `peopleTypes` TEXT, `phone` TEXT NOT NULL, `phonePrefix` TEXT NOT NULL, `providerCode` TEXT, `providerEmail` TEXT, `providerName` TEXT NOT NULL, `providerPhone` TEXT, `surname` TEXT NOT NULL, `time` TEXT, `title` TEXT NOT NULL, `originalTitle` TEXT, `people` INTEGER NOT NULL, `totalPrice` REAL NOT NULL, `totalPriceInDisplayCurrency` REAL NOT NULL, `tourGrade` TEXT NOT NULL, `url` TEXT NOT NULL, `voucher` INTEGER NOT NULL, `voucherData` TEXT, `warnings` TEXT, `meetingPointBooking_address` TEXT, `meetingPointBooking_fullAddress` TEXT, `meetingPointBooking_longitude` REAL, `meetingPointBooking_latitude` REAL, PRIMARY KEY(`id`))")

                // The past and pending tables have the same shape. Both start empty, and because
                // year is the primary key they hold at most one row per year.
                queries.add("CREATE TABLE `bookings_grouped_past` (`year` INTEGER NOT NULL, `cities` TEXT NOT NULL, PRIMARY KEY(`year`))")
                queries.add("CREATE TABLE `bookings_grouped_pending` (`year` INTEGER NOT NULL, `cities` TEXT NOT NULL, PRIMARY KEY(`year`))")

                //CITIES
                queries.add("ALTER TABLE `cities` ADD COLUMN `urlPartial` TEXT NOT NULL DEFAULT ''")

                //COUNTRIES
                queries.add("CREATE TABLE `countries_new` (`url` TEXT NOT NULL, `name` TEXT, `urlTranslated` TEXT NOT NULL, `imageSlugCity` TEXT, `imageSlugCountry` TEXT, `transfers` INTEGER NOT NULL, `numActivities` INTEGER NOT NULL, `numPeople` INTEGER NOT NULL, `numReviews` INTEGER NOT NULL, `rating` REAL NOT NULL, `guide` TEXT, `language` TEXT, PRIMARY KEY(`url`))")
                // The countries copy follows the same positional rule. Its primary key on url
                // rejects duplicate urls from the old table.
                queries.add("INSERT INTO `countries_new` SELECT `url`, `name`, `urlTranslated`, `imageSlugCity`, `imageSlugCountry`, `transfers`, `numActivities`, `numPeople`, `numReviews`, `rating`, `guide`, `language` FROM `countries`")
                queries.addAll(dropAndRename("countries", "countries_new"))

                //USERS
                queries.add("CREATE TABLE `users_new` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `email` TEXT NOT NULL, `prefix` TEXT NOT NULL, `phone` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Users are rebuilt with every column NOT NULL, so an old row with a NULL in any
                // listed column makes this insert fail.
                queries.add("INSERT INTO `users_new` SELECT `id`, `name`, `surname`, `email`, `prefix`, `phone`, `country`, `city`, `token` FROM `users`")
                queries.addAll(dropAndRename("users", "users_new"))

                //NEW TABLES
                queries.add("CREATE TABLE `zones` (`url` TEXT NOT NULL, `name` TEXT, `urlTranslated` TEXT, `imageSlugCity` TEXT, `imageSlugCountry` TEXT, `language` TEXT, PRIMARY KEY(`url`))")
                // Starts empty, and token is the primary key.
                queries.add("CREATE TABLE `auth_tokens` (`token` TEXT NOT NULL, `expiresIn` TEXT NOT NULL, PRIMARY KEY(`token`))")

                // Turns foreign key enforcement back on. It has to stay the last statement so that
                // every drop and rename above runs with enforcement off.
                queries.add("PRAGMA foreign_keys = 1")

                // Returns a read-only copy of the list that was built.
                return queries.toList()
            }

        }

        //V10
        val MIGRATION_10_11 = object : CoreAbsCustomMigrationModel(10, 11) {
            // The 10→11 step only creates the transfer booking details table, inside the same
            // foreign_keys bracket.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                queries.add("PRAGMA foreign_keys = 0")

                // The table is created empty, so the vehicle_* defaults only apply to later
                // inserts that leave those columns out.
                queries.add("CREATE TABLE `bookings_transfer_details` (`pin` INTEGER NOT NULL, `randomPin` INTEGER NOT NULL, `id` INTEGER NOT NULL, `additionalInformation` TEXT, `cancellation` TEXT NOT NULL, `currency` TEXT NOT NULL, `date` TEXT NOT NULL, `deposit` REAL NOT NULL, `depositCurrency` TEXT, `dropOffDataA` TEXT NOT NULL, `dropOffDataB` TEXT NOT NULL, `dropOffZoneType` INTEGER NOT NULL, `email` TEXT NOT NULL, `checkedLuggage` INTEGER NOT NULL, `language` TEXT NOT NULL, `name` TEXT NOT NULL, `paidAmount` REAL NOT NULL, `paidCurrency` TEXT NOT NULL, `phone` TEXT NOT NULL, `phonePrefix` TEXT NOT NULL, `pickUpDataA` TEXT NOT NULL, `pickUpDataB` TEXT NOT NULL, `pickUpZoneType` INTEGER NOT NULL, `providerEmail` TEXT, `providerName` TEXT NOT NULL, `providerPhone` TEXT, `surname` TEXT NOT NULL, `time` TEXT NOT NULL, `people` INTEGER NOT NULL, `totalPrice` REAL NOT NULL, `totalPriceInDisplayCurrency` REAL NOT NULL, `textRoute` TEXT NOT NULL, `vehicle` TEXT NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `paymentAccepted_acceptsEUR` INTEGER NOT NULL, `paymentAccepted_acceptsUSD` INTEGER NOT NULL, `paymentAccepted_acceptsLocal` INTEGER NOT NULL, `vehicle_imageUrl` TEXT DEFAULT '',`vehicle_description` TEXT DEFAULT '',`vehicle_bagsCapacity` INTEGER NOT NULL DEFAULT 0,`vehicle_handbagsCapacity` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")

                queries.add("PRAGMA foreign_keys = 1")
                return queries.toList()
            }
        }

        //V11
        val MIGRATION_11_12 = object : CoreAbsCustomMigrationModel(11, 12) {
            // The 11→12 step runs no statements. It still exists so the step from 11 to 12 has a
            // migration object.
            override fun prepareQueries(): List<String> = emptyList()
        }

        //V12
        val MIGRATION_12_13 = object : CoreAbsCustomMigrationModel(12, 13) {
            // The 12→13 step adds three more currencies to both price column families. The columns
            // are nullable, so existing rows read NULL.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                queries.add("PRAGMA foreign_keys = 0")

                queries.add("ALTER TABLE `activities` ADD COLUMN `minPrice_cop` REAL")
                queries.add("ALTER TABLE `activities` ADD COLUMN `minPrice_clp` REAL")
                queries.add("ALTER TABLE `activities` ADD COLUMN `minPrice_pen` REAL")

                queries.add("ALTER TABLE `activities` ADD COLUMN `officialPrice_cop` REAL")
                queries.add("ALTER TABLE `activities` ADD COLUMN `officialPrice_clp` REAL")
                queries.add("ALTER TABLE `activities` ADD COLUMN `officialPrice_pen` REAL")

                queries.add("PRAGMA foreign_keys = 1")

                return queries.toList()
            }
        }

        /**
         * Appends nine UPDATE statements that cut one city path segment out of URL and slug
         * columns in six tables. For example, with city "rome", a value "h/es/rome/tour" becomes
         * "h/es/tour". The city text goes into the SQL literal exactly as given.
         */
        fun removeCityFromUrl(queries: MutableList<String>, city: String) {
            // REPLACE changes every match in the value, and the slashes on both sides mean a
            // segment such as "/romeo/" does not match. Matches do not overlap: "/rome/rome/"
            // becomes "/rome/", because the second "rome/" has lost its leading slash.
            queries.add("UPDATE `activities` SET `urlAbsolute` = REPLACE(`urlAbsolute`, '/${city}/', '/')")
            queries.add("UPDATE `activities_categories` SET `activityUrl` = REPLACE(`activityUrl`, '/${city}/', '/')")

            queries.add("UPDATE `guide_pages` SET `slug` = REPLACE(`slug`, '/${city}/', '/')")

            // Each column needs its own UPDATE. All four menu_page columns can hold the city
            // segment.
            queries.add("UPDATE `menu_page` SET `parentId` = REPLACE(`parentId`, '/${city}/', '/')")
            queries.add("UPDATE `menu_page` SET `slug` = REPLACE(`slug`, '/${city}/', '/')")
            queries.add("UPDATE `menu_page` SET `parentSlug` = REPLACE(`parentSlug`, '/${city}/', '/')")
            queries.add("UPDATE `menu_page` SET `options` = REPLACE(`options`, '/${city}/', '/')")

            queries.add("UPDATE `favourite_activities` SET `slug` = REPLACE(`slug`, '/${city}/', '/')")
            queries.add("UPDATE `favourite_pages` SET `slug` = REPLACE(`slug`, '/${city}/', '/')")
        }

        //V13
        val MIGRATION_13_14 = object : CoreAbsCustomMigrationModel(13, 14) {

            // The 13→14 step adds activityId to activities_categories, rebuilds the favourites,
            // guide_pages, menu_page and users tables, and then strips city segments from URLs for
            // every supported language.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                queries.add("PRAGMA foreign_keys = 0")

                // Existing category links get activityId 0.
                queries.add("ALTER TABLE `activities_categories` ADD COLUMN `activityId` INTEGER NOT NULL DEFAULT 0")

                // FAVOURITE_ACTIVITIES
                queries.add("CREATE TABLE `favourite_activities_new` (`slug` TEXT NOT NULL, `updatedAt` INTEGER, `language` TEXT NOT NULL, `activityId` INTEGER NOT NULL, PRIMARY KEY(`slug`))")
                // The old table has no language or activityId to copy, so every migrated favourite
                // gets '' and 0 for them.
                queries.add("INSERT INTO `favourite_activities_new` SELECT `slug`, `updatedAt`, '', 0 FROM `favourite_activities`")
                queries.addAll(dropAndRename("favourite_activities", "favourite_activities_new"))

                // FAVOURITE_PAGES
                queries.add("CREATE TABLE `favourite_pages_new` (`slug` TEXT NOT NULL, `updatedAt` INTEGER, `language` TEXT NOT NULL, `pageId` INTEGER NOT NULL, PRIMARY KEY(`slug`))")
                queries.add("INSERT INTO `favourite_pages_new` SELECT `slug`, `updatedAt`, '', 0 FROM `favourite_pages`")
                queries.addAll(dropAndRename("favourite_pages", "favourite_pages_new"))

                // GUIDE_PAGES
                queries.add("CREATE TABLE `guide_pages_new` (`hasPicture` INTEGER NOT NULL, `title` TEXT, `shortTitle` TEXT, `description` TEXT, `introduction` TEXT, `slug` TEXT NOT NULL, `keywords` TEXT, `locationDescription` TEXT, `transportDescription` TEXT, `scheduleDescription` TEXT, `priceDescription` TEXT, `nearbyPlaces` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `latitudeSinRad` REAL NOT NULL, `latitudeCosRad` REAL NOT NULL, `longitudeSinRad` REAL NOT NULL, `longitudeCosRad` REAL NOT NULL, `zoom` INTEGER NOT NULL, `imageUrl` TEXT, `language` TEXT, `activitiesRelated` TEXT, `positionInRoute` INTEGER NOT NULL, `updatedAt` INTEGER, `urlRelative` TEXT NOT NULL, `id` INTEGER NOT NULL, `collection_comfortList` TEXT, `collection_textPageList` TEXT, `collection_galleryList` TEXT, `collection_cosyList` TEXT, `collection_cosyImageList` TEXT, `collection_compactList` TEXT, `collection_photosList` TEXT, `collection_highlightList` TEXT, `categoryNumber` INTEGER, PRIMARY KEY(`slug`))")
                // The literals '' and 0 sit in the urlRelative and id positions, so every copied
                // guide page starts with an empty urlRelative and id 0.
                queries.add("INSERT INTO `guide_pages_new` SELECT `hasPicture`, `title`, `shortTitle`, `description`, `introduction`, `slug`, `keywords`, `locationDescription`, `transportDescription`, `scheduleDescription`, `priceDescription`, `nearbyPlaces`, `latitude`, `longitude`, `latitudeSinRad`, `latitudeCosRad`, `longitudeSinRad`, `longitudeCosRad`, `zoom`, `imageUrl`, `language`, `activitiesRelated`, `positionInRoute`, `updatedAt`, '', 0, `collection_comfortList`, `collection_textPageList`, `collection_galleryList`, `collection_cosyList`, `collection_cosyImageList`, `collection_compactList`, `collection_photosList`, `collection_highlightList`, `categoryNumber` FROM `guide_pages`")
                queries.addAll(dropAndRename("guide_pages", "guide_pages_new"))
                // The index is created after the rename, so it belongs to the rebuilt guide_pages
                // table.
                queries.add(createIndex("guide_pages", "keywords"))

                // MENU_PAGES
                queries.add("CREATE TABLE `menu_page_new` (`id` TEXT NOT NULL, `parentId` TEXT NOT NULL, `itemOrder` INTEGER NOT NULL, `iconName` TEXT, `title` TEXT NOT NULL, `slug` TEXT NOT NULL, `imageUrl` TEXT, `shortTitle` TEXT, `options` TEXT, `language` TEXT, `updatedAt` INTEGER, `parentSlug` TEXT, `urlRelative` TEXT NOT NULL, PRIMARY KEY(`id`, `parentId`))")
                // Migrated menu rows get '' for the new urlRelative column.
                queries.add("INSERT INTO `menu_page_new` SELECT `id`, `parentId`, `itemOrder`, `iconName`, `title`, `slug`, `imageUrl`, `shortTitle`, `options`, `language`, `updatedAt`, `parentSlug`, '' FROM `menu_page`")
                queries.addAll(dropAndRename("menu_page", "menu_page_new"))
                queries.add(createIndex("menu_page", "slug"))

                // USERS
                queries.add("CREATE TABLE `users_new` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `email` TEXT NOT NULL, `prefix` TEXT NOT NULL, `phone` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))")
                queries.add("INSERT INTO `users_new` SELECT `id`, `name`, `surname`, `email`, `prefix`, `phone`, `country`, `city`, `token` FROM `users`")
                queries.addAll(dropAndRename("users", "users_new"))

                //CLEAN SLUGS
                languageUtils.getSupportedLanguages().forEach {
                    // Runs after the rebuilds, so the nine UPDATEs for each language act on the
                    // new tables. With three supported languages, 27 UPDATE statements are
                    // appended.
                    removeCityFromUrl(queries, cityTextsImpl.getCityName(it))
                }

                queries.add("PRAGMA foreign_keys = 1")
                return queries.toList()
            }
        }

        //V15
        val MIGRATION_15_16 = object : CoreAbsCustomMigrationModel(15, 16) {
            // The 15→16 step rebuilds activities_categories so that activityId is part of its
            // declared schema, with DEFAULT 0 and the same composite key.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                queries.add("PRAGMA foreign_keys = 0")

                // ACTIVITIES_CATEGORIES
                queries.add("CREATE TABLE `activities_categories_new` (`activityUrl` TEXT NOT NULL, `categoryIdLanguage` TEXT NOT NULL, `activityId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`activityUrl`, `categoryIdLanguage`))")
                // Copies activityId as it is, including the 0 set by the 13→14 step.
                queries.add("INSERT INTO `activities_categories_new` SELECT `activityUrl`, `categoryIdLanguage`, `activityId` FROM `activities_categories`")
                queries.addAll(dropAndRename("activities_categories", "activities_categories_new"))

                queries.add("PRAGMA foreign_keys = 1")

                return queries.toList()
            }
        }

        /**
         * Appends three UPDATEs that turn oldDomain into newDomain in activity URLs, category
         * links and favourite slugs. The WHERE guard skips values that already start with
         * newDomain. The language argument does not appear in the SQL.
         */
        fun addCityNameInUrl(queries: MutableList<String>, oldDomain: String, newDomain: String, language: String) {
            // newDomain starts with oldDomain. Without the guard, with oldDomain "a/b" and
            // newDomain "a/b/c", a value "a/b/c/x" would become "a/b/c/c/x". LIKE with a trailing
            // % is a prefix match, and in SQLite it ignores ASCII case.
            queries.add("UPDATE `activities` SET `urlAbsolute` = REPLACE(`urlAbsolute`, '$oldDomain', '$newDomain') WHERE urlAbsolute NOT LIKE '$newDomain%'")
            queries.add("UPDATE `activities_categories` SET `activityUrl` = REPLACE(`activityUrl`, '$oldDomain', '$newDomain') WHERE activityUrl NOT LIKE '$newDomain%'")
            queries.add("UPDATE `favourite_activities` SET `slug` = REPLACE(`slug`, '$oldDomain', '$newDomain') WHERE slug NOT LIKE '$newDomain%'")
        }

        //V21
        val MIGRATION_21_22 = object : CoreAbsCustomMigrationModel(21, 22) {
            // The 21→22 step rebuilds categories, cities, activities, countries and zones. For
            // activities the primary key changes to urlAbsolute.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                queries.add("PRAGMA foreign_keys = 0")

                //CATEGORIES
                queries.add("CREATE TABLE `categories_new` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` TEXT, `language` TEXT NOT NULL, PRIMARY KEY(`id`, `categoryId`, `language`))")
                // The new composite key (id, categoryId, language) makes the insert fail if two
                // old rows share all three values.
                queries.add("INSERT INTO `categories_new` SELECT `id`, `categoryId`, `slug`, `name`, `priority`, `language` FROM `categories`")
                queries.addAll(dropAndRename("categories", "categories_new"))

                //CITIES
                queries.add("CREATE TABLE `cities_new` (`url` TEXT NOT NULL, `urlPartial` TEXT NOT NULL, `urlTranslated` TEXT NOT NULL, `imageSlugCity` TEXT, `imageSlugCountry` TEXT, `name` TEXT, `priority` INTEGER NOT NULL, `synonyms` TEXT, `guideId` TEXT, `transfers` INTEGER NOT NULL, `numActivities` INTEGER NOT NULL, `numPeople` INTEGER NOT NULL, `numReviews` INTEGER NOT NULL, `rating` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `latitudeSinRad` REAL NOT NULL, `latitudeCosRad` REAL NOT NULL, `longitudeSinRad` REAL NOT NULL, `longitudeCosRad` REAL NOT NULL, `countryName` TEXT, `countryUrl` TEXT, `countryUrlTranslated` TEXT, `zoneName` TEXT, `zoneUrl` TEXT, `zoneUrlTranslated` TEXT, `language` TEXT, PRIMARY KEY(`url`))")
                // Copies every city column by position into the rebuilt table, whose key is url.
                queries.add("INSERT INTO `cities_new` SELECT `url`, `urlPartial`, `urlTranslated`, `imageSlugCity`, `imageSlugCountry`, `name`, `priority`, `synonyms`, `guideId`, `transfers`, `numActivities`, `numPeople`, `numReviews`, `rating`, `latitude`, `longitude`, `latitudeSinRad`, `latitudeCosRad`, `longitudeSinRad`, `longitudeCosRad`, `countryName`, `countryUrl`, `countryUrlTranslated`, `zoneName`, `zoneUrl`, `zoneUrlTranslated`, `language` FROM `cities`")
                queries.addAll(dropAndRename("cities", "cities_new"))

                //ACTIVITIES
                queries.add("CREATE TABLE `activities_new` (`id` INTEGER NOT NULL, `urlAbsolute` TEXT NOT NULL, `urlRelative` TEXT NOT NULL, `name` TEXT, `searchKeywords` TEXT, `urlTranslated` TEXT, `cityUrlTranslated` TEXT NOT NULL, `countryUrlTranslated` TEXT NOT NULL, `imageSlugCity` TEXT, `imageSlugCountry` TEXT, `description` TEXT, `popularity` INTEGER NOT NULL, `longitude` REAL, `latitude` REAL, `numReviews` INTEGER NOT NULL, `rating` REAL NOT NULL, `numPeople` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `langId` INTEGER NOT NULL, `promoText` TEXT, `meetingPoint` TEXT, `secondaryImages` TEXT, `firstDescription` TEXT, `htmlFullDescription` TEXT, `htmlDetails` TEXT, `htmlCancellations` TEXT, `htmlPrices` TEXT, `htmlComments` TEXT, `language` TEXT, `latitudeSinRad` REAL NOT NULL, `latitudeCosRad` REAL NOT NULL, `longitudeSinRad` REAL NOT NULL, `longitudeCosRad` REAL NOT NULL, `updatedAt` INTEGER, `freeCancelHours` INTEGER NOT NULL, `currency` TEXT NOT NULL, `minPrice_eur` REAL, `minPrice_usd` REAL, `minPrice_gbp` REAL, `minPrice_brl` REAL, `minPrice_mxn` REAL, `minPrice_ars` REAL, `minPrice_cop` REAL, `minPrice_clp` REAL, `minPrice_pen` REAL, `officialPrice_eur` REAL, `officialPrice_usd` REAL, `officialPrice_gbp` REAL, `officialPrice_brl` REAL, `officialPrice_mxn` REAL, `officialPrice_ars` REAL, `officialPrice_cop` REAL, `officialPrice_clp` REAL, `officialPrice_pen` REAL, PRIMARY KEY(`urlAbsolute`))")
                // GROUP BY activities.id keeps one row per id. SQLite takes the other columns of
                // that row from an arbitrary row in each group. The urlAbsolute primary key then
                // needs those rows to have distinct urlAbsolute values.
                queries.add("INSERT INTO `activities_new` SELECT `id`, `urlAbsolute`, `urlRelative`, `name`, `searchKeywords`, `urlTranslated`, `cityUrlTranslated`, `countryUrlTranslated`, `imageSlugCity`, `imageSlugCountry`, `description`, `popularity`, `longitude`, `latitude` REAL, `numReviews`, `rating`, `numPeople`, `duration`, `langId`, `promoText`, `meetingPoint`, `secondaryImages`, `firstDescription`, `htmlFullDescription`, `htmlDetails`, `htmlCancellations`, `htmlPrices`, `htmlComments`, `language`, `latitudeSinRad`, `latitudeCosRad`, `longitudeSinRad`, `longitudeCosRad`, `updatedAt`, `freeCancelHours`, `currency`, `minPrice_eur`, `minPrice_usd`, `minPrice_gbp`, `minPrice_brl`, `minPrice_mxn`, `minPrice_ars`, `minPrice_cop`, `minPrice_clp`, `minPrice_pen`, `officialPrice_eur`, `officialPrice_usd`, `officialPrice_gbp`, `officialPrice_brl`, `officialPrice_mxn`, `officialPrice_ars`, `officialPrice_cop`, `officialPrice_clp`, `officialPrice_pen` FROM `activities` GROUP BY activities.id")
                queries.addAll(dropAndRename("activities", "activities_new"))

                //COUNTRIES
                queries.add("CREATE TABLE `countries_new` (`url` TEXT NOT NULL, `name` TEXT, `urlTranslated` TEXT NOT NULL, `imageSlugCity` TEXT, `imageSlugCountry` TEXT, `transfers` INTEGER NOT NULL, `numActivities` INTEGER NOT NULL, `numPeople` INTEGER NOT NULL, `numReviews` INTEGER NOT NULL, `rating` REAL NOT NULL, `guide` TEXT, `language` TEXT, PRIMARY KEY(`url`))")
                // Rebuilds countries with the same schema as the 9→10 step and copies the rows by
                // position.
                queries.add("INSERT INTO `countries_new` SELECT `url`, `name` TEXT, `urlTranslated`, `imageSlugCity`, `imageSlugCountry`, `transfers`, `numActivities`, `numPeople`, `numReviews`, `rating`, `guide`, `language` FROM `countries`")
                queries.addAll(dropAndRename("countries", "countries_new"))

                //ZONES
                queries.add("CREATE TABLE `zones_new` (`url` TEXT NOT NULL, `name` TEXT, `urlTranslated` TEXT, `imageSlugCity` TEXT, `imageSlugCountry` TEXT, `language` TEXT, PRIMARY KEY(`url`))")
                // Zones keep url as the primary key, and all other columns stay nullable.
                queries.add("INSERT INTO `zones_new` SELECT `url`, `name`, `urlTranslated`, `imageSlugCity`, `imageSlugCountry`, `language` FROM `zones`")
                queries.addAll(dropAndRename("zones", "zones_new"))

                queries.add("PRAGMA foreign_keys = 1")
                return queries.toList()
            }
        }

        //V22
        val MIGRATION_22_23 = object : CoreAbsCustomMigrationModel(22, 23) {
            // The 22→23 step adds htmlProviderInfo. Existing activities read '' for it, and the
            // column stays nullable.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()
                queries.add("PRAGMA foreign_keys = 0")
                queries.add("ALTER TABLE `activities` ADD COLUMN `htmlProviderInfo` TEXT DEFAULT ''")
                queries.add("PRAGMA foreign_keys = 1")
                return queries.toList()
            }
        }

        //V23
        val MIGRATION_23_100 = object : CoreAbsCustomMigrationModel(23, 100) {

            // The 23→100 step adds guideUrl to cities. Existing rows read '' and the column is
            // nullable.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()
                queries.add("PRAGMA foreign_keys = 0")

                queries.add("ALTER TABLE `cities` ADD COLUMN `guideUrl` TEXT DEFAULT ''")

                queries.add("PRAGMA foreign_keys = 1")
                return queries.toList()
            }
        }

        //V100
        val MIGRATION_100_101 = object : CoreAbsCustomMigrationModel(100, 101) {
            // No statements for 100→101.
            override fun prepareQueries(): List<String> {
                return emptyList()
            }
        }

        //V101
        val MIGRATION_101_102 = object : CoreAbsCustomMigrationModel(101, 102) {
            // The 101→102 step uses no foreign_keys bracket. For each supported language it works
            // out an old and a new URL prefix and passes them to addCityNameInUrl.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                //CITY
                languageUtils.getSupportedLanguages().forEach {
                    // The city name, city URL and activities URL for this language come from
                    // cityTextsImpl and feed the prefix calculation below.
                    val cityName = cityTextsImpl.getCityName(it)
                    val cityUrl = cityTextsImpl.getUrlCity(it)
                    val newCityUrl = cityTextsImpl.getUrlActivities(it)

                    // From newCityUrl the code removes cityUrl and then "/" plus cityName, and
                    // passes what is left through removeFirstAndLastBar before joining it to
                    // cityUrl with "/". For example, with cityUrl "h/es", newCityUrl
                    // "h/es/tours/rome" and cityName "rome", the string is "/tours" before
                    // removeFirstAndLastBar runs.
                    val oldDomain = "$cityUrl/${newCityUrl.replace(cityUrl, "").replace("/$cityName", "").removeFirstAndLastBar()}"
                    // Appends "/" and the city name for the same language to oldDomain. Because of
                    // this, every newDomain starts with its oldDomain.
                    val newDomain = "$oldDomain/${cityTextsImpl.getCityName(it)}"

                    addCityNameInUrl(queries, oldDomain, newDomain, it)
                }

                // Returns the mutable list itself as List, with no copy.
                return queries
            }
        }

        //V102
        val MIGRATION_102_103 = object : CoreAbsCustomMigrationModel(102, 103) {
            // The 102→103 step rebuilds both favourites tables with an email column and rebuilds
            // guide_pages, then recreates its keywords index.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                queries.add("PRAGMA foreign_keys = 0")

                // FAVOURITE_ACTIVITIES
                queries.add("CREATE TABLE `favourite_activities_new` (`slug` TEXT NOT NULL, `updatedAt` INTEGER, `language` TEXT NOT NULL, `activityId` INTEGER NOT NULL DEFAULT 0, `email` TEXT NOT NULL DEFAULT 'anonymous', PRIMARY KEY(`slug`))")
                // The subquery is uncorrelated and aggregates over users, so it returns one value
                // that every favourite row gets. If users is empty, the value is 'anonymous'.
                // Otherwise SQLite returns users.email from one users row, which with a single
                // user is that user's email.
                queries.add("INSERT INTO `favourite_activities_new` SELECT `slug`, `updatedAt`, `language`, `activityId`, (SELECT CASE count(*) WHEN 0 THEN 'anonymous' ELSE users.email END email FROM users) FROM `favourite_activities`")
                queries.addAll(dropAndRename("favourite_activities", "favourite_activities_new"))

                // FAVOURITE_PAGES
                queries.add("CREATE TABLE `favourite_pages_new` (`slug` TEXT NOT NULL, `updatedAt` INTEGER, `language` TEXT NOT NULL, `pageId` INTEGER NOT NULL DEFAULT 0, `email` TEXT NOT NULL DEFAULT 'anonymous', PRIMARY KEY(`slug`))")
                // Every migrated favourite page gets 'anonymous', whatever is in users.
                queries.add("INSERT INTO `favourite_pages_new` SELECT `slug`, `updatedAt`, `language`, `pageId`, 'anonymous' FROM `favourite_pages`")
                queries.addAll(dropAndRename("favourite_pages", "favourite_pages_new"))

                //GUIDE_PAGES
                queries.add("CREATE TABLE `guide_pages_new` (`hasPicture` INTEGER NOT NULL, `title` TEXT, `shortTitle` TEXT, `description` TEXT, `introduction` TEXT, `slug` TEXT NOT NULL, `keywords` TEXT, `locationDescription` TEXT, `transportDescription` TEXT, `scheduleDescription` TEXT, `priceDescription` TEXT, `nearbyPlaces` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `latitudeSinRad` REAL NOT NULL, `latitudeCosRad` REAL NOT NULL, `longitudeSinRad` REAL NOT NULL, `longitudeCosRad` REAL NOT NULL, `zoom` INTEGER NOT NULL, `imageUrl` TEXT, `language` TEXT, `activitiesRelated` TEXT, `positionInRoute` INTEGER NOT NULL, `updatedAt` INTEGER, `urlRelative` TEXT NOT NULL, `id` INTEGER NOT NULL, `collection_comfortList` TEXT, `collection_textPageList` TEXT, `collection_galleryList` TEXT, `collection_cosyList` TEXT, `collection_cosyImageList` TEXT, `collection_compactList` TEXT, `collection_photosList` TEXT, `collection_highlightList` TEXT, `categoryNumber` INTEGER, PRIMARY KEY(`slug`))")
                // Unlike the 13→14 copy, urlRelative and id are carried over as they are, not
                // reset to '' and 0.
                queries.add("INSERT INTO `guide_pages_new` SELECT `hasPicture`, `title`, `shortTitle`, `description`, `introduction`, `slug`, `keywords`, `locationDescription`, `transportDescription`, `scheduleDescription`, `priceDescription`, `nearbyPlaces`, `latitude`, `longitude`, `latitudeSinRad`, `latitudeCosRad`, `longitudeSinRad`, `longitudeCosRad`, `zoom`, `imageUrl`, `language`, `activitiesRelated`, `positionInRoute`, `updatedAt`, `urlRelative`, `id`, `collection_comfortList`, `collection_textPageList`, `collection_galleryList`, `collection_cosyList`, `collection_cosyImageList`, `collection_compactList`, `collection_photosList`, `collection_highlightList`, `categoryNumber` FROM `guide_pages`")
                queries.addAll(dropAndRename("guide_pages", "guide_pages_new"))
                // Recreated after the rename, so the index belongs to the rebuilt table.
                queries.add(createIndex("guide_pages", "keywords"))

                queries.add("PRAGMA foreign_keys = 1")
                return queries
            }
        }

        //V103
        val MIGRATION_103_104 = object : CoreAbsCustomMigrationModel(103, 104) {
            // The 103→104 step rebuilds guide_pages with the same schema and copy as the step
            // before it, then recreates the keywords index.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                queries.add("PRAGMA foreign_keys = 0")

                //GUIDE_PAGES
                queries.add("CREATE TABLE `guide_pages_new` (`hasPicture` INTEGER NOT NULL, `title` TEXT, `shortTitle` TEXT, `description` TEXT, `introduction` TEXT, `slug` TEXT NOT NULL, `keywords` TEXT, `locationDescription` TEXT, `transportDescription` TEXT, `scheduleDescription` TEXT, `priceDescription` TEXT, `nearbyPlaces` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `latitudeSinRad` REAL NOT NULL, `latitudeCosRad` REAL NOT NULL, `longitudeSinRad` REAL NOT NULL, `longitudeCosRad` REAL NOT NULL, `zoom` INTEGER NOT NULL, `imageUrl` TEXT, `language` TEXT, `activitiesRelated` TEXT, `positionInRoute` INTEGER NOT NULL, `updatedAt` INTEGER, `urlRelative` TEXT NOT NULL, `id` INTEGER NOT NULL, `collection_comfortList` TEXT, `collection_textPageList` TEXT, `collection_galleryList` TEXT, `collection_cosyList` TEXT, `collection_cosyImageList` TEXT, `collection_compactList` TEXT, `collection_photosList` TEXT, `collection_highlightList` TEXT, `categoryNumber` INTEGER, PRIMARY KEY(`slug`))")
                queries.add("INSERT INTO `guide_pages_new` SELECT `hasPicture`, `title`, `shortTitle`, `description`, `introduction`, `slug`, `keywords`, `locationDescription`, `transportDescription`, `scheduleDescription`, `priceDescription`, `nearbyPlaces`, `latitude`, `longitude`, `latitudeSinRad`, `latitudeCosRad`, `longitudeSinRad`, `longitudeCosRad`, `zoom`, `imageUrl`, `language`, `activitiesRelated`, `positionInRoute`, `updatedAt`, `urlRelative`, `id`, `collection_comfortList`, `collection_textPageList`, `collection_galleryList`, `collection_cosyList`, `collection_cosyImageList`, `collection_compactList`, `collection_photosList`, `collection_highlightList`, `categoryNumber` FROM `guide_pages`")
                queries.addAll(dropAndRename("guide_pages", "guide_pages_new"))
                queries.add(createIndex("guide_pages", "keywords"))

                queries.add("PRAGMA foreign_keys = 1")
                return queries
            }
        }

        //V104
        val MIGRATION_104_105 = object : CoreAbsCustomMigrationModel(104, 105) {
            // No statements for 104→105.
            override fun prepareQueries(): List<String> {
                return emptyList()
            }
        }

        //V106
        val MIGRATION_106_107 = object : CoreAbsCustomMigrationModel(106, 107) {
            // The 106→107 step rebuilds favourite_activities with the same schema, keeping
            // language and activityId. Email is filled by the same single-value users subquery as
            // in the 102→103 step.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                queries.add("PRAGMA foreign_keys = 0")

                // FAVOURITE_ACTIVITIES
                queries.add("CREATE TABLE `favourite_activities_new` (`slug` TEXT NOT NULL, `updatedAt` INTEGER, `language` TEXT NOT NULL, `activityId` INTEGER NOT NULL DEFAULT 0, `email` TEXT NOT NULL DEFAULT 'anonymous', PRIMARY KEY(`slug`))")
                // Every row gets the same email value. It is 'anonymous' when users has no rows.
                queries.add("INSERT INTO `favourite_activities_new` SELECT `slug`, `updatedAt`, `language`, `activityId`, (SELECT CASE count(*) WHEN 0 THEN 'anonymous' ELSE users.email END email FROM users) FROM `favourite_activities`")
                queries.addAll(dropAndRename("favourite_activities", "favourite_activities_new"))

                queries.add("PRAGMA foreign_keys = 1")
                return queries
            }
        }

        //V107
        val MIGRATION_107_108 = object : CoreAbsCustomMigrationModel(107, 108) {
            // The 107→108 step adds redirect to activities. Existing rows read '' for it.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                queries.add("PRAGMA foreign_keys = 0")

                queries.add("ALTER TABLE `activities` ADD COLUMN `redirect` TEXT DEFAULT ''")

                queries.add("PRAGMA foreign_keys = 1")
                return queries
            }
        }

        //V115
        val MIGRATION_115_116 = object : CoreAbsCustomMigrationModel(115, 116) {
            // The 115→116 step rebuilds favourite_activities again, with the same schema and email
            // subquery as the 106→107 step.
            override fun prepareQueries(): List<String> {
                val queries = mutableListOf<String>()

                queries.add("PRAGMA foreign_keys = 0")

                // FAVOURITE_ACTIVITIES
                queries.add("CREATE TABLE `favourite_activities_new` (`slug` TEXT NOT NULL, `updatedAt` INTEGER, `language` TEXT NOT NULL, `activityId` INTEGER NOT NULL DEFAULT 0, `email` TEXT NOT NULL DEFAULT 'anonymous', PRIMARY KEY(`slug`))")
                // Unlike the 106→107 copy, language and activityId are not kept. Every row gets ''
                // and 0.
                queries.add("INSERT INTO `favourite_activities_new` SELECT `slug`, `updatedAt`, '', 0, (SELECT CASE count(*) WHEN 0 THEN 'anonymous' ELSE users.email END email FROM users) FROM `favourite_activities`")
                queries.addAll(dropAndRename("favourite_activities", "favourite_activities_new"))

                queries.add("PRAGMA foreign_keys = 1")

                return queries
            }
        }

        /**
         * Returns a complete list, with its own foreign_keys bracket, that turns oldDomain into
         * newDomain across the same nine columns that removeCityFromUrl touches. There is no
         * prefix guard here, so if newDomain contains oldDomain, a second call would apply the
         * substitution again.
         */
        fun updateDomain(oldDomain: String, newDomain: String): List<String> {
            val queries = mutableListOf<String>()
            queries.add("PRAGMA foreign_keys = 0")

            // REPLACE changes every match of oldDomain anywhere in the value, not only at the
            // start.
            queries.add("UPDATE `activities` SET `urlAbsolute` = REPLACE(`urlAbsolute`, '$oldDomain', '$newDomain')")
            queries.add("UPDATE `activities_categories` SET `activityUrl` = REPLACE(`activityUrl`, '$oldDomain', '$newDomain')")

            queries.add("UPDATE `guide_pages` SET `slug` = REPLACE(`slug`, '$oldDomain', '$newDomain')")

            queries.add("UPDATE `menu_page` SET `parentId` = REPLACE(`parentId`, '$oldDomain', '$newDomain')")
            queries.add("UPDATE `menu_page` SET `slug` = REPLACE(`slug`, '$oldDomain', '$newDomain')")
            queries.add("UPDATE `menu_page` SET `parentSlug` = REPLACE(`parentSlug`, '$oldDomain', '$newDomain')")
            queries.add("UPDATE `menu_page` SET `options` = REPLACE(`options`, '$oldDomain', '$newDomain')")

            queries.add("UPDATE `favourite_activities` SET `slug` = REPLACE(`slug`, '$oldDomain', '$newDomain')")
            queries.add("UPDATE `favourite_pages` SET `slug` = REPLACE(`slug`, '$oldDomain', '$newDomain')")

            queries.add("PRAGMA foreign_keys = 1")
            return queries.toList()
        }
    }

    /**
     * Keyed by the target version, nextDbVersion, not by dbVersion. For example, dbVersion 13
     * gives 14 and MIGRATION_13_14, while dbVersion 20 gives 21, which has no entry, so the else
     * branch returns an empty migration from 20 to 21.
     */
    override fun buildCustomTestMigration(dbVersion: Int): CoreAbsCustomMigrationModel {
        val nextDbVersion = dbVersion + 1
        return when (nextDbVersion) {

            in 1..9 -> buildLegacyMigration(dbVersion) //LEGACY MIGRATIONS UP TO VERSION 9
            // Each listed target returns the shared companion object, so repeated calls for the
            // same version return the same instance.
            10 -> MIGRATION_9_10
            11 -> MIGRATION_10_11
            12 -> MIGRATION_11_12
            13 -> MIGRATION_12_13
            14 -> MIGRATION_13_14
            // For target 15, dbVersion 14 goes to buildLegacyMigration instead of a companion
            // object, the same as targets 1 through 9.
            15 -> buildLegacyMigration(dbVersion)
            16 -> MIGRATION_15_16
            22 -> MIGRATION_21_22
            23 -> MIGRATION_22_23
            // Reached when dbVersion is 99. The object it returns was built with versions 23 and
            // 100.
            100 -> MIGRATION_23_100
            101 -> MIGRATION_100_101
            102 -> MIGRATION_101_102
            103 -> MIGRATION_102_103
            104 -> MIGRATION_103_104
            116 -> MIGRATION_115_116
            else -> object : CoreAbsCustomMigrationModel(dbVersion, nextDbVersion) {
                // Made fresh on each call with no statements, so versions with no listed entry
                // still get a step.
                override fun prepareQueries(): List<String> = emptyList()
            }
        }
    }

}
