/*
 * Room-backed storage for auth tokens in the auth_tokens table. Writes go through one insertion
 * adapter, inside a transaction, binding the token text and the expiry turned into a string by a
 * shared date converter. Three readers run the same query for the row with the largest expiresIn
 * and map it back to a CoreAuthTokenModel, or null when the table is empty: one as LiveData that
 * re-runs when the table changes, one blocking call, and one suspend call for coroutines. The same
 * converter instance both writes and parses the expiry.
 */
package com.braririo.core.modules.auth.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braririo.core.app.data.db.converters.dates.CoreLocalDateTimeConverter;
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import org.joda.time.LocalDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthTokenDao_Impl implements AuthTokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CoreAuthTokenModel> __insertionAdapterOfCoreAuthTokenModel;

  private final CoreLocalDateTimeConverter coreLocalDateTimeConverter = new CoreLocalDateTimeConverter();

  public AuthTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoreAuthTokenModel = new EntityInsertionAdapter<CoreAuthTokenModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the old one
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `auth_tokens` (`token`,`expiresIn`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreAuthTokenModel value) {
        // Column 1 is the token and column 2 the expiry, matching the placeholder order in the
        // query; nulls are bound as SQL NULL instead of being passed to bindString.
        if (value.getToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToken());
        }
        final String _tmp;
        // Whatever string or null the converter returns for the expiry is exactly what gets
        // stored.
        _tmp = coreLocalDateTimeConverter.toDateString(value.getExpiresIn());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public void insertToken(final CoreAuthTokenModel authToken) {
    // Fails fast if called from inside a suspending transaction; the insert is committed only if
    // it completes without throwing, since endTransaction rolls back a transaction not marked
    // successful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoreAuthTokenModel.insert(authToken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<CoreAuthTokenModel> getAuthToken() {
    // ORDER BY expiresIn DESC with LIMIT 1 returns at most one row, the one with the largest
    // stored expiry, so any other token rows are ignored.
    final String _sql = "SELECT auth_tokens.* FROM auth_tokens ORDER BY expiresIn DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is re-run whenever auth_tokens is invalidated, for example after insertToken,
    // and each result is posted to observers; false means it does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"auth_tokens"}, false, new Callable<CoreAuthTokenModel>() {
      @Override
      public CoreAuthTokenModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
          final CoreAuthTokenModel _result;
          // An empty table leaves moveToFirst false and the result null, so observers must handle
          // a missing token.
          if(_cursor.moveToFirst()) {
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpiresIn);
            }
            final LocalDateTime _tmpExpiresIn;
            // The expiry string goes back through the same converter that wrote it; a NULL column
            // reaches it as null.
            _tmpExpiresIn = coreLocalDateTimeConverter.toLocalDateTime(_tmp);
            _result = new CoreAuthTokenModel(_tmpToken,_tmpExpiresIn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query statement is reused for every re-run, so it is only released when this callable
      // is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CoreAuthTokenModel getAuthTokenBackground() {
    final String _sql = "SELECT auth_tokens.* FROM auth_tokens ORDER BY expiresIn DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread and fails fast inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
      final CoreAuthTokenModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfExpiresIn);
        }
        final LocalDateTime _tmpExpiresIn;
        _tmpExpiresIn = coreLocalDateTimeConverter.toLocalDateTime(_tmp);
        _result = new CoreAuthTokenModel(_tmpToken,_tmpExpiresIn);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the single run, unlike the LiveData path that keeps the statement for
      // re-runs.
      _statement.release();
    }
  }

  @Override
  public Object getAuthTokenSuspend(final Continuation<? super CoreAuthTokenModel> continuation) {
    final String _sql = "SELECT auth_tokens.* FROM auth_tokens ORDER BY expiresIn DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CoreAuthTokenModel>() {
      @Override
      public CoreAuthTokenModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresIn");
          final CoreAuthTokenModel _result;
          if(_cursor.moveToFirst()) {
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpiresIn);
            }
            final LocalDateTime _tmpExpiresIn;
            _tmpExpiresIn = coreLocalDateTimeConverter.toLocalDateTime(_tmp);
            _result = new CoreAuthTokenModel(_tmpToken,_tmpExpiresIn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because the date converter is created by this class in its own field rather than
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
