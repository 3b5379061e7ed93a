/*
 * A SupportSQLiteOpenHelper.Factory that gives the database an OldAssetSQLiteOpenHelper in place
 * of the default helper. It passes on Room's context, name, target version and callback, so Room's
 * create and upgrade hooks still run through that helper.
 */
package com.braririo.app.data.db

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class OldAssetSQLiteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
  /**
   * configuration.name!! throws when the name is null, so this factory only works for a named,
   * file-backed database.
   */
  override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
    OldAssetSQLiteOpenHelper(
        context       = configuration.context,
        databaseName  = configuration.name!!,
        databaseConfig= null,
        newDBVersion  = configuration.callback.version,
        errorHandler  = object: DatabaseErrorHandler {
          override fun onCorruption(dbObj: SQLiteDatabase) {}
        },
        callback      = configuration.callback
    )
}
