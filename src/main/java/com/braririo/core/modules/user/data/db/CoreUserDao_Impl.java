/*
 * Keeps a user record in the SQLite `users` table through Room and maps each CoreUserModel, with
 * its billing data flattened into the same row, to 25 columns and back. Writes use two statement
 * adapters and one shared DELETE statement, all built once in the constructor. Each write runs
 * inside a transaction that is marked successful only when the statement returns without throwing.
 * Every read uses LIMIT 1 and rebuilds the model in the same way: the billing part first, then the
 * user fields. A read returns null, or 0 for the id, when the table is empty. The same read is
 * offered blocking, as a suspend function and as LiveData, and the billing enums pass through a
 * single CoreEnumConverters instance in both directions.
 */
package com.braririo.core.modules.user.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braririo.core.app.data.converters.CoreEnumConverters;
import com.braririo.core.modules.edit_billing.data.CoreBillingDataModel;
import com.braririo.core.modules.edit_billing.data.CoreBillingDataType;
import com.braririo.core.modules.edit_billing.data.CoreDocumentType;
import com.braririo.core.modules.user.data.models.CoreUserModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds no copy of the user, so every call goes to the database, and two calls can see different
 * rows if a write lands between them. The adapters and the delete statement belong to this
 * instance and are reused by every write made through it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreUserDao_Impl implements CoreUserDao {
  // Every statement runs against this database. Its transactions wrap each write, its executors
  // run the suspend calls, and its invalidation tracker re-runs the query behind getUser.
  private final RoomDatabase __db;

  // Binds one model into the 25-placeholder INSERT OR REPLACE. The blocking insertUser and the
  // suspending insertUserSuspended both use it, so both write a row in the same way.
  private final EntityInsertionAdapter<CoreUserModel> __insertionAdapterOfCoreUserModel;

  // The billing enums are stored as their string codes.
  private final CoreEnumConverters __coreEnumConverters = new CoreEnumConverters();

  // Binds one model into the UPDATE OR REPLACE keyed on id. Both update methods use it, and its
  // handle call reports how many rows the statement changed.
  private final EntityDeletionOrUpdateAdapter<CoreUserModel> __updateAdapterOfCoreUserModel;

  // Shared by deleteAll through acquire and release. Acquire hands out the cached compiled
  // statement when it is free. Each acquire must be matched by a release, or later callers keep
  // compiling a fresh one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapter objects around the given database; the constructor runs no SQL. All
  // three objects share the database passed in here, so a DAO built on one database never writes
  // to another.
  public CoreUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoreUserModel = new EntityInsertionAdapter<CoreUserModel>(__db) {
      // The number of placeholders in this text must equal the positions that bind fills, which is
      // 25. Adding a column means changing the column list, the VALUES list and bind together.
      @Override
      public String createQuery() {
        // The billing data is embedded: its fields are columns of the users row.
        return "INSERT OR REPLACE INTO `users` (`id`,`name`,`surname`,`email`,`prefix`,`phone`,`country`,`city`,`token`,`urlAvatar`,`birthday`,`instagram`,`wantNewsletter`,`walletKey`,`walletAmount`,`walletCurrency`,`billingDataType`,`billingName`,`identification`,`documentType`,`address`,`postalCode`,`billingCity`,`billingCountry`,`avatarEncoded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 25 in the column order of createQuery. The insert is a full
      // overwrite, not a merge. If row 3 holds the name "Ana" and a model with id 3 and a null
      // name is inserted, OR REPLACE deletes the old row and the new row stores NULL for the name.
      @Override
      public void bind(SupportSQLiteStatement stmt, CoreUserModel value) {
        // Read once and used for positions 17 to 24. Its getters are called with no null check, so
        // the model must carry billing data before it is inserted.
        final CoreBillingDataModel _tmpBillingData = value.getBillingData();
        // The int id widens to a long for binding and comes back through getInt on read. It is
        // always bound, even when it is 0.
        stmt.bindLong(1, value.getId());
        // Each nullable text field binds SQL NULL when it is absent rather than a string. The
        // reads then give null back, while an empty string stays an empty string.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getPrefix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrefix());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToken());
        }
        if (value.getUrlAvatar() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrlAvatar());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBirthday());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInstagram());
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0. The reads treat any
        // non-zero value as true.
        stmt.bindLong(13, value.getWantNewsletter() ? 1 : 0);
        if (value.getWalletKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWalletKey());
        }
        // The boxed Double may be null, and then the column gets NULL. An amount such as 12.5 is
        // bound as the REAL 12.5, so the value keeps double precision and is not rounded here.
        if (value.getWalletAmount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getWalletAmount());
        }
        if (value.getWalletCurrency() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWalletCurrency());
        }
        // The enum becomes its string code before binding. If the converter returns null, position
        // 17 gets SQL NULL, and on read the converter receives that NULL back as null.
        final String _tmpBillingDataType = __coreEnumConverters.fromBillingDataTypeToString(_tmpBillingData.getBillingDataType());
        if (_tmpBillingDataType == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmpBillingDataType);
        }
        if (_tmpBillingData.getBillingName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmpBillingData.getBillingName());
        }
        // The billing text fields from position 18 on follow the same null-or-string rule as the
        // user fields, read from the single billing object taken above.
        if (_tmpBillingData.getIdentification() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmpBillingData.getIdentification());
        }
        // Document type follows the same path as the billing type: the converter runs first, then
        // position 20 gets NULL or the string code.
        final String _tmpDocumentType = __coreEnumConverters.fromDocumentTypeTypeToString(_tmpBillingData.getDocumentType());
        if (_tmpDocumentType == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpDocumentType);
        }
        if (_tmpBillingData.getAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpBillingData.getAddress());
        }
        if (_tmpBillingData.getPostalCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpBillingData.getPostalCode());
        }
        if (_tmpBillingData.getBillingCity() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmpBillingData.getBillingCity());
        }
        if (_tmpBillingData.getBillingCountry() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmpBillingData.getBillingCountry());
        }
        // avatarEncoded is the last column in the list, so it takes position 25 even though it
        // comes after all the billing fields in the row.
        if (value.getAvatarEncoded() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAvatarEncoded());
        }
      }
    };
    // Rewrites every column of the row whose id matches. Under OR REPLACE, a new value that breaks
    // a uniqueness constraint deletes the conflicting row instead of failing the update.
    this.__updateAdapterOfCoreUserModel = new EntityDeletionOrUpdateAdapter<CoreUserModel>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 25 are the SET values in insert order; position 26 is the id key.
        return "UPDATE OR REPLACE `users` SET `id` = ?,`name` = ?,`surname` = ?,`email` = ?,`prefix` = ?,`phone` = ?,`country` = ?,`city` = ?,`token` = ?,`urlAvatar` = ?,`birthday` = ?,`instagram` = ?,`wantNewsletter` = ?,`walletKey` = ?,`walletAmount` = ?,`walletCurrency` = ?,`billingDataType` = ?,`billingName` = ?,`identification` = ?,`documentType` = ?,`address` = ?,`postalCode` = ?,`billingCity` = ?,`billingCountry` = ?,`avatarEncoded` = ? WHERE `id` = ?";
      }

      // Binds positions 1 to 25 exactly as the insertion adapter does, then binds the id again for
      // the WHERE clause. For a model with id 7, positions 1 and 26 both get 7, so only row 7
      // changes and it keeps its key.
      @Override
      public void bind(SupportSQLiteStatement stmt, CoreUserModel value) {
        // Same precondition as on insert: the billing data is dereferenced for positions 17 to 24
        // without a null check.
        final CoreBillingDataModel _tmpBillingData = value.getBillingData();
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getPrefix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrefix());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getToken() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToken());
        }
        if (value.getUrlAvatar() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrlAvatar());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBirthday());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInstagram());
        }
        // The stored form must match the insert path, 1 or 0, so both writers produce rows that
        // read back the same.
        stmt.bindLong(13, value.getWantNewsletter() ? 1 : 0);
        if (value.getWalletKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWalletKey());
        }
        if (value.getWalletAmount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getWalletAmount());
        }
        if (value.getWalletCurrency() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWalletCurrency());
        }
        // Uses the same converter instance as the insert path, so a row written by either adapter
        // stores the same code for the same enum.
        final String _tmpBillingDataType = __coreEnumConverters.fromBillingDataTypeToString(_tmpBillingData.getBillingDataType());
        if (_tmpBillingDataType == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmpBillingDataType);
        }
        if (_tmpBillingData.getBillingName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmpBillingData.getBillingName());
        }
        if (_tmpBillingData.getIdentification() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmpBillingData.getIdentification());
        }
        final String _tmpDocumentType = __coreEnumConverters.fromDocumentTypeTypeToString(_tmpBillingData.getDocumentType());
        if (_tmpDocumentType == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpDocumentType);
        }
        if (_tmpBillingData.getAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpBillingData.getAddress());
        }
        if (_tmpBillingData.getPostalCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpBillingData.getPostalCode());
        }
        if (_tmpBillingData.getBillingCity() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmpBillingData.getBillingCity());
        }
        if (_tmpBillingData.getBillingCountry() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmpBillingData.getBillingCountry());
        }
        // Position 25 carries the last SET value. It must stay ahead of the key, which takes the
        // extra placeholder after it.
        if (value.getAvatarEncoded() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAvatarEncoded());
        }
        // The key is bound last because it fills the placeholder in the WHERE clause. If it were
        // left unbound, SQLite would compare id with NULL, match no row, and report 0 changes.
        stmt.bindLong(26, value.getId());
      }
    };
    // A parameterless DELETE shared across calls. It is only built here and is compiled when
    // deleteAll first acquires it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes, whatever its id.
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  // Blocking insert inside its own transaction. If the insert throws, setTransactionSuccessful is
  // skipped, endTransaction rolls the write back, and the exception reaches the caller.
  @Override
  public void insertUser(final CoreUserModel userModel) {
    // Fails at once when called from a coroutine context that inherited a suspending Room
    // transaction, where a blocking call on this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoreUserModel.insert(userModel);
      // Reached only when the insert returns normally. Without this call, endTransaction would
      // discard the write.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction never stays open after this method
      // returns or throws.
      __db.endTransaction();
    }
  }

  // Suspend form of insertUser. The true flag makes CoroutinesRoom run the callable on Room's
  // transaction executor rather than the caller's thread. The callable still opens its own
  // transaction around the single insert.
  @Override
  public Object insertUserSuspended(final CoreUserModel userModel,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction keeps the rollback rule of the blocking version: a failed
        // insert leaves the table as it was.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCoreUserModel.insert(userModel);
          __db.setTransactionSuccessful();
          // A suspend function with no result resumes its continuation with Unit, so Unit.INSTANCE
          // is what the caller's await completes with.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking update of the row whose id matches the model. The count from the adapter is returned,
  // and it is 1 for a stored id. A model whose id is not stored inserts nothing.
  @Override
  public int update(final CoreUserModel userModel) {
    // Same guard as insertUser against a blocking call inside a suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The number of rows changed: 0 when no user with this id is stored.
      _total += __updateAdapterOfCoreUserModel.handle(userModel);
      // Marked successful even when 0 rows changed, because an unmatched id is not treated as an
      // error. Only an exception rolls back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspend form of update, run by CoroutinesRoom on the transaction executor. It resumes with the
  // same row count: for a model with id 9 when only id 3 is stored, the result is 0 and the table
  // is unchanged.
  @Override
  public Object updateSuspended(final CoreUserModel userModel,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The adapter binds and runs its statement, and the count it returns is added to a total
          // that starts at 0.
          _total += __updateAdapterOfCoreUserModel.handle(userModel);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Clears the table inside a transaction. The statement is acquired before the transaction opens
  // and released in finally after the transaction ends, so it goes back to the shared slot even if
  // the delete throws.
  @Override
  public void deleteAll() {
    // Blocking call, so the same guard against a suspending transaction's context applies.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that number is dropped here.
      // Deleting from an empty table does not throw.
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction would roll back and the rows would survive the call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction on every path. Skipping it would leave the shared statement
      // marked as in use, and later calls would compile a new one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Suspend read of the first users row, giving the same model as getUserBackground. The false
  // flag runs the query outside a transaction. The cancellation signal is handed to CoroutinesRoom
  // together with the coroutine. The call resumes with null when the table is empty.
  @Override
  public Object getUserSuspended(final Continuation<? super CoreUserModel> $completion) {
    final String _sql = "SELECT * FROM users LIMIT 1";
    // A pooled query object with zero bind arguments. It must be released exactly once, which the
    // finally block does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CoreUserModel>() {
      @Override
      public CoreUserModel call() throws Exception {
        // The false flag reads the cursor as it is instead of copying it into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so they follow the table's real column order. A
          // missing column throws here rather than letting a wrong field be read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfUrlAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "urlAvatar");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfWantNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "wantNewsletter");
          final int _cursorIndexOfWalletKey = CursorUtil.getColumnIndexOrThrow(_cursor, "walletKey");
          final int _cursorIndexOfWalletAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletAmount");
          final int _cursorIndexOfWalletCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCurrency");
          final int _cursorIndexOfBillingDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDataType");
          final int _cursorIndexOfBillingName = CursorUtil.getColumnIndexOrThrow(_cursor, "billingName");
          final int _cursorIndexOfIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "identification");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
          final int _cursorIndexOfBillingCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCountry");
          final int _cursorIndexOfAvatarEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarEncoded");
          // Assigned on both branches, so the method returns either a full model or null, never a
          // half-built one.
          final CoreUserModel _result;
          // With LIMIT 1 the cursor holds at most one row. moveToFirst is false only when the
          // table is empty.
          if(_cursor.moveToFirst()) {
            final CoreUserModel _item;
            // The billing part is rebuilt first from its eight columns and attached to the user at
            // the end, which mirrors how bind flattened it.
            final CoreBillingDataModel _tmpBillingData = new CoreBillingDataModel();
            final String _tmpBillingDataTypeText;
            // A NULL column stays null and does not become an empty string, matching the NULL that
            // bind writes for an absent value.
            if (_cursor.isNull(_cursorIndexOfBillingDataType)) {
              _tmpBillingDataTypeText = null;
            } else {
              _tmpBillingDataTypeText = _cursor.getString(_cursorIndexOfBillingDataType);
            }
            // The stored code goes back through the converter to become an enum. A NULL column
            // reaches the converter as null.
            final CoreBillingDataType _tmpBillingDataType = __coreEnumConverters.fromStringToBillingDataType(_tmpBillingDataTypeText);
            _tmpBillingData.setBillingDataType(_tmpBillingDataType);
            final String _tmpBillingName;
            if (_cursor.isNull(_cursorIndexOfBillingName)) {
              _tmpBillingName = null;
            } else {
              _tmpBillingName = _cursor.getString(_cursorIndexOfBillingName);
            }
            _tmpBillingData.setBillingName(_tmpBillingName);
            final String _tmpIdentification;
            if (_cursor.isNull(_cursorIndexOfIdentification)) {
              _tmpIdentification = null;
            } else {
              _tmpIdentification = _cursor.getString(_cursorIndexOfIdentification);
            }
            _tmpBillingData.setIdentification(_tmpIdentification);
            final String _tmpDocumentTypeText;
            if (_cursor.isNull(_cursorIndexOfDocumentType)) {
              _tmpDocumentTypeText = null;
            } else {
              _tmpDocumentTypeText = _cursor.getString(_cursorIndexOfDocumentType);
            }
            // Read-side counterpart of fromDocumentTypeTypeToString. Both must use the same codes
            // for a stored document type to come back unchanged.
            final CoreDocumentType _tmpDocumentType = __coreEnumConverters.fromStringToCoreDocumentTypeDataType(_tmpDocumentTypeText);
            _tmpBillingData.setDocumentType(_tmpDocumentType);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _tmpBillingData.setAddress(_tmpAddress);
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            }
            _tmpBillingData.setPostalCode(_tmpPostalCode);
            final String _tmpBillingCity;
            if (_cursor.isNull(_cursorIndexOfBillingCity)) {
              _tmpBillingCity = null;
            } else {
              _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
            }
            _tmpBillingData.setBillingCity(_tmpBillingCity);
            final String _tmpBillingCountry;
            if (_cursor.isNull(_cursorIndexOfBillingCountry)) {
              _tmpBillingCountry = null;
            } else {
              _tmpBillingCountry = _cursor.getString(_cursorIndexOfBillingCountry);
            }
            _tmpBillingData.setBillingCountry(_tmpBillingCountry);
            // The user model is created only after its billing part is complete.
            _item = new CoreUserModel();
            final int _tmpId;
            // The id is read as an int with no null branch, the reverse of the bindLong used on
            // write.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            _item.setSurname(_tmpSurname);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpPrefix;
            if (_cursor.isNull(_cursorIndexOfPrefix)) {
              _tmpPrefix = null;
            } else {
              _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            }
            _item.setPrefix(_tmpPrefix);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _item.setCity(_tmpCity);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            _item.setToken(_tmpToken);
            final String _tmpUrlAvatar;
            if (_cursor.isNull(_cursorIndexOfUrlAvatar)) {
              _tmpUrlAvatar = null;
            } else {
              _tmpUrlAvatar = _cursor.getString(_cursorIndexOfUrlAvatar);
            }
            _item.setUrlAvatar(_tmpUrlAvatar);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            _item.setBirthday(_tmpBirthday);
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            _item.setInstagram(_tmpInstagram);
            final boolean _tmpWantNewsletter;
            // Any non-zero stored value reads as true. The writers store only 1 or 0.
            _tmpWantNewsletter = _cursor.getInt(_cursorIndexOfWantNewsletter) != 0;
            _item.setWantNewsletter(_tmpWantNewsletter);
            final String _tmpWalletKey;
            if (_cursor.isNull(_cursorIndexOfWalletKey)) {
              _tmpWalletKey = null;
            } else {
              _tmpWalletKey = _cursor.getString(_cursorIndexOfWalletKey);
            }
            _item.setWalletKey(_tmpWalletKey);
            final Double _tmpWalletAmount;
            if (_cursor.isNull(_cursorIndexOfWalletAmount)) {
              _tmpWalletAmount = null;
            } else {
              // getDouble runs only for a non-NULL column, so a missing amount stays a null Double
              // and does not become 0.0.
              _tmpWalletAmount = _cursor.getDouble(_cursorIndexOfWalletAmount);
            }
            _item.setWalletAmount(_tmpWalletAmount);
            final String _tmpWalletCurrency;
            if (_cursor.isNull(_cursorIndexOfWalletCurrency)) {
              _tmpWalletCurrency = null;
            } else {
              _tmpWalletCurrency = _cursor.getString(_cursorIndexOfWalletCurrency);
            }
            _item.setWalletCurrency(_tmpWalletCurrency);
            final String _tmpAvatarEncoded;
            if (_cursor.isNull(_cursorIndexOfAvatarEncoded)) {
              _tmpAvatarEncoded = null;
            } else {
              _tmpAvatarEncoded = _cursor.getString(_cursorIndexOfAvatarEncoded);
            }
            _item.setAvatarEncoded(_tmpAvatarEncoded);
            // Attached last, after every user field has been set from the same cursor row.
            _item.setBillingData(_tmpBillingData);
            _result = _item;
          } else {
            _result = null;
          }
          // Returned before finally runs, and the model no longer depends on the cursor once it is
          // closed.
          return _result;
        } finally {
          // The cursor closes before the pooled query is released, on both the return path and the
          // exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an observable user rather than a value. The callable runs again whenever the users
  // table changes, so an observer sees each insert, update or delete as a new emission.
  @Override
  public LiveData<CoreUserModel> getUser() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    // Acquired once and reused by every re-run of the callable. Unlike in the other reads, it is
    // not released after a query but only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits again whenever the users table changes; null while no user is stored.
    return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<CoreUserModel>() {
      @Override
      public CoreUserModel call() throws Exception {
        // Each emission opens and closes its own cursor, and only the statement outlives a single
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfUrlAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "urlAvatar");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
          final int _cursorIndexOfWantNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "wantNewsletter");
          final int _cursorIndexOfWalletKey = CursorUtil.getColumnIndexOrThrow(_cursor, "walletKey");
          final int _cursorIndexOfWalletAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletAmount");
          final int _cursorIndexOfWalletCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCurrency");
          final int _cursorIndexOfBillingDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDataType");
          final int _cursorIndexOfBillingName = CursorUtil.getColumnIndexOrThrow(_cursor, "billingName");
          final int _cursorIndexOfIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "identification");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
          final int _cursorIndexOfBillingCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCountry");
          final int _cursorIndexOfAvatarEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarEncoded");
          final CoreUserModel _result;
          // Uses the same mapping as getUserSuspended. After deleteAll removes the stored user,
          // the next emission is null.
          if(_cursor.moveToFirst()) {
            final CoreUserModel _item;
            final CoreBillingDataModel _tmpBillingData = new CoreBillingDataModel();
            final String _tmpBillingDataTypeText;
            if (_cursor.isNull(_cursorIndexOfBillingDataType)) {
              _tmpBillingDataTypeText = null;
            } else {
              _tmpBillingDataTypeText = _cursor.getString(_cursorIndexOfBillingDataType);
            }
            final CoreBillingDataType _tmpBillingDataType = __coreEnumConverters.fromStringToBillingDataType(_tmpBillingDataTypeText);
            _tmpBillingData.setBillingDataType(_tmpBillingDataType);
            final String _tmpBillingName;
            if (_cursor.isNull(_cursorIndexOfBillingName)) {
              _tmpBillingName = null;
            } else {
              _tmpBillingName = _cursor.getString(_cursorIndexOfBillingName);
            }
            _tmpBillingData.setBillingName(_tmpBillingName);
            final String _tmpIdentification;
            if (_cursor.isNull(_cursorIndexOfIdentification)) {
              _tmpIdentification = null;
            } else {
              _tmpIdentification = _cursor.getString(_cursorIndexOfIdentification);
            }
            _tmpBillingData.setIdentification(_tmpIdentification);
            final String _tmpDocumentTypeText;
            if (_cursor.isNull(_cursorIndexOfDocumentType)) {
              _tmpDocumentTypeText = null;
            } else {
              _tmpDocumentTypeText = _cursor.getString(_cursorIndexOfDocumentType);
            }
            final CoreDocumentType _tmpDocumentType = __coreEnumConverters.fromStringToCoreDocumentTypeDataType(_tmpDocumentTypeText);
            _tmpBillingData.setDocumentType(_tmpDocumentType);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _tmpBillingData.setAddress(_tmpAddress);
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            }
            _tmpBillingData.setPostalCode(_tmpPostalCode);
            final String _tmpBillingCity;
            if (_cursor.isNull(_cursorIndexOfBillingCity)) {
              _tmpBillingCity = null;
            } else {
              _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
            }
            _tmpBillingData.setBillingCity(_tmpBillingCity);
            final String _tmpBillingCountry;
            if (_cursor.isNull(_cursorIndexOfBillingCountry)) {
              _tmpBillingCountry = null;
            } else {
              _tmpBillingCountry = _cursor.getString(_cursorIndexOfBillingCountry);
            }
            _tmpBillingData.setBillingCountry(_tmpBillingCountry);
            _item = new CoreUserModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            _item.setSurname(_tmpSurname);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpPrefix;
            if (_cursor.isNull(_cursorIndexOfPrefix)) {
              _tmpPrefix = null;
            } else {
              _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            }
            _item.setPrefix(_tmpPrefix);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _item.setCity(_tmpCity);
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            _item.setToken(_tmpToken);
            final String _tmpUrlAvatar;
            if (_cursor.isNull(_cursorIndexOfUrlAvatar)) {
              _tmpUrlAvatar = null;
            } else {
              _tmpUrlAvatar = _cursor.getString(_cursorIndexOfUrlAvatar);
            }
            _item.setUrlAvatar(_tmpUrlAvatar);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            _item.setBirthday(_tmpBirthday);
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            _item.setInstagram(_tmpInstagram);
            final boolean _tmpWantNewsletter;
            _tmpWantNewsletter = _cursor.getInt(_cursorIndexOfWantNewsletter) != 0;
            _item.setWantNewsletter(_tmpWantNewsletter);
            final String _tmpWalletKey;
            if (_cursor.isNull(_cursorIndexOfWalletKey)) {
              _tmpWalletKey = null;
            } else {
              _tmpWalletKey = _cursor.getString(_cursorIndexOfWalletKey);
            }
            _item.setWalletKey(_tmpWalletKey);
            final Double _tmpWalletAmount;
            if (_cursor.isNull(_cursorIndexOfWalletAmount)) {
              _tmpWalletAmount = null;
            } else {
              _tmpWalletAmount = _cursor.getDouble(_cursorIndexOfWalletAmount);
            }
            _item.setWalletAmount(_tmpWalletAmount);
            final String _tmpWalletCurrency;
            if (_cursor.isNull(_cursorIndexOfWalletCurrency)) {
              _tmpWalletCurrency = null;
            } else {
              _tmpWalletCurrency = _cursor.getString(_cursorIndexOfWalletCurrency);
            }
            _item.setWalletCurrency(_tmpWalletCurrency);
            final String _tmpAvatarEncoded;
            if (_cursor.isNull(_cursorIndexOfAvatarEncoded)) {
              _tmpAvatarEncoded = null;
            } else {
              _tmpAvatarEncoded = _cursor.getString(_cursorIndexOfAvatarEncoded);
            }
            _item.setAvatarEncoded(_tmpAvatarEncoded);
            // Setting the billing model last matches the other full reads, so all four full-user
            // reads give the same shape of model.
            _item.setBillingData(_tmpBillingData);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor does not end the LiveData. The next table change calls this method
          // again with a new cursor.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this callable is collected, because
      // every emission needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of only the eight billing columns of the first row. It returns a new
  // CoreBillingDataModel, or null when the table is empty, and never builds a user model.
  @Override
  public CoreBillingDataModel getBillingData() {
    // Only the named columns are selected. Each name must still exist in the table, or
    // getColumnIndexOrThrow throws.
    final String _sql = "SELECT billingDataType, billingName, identification, documentType, address, postalCode, billingCity, billingCountry FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as the blocking writes against use inside a suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBillingDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDataType");
      final int _cursorIndexOfBillingName = CursorUtil.getColumnIndexOrThrow(_cursor, "billingName");
      final int _cursorIndexOfIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "identification");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
      final int _cursorIndexOfBillingCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCountry");
      final CoreBillingDataModel _result;
      // An empty table gives null, not an empty model. A stored row whose billing columns are all
      // NULL gives a model with every field null instead.
      if(_cursor.moveToFirst()) {
        final CoreBillingDataModel _tmpBillingData = new CoreBillingDataModel();
        final String _tmpBillingDataTypeText;
        if (_cursor.isNull(_cursorIndexOfBillingDataType)) {
          _tmpBillingDataTypeText = null;
        } else {
          _tmpBillingDataTypeText = _cursor.getString(_cursorIndexOfBillingDataType);
        }
        // Decoded with the same converter as in the full reads, so a billing type read here equals
        // the one inside getUserBackground's model.
        final CoreBillingDataType _tmpBillingDataType = __coreEnumConverters.fromStringToBillingDataType(_tmpBillingDataTypeText);
        _tmpBillingData.setBillingDataType(_tmpBillingDataType);
        final String _tmpBillingName;
        if (_cursor.isNull(_cursorIndexOfBillingName)) {
          _tmpBillingName = null;
        } else {
          _tmpBillingName = _cursor.getString(_cursorIndexOfBillingName);
        }
        _tmpBillingData.setBillingName(_tmpBillingName);
        final String _tmpIdentification;
        if (_cursor.isNull(_cursorIndexOfIdentification)) {
          _tmpIdentification = null;
        } else {
          _tmpIdentification = _cursor.getString(_cursorIndexOfIdentification);
        }
        _tmpBillingData.setIdentification(_tmpIdentification);
        final String _tmpDocumentTypeText;
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _tmpDocumentTypeText = null;
        } else {
          _tmpDocumentTypeText = _cursor.getString(_cursorIndexOfDocumentType);
        }
        final CoreDocumentType _tmpDocumentType = __coreEnumConverters.fromStringToCoreDocumentTypeDataType(_tmpDocumentTypeText);
        _tmpBillingData.setDocumentType(_tmpDocumentType);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _tmpBillingData.setAddress(_tmpAddress);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        _tmpBillingData.setPostalCode(_tmpPostalCode);
        final String _tmpBillingCity;
        if (_cursor.isNull(_cursorIndexOfBillingCity)) {
          _tmpBillingCity = null;
        } else {
          _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
        }
        _tmpBillingData.setBillingCity(_tmpBillingCity);
        final String _tmpBillingCountry;
        if (_cursor.isNull(_cursorIndexOfBillingCountry)) {
          _tmpBillingCountry = null;
        } else {
          _tmpBillingCountry = _cursor.getString(_cursorIndexOfBillingCountry);
        }
        _tmpBillingData.setBillingCountry(_tmpBillingCountry);
        // A new object on every call. Changing it leaves the stored row alone until it is written
        // back as part of a user.
        _result = _tmpBillingData;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes first and the pooled query is released after it, whether the mapping
      // returned or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the first user row, giving the same result as getUserSuspended and null when
  // the table is empty. Room runs it only off the main thread unless the database allows
  // main-thread queries.
  @Override
  public CoreUserModel getUserBackground() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed in finally before the caller sees the result. That works because every
    // value has already been copied into the model.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfUrlAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "urlAvatar");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
      final int _cursorIndexOfWantNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "wantNewsletter");
      final int _cursorIndexOfWalletKey = CursorUtil.getColumnIndexOrThrow(_cursor, "walletKey");
      final int _cursorIndexOfWalletAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletAmount");
      final int _cursorIndexOfWalletCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCurrency");
      final int _cursorIndexOfBillingDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDataType");
      final int _cursorIndexOfBillingName = CursorUtil.getColumnIndexOrThrow(_cursor, "billingName");
      final int _cursorIndexOfIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "identification");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
      final int _cursorIndexOfBillingCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCountry");
      final int _cursorIndexOfAvatarEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarEncoded");
      final CoreUserModel _result;
      if(_cursor.moveToFirst()) {
        final CoreUserModel _item;
        // The billing part comes first, as in the other full reads. All four full-user reads share
        // these lookups and null branches and must change together when a column is added.
        final CoreBillingDataModel _tmpBillingData = new CoreBillingDataModel();
        final String _tmpBillingDataTypeText;
        if (_cursor.isNull(_cursorIndexOfBillingDataType)) {
          _tmpBillingDataTypeText = null;
        } else {
          _tmpBillingDataTypeText = _cursor.getString(_cursorIndexOfBillingDataType);
        }
        final CoreBillingDataType _tmpBillingDataType = __coreEnumConverters.fromStringToBillingDataType(_tmpBillingDataTypeText);
        _tmpBillingData.setBillingDataType(_tmpBillingDataType);
        final String _tmpBillingName;
        if (_cursor.isNull(_cursorIndexOfBillingName)) {
          _tmpBillingName = null;
        } else {
          _tmpBillingName = _cursor.getString(_cursorIndexOfBillingName);
        }
        _tmpBillingData.setBillingName(_tmpBillingName);
        final String _tmpIdentification;
        if (_cursor.isNull(_cursorIndexOfIdentification)) {
          _tmpIdentification = null;
        } else {
          _tmpIdentification = _cursor.getString(_cursorIndexOfIdentification);
        }
        _tmpBillingData.setIdentification(_tmpIdentification);
        final String _tmpDocumentTypeText;
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _tmpDocumentTypeText = null;
        } else {
          _tmpDocumentTypeText = _cursor.getString(_cursorIndexOfDocumentType);
        }
        final CoreDocumentType _tmpDocumentType = __coreEnumConverters.fromStringToCoreDocumentTypeDataType(_tmpDocumentTypeText);
        _tmpBillingData.setDocumentType(_tmpDocumentType);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _tmpBillingData.setAddress(_tmpAddress);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        _tmpBillingData.setPostalCode(_tmpPostalCode);
        final String _tmpBillingCity;
        if (_cursor.isNull(_cursorIndexOfBillingCity)) {
          _tmpBillingCity = null;
        } else {
          _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
        }
        _tmpBillingData.setBillingCity(_tmpBillingCity);
        final String _tmpBillingCountry;
        if (_cursor.isNull(_cursorIndexOfBillingCountry)) {
          _tmpBillingCountry = null;
        } else {
          _tmpBillingCountry = _cursor.getString(_cursorIndexOfBillingCountry);
        }
        _tmpBillingData.setBillingCountry(_tmpBillingCountry);
        // From here the user fields are read in table order, each with the same NULL-to-null rule
        // as the billing fields.
        _item = new CoreUserModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpSurname;
        if (_cursor.isNull(_cursorIndexOfSurname)) {
          _tmpSurname = null;
        } else {
          _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        }
        _item.setSurname(_tmpSurname);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpPrefix;
        if (_cursor.isNull(_cursorIndexOfPrefix)) {
          _tmpPrefix = null;
        } else {
          _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        }
        _item.setPrefix(_tmpPrefix);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _item.setToken(_tmpToken);
        final String _tmpUrlAvatar;
        if (_cursor.isNull(_cursorIndexOfUrlAvatar)) {
          _tmpUrlAvatar = null;
        } else {
          _tmpUrlAvatar = _cursor.getString(_cursorIndexOfUrlAvatar);
        }
        _item.setUrlAvatar(_tmpUrlAvatar);
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final String _tmpInstagram;
        if (_cursor.isNull(_cursorIndexOfInstagram)) {
          _tmpInstagram = null;
        } else {
          _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        }
        _item.setInstagram(_tmpInstagram);
        final boolean _tmpWantNewsletter;
        // Any non-zero integer reads as true, the inverse of the 1 or 0 written by the adapters.
        _tmpWantNewsletter = _cursor.getInt(_cursorIndexOfWantNewsletter) != 0;
        _item.setWantNewsletter(_tmpWantNewsletter);
        final String _tmpWalletKey;
        if (_cursor.isNull(_cursorIndexOfWalletKey)) {
          _tmpWalletKey = null;
        } else {
          _tmpWalletKey = _cursor.getString(_cursorIndexOfWalletKey);
        }
        _item.setWalletKey(_tmpWalletKey);
        final Double _tmpWalletAmount;
        if (_cursor.isNull(_cursorIndexOfWalletAmount)) {
          _tmpWalletAmount = null;
        } else {
          // Only a non-NULL amount reaches getDouble, so null and 0.0 stay distinct after a round
          // trip.
          _tmpWalletAmount = _cursor.getDouble(_cursorIndexOfWalletAmount);
        }
        _item.setWalletAmount(_tmpWalletAmount);
        final String _tmpWalletCurrency;
        if (_cursor.isNull(_cursorIndexOfWalletCurrency)) {
          _tmpWalletCurrency = null;
        } else {
          _tmpWalletCurrency = _cursor.getString(_cursorIndexOfWalletCurrency);
        }
        _item.setWalletCurrency(_tmpWalletCurrency);
        final String _tmpAvatarEncoded;
        if (_cursor.isNull(_cursorIndexOfAvatarEncoded)) {
          _tmpAvatarEncoded = null;
        } else {
          _tmpAvatarEncoded = _cursor.getString(_cursorIndexOfAvatarEncoded);
        }
        _item.setAvatarEncoded(_tmpAvatarEncoded);
        // Without this call the model would carry no billing data, and passing it to the adapters
        // would fail at their billing getters.
        _item.setBillingData(_tmpBillingData);
        _result = _item;
      } else {
        _result = null;
      }
      // Null when no row exists, so callers that need a user must check before using it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of only the id column of the first row, for callers that need the key without
  // building the model.
  @Override
  public int getUserIdBackground() {
    final String _sql = "SELECT id FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // 0 when no user is stored.
      if(_cursor.moveToFirst()) {
        // Index 0 is used directly because the query selects a single column.
        _result = _cursor.getInt(0);
      } else {
        // A stored user whose id is 0 cannot be told apart from an empty table through this
        // method.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking full-row read that gives the same result as getUserBackground: the same query, the
  // same mapping and null when the table is empty. Both must stay in step with the columns the
  // adapters write.
  @Override
  public CoreUserModel getUserWithoutLiveData() {
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like every blocking read here, it refuses to run inside a coroutine context inherited from a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfUrlAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "urlAvatar");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
      final int _cursorIndexOfWantNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "wantNewsletter");
      final int _cursorIndexOfWalletKey = CursorUtil.getColumnIndexOrThrow(_cursor, "walletKey");
      final int _cursorIndexOfWalletAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletAmount");
      final int _cursorIndexOfWalletCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCurrency");
      final int _cursorIndexOfBillingDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "billingDataType");
      final int _cursorIndexOfBillingName = CursorUtil.getColumnIndexOrThrow(_cursor, "billingName");
      final int _cursorIndexOfIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "identification");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentType");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCity");
      final int _cursorIndexOfBillingCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "billingCountry");
      final int _cursorIndexOfAvatarEncoded = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarEncoded");
      final CoreUserModel _result;
      // Only the first row is mapped, and an empty table goes straight to the null branch.
      if(_cursor.moveToFirst()) {
        final CoreUserModel _item;
        final CoreBillingDataModel _tmpBillingData = new CoreBillingDataModel();
        final String _tmpBillingDataTypeText;
        if (_cursor.isNull(_cursorIndexOfBillingDataType)) {
          _tmpBillingDataTypeText = null;
        } else {
          _tmpBillingDataTypeText = _cursor.getString(_cursorIndexOfBillingDataType);
        }
        final CoreBillingDataType _tmpBillingDataType = __coreEnumConverters.fromStringToBillingDataType(_tmpBillingDataTypeText);
        _tmpBillingData.setBillingDataType(_tmpBillingDataType);
        final String _tmpBillingName;
        if (_cursor.isNull(_cursorIndexOfBillingName)) {
          _tmpBillingName = null;
        } else {
          _tmpBillingName = _cursor.getString(_cursorIndexOfBillingName);
        }
        _tmpBillingData.setBillingName(_tmpBillingName);
        final String _tmpIdentification;
        if (_cursor.isNull(_cursorIndexOfIdentification)) {
          _tmpIdentification = null;
        } else {
          _tmpIdentification = _cursor.getString(_cursorIndexOfIdentification);
        }
        _tmpBillingData.setIdentification(_tmpIdentification);
        final String _tmpDocumentTypeText;
        if (_cursor.isNull(_cursorIndexOfDocumentType)) {
          _tmpDocumentTypeText = null;
        } else {
          _tmpDocumentTypeText = _cursor.getString(_cursorIndexOfDocumentType);
        }
        final CoreDocumentType _tmpDocumentType = __coreEnumConverters.fromStringToCoreDocumentTypeDataType(_tmpDocumentTypeText);
        _tmpBillingData.setDocumentType(_tmpDocumentType);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _tmpBillingData.setAddress(_tmpAddress);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        _tmpBillingData.setPostalCode(_tmpPostalCode);
        final String _tmpBillingCity;
        if (_cursor.isNull(_cursorIndexOfBillingCity)) {
          _tmpBillingCity = null;
        } else {
          _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
        }
        _tmpBillingData.setBillingCity(_tmpBillingCity);
        final String _tmpBillingCountry;
        if (_cursor.isNull(_cursorIndexOfBillingCountry)) {
          _tmpBillingCountry = null;
        } else {
          _tmpBillingCountry = _cursor.getString(_cursorIndexOfBillingCountry);
        }
        _tmpBillingData.setBillingCountry(_tmpBillingCountry);
        // The user is built after the billing part, the same order as in every full read.
        _item = new CoreUserModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpSurname;
        if (_cursor.isNull(_cursorIndexOfSurname)) {
          _tmpSurname = null;
        } else {
          _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        }
        _item.setSurname(_tmpSurname);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpPrefix;
        if (_cursor.isNull(_cursorIndexOfPrefix)) {
          _tmpPrefix = null;
        } else {
          _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        }
        _item.setPrefix(_tmpPrefix);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _item.setToken(_tmpToken);
        final String _tmpUrlAvatar;
        if (_cursor.isNull(_cursorIndexOfUrlAvatar)) {
          _tmpUrlAvatar = null;
        } else {
          _tmpUrlAvatar = _cursor.getString(_cursorIndexOfUrlAvatar);
        }
        _item.setUrlAvatar(_tmpUrlAvatar);
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final String _tmpInstagram;
        if (_cursor.isNull(_cursorIndexOfInstagram)) {
          _tmpInstagram = null;
        } else {
          _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        }
        _item.setInstagram(_tmpInstagram);
        final boolean _tmpWantNewsletter;
        _tmpWantNewsletter = _cursor.getInt(_cursorIndexOfWantNewsletter) != 0;
        _item.setWantNewsletter(_tmpWantNewsletter);
        final String _tmpWalletKey;
        if (_cursor.isNull(_cursorIndexOfWalletKey)) {
          _tmpWalletKey = null;
        } else {
          _tmpWalletKey = _cursor.getString(_cursorIndexOfWalletKey);
        }
        _item.setWalletKey(_tmpWalletKey);
        final Double _tmpWalletAmount;
        if (_cursor.isNull(_cursorIndexOfWalletAmount)) {
          _tmpWalletAmount = null;
        } else {
          // A stored amount such as 12.5 comes back as the boxed Double 12.5.
          _tmpWalletAmount = _cursor.getDouble(_cursorIndexOfWalletAmount);
        }
        _item.setWalletAmount(_tmpWalletAmount);
        final String _tmpWalletCurrency;
        if (_cursor.isNull(_cursorIndexOfWalletCurrency)) {
          _tmpWalletCurrency = null;
        } else {
          _tmpWalletCurrency = _cursor.getString(_cursorIndexOfWalletCurrency);
        }
        _item.setWalletCurrency(_tmpWalletCurrency);
        final String _tmpAvatarEncoded;
        if (_cursor.isNull(_cursorIndexOfAvatarEncoded)) {
          _tmpAvatarEncoded = null;
        } else {
          _tmpAvatarEncoded = _cursor.getString(_cursorIndexOfAvatarEncoded);
        }
        _item.setAvatarEncoded(_tmpAvatarEncoded);
        // The billing model built from the same row is attached last.
        _item.setBillingData(_tmpBillingData);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor first, then the pooled query, on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  // Room uses this list to find type converters that the database builder must supply. It is empty
  // because this class creates its own CoreEnumConverters in a field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
