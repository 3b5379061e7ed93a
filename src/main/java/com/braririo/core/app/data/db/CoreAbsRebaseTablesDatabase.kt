/*
 * Abstract contract for rebuilding a database between versions. Subclasses implement both steps,
 * each of which receives the context, two database names, an optional cursor factory and both
 * version numbers.
 */
package com.braririo.core.app.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

abstract class CoreAbsRebaseTablesDatabase {
    abstract fun startRebase(
        context: Context,
        databaseName: String,
        databaseTempName: String,
        factory: SQLiteDatabase.CursorFactory?,
        oldVersion: Int,
        newVersion: Int,
    )

    abstract fun migrateTablesFromOldToNewDb(
        context: Context,
        oldDbName: String,
        newDbName: String,
        factory: SQLiteDatabase.CursorFactory?,
        oldVersion: Int,
        newVersion: Int,
    )
}
