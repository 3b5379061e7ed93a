/*
 * Base Room database with a factory that builds a database of the given subclass. For TEST the
 * database is in memory. Otherwise the database is a named file opened through an asset-backed
 * helper factory, with caller callbacks and migrations attached. A build failure goes to the
 * exception callback and the factory returns null. Every call builds a new instance and none is
 * cached.
 */
package com.braririo.core.app.data.db.migrate_local_db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.braririo.core.CoreManager
import com.braririo.core.app.data.db.CoreAbsMigrations
import com.braririo.core.app.data.db.CoreAbsRebaseTablesDatabase

abstract class AbsInitDatabase : RoomDatabase() {

    companion object {
        @JvmStatic
        fun <DatabaseType: AbsInitDatabase> instance(
            clazz                   : Class<DatabaseType>,
            databaseName            : String,
            databaseTempName        : String,
            rebaseTablesDatabase    : CoreAbsRebaseTablesDatabase? = null,
            migrations              : CoreAbsMigrations? = null,
            onCreate                : (SupportSQLiteDatabase) -> Unit = {},
            onOpen                  : (SupportSQLiteDatabase) -> Unit = {},
            exception               : (Exception) -> Unit = {},
            test                    : Boolean = false,
            roomDbType              : RoomDbType = RoomDbType.DEFAULT
        ): DatabaseType? {
            // The lock is the class of the Class object, so all calls share one lock whatever
            // clazz is.
            synchronized(clazz.javaClass) {
                return try {
                    // TEST uses an in-memory database; every other type opens the asset-backed file
                    val builder = if(roomDbType == RoomDbType.TEST) {
                        // This path allows queries on the main thread and skips the helper
                        // factory, the callbacks and the migrations.
                        Room.inMemoryDatabaseBuilder(CoreManager.contextLambda.invoke(), clazz).allowMainThreadQueries()
                    } else {
                        Room.databaseBuilder(CoreManager.contextLambda.invoke(), clazz, databaseName)
                            .openHelperFactory(AssetSQLiteOpenHelperFactory(databaseTempName, rebaseTablesDatabase))
                            .addCallback(object : RoomDatabase.Callback() {
                                override fun onCreate(db: SupportSQLiteDatabase) {
                                    // The super call runs first, then the caller's hook receives
                                    // the same database.
                                    super.onCreate(db)
                                    onCreate.invoke(db)
                                }

                                override fun onOpen(db: SupportSQLiteDatabase) {
                                    super.onOpen(db)
                                    onOpen.invoke(db)
                                }
                            })
                            .apply { migrations?.migrations?.forEach { addMigrations(it) } }
                    }
                    builder.build()
                } catch (e: Exception) {
                    // The caller learns of the failure only through this callback and the null
                    // result.
                    exception(e)
                    null
                }
            }
        }
    }

    enum class RoomDbType {
        /**
         * ROBOLECTRIC_TEST takes the same file-backed path as DEFAULT.
         */
        DEFAULT, TEST, ROBOLECTRIC_TEST
    }
}
