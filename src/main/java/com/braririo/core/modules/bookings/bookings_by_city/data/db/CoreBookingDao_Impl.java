/*
 * Stores bookings in the bookings table of a Room database and reads them back as CoreBookingModel
 * objects, through blocking writes and deletes or through LiveData lists that refresh themselves.
 * Writes use one insertion adapter that flattens each booking, including its nested vehicle and
 * rating objects, into 36 positional columns. Deletes use three reusable DELETE statements. Reads
 * are four SELECTs that split rows at a cutoff date into on-or-after and before sets, optionally
 * narrowed to one cityUrl, and each rebuilds the nested objects from the prefixed columns. Stored
 * dates are written and parsed with localDateConverter, while the date arguments of queries and
 * deletes are turned into strings with appLocalDateConverter. Every insert or delete here changes
 * the bookings table, which makes each live list returned by the queries run its SELECT again.
 */
package com.braririo.core.modules.bookings.bookings_by_city.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braririo.core.app.data.db.converters.dates.LocalDateConverter;
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel;
import com.braririo.core.modules.bookings.old_data.models.CoreBookingReviewModel;
import com.braririo.core.modules.bookings.old_data.models.TransferVehicleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.LocalDate;

/**
 * Implements CoreBookingDao against the RoomDatabase handed to the constructor; the suppressed
 * warnings cover unchecked generic use and deprecated API calls inside the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreBookingDao_Impl implements CoreBookingDao {
  // Single database instance shared by every method: transactions, statement pools, cursor queries
  // and the invalidation tracker that drives the LiveData results all go through it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the per-booking binding logic; insertBookings runs it
  // once per list element with the same compiled statement.
  private final EntityInsertionAdapter<CoreBookingModel> __insertionAdapterOfCoreBookingModel;

  // Reusable DELETE of every row. In deleteAll each acquire is paired with a release in finally,
  // so the shared statement is handed back for the next call even after a failure.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable DELETE for rows dated on or after a cutoff; its single argument slot is bound again
  // on each call before it runs, so no value carries over between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFromDate;

  // Reusable DELETE for rows dated strictly before a cutoff. With the statement above it splits
  // the table at the same cutoff: a row with a non-null date is matched by exactly one of the two
  // for any given cutoff.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUntilDate;

  // Entity-side converter: bind uses it to turn a booking's LocalDate into the stored string, and
  // every query uses it to parse that string back when building rows.
  private final LocalDateConverter localDateConverter = new LocalDateConverter();

  // Converter of the same simple name from another package, used only for the date arguments of
  // the deletes and queries. Those filters compare its output with strings written through
  // localDateConverter, so both must produce the same text for the same day for rows to match.
  private final com.braririo.app.data.db.converters.LocalDateConverter appLocalDateConverter = new com.braririo.app.data.db.converters.LocalDateConverter();

  // Only creates the statement holders. The SQL they return from createQuery is compiled by Room
  // when a statement is first acquired, not in this constructor.
  public CoreBookingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter tied to the same database. Its createQuery and bind must agree on column
    // order, because binding is by position only and a shifted slot would silently store a value
    // in the wrong column.
    this.__insertionAdapterOfCoreBookingModel = new EntityInsertionAdapter<CoreBookingModel>(__db) {
      @Override
      public String createQuery() {
        // Lists 36 columns and 36 placeholders in one fixed order, and bind fills slot n with
        // column n; for example slot 15 is activityTitle, fed from getActivityName. OR REPLACE
        // means a row that clashes with an existing row on a unique or primary key replaces that
        // row instead of aborting the insert.
        return "INSERT OR REPLACE INTO `bookings` (`id`,`cityId`,`cityName`,`cityUrl`,`bookingType`,`activityType`,`target`,`date`,`time`,`status`,`currencySymbol`,`totalPrice`,`totalPaxes`,`activityPin`,`activityTitle`,`activityImageUrl`,`activityLanguage`,`activityDeposit`,`activityUrl`,`transferDeposit`,`transferRoute`,`transferPin`,`transferFrom`,`transferTo`,`vehicle_imageUrl`,`vehicle_description`,`vehicle_bagsCapacity`,`vehicle_handbagsCapacity`,`rating_status`,`rating_comment`,`rating_answer`,`rating_activityRating`,`rating_transferPunctuality`,`rating_transferVehicle`,`rating_transferDriver`,`rating_transferRecommended`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one booking into the statement slot by slot. Nullable reference fields go through a
      // null check so that a null becomes SQL NULL rather than an error from bindString, while
      // primitive fields are bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, CoreBookingModel value) {
        // The id is written as a long with no null branch, unlike the text columns that follow;
        // slot 1 is the first listed column, id.
        stmt.bindLong(1, value.getId());
        // Pattern used for each text column: a null getter result binds NULL, otherwise the string
        // is bound unchanged, so an empty string stays distinct from NULL.
        if (value.getCityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityId());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCityName());
        }
        if (value.getCityUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCityUrl());
        }
        if (value.getBookingType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBookingType());
        }
        if (value.getActivityType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActivityType());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTarget());
        }
        // The date is converted before the null check, so the converter's result for the model's
        // date decides between NULL and text in slot 8; the queries and deletes later compare this
        // stored text with their cutoff.
        final String _tmp;
        _tmp = localDateConverter.toDateString(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // time is stored as free text; the queries sort on it as a second key, so its text order
        // decides the order of bookings that share a date.
        if (value.getTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTime());
        }
        // status, totalPrice and totalPaxes are bound without a null branch as long, double and
        // long, so these three columns get a value on every insert.
        stmt.bindLong(10, value.getStatus());
        if (value.getCurrencySymbol() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrencySymbol());
        }
        stmt.bindDouble(12, value.getTotalPrice());
        stmt.bindLong(13, value.getTotalPaxes());
        // activityPin is a nullable number: null binds NULL, otherwise it is bound as a long. The
        // read side checks isNull first, so a missing pin comes back as a null Integer rather than
        // 0.
        if (value.getActivityPin() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getActivityPin());
        }
        // getActivityName feeds slot 15; the column name differs from the getter name, and the
        // read side maps activityTitle back to setActivityName.
        if (value.getActivityName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getActivityName());
        }
        if (value.getActivityImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getActivityImageUrl());
        }
        if (value.getActivityLanguage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getActivityLanguage());
        }
        // Both deposits are doubles bound without a null branch, so their columns get a numeric
        // value on every insert.
        stmt.bindDouble(18, value.getActivityDeposit());
        if (value.getActivityUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getActivityUrl());
        }
        stmt.bindDouble(20, value.getTransferDeposit());
        if (value.getTransferRoute() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTransferRoute());
        }
        // transferPin follows the same nullable numeric rule as activityPin: NULL when absent, a
        // long when present.
        if (value.getTransferPin() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getTransferPin());
        }
        if (value.getTransferFrom() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTransferFrom());
        }
        if (value.getTransferTo() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTransferTo());
        }
        // The vehicle object is flattened into the four vehicle_ columns, slots 25 to 28; the
        // getter is read once into a local so every field comes from the same object.
        final TransferVehicleModel _tmpTransferVehicle = value.getTransferVehicle();
        // With a vehicle present both capacity counts are bound as numbers, so slots 27 and 28 are
        // non-null; this is what lets the read side tell a present vehicle from an absent one even
        // when its image and description are null.
        if (_tmpTransferVehicle != null) {
          if (_tmpTransferVehicle.getImageUrl() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpTransferVehicle.getImageUrl());
          }
          if (_tmpTransferVehicle.getDescription() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpTransferVehicle.getDescription());
          }
          stmt.bindLong(27, _tmpTransferVehicle.getBagsCapacity());
          stmt.bindLong(28, _tmpTransferVehicle.getHandbagsCapacity());
        } else {
          // No vehicle: all four vehicle_ columns become NULL. On read a vehicle is only built
          // when some vehicle_ column is non-null, so a null vehicle comes back as null.
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The rating object is flattened into the eight rating_ columns, slots 29 to 36, using the
        // same present-or-all-NULL scheme as the vehicle.
        final CoreBookingReviewModel _tmpRating = value.getRating();
        if (_tmpRating != null) {
          if (_tmpRating.getStatus() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpRating.getStatus());
          }
          if (_tmpRating.getComment() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpRating.getComment());
          }
          if (_tmpRating.getAnswer() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpRating.getAnswer());
          }
          if (_tmpRating.getActivityRating() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpRating.getActivityRating());
          }
          if (_tmpRating.getTransferPunctuality() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpRating.getTransferPunctuality());
          }
          if (_tmpRating.getTransferVehicle() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpRating.getTransferVehicle());
          }
          if (_tmpRating.getTransferDriver() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpRating.getTransferDriver());
          }
          // transferRecommended is bound as a number, so a present rating leaves slot 36 non-null
          // and is rebuilt on read even if all seven of its text fields are null.
          stmt.bindLong(36, _tmpRating.getTransferRecommended());
        } else {
          // No rating: all eight rating_ columns become NULL, and the read side then sets a null
          // rating on the booking.
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
      }
    };
    // Text for deleteAll; no WHERE clause, so every row goes, including rows whose date is NULL.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookings";
        return _query;
      }
    };
    // Text for deleteFromDate with one placeholder for the converted cutoff.
    this.__preparedStmtOfDeleteFromDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row whose date is NULL never satisfies the comparison and is left in place; with the
        // cutoff bound as NULL, nothing is deleted.
        final String _query = "DELETE FROM bookings WHERE date >= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUntilDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than, the complement of the >= statement for non-null dates. Rows with a
        // NULL date survive this one too, so of the three deletes only deleteAll removes them.
        final String _query = "DELETE FROM bookings WHERE date < ?";
        return _query;
      }
    };
  }

  // Saves the whole list as one unit: every element goes through the insertion adapter inside a
  // single transaction, so either all rows are written or, if any insert throws, none are. An
  // empty list runs an empty transaction and changes nothing.
  @Override
  public void insertBookings(final List<CoreBookingModel> bookings) {
    // Room guard for this blocking call: it throws instead of touching the database when called
    // from the context of a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the elements in list order with one compiled statement. Because of OR REPLACE, two
      // elements that clash on a unique key leave only the later one stored.
      __insertionAdapterOfCoreBookingModel.insert(bookings);
      // Marks the transaction for commit. It is skipped when insert throws, and endTransaction
      // then rolls back everything written so far.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, committing or rolling back; an exception from insert still
      // reaches the caller after the rollback.
      __db.endTransaction();
    }
  }

  // Empties the bookings table in one transaction; the change is reported to the invalidation
  // tracker, so every live list from this DAO reruns and becomes empty.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only after it ends, in finally, so the
    // shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the value is discarded, so
      // callers cannot learn how many bookings were deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not handed to another caller while this
      // transaction could still be using it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes every booking dated on or after the given day, the same rows that getPendingBookings
  // with a single date argument would return for that day.
  @Override
  public void deleteFromDate(final LocalDate date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromDate.acquire();
    // The single argument goes in slot 1; the same statement object may have held another date
    // from an earlier call, so it is bound again here.
    int _argIndex = 1;
    final String _tmp;
    // The cutoff is converted with appLocalDateConverter. If that yields null, NULL is bound, and
    // since a comparison with NULL is never true in SQL, the delete then removes nothing.
    _tmp = appLocalDateConverter.toDateString(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // Binding happens before the transaction starts; only the execution is inside it, so a failure
    // during binding never opens a transaction.
    __db.beginTransaction();
    try {
      // One DELETE removes all matching rows at once; the row count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Statement returned to its holder after the transaction ends, matching the acquire at the
      // top of the method.
      __preparedStmtOfDeleteFromDate.release(_stmt);
    }
  }

  // Removes every booking dated strictly before the given day, exactly the rows getPastBookings
  // with a single date would return. For a cutoff day D, a booking on D stays and one on the day
  // before D is deleted.
  @Override
  public void deleteUntilDate(final LocalDate date) {
    __db.assertNotSuspendingTransaction();
    // Separate shared statement from deleteFromDate, so the two deletes can run from different
    // threads without handing each other a bound statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUntilDate.acquire();
    int _argIndex = 1;
    final String _tmp;
    // Same conversion as deleteFromDate; a null converted string binds NULL and no row is deleted.
    _tmp = appLocalDateConverter.toDateString(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The transaction wraps only the execute step, as in the other two deletes.
    __db.beginTransaction();
    try {
      // Row count discarded; callers that need to know whether anything was removed must query
      // first.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the holder after endTransaction, in finally, so a failed delete does not leave
      // the statement acquired.
      __preparedStmtOfDeleteUntilDate.release(_stmt);
    }
  }

  // Returns a live list of bookings dated on or after date whose cityUrl equals slug, earliest
  // first. Both arguments are bound once, at call time, so the cutoff stays fixed for the life of
  // the returned LiveData even as days pass; a different cutoff needs a new call.
  @Override
  public LiveData<List<CoreBookingModel>> getPendingBookings(final LocalDate date,
      final String slug) {
    // bookings.* returns every table column. Rows are sorted by date and then by the time text,
    // both ascending, so two bookings on the same day appear in the text order of their times.
    final String _sql = "SELECT bookings.* FROM bookings WHERE date >= ? AND cityUrl = ? ORDER BY date ASC, time ASC";
    // Takes a pooled query object with two argument slots; it is kept by the callable below and
    // only released from that callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    // Cutoff converted with appLocalDateConverter; a null result binds NULL, and the LiveData then
    // yields an empty list on every run.
    _tmp = appLocalDateConverter.toDateString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Second slot is the city filter, compared with cityUrl by exact equality; a null slug binds
    // NULL and matches no row, not even rows whose cityUrl is NULL.
    _argIndex = 2;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // Live query over the bookings table: the callable runs when the LiveData gains an active
    // observer and again after any recorded change to bookings, on Room's query executor rather
    // than the caller's thread. The false flag means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookings"}, false, new Callable<List<CoreBookingModel>>() {
      @Override
      public List<CoreBookingModel> call() throws Exception {
        // Runs the already bound statement and reads the cursor directly; false and null mean no
        // copy of the cursor and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than assumed; a missing
          // name throws, so the table must still contain every column listed here for the query to
          // succeed.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfCityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cityUrl");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingType");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfTotalPaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPaxes");
          final int _cursorIndexOfActivityPin = CursorUtil.getColumnIndexOrThrow(_cursor, "activityPin");
          // The activityTitle column is read into the variable named for activityName, matching
          // the slot-15 mapping used when binding.
          final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTitle");
          final int _cursorIndexOfActivityImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activityImageUrl");
          final int _cursorIndexOfActivityLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLanguage");
          final int _cursorIndexOfActivityDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDeposit");
          final int _cursorIndexOfActivityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activityUrl");
          final int _cursorIndexOfTransferDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "transferDeposit");
          final int _cursorIndexOfTransferRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "transferRoute");
          final int _cursorIndexOfTransferPin = CursorUtil.getColumnIndexOrThrow(_cursor, "transferPin");
          final int _cursorIndexOfTransferFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "transferFrom");
          final int _cursorIndexOfTransferTo = CursorUtil.getColumnIndexOrThrow(_cursor, "transferTo");
          // The four vehicle_ indices feed the nested vehicle object, not the booking itself.
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_description");
          final int _cursorIndexOfBagsCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_bagsCapacity");
          final int _cursorIndexOfHandbagsCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_handbagsCapacity");
          // _cursorIndexOfStatus_1 is rating_status, kept apart from _cursorIndexOfStatus, which
          // is the booking's own status column.
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_comment");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_answer");
          final int _cursorIndexOfActivityRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_activityRating");
          final int _cursorIndexOfTransferPunctuality = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferPunctuality");
          // _cursorIndexOfTransferVehicle points at rating_transferVehicle, a text field of the
          // rating, not at the vehicle columns.
          final int _cursorIndexOfTransferVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferVehicle");
          final int _cursorIndexOfTransferDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferDriver");
          final int _cursorIndexOfTransferRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferRecommended");
          // Presized to the row count; a query with no matching rows gives an empty list, never
          // null.
          final List<CoreBookingModel> _result = new ArrayList<CoreBookingModel>(_cursor.getCount());
          // One CoreBookingModel per row, in the query's sort order: the nested vehicle and rating
          // are built first, then the booking, then both are attached to it.
          while(_cursor.moveToNext()) {
            final TransferVehicleModel _tmpTransferVehicle;
            // A vehicle is created only if at least one of its four columns is non-null. A row
            // inserted with a null vehicle has all four NULL, so the booking gets a null vehicle
            // again.
            if (!(_cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBagsCapacity) && _cursor.isNull(_cursorIndexOfHandbagsCapacity))) {
              _tmpTransferVehicle = new TransferVehicleModel();
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              _tmpTransferVehicle.setImageUrl(_tmpImageUrl);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpTransferVehicle.setDescription(_tmpDescription);
              final int _tmpBagsCapacity;
              // Capacities are read with getInt and no null branch, matching bind, which writes
              // both as numbers whenever a vehicle exists.
              _tmpBagsCapacity = _cursor.getInt(_cursorIndexOfBagsCapacity);
              _tmpTransferVehicle.setBagsCapacity(_tmpBagsCapacity);
              final int _tmpHandbagsCapacity;
              _tmpHandbagsCapacity = _cursor.getInt(_cursorIndexOfHandbagsCapacity);
              _tmpTransferVehicle.setHandbagsCapacity(_tmpHandbagsCapacity);
            } else {
              _tmpTransferVehicle = null;
            }
            final CoreBookingReviewModel _tmpRating;
            // Same rule for the rating over its eight columns: all NULL gives a null rating. A
            // rating written by bind has rating_transferRecommended set, so it passes this test.
            if (!(_cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfAnswer) && _cursor.isNull(_cursorIndexOfActivityRating) && _cursor.isNull(_cursorIndexOfTransferPunctuality) && _cursor.isNull(_cursorIndexOfTransferVehicle) && _cursor.isNull(_cursorIndexOfTransferDriver) && _cursor.isNull(_cursorIndexOfTransferRecommended))) {
              _tmpRating = new CoreBookingReviewModel();
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus_1);
              }
              _tmpRating.setStatus(_tmpStatus);
              final String _tmpComment;
              if (_cursor.isNull(_cursorIndexOfComment)) {
                _tmpComment = null;
              } else {
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
              }
              _tmpRating.setComment(_tmpComment);
              final String _tmpAnswer;
              if (_cursor.isNull(_cursorIndexOfAnswer)) {
                _tmpAnswer = null;
              } else {
                _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
              }
              _tmpRating.setAnswer(_tmpAnswer);
              final String _tmpActivityRating;
              if (_cursor.isNull(_cursorIndexOfActivityRating)) {
                _tmpActivityRating = null;
              } else {
                _tmpActivityRating = _cursor.getString(_cursorIndexOfActivityRating);
              }
              _tmpRating.setActivityRating(_tmpActivityRating);
              final String _tmpTransferPunctuality;
              if (_cursor.isNull(_cursorIndexOfTransferPunctuality)) {
                _tmpTransferPunctuality = null;
              } else {
                _tmpTransferPunctuality = _cursor.getString(_cursorIndexOfTransferPunctuality);
              }
              _tmpRating.setTransferPunctuality(_tmpTransferPunctuality);
              final String _tmpTransferVehicle_1;
              if (_cursor.isNull(_cursorIndexOfTransferVehicle)) {
                _tmpTransferVehicle_1 = null;
              } else {
                // _tmpTransferVehicle_1 holds the rating's transferVehicle text; the suffix keeps
                // it apart from the vehicle object built above.
                _tmpTransferVehicle_1 = _cursor.getString(_cursorIndexOfTransferVehicle);
              }
              _tmpRating.setTransferVehicle(_tmpTransferVehicle_1);
              final String _tmpTransferDriver;
              if (_cursor.isNull(_cursorIndexOfTransferDriver)) {
                _tmpTransferDriver = null;
              } else {
                _tmpTransferDriver = _cursor.getString(_cursorIndexOfTransferDriver);
              }
              _tmpRating.setTransferDriver(_tmpTransferDriver);
              final int _tmpTransferRecommended;
              // Read as int with no null branch, matching the numeric value bind writes for any
              // present rating.
              _tmpTransferRecommended = _cursor.getInt(_cursorIndexOfTransferRecommended);
              _tmpRating.setTransferRecommended(_tmpTransferRecommended);
            } else {
              _tmpRating = null;
            }
            final CoreBookingModel _item;
            // The booking is filled field by field through setters; text columns keep the
            // NULL-to-null check, primitive numeric columns are read directly.
            _item = new CoreBookingModel();
            final long _tmpId;
            // id read as a long, the same width it was bound with.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCityId;
            if (_cursor.isNull(_cursorIndexOfCityId)) {
              _tmpCityId = null;
            } else {
              _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            }
            _item.setCityId(_tmpCityId);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            final String _tmpCityUrl;
            if (_cursor.isNull(_cursorIndexOfCityUrl)) {
              _tmpCityUrl = null;
            } else {
              _tmpCityUrl = _cursor.getString(_cursorIndexOfCityUrl);
            }
            _item.setCityUrl(_tmpCityUrl);
            final String _tmpBookingType;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmpBookingType = null;
            } else {
              _tmpBookingType = _cursor.getString(_cursorIndexOfBookingType);
            }
            _item.setBookingType(_tmpBookingType);
            final String _tmpActivityType;
            if (_cursor.isNull(_cursorIndexOfActivityType)) {
              _tmpActivityType = null;
            } else {
              _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
            }
            _item.setActivityType(_tmpActivityType);
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            _item.setTarget(_tmpTarget);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              // The raw date text is taken first, with NULL kept as null, so the converter decides
              // what a missing date becomes.
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmpDate;
            // Parsed with localDateConverter, the same converter that produced the string in bind,
            // so the stored form round-trips through one class.
            _tmpDate = localDateConverter.toLocalDate(_tmp);
            _item.setDate(_tmpDate);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final int _tmpStatus_2;
            // _tmpStatus_2 is the booking's own status column, distinct from the rating's text
            // status read above.
            _tmpStatus_2 = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus_2);
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
              _tmpCurrencySymbol = null;
            } else {
              _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            _item.setCurrencySymbol(_tmpCurrencySymbol);
            final double _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            _item.setTotalPrice(_tmpTotalPrice);
            final int _tmpTotalPaxes;
            _tmpTotalPaxes = _cursor.getInt(_cursorIndexOfTotalPaxes);
            _item.setTotalPaxes(_tmpTotalPaxes);
            final Integer _tmpActivityPin;
            // Pins check isNull first so a NULL column yields a null Integer rather than the 0 a
            // plain getInt read would give.
            if (_cursor.isNull(_cursorIndexOfActivityPin)) {
              _tmpActivityPin = null;
            } else {
              _tmpActivityPin = _cursor.getInt(_cursorIndexOfActivityPin);
            }
            _item.setActivityPin(_tmpActivityPin);
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            _item.setActivityName(_tmpActivityName);
            final String _tmpActivityImageUrl;
            if (_cursor.isNull(_cursorIndexOfActivityImageUrl)) {
              _tmpActivityImageUrl = null;
            } else {
              _tmpActivityImageUrl = _cursor.getString(_cursorIndexOfActivityImageUrl);
            }
            _item.setActivityImageUrl(_tmpActivityImageUrl);
            final String _tmpActivityLanguage;
            if (_cursor.isNull(_cursorIndexOfActivityLanguage)) {
              _tmpActivityLanguage = null;
            } else {
              _tmpActivityLanguage = _cursor.getString(_cursorIndexOfActivityLanguage);
            }
            _item.setActivityLanguage(_tmpActivityLanguage);
            final double _tmpActivityDeposit;
            _tmpActivityDeposit = _cursor.getDouble(_cursorIndexOfActivityDeposit);
            _item.setActivityDeposit(_tmpActivityDeposit);
            final String _tmpActivityUrl;
            if (_cursor.isNull(_cursorIndexOfActivityUrl)) {
              _tmpActivityUrl = null;
            } else {
              _tmpActivityUrl = _cursor.getString(_cursorIndexOfActivityUrl);
            }
            _item.setActivityUrl(_tmpActivityUrl);
            final double _tmpTransferDeposit;
            _tmpTransferDeposit = _cursor.getDouble(_cursorIndexOfTransferDeposit);
            _item.setTransferDeposit(_tmpTransferDeposit);
            final String _tmpTransferRoute;
            if (_cursor.isNull(_cursorIndexOfTransferRoute)) {
              _tmpTransferRoute = null;
            } else {
              _tmpTransferRoute = _cursor.getString(_cursorIndexOfTransferRoute);
            }
            _item.setTransferRoute(_tmpTransferRoute);
            final Integer _tmpTransferPin;
            if (_cursor.isNull(_cursorIndexOfTransferPin)) {
              _tmpTransferPin = null;
            } else {
              _tmpTransferPin = _cursor.getInt(_cursorIndexOfTransferPin);
            }
            _item.setTransferPin(_tmpTransferPin);
            final String _tmpTransferFrom;
            if (_cursor.isNull(_cursorIndexOfTransferFrom)) {
              _tmpTransferFrom = null;
            } else {
              _tmpTransferFrom = _cursor.getString(_cursorIndexOfTransferFrom);
            }
            _item.setTransferFrom(_tmpTransferFrom);
            final String _tmpTransferTo;
            if (_cursor.isNull(_cursorIndexOfTransferTo)) {
              _tmpTransferTo = null;
            } else {
              _tmpTransferTo = _cursor.getString(_cursorIndexOfTransferTo);
            }
            _item.setTransferTo(_tmpTransferTo);
            // The vehicle and rating built at the top of the loop are attached last; either may be
            // null under the all-NULL rule.
            _item.setTransferVehicle(_tmpTransferVehicle);
            _item.setRating(_tmpRating);
            _result.add(_item);
          }
          // A new list on each run, which the LiveData then passes to its observers.
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup throws.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable is garbage collected. It cannot be
      // released after one run, because every invalidation reruns the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same as the two-argument overload without the city filter: every booking dated on or after
  // date, across all cityUrl values, earliest first.
  @Override
  public LiveData<List<CoreBookingModel>> getPendingBookings(final LocalDate date) {
    // Only the date placeholder remains, so bookings from every city, and those with a NULL
    // cityUrl, are included.
    final String _sql = "SELECT bookings.* FROM bookings WHERE date >= ? ORDER BY date ASC, time ASC";
    // The pooled query is acquired with one argument slot to match the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // A null converted cutoff binds NULL, and the live list stays empty for its whole life.
    _tmp = appLocalDateConverter.toDateString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Any insert or delete through this DAO changes bookings and so makes this list compute again,
    // including changes to cities the caller may not care about.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookings"}, false, new Callable<List<CoreBookingModel>>() {
      @Override
      public List<CoreBookingModel> call() throws Exception {
        // Each run opens a new cursor on the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved again on every run; they are not cached across
          // invalidations.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfCityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cityUrl");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingType");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfTotalPaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPaxes");
          final int _cursorIndexOfActivityPin = CursorUtil.getColumnIndexOrThrow(_cursor, "activityPin");
          final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTitle");
          final int _cursorIndexOfActivityImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activityImageUrl");
          final int _cursorIndexOfActivityLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLanguage");
          final int _cursorIndexOfActivityDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDeposit");
          final int _cursorIndexOfActivityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activityUrl");
          final int _cursorIndexOfTransferDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "transferDeposit");
          final int _cursorIndexOfTransferRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "transferRoute");
          final int _cursorIndexOfTransferPin = CursorUtil.getColumnIndexOrThrow(_cursor, "transferPin");
          final int _cursorIndexOfTransferFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "transferFrom");
          final int _cursorIndexOfTransferTo = CursorUtil.getColumnIndexOrThrow(_cursor, "transferTo");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_description");
          final int _cursorIndexOfBagsCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_bagsCapacity");
          final int _cursorIndexOfHandbagsCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_handbagsCapacity");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_comment");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_answer");
          final int _cursorIndexOfActivityRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_activityRating");
          final int _cursorIndexOfTransferPunctuality = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferPunctuality");
          final int _cursorIndexOfTransferVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferVehicle");
          final int _cursorIndexOfTransferDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferDriver");
          final int _cursorIndexOfTransferRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferRecommended");
          // Empty list when no booking is on or after the cutoff.
          final List<CoreBookingModel> _result = new ArrayList<CoreBookingModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransferVehicleModel _tmpTransferVehicle;
            // Vehicle rebuilt only when a vehicle_ column holds a value, as in the city-filtered
            // query.
            if (!(_cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBagsCapacity) && _cursor.isNull(_cursorIndexOfHandbagsCapacity))) {
              _tmpTransferVehicle = new TransferVehicleModel();
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              _tmpTransferVehicle.setImageUrl(_tmpImageUrl);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpTransferVehicle.setDescription(_tmpDescription);
              final int _tmpBagsCapacity;
              _tmpBagsCapacity = _cursor.getInt(_cursorIndexOfBagsCapacity);
              _tmpTransferVehicle.setBagsCapacity(_tmpBagsCapacity);
              final int _tmpHandbagsCapacity;
              _tmpHandbagsCapacity = _cursor.getInt(_cursorIndexOfHandbagsCapacity);
              _tmpTransferVehicle.setHandbagsCapacity(_tmpHandbagsCapacity);
            } else {
              _tmpTransferVehicle = null;
            }
            final CoreBookingReviewModel _tmpRating;
            // Rating rebuilt only when a rating_ column holds a value; a booking saved with no
            // rating comes back with none.
            if (!(_cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfAnswer) && _cursor.isNull(_cursorIndexOfActivityRating) && _cursor.isNull(_cursorIndexOfTransferPunctuality) && _cursor.isNull(_cursorIndexOfTransferVehicle) && _cursor.isNull(_cursorIndexOfTransferDriver) && _cursor.isNull(_cursorIndexOfTransferRecommended))) {
              _tmpRating = new CoreBookingReviewModel();
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus_1);
              }
              _tmpRating.setStatus(_tmpStatus);
              final String _tmpComment;
              if (_cursor.isNull(_cursorIndexOfComment)) {
                _tmpComment = null;
              } else {
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
              }
              _tmpRating.setComment(_tmpComment);
              final String _tmpAnswer;
              if (_cursor.isNull(_cursorIndexOfAnswer)) {
                _tmpAnswer = null;
              } else {
                _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
              }
              _tmpRating.setAnswer(_tmpAnswer);
              final String _tmpActivityRating;
              if (_cursor.isNull(_cursorIndexOfActivityRating)) {
                _tmpActivityRating = null;
              } else {
                _tmpActivityRating = _cursor.getString(_cursorIndexOfActivityRating);
              }
              _tmpRating.setActivityRating(_tmpActivityRating);
              final String _tmpTransferPunctuality;
              if (_cursor.isNull(_cursorIndexOfTransferPunctuality)) {
                _tmpTransferPunctuality = null;
              } else {
                _tmpTransferPunctuality = _cursor.getString(_cursorIndexOfTransferPunctuality);
              }
              _tmpRating.setTransferPunctuality(_tmpTransferPunctuality);
              final String _tmpTransferVehicle_1;
              if (_cursor.isNull(_cursorIndexOfTransferVehicle)) {
                _tmpTransferVehicle_1 = null;
              } else {
                _tmpTransferVehicle_1 = _cursor.getString(_cursorIndexOfTransferVehicle);
              }
              _tmpRating.setTransferVehicle(_tmpTransferVehicle_1);
              final String _tmpTransferDriver;
              if (_cursor.isNull(_cursorIndexOfTransferDriver)) {
                _tmpTransferDriver = null;
              } else {
                _tmpTransferDriver = _cursor.getString(_cursorIndexOfTransferDriver);
              }
              _tmpRating.setTransferDriver(_tmpTransferDriver);
              final int _tmpTransferRecommended;
              _tmpTransferRecommended = _cursor.getInt(_cursorIndexOfTransferRecommended);
              _tmpRating.setTransferRecommended(_tmpTransferRecommended);
            } else {
              _tmpRating = null;
            }
            final CoreBookingModel _item;
            _item = new CoreBookingModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCityId;
            if (_cursor.isNull(_cursorIndexOfCityId)) {
              _tmpCityId = null;
            } else {
              _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            }
            _item.setCityId(_tmpCityId);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            final String _tmpCityUrl;
            if (_cursor.isNull(_cursorIndexOfCityUrl)) {
              _tmpCityUrl = null;
            } else {
              _tmpCityUrl = _cursor.getString(_cursorIndexOfCityUrl);
            }
            _item.setCityUrl(_tmpCityUrl);
            final String _tmpBookingType;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmpBookingType = null;
            } else {
              _tmpBookingType = _cursor.getString(_cursorIndexOfBookingType);
            }
            _item.setBookingType(_tmpBookingType);
            final String _tmpActivityType;
            if (_cursor.isNull(_cursorIndexOfActivityType)) {
              _tmpActivityType = null;
            } else {
              _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
            }
            _item.setActivityType(_tmpActivityType);
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            _item.setTarget(_tmpTarget);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmpDate;
            // Stored date text parsed with the entity converter; the cutoff itself was converted
            // with the other converter.
            _tmpDate = localDateConverter.toLocalDate(_tmp);
            _item.setDate(_tmpDate);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final int _tmpStatus_2;
            _tmpStatus_2 = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus_2);
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
              _tmpCurrencySymbol = null;
            } else {
              _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            _item.setCurrencySymbol(_tmpCurrencySymbol);
            final double _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            _item.setTotalPrice(_tmpTotalPrice);
            final int _tmpTotalPaxes;
            _tmpTotalPaxes = _cursor.getInt(_cursorIndexOfTotalPaxes);
            _item.setTotalPaxes(_tmpTotalPaxes);
            final Integer _tmpActivityPin;
            if (_cursor.isNull(_cursorIndexOfActivityPin)) {
              _tmpActivityPin = null;
            } else {
              _tmpActivityPin = _cursor.getInt(_cursorIndexOfActivityPin);
            }
            _item.setActivityPin(_tmpActivityPin);
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            _item.setActivityName(_tmpActivityName);
            final String _tmpActivityImageUrl;
            if (_cursor.isNull(_cursorIndexOfActivityImageUrl)) {
              _tmpActivityImageUrl = null;
            } else {
              _tmpActivityImageUrl = _cursor.getString(_cursorIndexOfActivityImageUrl);
            }
            _item.setActivityImageUrl(_tmpActivityImageUrl);
            final String _tmpActivityLanguage;
            if (_cursor.isNull(_cursorIndexOfActivityLanguage)) {
              _tmpActivityLanguage = null;
            } else {
              _tmpActivityLanguage = _cursor.getString(_cursorIndexOfActivityLanguage);
            }
            _item.setActivityLanguage(_tmpActivityLanguage);
            final double _tmpActivityDeposit;
            _tmpActivityDeposit = _cursor.getDouble(_cursorIndexOfActivityDeposit);
            _item.setActivityDeposit(_tmpActivityDeposit);
            final String _tmpActivityUrl;
            if (_cursor.isNull(_cursorIndexOfActivityUrl)) {
              _tmpActivityUrl = null;
            } else {
              _tmpActivityUrl = _cursor.getString(_cursorIndexOfActivityUrl);
            }
            _item.setActivityUrl(_tmpActivityUrl);
            final double _tmpTransferDeposit;
            _tmpTransferDeposit = _cursor.getDouble(_cursorIndexOfTransferDeposit);
            _item.setTransferDeposit(_tmpTransferDeposit);
            final String _tmpTransferRoute;
            if (_cursor.isNull(_cursorIndexOfTransferRoute)) {
              _tmpTransferRoute = null;
            } else {
              _tmpTransferRoute = _cursor.getString(_cursorIndexOfTransferRoute);
            }
            _item.setTransferRoute(_tmpTransferRoute);
            final Integer _tmpTransferPin;
            if (_cursor.isNull(_cursorIndexOfTransferPin)) {
              _tmpTransferPin = null;
            } else {
              _tmpTransferPin = _cursor.getInt(_cursorIndexOfTransferPin);
            }
            _item.setTransferPin(_tmpTransferPin);
            final String _tmpTransferFrom;
            if (_cursor.isNull(_cursorIndexOfTransferFrom)) {
              _tmpTransferFrom = null;
            } else {
              _tmpTransferFrom = _cursor.getString(_cursorIndexOfTransferFrom);
            }
            _item.setTransferFrom(_tmpTransferFrom);
            final String _tmpTransferTo;
            if (_cursor.isNull(_cursorIndexOfTransferTo)) {
              _tmpTransferTo = null;
            } else {
              _tmpTransferTo = _cursor.getString(_cursorIndexOfTransferTo);
            }
            _item.setTransferTo(_tmpTransferTo);
            // Nested objects attached after all flat fields are set.
            _item.setTransferVehicle(_tmpTransferVehicle);
            _item.setRating(_tmpRating);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed on every path out of the block.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Pooled statement returned only when the callable object is collected.
        _statement.release();
      }
    });
  }

  // Bookings in one city dated strictly before date. With the same date and slug it returns
  // exactly the rows getPendingBookings leaves out, except rows with a NULL date, which neither
  // returns. The order is still ascending, so the oldest past booking comes first.
  @Override
  public LiveData<List<CoreBookingModel>> getPastBookings(final LocalDate date, final String slug) {
    // Only the comparison differs from the pending query: less-than instead of greater-or-equal,
    // so a booking on the cutoff day counts as pending, not past.
    final String _sql = "SELECT bookings.* FROM bookings WHERE date < ? AND cityUrl = ? ORDER BY date ASC, time ASC";
    // Two argument slots, for the cutoff and the city.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    // Cutoff converted with appLocalDateConverter; a null result makes the list empty, since no
    // date is less than NULL.
    _tmp = appLocalDateConverter.toDateString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // Exact match on cityUrl; a null slug matches nothing.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // Rechecked whenever bookings changes, so a deleteUntilDate with the same cutoff and city
    // empties this list on its next run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookings"}, false, new Callable<List<CoreBookingModel>>() {
      @Override
      public List<CoreBookingModel> call() throws Exception {
        // Cursor over the bound statement, read without copying.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based column lookup; the result set must include every table column named here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfCityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cityUrl");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingType");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfTotalPaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPaxes");
          final int _cursorIndexOfActivityPin = CursorUtil.getColumnIndexOrThrow(_cursor, "activityPin");
          final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTitle");
          final int _cursorIndexOfActivityImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activityImageUrl");
          final int _cursorIndexOfActivityLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLanguage");
          final int _cursorIndexOfActivityDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDeposit");
          final int _cursorIndexOfActivityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activityUrl");
          final int _cursorIndexOfTransferDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "transferDeposit");
          final int _cursorIndexOfTransferRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "transferRoute");
          final int _cursorIndexOfTransferPin = CursorUtil.getColumnIndexOrThrow(_cursor, "transferPin");
          final int _cursorIndexOfTransferFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "transferFrom");
          final int _cursorIndexOfTransferTo = CursorUtil.getColumnIndexOrThrow(_cursor, "transferTo");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_description");
          final int _cursorIndexOfBagsCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_bagsCapacity");
          final int _cursorIndexOfHandbagsCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_handbagsCapacity");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_comment");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_answer");
          final int _cursorIndexOfActivityRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_activityRating");
          final int _cursorIndexOfTransferPunctuality = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferPunctuality");
          final int _cursorIndexOfTransferVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferVehicle");
          final int _cursorIndexOfTransferDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferDriver");
          final int _cursorIndexOfTransferRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferRecommended");
          // Presized from the cursor count; never null.
          final List<CoreBookingModel> _result = new ArrayList<CoreBookingModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransferVehicleModel _tmpTransferVehicle;
            // The vehicle is null when all four of its columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBagsCapacity) && _cursor.isNull(_cursorIndexOfHandbagsCapacity))) {
              _tmpTransferVehicle = new TransferVehicleModel();
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              _tmpTransferVehicle.setImageUrl(_tmpImageUrl);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpTransferVehicle.setDescription(_tmpDescription);
              final int _tmpBagsCapacity;
              _tmpBagsCapacity = _cursor.getInt(_cursorIndexOfBagsCapacity);
              _tmpTransferVehicle.setBagsCapacity(_tmpBagsCapacity);
              final int _tmpHandbagsCapacity;
              _tmpHandbagsCapacity = _cursor.getInt(_cursorIndexOfHandbagsCapacity);
              _tmpTransferVehicle.setHandbagsCapacity(_tmpHandbagsCapacity);
            } else {
              _tmpTransferVehicle = null;
            }
            final CoreBookingReviewModel _tmpRating;
            // The rating is null when all eight of its columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfAnswer) && _cursor.isNull(_cursorIndexOfActivityRating) && _cursor.isNull(_cursorIndexOfTransferPunctuality) && _cursor.isNull(_cursorIndexOfTransferVehicle) && _cursor.isNull(_cursorIndexOfTransferDriver) && _cursor.isNull(_cursorIndexOfTransferRecommended))) {
              _tmpRating = new CoreBookingReviewModel();
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus_1);
              }
              _tmpRating.setStatus(_tmpStatus);
              final String _tmpComment;
              if (_cursor.isNull(_cursorIndexOfComment)) {
                _tmpComment = null;
              } else {
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
              }
              _tmpRating.setComment(_tmpComment);
              final String _tmpAnswer;
              if (_cursor.isNull(_cursorIndexOfAnswer)) {
                _tmpAnswer = null;
              } else {
                _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
              }
              _tmpRating.setAnswer(_tmpAnswer);
              final String _tmpActivityRating;
              if (_cursor.isNull(_cursorIndexOfActivityRating)) {
                _tmpActivityRating = null;
              } else {
                _tmpActivityRating = _cursor.getString(_cursorIndexOfActivityRating);
              }
              _tmpRating.setActivityRating(_tmpActivityRating);
              final String _tmpTransferPunctuality;
              if (_cursor.isNull(_cursorIndexOfTransferPunctuality)) {
                _tmpTransferPunctuality = null;
              } else {
                _tmpTransferPunctuality = _cursor.getString(_cursorIndexOfTransferPunctuality);
              }
              _tmpRating.setTransferPunctuality(_tmpTransferPunctuality);
              final String _tmpTransferVehicle_1;
              if (_cursor.isNull(_cursorIndexOfTransferVehicle)) {
                _tmpTransferVehicle_1 = null;
              } else {
                _tmpTransferVehicle_1 = _cursor.getString(_cursorIndexOfTransferVehicle);
              }
              _tmpRating.setTransferVehicle(_tmpTransferVehicle_1);
              final String _tmpTransferDriver;
              if (_cursor.isNull(_cursorIndexOfTransferDriver)) {
                _tmpTransferDriver = null;
              } else {
                _tmpTransferDriver = _cursor.getString(_cursorIndexOfTransferDriver);
              }
              _tmpRating.setTransferDriver(_tmpTransferDriver);
              final int _tmpTransferRecommended;
              _tmpTransferRecommended = _cursor.getInt(_cursorIndexOfTransferRecommended);
              _tmpRating.setTransferRecommended(_tmpTransferRecommended);
            } else {
              _tmpRating = null;
            }
            final CoreBookingModel _item;
            _item = new CoreBookingModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCityId;
            if (_cursor.isNull(_cursorIndexOfCityId)) {
              _tmpCityId = null;
            } else {
              _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            }
            _item.setCityId(_tmpCityId);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            final String _tmpCityUrl;
            if (_cursor.isNull(_cursorIndexOfCityUrl)) {
              _tmpCityUrl = null;
            } else {
              _tmpCityUrl = _cursor.getString(_cursorIndexOfCityUrl);
            }
            _item.setCityUrl(_tmpCityUrl);
            final String _tmpBookingType;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmpBookingType = null;
            } else {
              _tmpBookingType = _cursor.getString(_cursorIndexOfBookingType);
            }
            _item.setBookingType(_tmpBookingType);
            final String _tmpActivityType;
            if (_cursor.isNull(_cursorIndexOfActivityType)) {
              _tmpActivityType = null;
            } else {
              _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
            }
            _item.setActivityType(_tmpActivityType);
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            _item.setTarget(_tmpTarget);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmpDate;
            // Date text parsed back with localDateConverter.
            _tmpDate = localDateConverter.toLocalDate(_tmp);
            _item.setDate(_tmpDate);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final int _tmpStatus_2;
            _tmpStatus_2 = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus_2);
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
              _tmpCurrencySymbol = null;
            } else {
              _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            _item.setCurrencySymbol(_tmpCurrencySymbol);
            final double _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            _item.setTotalPrice(_tmpTotalPrice);
            final int _tmpTotalPaxes;
            _tmpTotalPaxes = _cursor.getInt(_cursorIndexOfTotalPaxes);
            _item.setTotalPaxes(_tmpTotalPaxes);
            final Integer _tmpActivityPin;
            if (_cursor.isNull(_cursorIndexOfActivityPin)) {
              _tmpActivityPin = null;
            } else {
              _tmpActivityPin = _cursor.getInt(_cursorIndexOfActivityPin);
            }
            _item.setActivityPin(_tmpActivityPin);
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            _item.setActivityName(_tmpActivityName);
            final String _tmpActivityImageUrl;
            if (_cursor.isNull(_cursorIndexOfActivityImageUrl)) {
              _tmpActivityImageUrl = null;
            } else {
              _tmpActivityImageUrl = _cursor.getString(_cursorIndexOfActivityImageUrl);
            }
            _item.setActivityImageUrl(_tmpActivityImageUrl);
            final String _tmpActivityLanguage;
            if (_cursor.isNull(_cursorIndexOfActivityLanguage)) {
              _tmpActivityLanguage = null;
            } else {
              _tmpActivityLanguage = _cursor.getString(_cursorIndexOfActivityLanguage);
            }
            _item.setActivityLanguage(_tmpActivityLanguage);
            final double _tmpActivityDeposit;
            _tmpActivityDeposit = _cursor.getDouble(_cursorIndexOfActivityDeposit);
            _item.setActivityDeposit(_tmpActivityDeposit);
            final String _tmpActivityUrl;
            if (_cursor.isNull(_cursorIndexOfActivityUrl)) {
              _tmpActivityUrl = null;
            } else {
              _tmpActivityUrl = _cursor.getString(_cursorIndexOfActivityUrl);
            }
            _item.setActivityUrl(_tmpActivityUrl);
            final double _tmpTransferDeposit;
            _tmpTransferDeposit = _cursor.getDouble(_cursorIndexOfTransferDeposit);
            _item.setTransferDeposit(_tmpTransferDeposit);
            final String _tmpTransferRoute;
            if (_cursor.isNull(_cursorIndexOfTransferRoute)) {
              _tmpTransferRoute = null;
            } else {
              _tmpTransferRoute = _cursor.getString(_cursorIndexOfTransferRoute);
            }
            _item.setTransferRoute(_tmpTransferRoute);
            final Integer _tmpTransferPin;
            if (_cursor.isNull(_cursorIndexOfTransferPin)) {
              _tmpTransferPin = null;
            } else {
              _tmpTransferPin = _cursor.getInt(_cursorIndexOfTransferPin);
            }
            _item.setTransferPin(_tmpTransferPin);
            final String _tmpTransferFrom;
            if (_cursor.isNull(_cursorIndexOfTransferFrom)) {
              _tmpTransferFrom = null;
            } else {
              _tmpTransferFrom = _cursor.getString(_cursorIndexOfTransferFrom);
            }
            _item.setTransferFrom(_tmpTransferFrom);
            final String _tmpTransferTo;
            if (_cursor.isNull(_cursorIndexOfTransferTo)) {
              _tmpTransferTo = null;
            } else {
              _tmpTransferTo = _cursor.getString(_cursorIndexOfTransferTo);
            }
            _item.setTransferTo(_tmpTransferTo);
            // Nested objects attached after the flat fields.
            _item.setTransferVehicle(_tmpTransferVehicle);
            _item.setRating(_tmpRating);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor freed even if row building throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Statement released at finalization, not after each run.
        _statement.release();
      }
    });
  }

  // All bookings in every city dated strictly before date, oldest first; the pending query with
  // the same cutoff returns the rest, apart from NULL dates.
  @Override
  public LiveData<List<CoreBookingModel>> getPastBookings(final LocalDate date) {
    // Single placeholder; no city filter.
    final String _sql = "SELECT bookings.* FROM bookings WHERE date < ? ORDER BY date ASC, time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // A null converted cutoff binds NULL and yields an empty list.
    _tmp = appLocalDateConverter.toDateString(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Refreshes on any change to bookings, for example after deleteUntilDate with the same cutoff,
    // which removes exactly these rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookings"}, false, new Callable<List<CoreBookingModel>>() {
      @Override
      public List<CoreBookingModel> call() throws Exception {
        // New cursor on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfCityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cityUrl");
          final int _cursorIndexOfBookingType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingType");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfTotalPaxes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPaxes");
          final int _cursorIndexOfActivityPin = CursorUtil.getColumnIndexOrThrow(_cursor, "activityPin");
          final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTitle");
          final int _cursorIndexOfActivityImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activityImageUrl");
          final int _cursorIndexOfActivityLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLanguage");
          final int _cursorIndexOfActivityDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "activityDeposit");
          final int _cursorIndexOfActivityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activityUrl");
          final int _cursorIndexOfTransferDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "transferDeposit");
          final int _cursorIndexOfTransferRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "transferRoute");
          final int _cursorIndexOfTransferPin = CursorUtil.getColumnIndexOrThrow(_cursor, "transferPin");
          final int _cursorIndexOfTransferFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "transferFrom");
          final int _cursorIndexOfTransferTo = CursorUtil.getColumnIndexOrThrow(_cursor, "transferTo");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_description");
          final int _cursorIndexOfBagsCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_bagsCapacity");
          final int _cursorIndexOfHandbagsCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_handbagsCapacity");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_status");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_comment");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_answer");
          final int _cursorIndexOfActivityRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_activityRating");
          final int _cursorIndexOfTransferPunctuality = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferPunctuality");
          final int _cursorIndexOfTransferVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferVehicle");
          final int _cursorIndexOfTransferDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferDriver");
          final int _cursorIndexOfTransferRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_transferRecommended");
          // Empty list when no booking is dated before the cutoff.
          final List<CoreBookingModel> _result = new ArrayList<CoreBookingModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransferVehicleModel _tmpTransferVehicle;
            // Same all-NULL test for the vehicle as in the other queries.
            if (!(_cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBagsCapacity) && _cursor.isNull(_cursorIndexOfHandbagsCapacity))) {
              _tmpTransferVehicle = new TransferVehicleModel();
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              _tmpTransferVehicle.setImageUrl(_tmpImageUrl);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpTransferVehicle.setDescription(_tmpDescription);
              final int _tmpBagsCapacity;
              _tmpBagsCapacity = _cursor.getInt(_cursorIndexOfBagsCapacity);
              _tmpTransferVehicle.setBagsCapacity(_tmpBagsCapacity);
              final int _tmpHandbagsCapacity;
              _tmpHandbagsCapacity = _cursor.getInt(_cursorIndexOfHandbagsCapacity);
              _tmpTransferVehicle.setHandbagsCapacity(_tmpHandbagsCapacity);
            } else {
              _tmpTransferVehicle = null;
            }
            final CoreBookingReviewModel _tmpRating;
            // Same all-NULL test for the rating over its eight columns.
            if (!(_cursor.isNull(_cursorIndexOfStatus_1) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfAnswer) && _cursor.isNull(_cursorIndexOfActivityRating) && _cursor.isNull(_cursorIndexOfTransferPunctuality) && _cursor.isNull(_cursorIndexOfTransferVehicle) && _cursor.isNull(_cursorIndexOfTransferDriver) && _cursor.isNull(_cursorIndexOfTransferRecommended))) {
              _tmpRating = new CoreBookingReviewModel();
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus_1);
              }
              _tmpRating.setStatus(_tmpStatus);
              final String _tmpComment;
              if (_cursor.isNull(_cursorIndexOfComment)) {
                _tmpComment = null;
              } else {
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
              }
              _tmpRating.setComment(_tmpComment);
              final String _tmpAnswer;
              if (_cursor.isNull(_cursorIndexOfAnswer)) {
                _tmpAnswer = null;
              } else {
                _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
              }
              _tmpRating.setAnswer(_tmpAnswer);
              final String _tmpActivityRating;
              if (_cursor.isNull(_cursorIndexOfActivityRating)) {
                _tmpActivityRating = null;
              } else {
                _tmpActivityRating = _cursor.getString(_cursorIndexOfActivityRating);
              }
              _tmpRating.setActivityRating(_tmpActivityRating);
              final String _tmpTransferPunctuality;
              if (_cursor.isNull(_cursorIndexOfTransferPunctuality)) {
                _tmpTransferPunctuality = null;
              } else {
                _tmpTransferPunctuality = _cursor.getString(_cursorIndexOfTransferPunctuality);
              }
              _tmpRating.setTransferPunctuality(_tmpTransferPunctuality);
              final String _tmpTransferVehicle_1;
              if (_cursor.isNull(_cursorIndexOfTransferVehicle)) {
                _tmpTransferVehicle_1 = null;
              } else {
                _tmpTransferVehicle_1 = _cursor.getString(_cursorIndexOfTransferVehicle);
              }
              _tmpRating.setTransferVehicle(_tmpTransferVehicle_1);
              final String _tmpTransferDriver;
              if (_cursor.isNull(_cursorIndexOfTransferDriver)) {
                _tmpTransferDriver = null;
              } else {
                _tmpTransferDriver = _cursor.getString(_cursorIndexOfTransferDriver);
              }
              _tmpRating.setTransferDriver(_tmpTransferDriver);
              final int _tmpTransferRecommended;
              _tmpTransferRecommended = _cursor.getInt(_cursorIndexOfTransferRecommended);
              _tmpRating.setTransferRecommended(_tmpTransferRecommended);
            } else {
              _tmpRating = null;
            }
            final CoreBookingModel _item;
            _item = new CoreBookingModel();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCityId;
            if (_cursor.isNull(_cursorIndexOfCityId)) {
              _tmpCityId = null;
            } else {
              _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            }
            _item.setCityId(_tmpCityId);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            final String _tmpCityUrl;
            if (_cursor.isNull(_cursorIndexOfCityUrl)) {
              _tmpCityUrl = null;
            } else {
              _tmpCityUrl = _cursor.getString(_cursorIndexOfCityUrl);
            }
            _item.setCityUrl(_tmpCityUrl);
            final String _tmpBookingType;
            if (_cursor.isNull(_cursorIndexOfBookingType)) {
              _tmpBookingType = null;
            } else {
              _tmpBookingType = _cursor.getString(_cursorIndexOfBookingType);
            }
            _item.setBookingType(_tmpBookingType);
            final String _tmpActivityType;
            if (_cursor.isNull(_cursorIndexOfActivityType)) {
              _tmpActivityType = null;
            } else {
              _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType);
            }
            _item.setActivityType(_tmpActivityType);
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            _item.setTarget(_tmpTarget);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmpDate;
            // Stored date text parsed with the entity-side converter.
            _tmpDate = localDateConverter.toLocalDate(_tmp);
            _item.setDate(_tmpDate);
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final int _tmpStatus_2;
            _tmpStatus_2 = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus_2);
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
              _tmpCurrencySymbol = null;
            } else {
              _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            _item.setCurrencySymbol(_tmpCurrencySymbol);
            final double _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            _item.setTotalPrice(_tmpTotalPrice);
            final int _tmpTotalPaxes;
            _tmpTotalPaxes = _cursor.getInt(_cursorIndexOfTotalPaxes);
            _item.setTotalPaxes(_tmpTotalPaxes);
            final Integer _tmpActivityPin;
            if (_cursor.isNull(_cursorIndexOfActivityPin)) {
              _tmpActivityPin = null;
            } else {
              _tmpActivityPin = _cursor.getInt(_cursorIndexOfActivityPin);
            }
            _item.setActivityPin(_tmpActivityPin);
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            _item.setActivityName(_tmpActivityName);
            final String _tmpActivityImageUrl;
            if (_cursor.isNull(_cursorIndexOfActivityImageUrl)) {
              _tmpActivityImageUrl = null;
            } else {
              _tmpActivityImageUrl = _cursor.getString(_cursorIndexOfActivityImageUrl);
            }
            _item.setActivityImageUrl(_tmpActivityImageUrl);
            final String _tmpActivityLanguage;
            if (_cursor.isNull(_cursorIndexOfActivityLanguage)) {
              _tmpActivityLanguage = null;
            } else {
              _tmpActivityLanguage = _cursor.getString(_cursorIndexOfActivityLanguage);
            }
            _item.setActivityLanguage(_tmpActivityLanguage);
            final double _tmpActivityDeposit;
            _tmpActivityDeposit = _cursor.getDouble(_cursorIndexOfActivityDeposit);
            _item.setActivityDeposit(_tmpActivityDeposit);
            final String _tmpActivityUrl;
            if (_cursor.isNull(_cursorIndexOfActivityUrl)) {
              _tmpActivityUrl = null;
            } else {
              _tmpActivityUrl = _cursor.getString(_cursorIndexOfActivityUrl);
            }
            _item.setActivityUrl(_tmpActivityUrl);
            final double _tmpTransferDeposit;
            _tmpTransferDeposit = _cursor.getDouble(_cursorIndexOfTransferDeposit);
            _item.setTransferDeposit(_tmpTransferDeposit);
            final String _tmpTransferRoute;
            if (_cursor.isNull(_cursorIndexOfTransferRoute)) {
              _tmpTransferRoute = null;
            } else {
              _tmpTransferRoute = _cursor.getString(_cursorIndexOfTransferRoute);
            }
            _item.setTransferRoute(_tmpTransferRoute);
            final Integer _tmpTransferPin;
            if (_cursor.isNull(_cursorIndexOfTransferPin)) {
              _tmpTransferPin = null;
            } else {
              _tmpTransferPin = _cursor.getInt(_cursorIndexOfTransferPin);
            }
            _item.setTransferPin(_tmpTransferPin);
            final String _tmpTransferFrom;
            if (_cursor.isNull(_cursorIndexOfTransferFrom)) {
              _tmpTransferFrom = null;
            } else {
              _tmpTransferFrom = _cursor.getString(_cursorIndexOfTransferFrom);
            }
            _item.setTransferFrom(_tmpTransferFrom);
            final String _tmpTransferTo;
            if (_cursor.isNull(_cursorIndexOfTransferTo)) {
              _tmpTransferTo = null;
            } else {
              _tmpTransferTo = _cursor.getString(_cursorIndexOfTransferTo);
            }
            _item.setTransferTo(_tmpTransferTo);
            // Vehicle and rating attached last; either may be null.
            _item.setTransferVehicle(_tmpTransferVehicle);
            _item.setRating(_tmpRating);
            _result.add(_item);
          }
          // Returned to the LiveData, which delivers it to its observers.
          return _result;
        } finally {
          // Cursor closed in finally.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Pooled statement released when the callable is collected.
        _statement.release();
      }
    });
  }

  // Lists no converter classes for Room to supply to this DAO; the two date converters it uses are
  // created directly as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
