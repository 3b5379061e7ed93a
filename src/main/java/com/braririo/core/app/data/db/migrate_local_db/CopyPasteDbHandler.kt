/*
 * Copies whole tables from a separate SQLite file into the current database and then deletes that
 * file. Both copy methods follow the same steps. They ensure the current file exists through
 * CurrentDbHandler, open it writable, and ATTACH the source. Then, for each listed table, they
 * drop it and recreate it from the source with CREATE TABLE AS SELECT, detach the source, and
 * remove its file. The two methods differ only in where the source file lives.
 */
package com.braririo.core.app.data.db.migrate_local_db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.braririo.core.CoreManager
import java.io.File
import java.io.IOException

class CopyPasteDbHandler(private val context: Context, databaseName: String, private val databaseTempName: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
        SQLiteOpenHelper(context,databaseName,factory,version) {

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        CoreManager.logger.d("DatabaseMigration", "SQLiteAssetHelper onUpgrade")
    }

    override fun onCreate(db: SQLiteDatabase?) {

    }
    fun migrateFromOldDb(tables: MutableList<String>, newDbVersion: Int) {
        // The source lives under the app data directory in a folder named "database", with the
        // same file name as the current database. This is not the path returned by
        // getDatabasePath.
        val oldTempDatabasePath = context.applicationInfo.dataDir + "/database/" + databaseName
        val currentDbHandler = CurrentDbHandler(context = context, name = databaseName, factory = null, version = newDbVersion)
        try {
            // An IOException is only printed, and the method still goes on to open the database.
            currentDbHandler.createDataBase()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // CurrentDbHandler's onCreate and onUpgrade are empty, so opening at newDbVersion adds no
        // schema. The copied tables come only from the loop below.
        val db = currentDbHandler.writableDatabase
        db.execSQL("ATTACH DATABASE `$oldTempDatabasePath` AS `old_db`")
        // Replace each table in the current database with a copy of the attached one
        for (table in tables) {
            db.execSQL("DROP TABLE IF EXISTS \"main\".\"$table\"")
            // CREATE TABLE AS SELECT copies column names and rows, but no primary keys,
            // constraints or indexes from the source table.
            db.execSQL("CREATE TABLE \"main\".\"$table\" AS SELECT * FROM \"old_db\".\"$table\"")
        }
        // Detaching first means the connection no longer references the source file when it is
        // deleted.
        db.execSQL("DETACH `old_db`")
        removeTempDb(oldTempDatabasePath)
    }
    fun copyTableFromTempDb(tables: MutableList<String>, newDbVersion: Int){
        // Unlike migrateFromOldDb, the source here is the standard database path for
        // databaseTempName.
        val tempDbPath = context.getDatabasePath(databaseTempName).toString()
        val currentDbHandler = CurrentDbHandler(context = context, name = databaseName, factory = null, version = newDbVersion)
        try {
            currentDbHandler.createDataBase()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val db = currentDbHandler.writableDatabase
        db.execSQL("ATTACH DATABASE `$tempDbPath` AS `temp_db`")
        // Replace each table in the current database with a copy of the attached one
        for (table in tables) {
            db.execSQL("DROP TABLE IF EXISTS \"main\".\"$table\"")
            db.execSQL("CREATE TABLE \"main\".\"$table\" AS SELECT * FROM \"temp_db\".\"$table\"")
        }
        db.execSQL("DETACH `temp_db`")
        removeTempDb(tempDbPath)
    }

    private fun removeTempDb(oldDatabasePath: String){
        val file = File(oldDatabasePath)
        // File.delete returns false both when the file is missing and when it cannot be removed.
        // Either case is reported to crashlytics.
        if (file.delete()){
            CoreManager.logger.d("Temporary database deleted successful")
        } else {
            CoreManager.crashlytics.recordException("Temporary database wasn't deleted successful")
        }
    }
}
