/*
 * Opens the current database by name with empty create and upgrade hooks, so opening never adds
 * tables. createDataBase only guarantees that the file exists before callers attach other
 * databases to it.
 */
package com.braririo.core.app.data.db.migrate_local_db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import java.io.IOException

class CurrentDbHandler(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) : SQLiteOpenHelper(context,name,factory,version) {

    /**
     * Resolved once, at construction, from the name passed in.
     */
    private val dbPath = context.getDatabasePath(name).toString()

    // Opening the database once creates its file when it does not exist yet
    @Throws(IOException::class)
    fun createDataBase(){
        // If the file already exists, nothing is opened here.
        if (!checkDataBase()) {
            readableDatabase
            // Closing right away leaves no open connection, so a later writableDatabase call opens
            // the file again.
            close()
        }
    }
    private fun checkDataBase(): Boolean{
        val file = File(dbPath)
        return file.exists()
    }

    override fun onCreate(db: SQLiteDatabase?) {

    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }
}
