/*
 * Helpers on SupportSQLiteDatabase for schema migrations that switch foreign-key enforcement,
 * drop, rename or empty tables, and drop or create indexes. Each helper runs its statements
 * through execSQL. Only createIndex puts names in backticks; the others insert table and index
 * names into the SQL unquoted.
 */
package com.braririo.core.app.data.db

import androidx.sqlite.db.SupportSQLiteDatabase

inline fun SupportSQLiteDatabase.putOffForeignKeys() {
    execSQL("PRAGMA foreign_keys = 0")
}

inline fun SupportSQLiteDatabase.putOnForeignKeys() {
    execSQL("PRAGMA foreign_keys = 1")
}

inline fun SupportSQLiteDatabase.renameTable(currentTableName: String, futureTableName: String) {
    execSQL("ALTER TABLE $currentTableName RENAME TO $futureTableName")
}

inline fun SupportSQLiteDatabase.dropTable(table: String) {
    execSQL("DROP TABLE IF EXISTS $table")
}

inline fun SupportSQLiteDatabase.deleteTable(table: String) {
    execSQL("DELETE FROM $table")
}

/**
 * The old table is dropped before the rename, so the temp table can take the old name, e.g.
 * dropAndRename("user", "user_tmp") leaves user_tmp's rows under the name user.
 */
inline fun SupportSQLiteDatabase.dropAndRename(old: String, temp: String, new: String = old) {
    dropTable(old)
    renameTable(temp, new)
}

inline fun SupportSQLiteDatabase.dropIndex(vararg indexes: String) {
    indexes.forEach { execSQL("DROP INDEX IF EXISTS $it") }
}

inline fun SupportSQLiteDatabase.createIndex(table: String, column: String, index: String = "") {
    // With an empty index, table "user" and column "age" give "index_user_age".
    val indexText = if (index.isEmpty()) "index_$table" + "_$column" else index
    val columnText = column
    execSQL("CREATE INDEX IF NOT EXISTS `$indexText` ON `$table` (`$columnText`)")
}
