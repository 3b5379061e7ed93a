/*
 * Adapts a framework SQLiteDatabase to Room's SupportSQLiteDatabase interface and keeps no state
 * besides the wrapped database. Most members forward one to one. Queries turn a SupportSQLiteQuery
 * into a framework cursor by binding its arguments inside a cursor factory. Delete and update
 * build their SQL text, compile it through compileStatement, and bind their arguments through the
 * nested program and statement wrappers.
 */
package com.braririo.core.app.data.db.migrate_local_db

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteProgram
import android.database.sqlite.SQLiteStatement
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.util.Pair
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Locale

/**
 * Exposes a framework SQLiteDatabase as the SupportSQLiteDatabase that Room works with; every call
 * goes to the wrapped database.
 */
class FrameworkSQLiteDatabase(private val delegate: SQLiteDatabase) : SupportSQLiteDatabase {

    /**
     * The framework statement is wrapped so that SimpleSQLiteQuery.bind and executeUpdateDelete in
     * delete and update can work on it through the support interfaces.
     */
    override fun compileStatement(sql: String): SupportSQLiteStatement =
        FrameworkSQLiteStatement(delegate.compileStatement(sql))

    override fun beginTransaction() = delegate.beginTransaction()

    override fun beginTransactionNonExclusive() = delegate.beginTransactionNonExclusive()

    override fun beginTransactionWithListener(transactionListener: SQLiteTransactionListener) =
        delegate.beginTransactionWithListener(transactionListener)

    override fun beginTransactionWithListenerNonExclusive(transactionListener: SQLiteTransactionListener) =
        delegate.beginTransactionWithListenerNonExclusive(transactionListener)

    override fun endTransaction() = delegate.endTransaction()

    override fun setTransactionSuccessful() = delegate.setTransactionSuccessful()

    override fun inTransaction(): Boolean = delegate.inTransaction()

    override val isDbLockedByCurrentThread: Boolean
        get() = delegate.isDbLockedByCurrentThread

    override fun yieldIfContendedSafely(): Boolean = delegate.yieldIfContendedSafely()

    override fun yieldIfContendedSafely(sleepAfterYieldDelayMillis: Long): Boolean =
        delegate.yieldIfContendedSafely(sleepAfterYieldDelayMillis)

    override var version: Int
        get() = delegate.version
        set(value) { delegate.version = value }

    override val maximumSize: Long
        get() = delegate.maximumSize

    override fun setMaximumSize(numBytes: Long): Long = delegate.setMaximumSize(numBytes)

    override var pageSize: Long
        get() = delegate.pageSize
        set(value) { delegate.pageSize = value }

    override fun query(query: String): Cursor = query(SimpleSQLiteQuery(query))

    override fun query(query: String, bindArgs: Array<out Any?>): Cursor =
        query(SimpleSQLiteQuery(query, bindArgs))

    /**
     * The framework gets an empty selection-argument array, so it binds nothing itself. The
     * factory lambda runs when the cursor is built and lets Room's query bind its own arguments to
     * the compiled program before the SQLiteCursor is created. The edit table is null.
     */
    override fun query(query: SupportSQLiteQuery): Cursor =
        delegate.rawQueryWithFactory({ _, masterQuery, editTable, sqLiteQuery ->
            query.bindTo(FrameworkSQLiteProgram(sqLiteQuery))
            SQLiteCursor(masterQuery, editTable, sqLiteQuery)
        }, query.sql, EMPTY_STRING_ARRAY, null)

    /**
     * Same as the query above, but the cancellation signal reaches the framework, so the running
     * query can be cancelled through it.
     */
    override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor =
        delegate.rawQueryWithFactory({ _, masterQuery, editTable, sqLiteQuery ->
            query.bindTo(FrameworkSQLiteProgram(sqLiteQuery))
            SQLiteCursor(masterQuery, editTable, sqLiteQuery)
        }, query.sql, EMPTY_STRING_ARRAY, null, cancellationSignal)

    @Throws(SQLException::class)
    override fun insert(table: String, conflictAlgorithm: Int, values: ContentValues): Long =
        delegate.insertWithOnConflict(table, null, values, conflictAlgorithm)

    /**
     * With a null or empty whereClause the SQL is "DELETE FROM table" with no condition, so every
     * row is removed. whereArgs fill the ? marks of the clause in order. The result is the number
     * of rows that were deleted.
     */
    override fun delete(table: String, whereClause: String?, whereArgs: Array<out Any?>?): Int {
        val sql = "DELETE FROM $table" + if (whereClause.isNullOrEmpty()) "" else " WHERE $whereClause"
        val statement = compileStatement(sql)
        SimpleSQLiteQuery.bind(statement, whereArgs)
        return statement.executeUpdateDelete()
    }

    override fun update(
        table: String,
        conflictAlgorithm: Int,
        values: ContentValues,
        whereClause: String?,
        whereArgs: Array<out Any?>?
    ): Int {
        // An empty ContentValues is rejected with IllegalArgumentException before any SQL is
        // built, since "UPDATE t SET" with no columns is not valid SQL.
        require(values.size() != 0) { "Empty values" }
        val setValuesSize = values.size()
        // The SET values take the first slots and the where arguments follow them. For example, 2
        // values and 1 where argument give 3 slots.
        val bindArgsSize = if (whereArgs == null) setValuesSize else setValuesSize + whereArgs.size
        val bindArgs = arrayOfNulls<Any>(bindArgsSize)
        val sql = StringBuilder()
        sql.append("UPDATE ")
        // conflictAlgorithm indexes CONFLICT_VALUES directly, so it must lie between 0 and 5.
        // Index 0 adds nothing, giving "UPDATE t".
        sql.append(CONFLICT_VALUES[conflictAlgorithm])
        sql.append(table)
        sql.append(" SET ")
        var i = 0
        // Column names and their values are taken in the same keySet pass, so each ? lines up with
        // its value whatever order the keys come in. For example, {name="a", age=3} with "id=?"
        // and ["7"] gives "UPDATE t SET name=?,age=? WHERE id=?" bound as [a, 3, 7].
        for (colName in values.keySet()) {
            sql.append(if (i > 0) "," else "")
            sql.append(colName)
            bindArgs[i++] = values[colName]
            sql.append("=?")
        }
        // Where arguments are copied after the SET values: whereArgs[0] goes to slot
        // setValuesSize.
        if (whereArgs != null) {
            i = setValuesSize
            while (i < bindArgsSize) {
                bindArgs[i] = whereArgs[i - setValuesSize]
                i++
            }
        }
        if (!whereClause.isNullOrEmpty()) {
            sql.append(" WHERE ")
            sql.append(whereClause)
        }
        // The update returns the number of rows changed.
        val statement = compileStatement(sql.toString())
        SimpleSQLiteQuery.bind(statement, bindArgs)
        return statement.executeUpdateDelete()
    }

    @Throws(SQLException::class)
    override fun execSQL(sql: String) = delegate.execSQL(sql)

    @Throws(SQLException::class)
    override fun execSQL(sql: String, bindArgs: Array<out Any?>) = delegate.execSQL(sql, bindArgs)

    override val isReadOnly: Boolean
        get() = delegate.isReadOnly

    override val isOpen: Boolean
        get() = delegate.isOpen

    override fun needUpgrade(newVersion: Int): Boolean = delegate.needUpgrade(newVersion)

    override val path: String?
        get() = delegate.path

    override fun setLocale(locale: Locale) = delegate.setLocale(locale)

    override fun setMaxSqlCacheSize(cacheSize: Int) = delegate.setMaxSqlCacheSize(cacheSize)

    override fun setForeignKeyConstraintsEnabled(enabled: Boolean) =
        delegate.setForeignKeyConstraintsEnabled(enabled)

    override fun enableWriteAheadLogging(): Boolean = delegate.enableWriteAheadLogging()

    override fun disableWriteAheadLogging() = delegate.disableWriteAheadLogging()

    override val isWriteAheadLoggingEnabled: Boolean
        get() = delegate.isWriteAheadLoggingEnabled

    override val attachedDbs: List<Pair<String, String>>?
        get() = delegate.attachedDbs

    override val isDatabaseIntegrityOk: Boolean
        get() = delegate.isDatabaseIntegrityOk

    override fun close() = delegate.close()

    /**
     * Binds the arguments of a Room query to the framework program behind a cursor or statement.
     */
    private open class FrameworkSQLiteProgram(private val delegate: SQLiteProgram) : androidx.sqlite.db.SupportSQLiteProgram {
        // Indexes are those of the framework program, which starts counting SQLite parameters at
        // 1.
        override fun bindNull(index: Int) = delegate.bindNull(index)
        override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)
        override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)
        override fun bindString(index: Int, value: String) = delegate.bindString(index, value)
        override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
        override fun clearBindings() = delegate.clearBindings()
        override fun close() = delegate.close()
    }

    /**
     * This inherits every bind method from FrameworkSQLiteProgram, which is why that class is
     * open, and adds the execute calls.
     */
    private class FrameworkSQLiteStatement(private val delegate: SQLiteStatement) :
        FrameworkSQLiteProgram(delegate), SupportSQLiteStatement {
        override fun execute() = delegate.execute()
        override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()
        override fun executeInsert(): Long = delegate.executeInsert()
        override fun simpleQueryForLong(): Long = delegate.simpleQueryForLong()
        override fun simpleQueryForString(): String? = delegate.simpleQueryForString()
    }

    companion object {
        /**
         * Positions match SQLiteDatabase's CONFLICT_NONE (0) through CONFLICT_REPLACE (5). Each
         * entry carries spaces on both sides so it fits between "UPDATE " and the table name.
         */
        private val CONFLICT_VALUES = arrayOf("", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE ")
        private val EMPTY_STRING_ARRAY = arrayOfNulls<String>(0)
    }
}
