/*
 * Turns each single-step upgrade from a stored version to the next into a Room Migration.
 * buildCustomMigration takes the starting version, adds one and picks the matching companion
 * object; each object runs the SQL list prepared by its QueryMigrations model. Steps up to 9 and
 * the step to 15 are handed to the subclass's buildLegacyMigration. A step with no entry gets an
 * empty Migration from migrationNotFound. The base class receives DATABASE_VERSION through its
 * constructor.
 */
package com.braririo.app.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.braririo.app.commons.crashlytics
import com.braririo.core.app.data.db.CoreAbsMigrations

abstract class CustomMigrations : CoreAbsMigrations(DatabaseVersion.DATABASE_VERSION) {

  companion object {

    /**
     * Every companion migration follows this shape: it asks its QueryMigrations model for
     * statements and runs them one by one in list order. If a statement throws, the exception
     * leaves migrate and the remaining statements in the list are not run.
     */
    private val MIGRATION_9_10 = object : Migration(9, 10) {
      override fun migrate(database: SupportSQLiteDatabase) {

        QueryMigrations.MIGRATION_9_10.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_10_11 = object : Migration(10, 11) {
      override fun migrate(database: SupportSQLiteDatabase) {

        QueryMigrations.MIGRATION_10_11.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_11_12 = object : Migration(11, 12) {
      override fun migrate(database: SupportSQLiteDatabase) {

        QueryMigrations.MIGRATION_11_12.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_12_13 = object : Migration(12, 13) {
      override fun migrate(database: SupportSQLiteDatabase) {

        QueryMigrations.MIGRATION_12_13.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_13_14 = object : Migration(13, 14) {
      override fun migrate(database: SupportSQLiteDatabase) {

        QueryMigrations.MIGRATION_13_14.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_15_16 = object : Migration(15, 16) {
      override fun migrate(database: SupportSQLiteDatabase) {

        QueryMigrations.MIGRATION_15_16.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_21_22 = object : Migration(21, 22) {
      override fun migrate(database: SupportSQLiteDatabase) {

        QueryMigrations.MIGRATION_21_22.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_22_23 = object : Migration(22, 23) {
      override fun migrate(database: SupportSQLiteDatabase) {

        QueryMigrations.MIGRATION_22_23.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    /**
     * This single object covers the whole range from 23 to 100. It is selected in
     * buildCustomMigration by the target value 100.
     */
    private val MIGRATION_23_100 = object : Migration(23, 100) {
      override fun migrate(database: SupportSQLiteDatabase) {

        QueryMigrations.MIGRATION_23_100.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_100_101 = object : Migration(100, 101) {
      override fun migrate(database: SupportSQLiteDatabase) {
        QueryMigrations.MIGRATION_100_101.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_101_102 = object : Migration(101, 102) {
      override fun migrate(database: SupportSQLiteDatabase) {
        QueryMigrations.MIGRATION_101_102.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_102_103 = object : Migration(102, 103) {
      override fun migrate(database: SupportSQLiteDatabase) {
        QueryMigrations.MIGRATION_102_103.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_103_104 = object : Migration(103, 104) {
      override fun migrate(database: SupportSQLiteDatabase) {
        QueryMigrations.MIGRATION_103_104.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_104_105 = object : Migration(104, 105) {
      override fun migrate(database: SupportSQLiteDatabase) {
        QueryMigrations.MIGRATION_104_105.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_106_107 = object : Migration(106, 107) {
      override fun migrate(database: SupportSQLiteDatabase) {
        QueryMigrations.MIGRATION_106_107.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }

    private val MIGRATION_107_108 = object : Migration(107, 108) {
      override fun migrate(database: SupportSQLiteDatabase) {
        QueryMigrations.MIGRATION_107_108.prepareQueries().forEach {
          database.execSQL(it)
        }
      }
    }
  }



  /**
   * The dispatch is keyed on the target version, not the start. For example, dbVersion 12 gives
   * 13, which returns MIGRATION_12_13. dbVersion 16 gives 17, which matches no branch and falls to
   * migrationNotFound, producing an empty Migration(16, 17).
   */
  override fun buildCustomMigration(dbVersion: Int): Migration {
    val nextDBVersion  = dbVersion + 1

    //Do not modificate values
    return when (nextDBVersion) {
      in 1..9 -> buildLegacyMigration(dbVersion)
      10 -> MIGRATION_9_10
      11 -> MIGRATION_10_11
      12 -> MIGRATION_11_12
      13 -> MIGRATION_12_13
      14 -> MIGRATION_13_14
      // The step to 15 has no companion object here, so it is built by the subclass, as the steps
      // up to 9 are.
      15 -> buildLegacyMigration(dbVersion)
      16 -> MIGRATION_15_16
      22 -> MIGRATION_21_22
      23 -> MIGRATION_22_23
      100 -> MIGRATION_23_100
      101 -> MIGRATION_100_101
      102 -> MIGRATION_101_102
      103 -> MIGRATION_102_103
      104 -> MIGRATION_103_104
      105 -> MIGRATION_104_105
      107 -> MIGRATION_106_107
      108 -> MIGRATION_107_108
      else -> migrationNotFound(dbVersion, nextDBVersion)
    }
  }

  /**
   * Always returns a Migration with an empty migrate, so unmapped steps change nothing in the
   * schema. Only targets above DATABASE_VERSION are reported to crashlytics. For example, 125 to
   * 126 passes silently, while 126 to 127 sets the custom key and records an exception. Gaps below
   * the current version, such as 17 to 21, 106, or 109 to 126, are never reported.
   */
  private fun migrationNotFound(dbVersion: Int, nextDbVersion: Int): Migration {

    if (nextDbVersion > DatabaseVersion.DATABASE_VERSION) {
      // Track when a migration is missing
      crashlytics.setCustomKey("migrationNotFound", nextDbVersion)
      crashlytics.recordException(
          Exception("Migration not found with database version $nextDbVersion")
      )
    }

    return object : Migration(dbVersion, nextDbVersion) {
      override fun migrate(database: SupportSQLiteDatabase) { }
    }
  }

  /**
   * Subclasses must supply a migration for every start version whose target is 1..9 or 15.
   */
  abstract fun buildLegacyMigration(dbVersion: Int): Migration
}
