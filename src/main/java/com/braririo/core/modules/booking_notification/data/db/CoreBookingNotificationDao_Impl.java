/*
 * Room DAO for the booking_notification table that maps CoreBookingNotificationModel to rows and
 * back, storing the date column as text through LocalDateConverter. The constructor prepares an
 * insertion adapter, a deletion adapter keyed on bookingId, workerId and type, and a shared
 * statement that deletes by bookingId. Each write runs inside its own transaction, and each of the
 * four DAO methods first checks that it is not used inside a suspending transaction.
 * getAllBackground blocks the calling thread while it reads every row.
 */
package com.braririo.core.modules.booking_notification.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braririo.core.app.data.db.converters.dates.LocalDateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreBookingNotificationDao_Impl implements CoreBookingNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CoreBookingNotificationModel> __insertionAdapterOfCoreBookingNotificationModel;

  // One converter instance serves both directions: toDateString when binding and toLocalDate when
  // reading.
  private final LocalDateConverter __localDateConverter = new LocalDateConverter();

  private final EntityDeletionOrUpdateAdapter<CoreBookingNotificationModel> __deletionAdapterOfCoreBookingNotificationModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookingId;

  public CoreBookingNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoreBookingNotificationModel = new EntityInsertionAdapter<CoreBookingNotificationModel>(__db) {
      @Override
      public String createQuery() {
        // A plain @Insert aborts on a row whose key (bookingId, workerId, type) is already stored.
        return "INSERT OR ABORT INTO `booking_notification` (`bookingId`,`type`,`workerId`,`notificationId`,`date`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreBookingNotificationModel value) {
        // Parameter indexes are 1-based and follow the INSERT's column order: bookingId, type,
        // workerId, notificationId, date.
        stmt.bindLong(1, value.getBookingId());
        // A null string is bound with bindNull, which stores SQL NULL.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getWorkerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWorkerId());
        }
        stmt.bindLong(4, value.getNotificationId());
        final String _tmp;
        // Whatever text the converter returns is stored; a null result becomes SQL NULL.
        _tmp = __localDateConverter.toDateString(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfCoreBookingNotificationModel = new EntityDeletionOrUpdateAdapter<CoreBookingNotificationModel>(__db) {
      @Override
      public String createQuery() {
        // Each key column is compared with =, so a model whose workerId or type is null matches no
        // row, because NULL = NULL is not true in SQL.
        return "DELETE FROM `booking_notification` WHERE `bookingId` = ? AND `workerId` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreBookingNotificationModel value) {
        // Binding follows the WHERE clause (bookingId, workerId, then type), which differs from
        // the insert's order.
        stmt.bindLong(1, value.getBookingId());
        if (value.getWorkerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkerId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
      }
    };
    // Holds one compiled statement that acquire hands out and release returns for reuse.
    this.__preparedStmtOfDeleteByBookingId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM booking_notification WHERE bookingId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CoreBookingNotificationModel bookingNotification) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, endTransaction runs without setTransactionSuccessful and the
    // transaction rolls back.
    __db.beginTransaction();
    try {
      // The new row id is returned; the insert throws instead when the key already exists.
      long _result = __insertionAdapterOfCoreBookingNotificationModel.insertAndReturnId(bookingNotification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoreBookingNotificationModel bookingNotifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the model and runs the DELETE; the returned row count is dropped, so deleting
      // an unstored row raises no error.
      __deletionAdapterOfCoreBookingNotificationModel.handle(bookingNotifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByBookingId(final long bookingId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins, and release in finally returns the
    // statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookingId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookingId);
    __db.beginTransaction();
    try {
      // Removes every notification of the booking, whatever its workerId and type.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBookingId.release(_stmt);
    }
  }

  @Override
  public List<CoreBookingNotificationModel> getAllBackground() {
    final String _sql = "SELECT * FROM booking_notification";
    // No arguments are bound; the pooled query object is released in finally, together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the column order of SELECT * does not
      // matter; a missing column throws.
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
      final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<CoreBookingNotificationModel> _result = new ArrayList<CoreBookingNotificationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoreBookingNotificationModel _item;
        _item = new CoreBookingNotificationModel();
        final long _tmpBookingId;
        // bookingId and notificationId are read without the isNull check used for the string and
        // date columns.
        _tmpBookingId = _cursor.getLong(_cursorIndexOfBookingId);
        _item.setBookingId(_tmpBookingId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpWorkerId;
        if (_cursor.isNull(_cursorIndexOfWorkerId)) {
          _tmpWorkerId = null;
        } else {
          _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
        }
        _item.setWorkerId(_tmpWorkerId);
        final int _tmpNotificationId;
        _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
        _item.setNotificationId(_tmpNotificationId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        final LocalDate _tmpDate;
        // A NULL date column reaches the converter as null, and the model gets whatever the
        // converter returns for it.
        _tmpDate = __localDateConverter.toLocalDate(_tmp);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because this DAO creates its own LocalDateConverter above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
