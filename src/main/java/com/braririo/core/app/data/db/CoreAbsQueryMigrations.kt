/*
 * Builds the SQL that moves the local SQLite schema one version at a time, covering versions 111
 * through 126. Small helpers in the companion object produce DROP, RENAME and INDEX statements.
 * Each MIGRATION_x_y object returns from prepareQueries an ordered list of statements for one
 * step, and most of these lists sit between turning foreign-key enforcement off and back on. Some
 * steps also reset a stored database update date through CoreManager while their list is being
 * built. buildTestMigration maps a starting version to the single step that leaves it: it hands
 * some targets to a subclass and returns an empty step for any target that has no entry.
 */
package com.braririo.core.app.data.db

import com.braririo.core.CoreManager

/**
 * Subclasses supply the steps this class does not define itself, while the companion's statements
 * and migration objects can be reached without an instance.
 */
abstract class CoreAbsQueryMigrations {

    companion object {

        /**
         * Returns the two statements in the order SQLite needs: the old table is dropped first so
         * that renaming onto its name can succeed. With new left at its default,
         * dropAndRename("activities", "activities_new") gives DROP TABLE IF EXISTS activities,
         * then ALTER TABLE activities_new RENAME TO activities.
         */
        fun dropAndRename(old: String, temp: String, new: String = old): List<String> {
            return mutableListOf<String>().apply {
                add(dropTable(old))
                add(renameTable(temp, new))

            }.toList()
        }

        /**
         * Because of IF EXISTS, the statement succeeds even when the table is absent, so repeating
         * it does not stop a step.
         */
        fun dropTable(table: String) =  "DROP TABLE IF EXISTS $table"

        /**
         * Both names are inserted exactly as written, without backquotes.
         */
        fun renameTable(currentTableName: String, futureTableName: String) = "ALTER TABLE $currentTableName RENAME TO $futureTableName"

        /**
         * An empty index selects the generated name index_<table>_<column>, so
         * createIndex("cities", "countryName") yields CREATE INDEX IF NOT EXISTS
         * `index_cities_countryName` ON `cities` (`countryName`). A non-empty index is used
         * unchanged, and IF NOT EXISTS leaves an existing index of that name as it is.
         */
        fun createIndex(table: String, column: String, index: String = ""): String {
            return "CREATE INDEX IF NOT EXISTS `${if (index.isEmpty()) "index_${table}_${column}" else index}` ON `$table` (`${column}`)"
        }

        /**
         * Produces one DROP INDEX IF EXISTS per argument, in argument order. With no arguments the
         * list is empty, and a repeated name gives a repeated statement that IF EXISTS makes
         * harmless.
         */
        fun dropIndex(vararg indexes: String): List<String> {
            return mutableListOf<String>().apply {
                indexes.forEach { index ->
                    add("DROP INDEX IF EXISTS $index")
                }
            }.toList()
        }


        const val PUT_OFF_FOREIGN_KEYS = "PRAGMA foreign_keys = 0"
        /**
         * Re-enables enforcement, and every step here that adds PUT_OFF_FOREIGN_KEYS ends its list
         * with this.
         */
        const val PUT_ON_FOREIGN_KEYS = "PRAGMA foreign_keys = 1"

        /**
         * Adds close_activities with a key on destination name, language and activity, so each
         * activity appears once per destination and language, carrying its nearDistance. The
         * CREATE has no IF NOT EXISTS and so fails if the table already exists.
         */
        val MIGRATION_111_112 = object : CoreAbsCustomMigrationModel(111, 112) {
            override fun prepareQueries(): List<String> {
                return mutableListOf<String>().apply {
                    add(PUT_OFF_FOREIGN_KEYS)

                    // Tabla de localidades más cercanas
                    add(
                        "CREATE TABLE `close_activities` (" +
                                "`mainDestinationName` TEXT NOT NULL, " +
                                "`activityId` INTEGER NOT NULL, " +
                                "`language` TEXT NOT NULL, " +
                                "`nearDistance` REAL NOT NULL, " +
                                "PRIMARY KEY(`mainDestinationName`, `language`, `activityId`))"
                    )

                    add(PUT_ON_FOREIGN_KEYS)
                }
            }
        }

        /**
         * Adds booking_notification with one row per booking, worker and type. Rows inserted
         * without a notificationId get -1.
         */
        val MIGRATION_112_113 = object : CoreAbsCustomMigrationModel(112, 113) {
            override fun prepareQueries() = mutableListOf<String>().apply {
                add(PUT_OFF_FOREIGN_KEYS)

                // Tabla de notificaciones de reservas
                add(
                    "CREATE TABLE `booking_notification` (" +
                            "`bookingId` INTEGER NOT NULL, " +
                            "`workerId` TEXT NOT NULL, " +
                            "`type` TEXT NOT NULL, " +
                            "`date` TEXT NOT NULL, " +
                            "`notificationId` INTEGER DEFAULT -1 NOT NULL, " +
                            "PRIMARY KEY(`bookingId`, `workerId`, `type`))"
                )

                add(PUT_ON_FOREIGN_KEYS)
            }
        }

        /**
         * Rewrites the escaped apostrophe &#039; in cities.countryName as a literal apostrophe.
         * The LIKE filter limits the update to rows that contain it, and REPLACE changes every
         * occurrence within a name.
         */
        val MIGRATION_113_114 = object : CoreAbsCustomMigrationModel(113, 114) {
            override fun prepareQueries() = mutableListOf<String>().apply {
                add(PUT_OFF_FOREIGN_KEYS)

                // Nombres de países con '
                add("UPDATE `cities` SET `countryName` = REPLACE(`countryName`, '&#039;', \"'\") WHERE `countryName` LIKE '%&#039;%'")

                add(PUT_ON_FOREIGN_KEYS)
            }
        }

        /**
         * Creates services, keyed by id and language, and the table linking activities to
         * services. IF NOT EXISTS lets this step run on a database that already has either table,
         * and priority and isActive default to 0 on insert.
         */
        val MIGRATION_114_115 = object : CoreAbsCustomMigrationModel(114, 115) {
            override fun prepareQueries() = mutableListOf<String>().apply {
                add(PUT_OFF_FOREIGN_KEYS)

                // Servicios de las actividades
                add(
                    "CREATE TABLE IF NOT EXISTS `services` (" +
                            "`id` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`language` TEXT NOT NULL, " +
                            "`priority` INTEGER NOT NULL DEFAULT 0," +
                            "`isActive` INTEGER NOT NULL DEFAULT 0, " +
                            "PRIMARY KEY(`id`, `language`))"
                )

                // Relación de los servicios con actividades
                add(
                    "CREATE TABLE IF NOT EXISTS `activities_services` (" +
                            "`activityId` INTEGER NOT NULL, " +
                            "`serviceId` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`activityId`, `serviceId`))"
                )

                add(PUT_ON_FOREIGN_KEYS)
            }
        }

        /**
         * Returns no SQL. Its only effect is resetting the stored update date to 0, which happens
         * each time prepareQueries is called, while the list is built.
         */
        val MIGRATION_116_117 = object : CoreAbsCustomMigrationModel(116, 117) {
            override fun prepareQueries() = mutableListOf<String>().apply {
                // Reset the stored database update date
                CoreManager.sharedPreferences.setDateUpdateDatabase(0)
            }
        }

        /**
         * Adds profile, wallet and billing columns to users. SQLite allows ADD COLUMN with NOT
         * NULL only when a non-null default is given, so wantNewsletter, billingDataType and
         * documentType carry defaults that existing rows receive: 1, '-1' and '-1'. Every other
         * new column starts as NULL in existing rows.
         */
        val MIGRATION_117_118 = object : CoreAbsCustomMigrationModel(117, 118) {
            override fun prepareQueries() = mutableListOf<String>().apply {
                add(PUT_OFF_FOREIGN_KEYS)

                // User data
                add(
                    "ALTER TABLE `users` ADD COLUMN `urlAvatar` TEXT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `birthday` TEXT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `instagram` TEXT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `wantNewsletter` INTEGER DEFAULT 1 NOT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `walletKey` TEXT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `walletAmount` REAL DEFAULT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `walletCurrency` TEXT DEFAULT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `billingDataType` TEXT DEFAULT '-1' NOT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `billingName` TEXT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `identification` TEXT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `documentType` TEXT DEFAULT '-1' NOT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `address` TEXT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `postalCode` TEXT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `billingCity` TEXT NULL"
                )
                add(
                    "ALTER TABLE `users` ADD COLUMN `billingCountry` TEXT NULL"
                )

                add(PUT_ON_FOREIGN_KEYS)
            }
        }

        /**
         * Adds a nullable avatarEncoded column to users, and existing rows get NULL.
         */
        val MIGRATION_118_119 = object : CoreAbsCustomMigrationModel(118, 119) {
            override fun prepareQueries() = mutableListOf<String>().apply {
                add(PUT_OFF_FOREIGN_KEYS)

                add(
                    "ALTER TABLE `users` ADD COLUMN `avatarEncoded` TEXT NULL"
                )

                add(PUT_ON_FOREIGN_KEYS)
            }
        }

        /**
         * Resets the stored update date while the list is built, then empties cities. With
         * enforcement off, no foreign key that references cities is checked during the delete.
         */
        val MIGRATION_119_120 = object : CoreAbsCustomMigrationModel(119, 120) {
            override fun prepareQueries() = mutableListOf<String>().apply {
                // Reset the stored database update date
                CoreManager.sharedPreferences.setDateUpdateDatabase(0)

                add(PUT_OFF_FOREIGN_KEYS)

                add("DELETE FROM `cities`")

                add(PUT_ON_FOREIGN_KEYS)
            }
        }


        /**
         * Returns an empty list, so the step from 120 to 121 issues no SQL.
         */
        val MIGRATION_120_121 = object : CoreAbsCustomMigrationModel(120, 121) {
            override fun prepareQueries() = mutableListOf<String>().apply {

            }
        }

        /**
         * Like the previous step, this returns no statements for 121 to 122.
         */
        val MIGRATION_121_122 = object : CoreAbsCustomMigrationModel(121, 122) {
            override fun prepareQueries() = mutableListOf<String>().apply {
            }
        }


        /**
         * Rebuilds activities through a copy: it creates activities_new, copies every row into it,
         * drops the old table and renames the new one. It also resets the stored update date while
         * the list is built.
         */
        val MIGRATION_122_123 = object : CoreAbsCustomMigrationModel(122, 123) {
            override fun prepareQueries(): List<String> =
                mutableListOf<String>().apply {
                    // Reset the stored database update date
                    CoreManager.sharedPreferences.setDateUpdateDatabase(0)

                    add(PUT_OFF_FOREIGN_KEYS)

                    // urlAbsolute is the only primary-key column, so each absolute URL may appear
                    // once. The NOT NULL columns, such as cityUrlTranslated and the four sin/cos
                    // values, must be non-null in every copied row.
                    add(
                        "CREATE TABLE `activities_new` (" +
                                "`id` INTEGER NOT NULL, " +
                                "`urlAbsolute` TEXT NOT NULL, " +
                                "`urlRelative` TEXT NOT NULL, " +
                                "`name` TEXT, " +
                                "`searchKeywords` TEXT, " +
                                "`urlTranslated` TEXT, " +
                                "`cityUrlTranslated` TEXT NOT NULL, " +
                                "`countryUrlTranslated` TEXT NOT NULL, " +
                                "`imageSlugCity` TEXT, " +
                                "`imageSlugCountry` TEXT, " +
                                "`description` TEXT, " +
                                "`redirect` TEXT, " +
                                "`popularity` INTEGER NOT NULL, " +
                                "`longitude` REAL, " +
                                "`latitude` REAL, " +
                                "`numReviews` INTEGER NOT NULL, " +
                                "`rating` REAL NOT NULL, " +
                                "`numPeople` INTEGER NOT NULL, " +
                                "`duration` INTEGER NOT NULL, " +
                                "`langId` INTEGER NOT NULL, " +
                                "`promoText` TEXT, " +
                                "`meetingPoint` TEXT, " +
                                "`secondaryImages` TEXT, " +
                                "`firstDescription` TEXT, " +
                                "`htmlFullDescription` TEXT, " +
                                "`htmlDetails` TEXT, " +
                                "`htmlCancellations` TEXT, " +
                                "`htmlPrices` TEXT, " +
                                "`htmlComments` TEXT, " +
                                "`htmlProviderInfo` TEXT, " +
                                "`language` TEXT, " +
                                "`latitudeSinRad` REAL NOT NULL, " +
                                "`latitudeCosRad` REAL NOT NULL, " +
                                "`longitudeSinRad` REAL NOT NULL, " +
                                "`longitudeCosRad` REAL NOT NULL, " +
                                "`updatedAt` INTEGER, " +
                                "`freeCancelHours` INTEGER NOT NULL, " +
                                "`currency` TEXT NOT NULL, " +
                                "`minPrice_eur` REAL, " +
                                "`minPrice_usd` REAL, " +
                                "`minPrice_gbp` REAL, " +
                                "`minPrice_brl` REAL, " +
                                "`minPrice_mxn` REAL, " +
                                "`minPrice_ars` REAL, " +
                                "`minPrice_cop` REAL, " +
                                "`minPrice_clp` REAL, " +
                                "`minPrice_pen` REAL, " +
                                "`officialPrice_eur` REAL, " +
                                "`officialPrice_usd` REAL, " +
                                "`officialPrice_gbp` REAL, " +
                                "`officialPrice_brl` REAL, " +
                                "`officialPrice_mxn` REAL, " +
                                "`officialPrice_ars` REAL, " +
                                "`officialPrice_cop` REAL, " +
                                "`officialPrice_clp` REAL, " +
                                "`officialPrice_pen` REAL, " +
                                "PRIMARY KEY(`urlAbsolute`))"
                    )

                    // An INSERT ... SELECT without a column list matches columns by position, so
                    // this SELECT must name them in exactly the order of the CREATE above. Adding
                    // or moving a column in only one of the two lists would put values in the
                    // wrong columns or fail on a count mismatch. Old rows that share a urlAbsolute
                    // would break the new key and make the insert fail.
                    add("INSERT INTO `activities_new` SELECT " +
                            "`id`" +
                            ", `urlAbsolute`" +
                            ", `urlRelative`" +
                            ", `name`" +
                            ", `searchKeywords`" +
                            ", `urlTranslated`" +
                            ", `cityUrlTranslated`" +
                            ", `countryUrlTranslated`" +
                            ", `imageSlugCity`" +
                            ", `imageSlugCountry`" +
                            ", `description`" +
                            ", `redirect`" +
                            ", `popularity`" +
                            ", `longitude`" +
                            ", `latitude`" +
                            ", `numReviews`" +
                            ", `rating`" +
                            ", `numPeople`" +
                            ", `duration`" +
                            ", `langId`" +
                            ", `promoText`" +
                            ", `meetingPoint`" +
                            ", `secondaryImages`" +
                            ", `firstDescription`" +
                            ", `htmlFullDescription`" +
                            ", `htmlDetails`" +
                            ", `htmlCancellations`" +
                            ", `htmlPrices`" +
                            ", `htmlComments`" +
                            ", `htmlProviderInfo`" +
                            ", `language`" +
                            ", `latitudeSinRad`" +
                            ", `latitudeCosRad`" +
                            ", `longitudeSinRad`" +
                            ", `longitudeCosRad`" +
                            ", `updatedAt`" +
                            ", `freeCancelHours`" +
                            ", `currency`" +
                            ", `minPrice_eur`" +
                            ", `minPrice_usd`" +
                            ", `minPrice_gbp`" +
                            ", `minPrice_brl`" +
                            ", `minPrice_mxn`" +
                            ", `minPrice_ars`" +
                            ", `minPrice_cop`" +
                            ", `minPrice_clp`" +
                            ", `minPrice_pen`" +
                            ", `officialPrice_eur`" +
                            ", `officialPrice_usd`" +
                            ", `officialPrice_gbp`" +
                            ", `officialPrice_brl`" +
                            ", `officialPrice_mxn`" +
                            ", `officialPrice_ars`" +
                            ", `officialPrice_cop`" +
                            ", `officialPrice_clp`" +
                            ", `officialPrice_pen`" +
                            " FROM `activities`")

                    // This must follow the copy, because dropping activities first would lose the
                    // rows being copied.
                    addAll(dropAndRename("activities", "activities_new"))

                    add(PUT_ON_FOREIGN_KEYS)
                }
        }


        /**
         * Adds cityId as a nullable column, so existing activities get NULL.
         */
        val MIGRATION_123_124 = object : CoreAbsCustomMigrationModel(123, 124) {
            override fun prepareQueries() =
                mutableListOf<String>().apply {
                    add(PUT_OFF_FOREIGN_KEYS)

                    // Añadir id de ciudad a las actividades
                    add(
                        "ALTER TABLE `activities` ADD COLUMN `cityId` INTEGER DEFAULT NULL"
                    )

                    add(PUT_ON_FOREIGN_KEYS)
                }
        }


        /**
         * Adds zone_city, which pairs a cityUrl with a zoneUrl. The composite key lets a city
         * belong to several zones but stores each pair only once.
         */
        val MIGRATION_125_126 = object : CoreAbsCustomMigrationModel(125, 126) {
            override fun prepareQueries() =
                mutableListOf<String>().apply {
                    add(PUT_OFF_FOREIGN_KEYS)

                    add(
                            "CREATE TABLE IF NOT EXISTS `zone_city` (" +
                                    "`cityUrl` TEXT NOT NULL, " +
                                    "`zoneUrl` TEXT NOT NULL, " +
                                    "PRIMARY KEY(`cityUrl`, `zoneUrl`))"
                    )

                    add(PUT_ON_FOREIGN_KEYS)
                }
        }
    }

    /**
     * Nos deja migrar una versión de base de datos que no haya sido considerada.
     */
    fun buildTestMigration(dbVersion: Int): CoreAbsCustomMigrationModel {
        // Each result covers the single step from dbVersion to dbVersion + 1 and is chosen by its
        // target version.
        val nextDbVersion = dbVersion + 1

        // Targets 1 through 111 (dbVersion 0 through 110) go to the subclass. For example,
        // dbVersion 110 targets 111 and is delegated, while dbVersion 111 targets 112 and gets
        // MIGRATION_111_112.
        return if (nextDbVersion in 1..111) {
            buildCustomTestMigration(dbVersion)
        } else {
            when(nextDbVersion) {

                112 -> MIGRATION_111_112
                113 -> MIGRATION_112_113
                114 -> MIGRATION_113_114
                115 -> MIGRATION_114_115

                // There is no shared object for 115 to 116, so this step is also delegated to the
                // subclass.
                116 -> buildCustomTestMigration(dbVersion)

                117 -> MIGRATION_116_117
                118 -> MIGRATION_117_118
                119 -> MIGRATION_118_119

                120 -> MIGRATION_119_120
                121 -> MIGRATION_120_121
                122 -> MIGRATION_121_122
                123 -> MIGRATION_122_123
                124 -> MIGRATION_123_124
                // Target 125 has no entry and falls through to else, so dbVersion 124 gets an
                // empty step to 125. The same happens for any target of 0 or below, or above 126.
                126 -> MIGRATION_125_126
                else -> {
                    // Versions without their own migration run no queries
                    object : CoreAbsCustomMigrationModel(dbVersion, nextDbVersion) {
                        override fun prepareQueries(): List<String> {
                            return emptyList()
                        }
                    }
                }
            }
        }
    }

    abstract fun buildLegacyMigration(dbVersion: Int): CoreAbsCustomMigrationModel

    /**
     * Subclasses supply the steps that buildTestMigration delegates: targets 1 through 111 and
     * target 116.
     */
    abstract fun buildCustomTestMigration(dbVersion: Int): CoreAbsCustomMigrationModel
}
