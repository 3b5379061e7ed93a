package com.braririo.app.data.db

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.braririo.core.app.data.db.migrate_local_db.AssetSQLiteOpenHelper

/**
 * The asset-backed open helper of OldAssetSQLiteOpenHelperFactory: AssetSQLiteOpenHelper with no
 * temporary database and no table rebase.
 */
class OldAssetSQLiteOpenHelper(
  context: Context,
  databaseName: String,
  databaseConfig: SQLiteDatabase.CursorFactory?,
  newDBVersion: Int,
  errorHandler: DatabaseErrorHandler,
  callback: SupportSQLiteOpenHelper.Callback
) : SupportSQLiteOpenHelper by AssetSQLiteOpenHelper(
  context, databaseName, databaseName, null, databaseConfig, newDBVersion, errorHandler, callback
)
