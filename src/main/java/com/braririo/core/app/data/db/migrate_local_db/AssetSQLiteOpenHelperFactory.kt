/*
 * Builds an AssetSQLiteOpenHelper for each configuration, handing it the temp database name and
 * optional rebase database given to the factory. It also passes a cursor factory that logs every
 * query, the version and callback from the configuration, and an error handler that reports
 * corruption.
 */
package com.braririo.core.app.data.db.migrate_local_db

import android.database.Cursor
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.logger.LoggerImpl
import com.braririo.core.app.data.db.CoreAbsRebaseTablesDatabase

class AssetSQLiteOpenHelperFactory(private val databaseTempName: String, private val rebaseTablesDatabase: CoreAbsRebaseTablesDatabase?):
        SupportSQLiteOpenHelper.Factory{
    private val logger = LoggerImpl()

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // configuration.name is nullable. For a null name, let returns null, and the !! on the
        // return then throws a NullPointerException.
        val assetSQLiteOpenHelper: AssetSQLiteOpenHelper? = configuration.name?.let { name ->
            AssetSQLiteOpenHelper(configuration.context, name, databaseTempName, rebaseTablesDatabase,
                object : SQLiteDatabase.CursorFactory{
                    // Builds the default cursor; this override only logs each query.
                    override fun newCursor(db: SQLiteDatabase?,masterQuery: SQLiteCursorDriver?,editTable: String?,query: SQLiteQuery?): Cursor? {
                        logger.d("DatabaseMigration", "newCursor in AssetSQLiteOpenHelperFactory $query")
                        return SQLiteCursor(masterQuery, editTable, query)
                    }
                }, configuration.callback.version, DatabaseErrorHandler {
                    // On corruption this handler only records a message with crashlytics and takes
                    // no other action on the file.
                    CoreManager.crashlytics.recordException("DatabaseMigration - onCorruption in AssetSQLiteOpenHelperFactory")
                }, configuration.callback)
        }

        return assetSQLiteOpenHelper!!
    }
}
