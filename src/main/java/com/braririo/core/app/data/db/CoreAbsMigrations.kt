package com.braririo.core.app.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.braririo.core.CoreManager

abstract class CoreAbsMigrations(
    private val currentDbVersion: Int,
) {

    /**
     * Filled once by initMigrations during construction, with one migration per step in ascending
     * order; for example, it holds 125 entries when currentDbVersion is 126.
     */
    val migrations = mutableListOf<Migration>()

    init {
        // Runs inside the base-class constructor, so buildCustomMigration is called before any
        // subclass property initializers have run.
        initMigrations()
    }

    /**
     * It builds the migrations that could be executed depending on the version.
     * Using the previous and the next one here
     *
     * @param dbVersion Version of the database that is going to be checked
     *
     * @return A [Migration] instance to execute depending on the received version and the next number
     */
    fun buildMigration(dbVersion: Int): Migration {
        // Each migration covers exactly one step, from dbVersion to dbVersion + 1.
        val destinyDatabaseVersion = dbVersion + 1

        return when (destinyDatabaseVersion) {
            in 1..111 -> buildCustomMigration(dbVersion)
            112 -> MIGRATION_111_112
            113 -> MIGRATION_112_113
            114 -> MIGRATION_113_114
            115 -> MIGRATION_114_115
            // Step 115 -> 116 is also delegated to the subclass, even though it sits between two
            // fixed companion migrations.
            116 -> buildCustomMigration(dbVersion)
            117 -> MIGRATION_116_117
            118 -> MIGRATION_117_118
            119 -> MIGRATION_118_119
            120 -> MIGRATION_119_120
            121 -> MIGRATION_120_121
            122 -> MIGRATION_121_122
            123 -> MIGRATION_122_123
            124 -> MIGRATION_123_124
            // There is no case for target 125, so dbVersion 124 falls through to the else branch
            // and gets an empty migration.
            126 -> MIGRATION_125_126

            else -> {
                // A step is only reported when its dbVersion is beyond currentDbVersion.
                // initMigrations stops below currentDbVersion, so the gaps it produces, such as
                // 124 -> 125, are never recorded.
                if (dbVersion > currentDbVersion) {
                    CoreManager.crashlytics.setCustomKey("migrationNotFound", destinyDatabaseVersion)
                    CoreManager.crashlytics.recordException(
                        Exception("Migration not found with database version $destinyDatabaseVersion")
                    )
                }

                // An empty migration still gives Room a path for this step, so the version number
                // advances without any schema change.
                object : Migration(dbVersion, destinyDatabaseVersion) {
                    override fun migrate(database: SupportSQLiteDatabase) {}
                }
            }
        }
    }

    /**
     * Init the database migrations. Starting from version 1 to current version
     */
    private fun initMigrations() {
        // The upper bound is exclusive: with currentDbVersion 126 this builds steps 1 -> 2 through
        // 125 -> 126, and a value of 1 or less adds nothing.
        for (i in 1 until currentDbVersion) {
            migrations.add(buildMigration(i))
        }
    }

    /**
     * Must return a Migration from dbVersion to dbVersion + 1 for the steps routed here; it is
     * called while this base class is still being constructed.
     */
    protected abstract fun buildCustomMigration(dbVersion: Int): Migration

    open fun putOffForeignKeys(database: SupportSQLiteDatabase) {
        // Turns off foreign key enforcement on this connection, and it stays off until
        // putOnForeignKeys runs.
        database.execSQL("PRAGMA foreign_keys = 0")
    }

    open fun putOnForeignKeys(database: SupportSQLiteDatabase) {
        // Turns foreign key enforcement back on for this connection.
        database.execSQL("PRAGMA foreign_keys = 1")
    }

    /**
     * Fixed migrations used by buildMigration. Each one runs the statements of its matching
     * CoreAbsQueryMigrations entry in list order, and any statement that throws stops the
     * remaining ones and fails the migration.
     */
    companion object {
        private val MIGRATION_125_126 = object : Migration(125, 126) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_125_126.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        private val MIGRATION_123_124 = object : Migration(123, 124) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_123_124.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        private val MIGRATION_122_123 = object : Migration(122, 123) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_122_123.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        private val MIGRATION_121_122 = object : Migration(121, 122) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_121_122.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        private val MIGRATION_120_121 = object : Migration(120, 121) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_120_121.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        private val MIGRATION_119_120 = object : Migration(119, 120) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_119_120.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        private val MIGRATION_118_119 = object : Migration(118, 119) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_118_119.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        private val MIGRATION_117_118 = object : Migration(117, 118) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_117_118.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        private val MIGRATION_116_117 = object : Migration(116, 117) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_116_117.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        private val MIGRATION_114_115 = object : Migration(114, 115) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_114_115.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        private val MIGRATION_113_114 = object : Migration(113, 114) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_113_114.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        private val MIGRATION_112_113 = object : Migration(112, 113) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_112_113.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }

        /**
         * This is the lowest fixed step; every step before it comes from buildCustomMigration.
         */
        private val MIGRATION_111_112 = object : Migration(111, 112) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CoreAbsQueryMigrations.MIGRATION_111_112.prepareQueries().forEach { query ->
                    database.execSQL(query)
                }
            }
        }
    }
}
