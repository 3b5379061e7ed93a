/*
 * Keeps per-year grouped booking rows in two parallel tables, bookings_grouped_pending and
 * bookings_grouped_past, each holding a year and a cities list that the shared converter turns
 * into one string column. Writes bind a model's year and encoded cities into an INSERT OR REPLACE
 * statement inside a transaction. Deletes empty a whole table through a reusable shared statement.
 * Reads return LiveData that reruns its query whenever the watched table changes, decoding each
 * row back into a model.
 */
package com.braririo.core.modules.bookings_grouped.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braririo.core.modules.bookings.old_data.db.CoreListBookingCityGroupedModelConverter;
import com.braririo.core.modules.bookings.old_data.models.CoreBookingCityGroupedBookingModel;
import com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPastModel;
import com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPendingModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CoreBookingGroupedDao_Impl implements CoreBookingGroupedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CoreBookingGroupedPendingModel> __insertionAdapterOfCoreBookingGroupedPendingModel;

  /**
   * Shared by both insertion adapters and both readers: toString encodes cities on write and
   * toData decodes them on read, so the two directions must stay compatible or stored rows will
   * not read back.
   */
  private final CoreListBookingCityGroupedModelConverter converter = new CoreListBookingCityGroupedModelConverter();

  private final EntityInsertionAdapter<CoreBookingGroupedPastModel> __insertionAdapterOfCoreBookingGroupedPastModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPending;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPast;

  public CoreBookingGroupedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoreBookingGroupedPendingModel = new EntityInsertionAdapter<CoreBookingGroupedPendingModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is replaced instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `bookings_grouped_pending` (`year`,`cities`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreBookingGroupedPendingModel value) {
        stmt.bindLong(1, value.getYear());
        final String _tmp;
        _tmp = converter.toString(value.getCities());
        // A null encoding is stored as SQL NULL in the cities column; the readers turn that NULL
        // back into a null string before decoding it.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // Mirrors the pending adapter exactly but targets bookings_grouped_past, binding year to
    // parameter 1 and encoded cities to parameter 2.
    this.__insertionAdapterOfCoreBookingGroupedPastModel = new EntityInsertionAdapter<CoreBookingGroupedPastModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookings_grouped_past` (`year`,`cities`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreBookingGroupedPastModel value) {
        stmt.bindLong(1, value.getYear());
        final String _tmp;
        _tmp = converter.toString(value.getCities());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // Holds one compiled statement that deleteAllPending borrows and returns, so repeated clears
    // reuse it.
    this.__preparedStmtOfDeleteAllPending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookings_grouped_pending";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookings_grouped_past";
        return _query;
      }
    };
  }

  @Override
  public void insertBookingGroupedPending(final CoreBookingGroupedPendingModel bookings) {
    // Fails fast when called from a suspending transaction, where this blocking transaction would
    // not be allowed; setTransactionSuccessful must run before endTransaction or the insert is
    // rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoreBookingGroupedPendingModel.insert(bookings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBookingGroupedPending(final List<? extends CoreBookingGroupedPendingModel> bookings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so an exception on any element rolls back
      // every row of that call.
      __insertionAdapterOfCoreBookingGroupedPendingModel.insert(bookings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBookingGroupedPast(final CoreBookingGroupedPastModel booking) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoreBookingGroupedPastModel.insert(booking);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBookingGroupedPast(final List<? extends CoreBookingGroupedPastModel> bookings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoreBookingGroupedPastModel.insert(bookings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPending() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPending.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPending.release(_stmt);
    }
  }

  @Override
  public void deleteAllPast() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction, release order as deleteAllPending, but it clears every row of
    // bookings_grouped_past.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPast.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPast.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CoreBookingGroupedPendingModel>> getBookingsGroupedPending(final int year) {
    // Only the given year's row, as the DAO's query declares.
    final String _sql = "SELECT * FROM bookings_grouped_pending WHERE year = ? ORDER BY year ASC";
    // The query object is built and bound once per call and then reused by every rerun of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    // The invalidation tracker watches bookings_grouped_pending and runs the callable again after
    // each change to it, so inserts and deletes reach observers; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookings_grouped_pending"}, false, new Callable<List<CoreBookingGroupedPendingModel>>() {
      @Override
      public List<CoreBookingGroupedPendingModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking up column indexes by name throws if the table lacks a year or cities column,
          // instead of reading the wrong column.
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCities = CursorUtil.getColumnIndexOrThrow(_cursor, "cities");
          // The list is presized to the row count. For a year that matches no row the loop never
          // runs and observers receive an empty list rather than null.
          final List<CoreBookingGroupedPendingModel> _result = new ArrayList<CoreBookingGroupedPendingModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CoreBookingGroupedPendingModel _item;
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmp;
            // A NULL cities value is passed to toData as null; how that becomes a list is up to
            // the converter.
            if (_cursor.isNull(_cursorIndexOfCities)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCities);
            }
            final List<CoreBookingCityGroupedBookingModel> _tmpCities;
            _tmpCities = converter.toData(_tmp);
            _item = new CoreBookingGroupedPendingModel(_tmpYear,_tmpCities);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every pass, including when decoding throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is finalized, because every rerun
        // needs the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CoreBookingGroupedPastModel>> getBookingsGroupedPast(final int year) {
    // Only the given year's row, as the DAO's query declares.
    final String _sql = "SELECT * FROM bookings_grouped_past WHERE year = ? ORDER BY year ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    // Watches bookings_grouped_past, so changes made through insertBookingGroupedPast or
    // deleteAllPast make observers receive a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookings_grouped_past"}, false, new Callable<List<CoreBookingGroupedPastModel>>() {
      @Override
      public List<CoreBookingGroupedPastModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCities = CursorUtil.getColumnIndexOrThrow(_cursor, "cities");
          final List<CoreBookingGroupedPastModel> _result = new ArrayList<CoreBookingGroupedPastModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CoreBookingGroupedPastModel _item;
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCities)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCities);
            }
            final List<CoreBookingCityGroupedBookingModel> _tmpCities;
            // Decodes the stored string with the same converter that encoded it in the past
            // insertion adapter.
            _tmpCities = converter.toData(_tmp);
            _item = new CoreBookingGroupedPastModel(_tmpYear,_tmpCities);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to its pool once the LiveData's callable is no longer reachable.
        _statement.release();
      }
    });
  }

  /**
   * Reports an empty, unmodifiable list of converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
