/*
 * Adapts an open-helper delegate to the SupportSQLiteOpenHelper interface, so a supplied
 * SupportSQLiteOpenHelper.Callback can drive a database opened through AbsOpenHelper. The delegate
 * is built once, at construction. Its lifecycle hooks wrap the raw SQLiteDatabase and hand the
 * wrapper to the callback. Every public member of the helper (name, WAL toggle, readable and
 * writable database, close) simply forwards to that delegate.
 */
package com.braririo.core.app.data.db.migrate_local_db

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.braririo.core.app.data.db.CoreAbsRebaseTablesDatabase

class AssetSQLiteOpenHelper(
        context: Context,
        databaseName: String,
        databaseTempName: String,
        rebaseTablesDatabase: CoreAbsRebaseTablesDatabase?,
        factory: SQLiteDatabase.CursorFactory?,
        version: Int,
        errorHandler: DatabaseErrorHandler,
        callback: SupportSQLiteOpenHelper.Callback
) : SupportSQLiteOpenHelper {
    /**
     * Created during construction and never replaced, so every call on this helper reaches the
     * same delegate instance.
     */
    private val mDelegate: AbsOpenHelper = createDelegate(context, databaseName, databaseTempName, rebaseTablesDatabase, factory, version, errorHandler, callback)

    private fun createDelegate(context: Context, databaseName: String, databaseTempName: String, rebaseTablesDatabase: CoreAbsRebaseTablesDatabase?, factory: SQLiteDatabase.CursorFactory?, version: Int, errorHandler: DatabaseErrorHandler, callback: SupportSQLiteOpenHelper.Callback): AbsOpenHelper{
        return object:AbsOpenHelper(context, databaseName, factory, version, errorHandler) {
            override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
                // onCreate stores a fresh FrameworkSQLiteDatabase wrapper in mWrappedDb before
                // calling the callback. The !! relies on the field having been assigned on the
                // line just above.
                mWrappedDb = FrameworkSQLiteDatabase(sqLiteDatabase)
                callback.onCreate(mWrappedDb!!)
            }

            /**
             * The old and new version numbers reach the callback unchanged; only the database
             * object is swapped for its wrapper from getWrappedDb.
             */
            override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                callback.onUpgrade(
                    getWrappedDb(sqLiteDatabase),
                    oldVersion,
                    newVersion,
                )
            }

            /**
             * Configuration, downgrade and open events follow the same pattern: the raw database
             * is wrapped through getWrappedDb and then passed on.
             */
            override fun onConfigure(db: SQLiteDatabase) {
                callback.onConfigure(getWrappedDb(db))
            }

            override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                callback.onDowngrade(
                        getWrappedDb(db),
                        oldVersion,
                        newVersion
                )
            }

            override fun onOpen(db: SQLiteDatabase) {
                callback.onOpen(getWrappedDb(db))
            }
        }
    }

    override val databaseName: String
        get() = mDelegate.databaseName

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        mDelegate.setWriteAheadLoggingEnabled(enabled)
    }

    /**
     * Each access asks the delegate again rather than caching a database in this class.
     */
    override val writableDatabase: SupportSQLiteDatabase
        get() = mDelegate.getWritableSupportDatabase()

    override val readableDatabase: SupportSQLiteDatabase
        get() = mDelegate.getReadableSupportDatabase()

    override fun close() {
        mDelegate.close()
    }


}
