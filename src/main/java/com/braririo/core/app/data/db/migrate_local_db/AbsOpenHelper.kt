/*
 * Open helper built on SQLiteAssetHelper that returns the framework database wrapped as a
 * SupportSQLiteDatabase. Both getters share one cached wrapper in mWrappedDb, and close clears it.
 */
package com.braririo.core.app.data.db.migrate_local_db

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class AbsOpenHelper(
    context         : Context,
    name            : String,
    factory         : SQLiteDatabase.CursorFactory?,
    version         : Int,
    errorHandler    : DatabaseErrorHandler
) : SQLiteAssetHelper(context, name, null, factory, version, errorHandler) {

    internal var mWrappedDb: FrameworkSQLiteDatabase? = null

    fun getWritableSupportDatabase(): SupportSQLiteDatabase =
        getWrappedDb(super.getWritableDatabase())

    fun getReadableSupportDatabase(): SupportSQLiteDatabase =
        getWrappedDb(super.getReadableDatabase())

    fun getWrappedDb(sqLiteDatabase: SQLiteDatabase): FrameworkSQLiteDatabase {
        // Once a wrapper exists, the database passed in is ignored, so readable and writable calls
        // return whichever database was wrapped first.
        if (mWrappedDb == null) {
            mWrappedDb = FrameworkSQLiteDatabase(sqLiteDatabase)
        }
        return mWrappedDb!!
    }

    @Synchronized
    override fun close() {
        super.close()
        // Cleared after the super close, so the next getter wraps a newly opened database.
        mWrappedDb = null
    }
}
