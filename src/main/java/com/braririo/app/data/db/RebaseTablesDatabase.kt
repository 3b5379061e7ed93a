/*
 * Supplies the table-name lists that the inherited rebase and migration hooks hand to
 * CopyPasteDbHandler. startRebase acts only for target versions 12 to 14 and passes the activity
 * and page tables along with the temporary database name. migrateTablesFromOldToNewDb passes the
 * user tables between an old and a new database name for any version. Each call builds a fresh
 * handler and a fresh list, so no state is kept between calls.
 */
package com.braririo.app.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.braririo.core.app.data.db.CoreAbsRebaseTablesDatabase
import com.braririo.core.app.data.db.migrate_local_db.CopyPasteDbHandler

class RebaseTablesDatabase : CoreAbsRebaseTablesDatabase() {

    override fun startRebase(
        context: Context,
        databaseName: String,
        databaseTempName: String,
        factory: SQLiteDatabase.CursorFactory?,
        oldVersion: Int,
        newVersion: Int
    ) {

        val helper = CopyPasteDbHandler(context, databaseName, databaseTempName, factory, oldVersion)

        //Actividades
        if (newVersion in 12..14) {
            // This runs only when newVersion is 12, 13 or 14; an upgrade to 15, for example,
            // leaves these tables untouched here.
            val rebaseTables = getActivitiesAndPagesDataTables()
            helper.copyTableFromTempDb(rebaseTables, newVersion)
        }
    }


    override fun migrateTablesFromOldToNewDb(
        context: Context,
        oldDbName: String,
        newDbName: String,
        factory: SQLiteDatabase.CursorFactory?,
        oldVersion: Int,
        newVersion: Int
    ) {
        CopyPasteDbHandler(context, oldDbName, newDbName, factory, oldVersion)
            .migrateFromOldDb(
                getUserDataTables(),
                newVersion
            )
    }
    
    /**
     * This list shares no name with getUserDataTables, so the rebase path and the migration path
     * name separate sets of tables.
     */
    private fun getActivitiesAndPagesDataTables(): ArrayList<String> {
        return arrayListOf(
            "activities",
            "activities_categories",
            "categories",
            "cities",
            "countries",
            "guide_pages",
            "menu_page",
        )
    }
    
    private fun getUserDataTables(): ArrayList<String> {
        return arrayListOf(
            "favourite_activities",
            "favourite_pages",
            "users",
        )
    }
}
