/*
 * Manages one SQLite database file whose first copy comes from the app's assets.
 * getWritableDatabase opens or copies the file, runs the version callbacks in one transaction and
 * caches the handle. getReadableDatabase falls back to a read-only open when writing fails. All
 * three public methods are synchronized and share the cached database and an initialization flag.
 */
package com.braririo.core.app.data.db.migrate_local_db

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import java.io.FileOutputStream

/**
 * SQLiteOpenHelper whose database file is copied from the APK assets
 * (assets/databases/<name>) the first time it is opened. Afterwards it behaves like a plain
 * helper: a file of another version goes through onCreate (version 0) or onUpgrade, then onOpen.
 */
abstract class SQLiteAssetHelper(
    private val context: Context,
    private val name: String,
    storageDirectory: String?,
    private val factory: SQLiteDatabase.CursorFactory?,
    private val newVersion: Int,
    private val errorHandler: DatabaseErrorHandler?
) : SQLiteOpenHelper(context, name, factory, newVersion, errorHandler) {

    /**
     * The file lives in storageDirectory when one is given, otherwise in the folder of the
     * context's default database path for this name.
     */
    private val databasePath: String = storageDirectory ?: context.getDatabasePath(name).parent!!

    private var database: SQLiteDatabase? = null

    /**
     * This is set while getWritableDatabase runs, so nested calls from callbacks such as onCreate,
     * and close during setup, fail with IllegalStateException.
     */
    private var isInitializing = false

    @Synchronized
    override fun getWritableDatabase(): SQLiteDatabase {
        // The cached handle is reused only if it is open and writable. A read-only one left by
        // getReadableDatabase is replaced by a new writable open.
        database?.let { if (it.isOpen && !it.isReadOnly) return it }
        check(!isInitializing) { "getWritableDatabase called recursively" }
        var success = false
        var db: SQLiteDatabase? = null
        try {
            isInitializing = true
            db = createOrOpenDatabase()
            onConfigure(db)
            val version = db.version
            if (version != newVersion) {
                // The version change runs inside one transaction. If onCreate, onUpgrade or
                // onDowngrade throws, endTransaction rolls it back and the stored version stays
                // unchanged. A file at version 2 opened with newVersion 3 runs onUpgrade(db, 2,
                // 3), then stores 3.
                db.beginTransaction()
                try {
                    if (version == 0) {
                        onCreate(db)
                    } else if (version > newVersion) {
                        onDowngrade(db, version, newVersion)
                    } else {
                        onUpgrade(db, version, newVersion)
                    }
                    db.version = newVersion
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            onOpen(db)
            success = true
            return db
        } finally {
            isInitializing = false
            // On success any older cached handle is closed and replaced. On failure only the
            // handle opened in this call is closed, and the exception propagates.
            if (success) {
                if (database != null && database !== db) {
                    try { database?.close() } catch (e: Exception) { }
                }
                database = db
            } else {
                db?.close()
            }
        }
    }

    @Synchronized
    override fun getReadableDatabase(): SQLiteDatabase {
        database?.let { if (it.isOpen) return it }
        check(!isInitializing) { "getReadableDatabase called recursively" }
        return try {
            getWritableDatabase()
        } catch (e: SQLiteException) {
            // The file cannot be opened for writing (for example a full disk): open it read-only.
            val path = File(databasePath, name).path
            // This fallback open skips the version checks and migrations; only onOpen runs.
            val db = SQLiteDatabase.openDatabase(path, factory, SQLiteDatabase.OPEN_READONLY, errorHandler)
            onOpen(db)
            database = db
            db
        }
    }

    @Synchronized
    override fun close() {
        check(!isInitializing) { "Closed during initialization" }
        database?.let { if (it.isOpen) it.close() }
        database = null
    }

    /**
     * Opens the stored file, copying it from assets/databases/<name> when it does not exist yet.
     */
    private fun createOrOpenDatabase(): SQLiteDatabase {
        val file = File(databasePath, name)
        // The asset is copied only when no file exists, so an existing file is never overwritten
        // and changes to it must come through onUpgrade.
        if (!file.exists()) {
            copyDatabaseFromAssets(file)
        }
        return SQLiteDatabase.openDatabase(file.path, factory, SQLiteDatabase.OPEN_READWRITE, errorHandler)
    }

    private fun copyDatabaseFromAssets(file: File) {
        val assetPath = "$ASSET_DB_PATH/$name"
        file.parentFile?.mkdirs()
        // The copy goes to a ".part" file and is renamed only when complete. An interrupted copy
        // therefore never leaves a partial file under the real name, which the exists check would
        // later accept.
        val partFile = File(file.path + ".part")
        try {
            context.assets.open(assetPath).use { input ->
                FileOutputStream(partFile).use { output -> input.copyTo(output) }
            }
        } catch (e: java.io.IOException) {
            partFile.delete()
            throw SQLiteAssetException("Missing $assetPath file in assets, or target folder not writable", e)
        }
        if (!partFile.renameTo(file)) {
            partFile.delete()
            throw SQLiteAssetException("Unable to write " + file.path)
        }
    }

    class SQLiteAssetException(message: String, cause: Throwable? = null) : SQLiteException(message, cause)

    companion object {
        private const val ASSET_DB_PATH = "databases"
    }
}
