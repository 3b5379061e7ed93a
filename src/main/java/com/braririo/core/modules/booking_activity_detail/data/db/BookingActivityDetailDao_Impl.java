/*
 * Stores and reads booking activity details in the SQLite table bookings_activities_details
 * through Room. On the write path, one insertion adapter flattens a CoreBookingActivityDetailModel
 * into 45 positional parameters. Its list and object fields become strings through the converter
 * fields, and its meeting point is spread over four prefixed columns. On the read path, a LiveData
 * callable runs the reverse mapping, so observers get a fresh model, or null, each time the table
 * changes. insert and deleteAll each run in their own transaction, and the write and read paths
 * share the same converter instances.
 */
package com.braririo.core.modules.booking_activity_detail.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braririo.app.data.db.converters.LocalDateConverter;
import com.braririo.core.app.data.db.converters.lists.ListIntConverter;
import com.braririo.core.app.data.db.converters.lists.ListStringConverter;
import com.braririo.core.modules.booking_activity_detail.data.model.AccommodationModel;
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel;
import com.braririo.core.modules.booking_activity_detail.data.model.CorePeopleTypeConverter;
import com.braririo.core.modules.booking_activity_detail.data.model.CoreProviderEmailConverter;
import com.braririo.core.modules.booking_activity_detail.data.model.CoreVoucherDataConverter;
import com.braririo.core.modules.booking_activity_detail.data.model.MeetingPointBookingModel;
import com.braririo.core.modules.booking_activity_detail.data.model.PeopleTypeModel;
import com.braririo.core.modules.booking_activity_detail.data.model.ProviderEmailsModel;
import com.braririo.core.modules.booking_activity_detail.data.model.VoucherDataModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.LocalDate;

/**
 * Every statement here touches only bookings_activities_details. The column names in the insert
 * SQL and in the cursor lookups must stay in step with each other and with the model's fields, or
 * reads throw and writes land in the wrong columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingActivityDetailDao_Impl implements BookingActivityDetailDao {
  // Owns the connection, the transactions and the invalidation tracker that
  // getBookingActivityDetail uses to know when to rerun its query.
  private final RoomDatabase __db;

  // Set up once in the constructor and holds the INSERT OR REPLACE statement plus the
  // field-to-parameter binding used by insert.
  private final EntityInsertionAdapter<CoreBookingActivityDetailModel> __insertionAdapterOfCoreBookingActivityDetailModel;

  // Each converter is created once per DAO and is used by both bind and the read callable. Each
  // write/read pair (toString and toModel, toDateString and toLocalDate, toString and toList) must
  // therefore agree on the same text format, or a stored row will not read back as written.
  private final CoreAccommodationsConverter __coreAccommodationsConverter = new CoreAccommodationsConverter();

  // Handles the date field only; bookingDate is a plain String and bypasses it.
  private final LocalDateConverter __localDateConverter = new LocalDateConverter();

  // Handles peopleTypes, a list of PeopleTypeModel stored as one text column.
  private final CorePeopleTypeConverter __corePeopleTypeConverter = new CorePeopleTypeConverter();

  // Handles providerEmails, a single ProviderEmailsModel stored in the column named providerEmail.
  private final CoreProviderEmailConverter __coreProviderEmailConverter = new CoreProviderEmailConverter();

  // Handles providerPhones, stored in the column named providerPhone.
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  // Handles voucherData, a list of VoucherDataModel stored as one text column.
  private final CoreVoucherDataConverter __coreVoucherDataConverter = new CoreVoucherDataConverter();

  // Handles warnings, a list of Integer stored as one text column.
  private final ListIntConverter __listIntConverter = new ListIntConverter();

  // Pooled DELETE statement, acquired at the start of each deleteAll call and released at its end.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only describes the two statements; Room compiles their SQL when a statement is first acquired,
  // not in this constructor.
  public BookingActivityDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoreBookingActivityDetailModel = new EntityInsertionAdapter<CoreBookingActivityDetailModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on the primary key or a unique constraint is
        // deleted and the new one written, so inserting the same booking twice leaves one row. The
        // 45 placeholders are filled by position in bind, so this column order fixes the index
        // each field gets.
        return "INSERT OR REPLACE INTO `bookings_activities_details` (`pin`,`accommodations`,`activityId`,`additionalInformation`,`cancelPolicyText`,`cancelPrice`,`cityName`,`cityUrl`,`comments`,`currency`,`date`,`deposit`,`depositCurrency`,`email`,`bookingDate`,`headerImageUrl`,`id`,`latitude`,`longitude`,`name`,`notModifiableText`,`peopleAsText`,`peopleTypes`,`phone`,`phonePrefix`,`providerCode`,`providerEmail`,`providerName`,`providerPhone`,`surname`,`time`,`title`,`originalTitle`,`people`,`totalPrice`,`totalPriceInDisplayCurrency`,`tourGrade`,`url`,`voucher`,`voucherData`,`warnings`,`meetingPointBooking_address`,`meetingPointBooking_fullAddress`,`meetingPointBooking_longitude`,`meetingPointBooking_latitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreBookingActivityDetailModel value) {
        // Parameter indexes are 1-based and follow the column list above: 1 is pin, 2 is
        // accommodations, and so on up to 45 for meetingPointBooking_latitude.
        stmt.bindLong(1, value.getPin());
        // Object-valued fields go through a converter first. A null string coming back from the
        // converter is stored as SQL NULL rather than as text.
        final String _tmp = __coreAccommodationsConverter.toString(value.getAccommodations());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getActivityId());
        // Each nullable String field gets an explicit null check, because Android's bindString
        // rejects a null value with an exception instead of storing NULL.
        if (value.getAdditionalInformation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdditionalInformation());
        }
        if (value.getCancelPolicyText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCancelPolicyText());
        }
        if (value.getCancelPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCancelPrice());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCityName());
        }
        if (value.getCityUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCityUrl());
        }
        if (value.getComments() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getComments());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrency());
        }
        // The date is stored as the text from toDateString. getBookingActivityDetail parses it
        // back with toLocalDate, so the two methods must use the same format.
        final String _tmp_1 = __localDateConverter.toDateString(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // Primitive fields cannot be null, so they are bound directly without a NULL branch.
        stmt.bindDouble(12, value.getDeposit());
        if (value.getDepositCurrency() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDepositCurrency());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmail());
        }
        // bookingDate is already a String on the model and is stored unchanged, unlike date, which
        // goes through the converter.
        if (value.getBookingDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBookingDate());
        }
        if (value.getHeaderImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHeaderImageUrl());
        }
        // id and pin are the two values getBookingActivityDetail filters on when reading a row
        // back.
        stmt.bindLong(17, value.getId());
        stmt.bindDouble(18, value.getLatitude());
        stmt.bindDouble(19, value.getLongitude());
        if (value.getName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getName());
        }
        if (value.getNotModifiableText() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNotModifiableText());
        }
        if (value.getPeopleAsText() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPeopleAsText());
        }
        // The people types list is serialised to a single string. A null result becomes NULL, and
        // the same string is later handed to toModel on read.
        final String _tmp_2 = __corePeopleTypeConverter.toString(value.getPeopleTypes());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        if (value.getPhone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPhone());
        }
        if (value.getPhonePrefix() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPhonePrefix());
        }
        if (value.getProviderCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProviderCode());
        }
        // The field providerEmails is written to the column named providerEmail (singular); the
        // read path looks up that same name.
        final String _tmp_3 = __coreProviderEmailConverter.toString(value.getProviderEmails());
        if (_tmp_3 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_3);
        }
        if (value.getProviderName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getProviderName());
        }
        // providerPhones is written to the column named providerPhone; the read path looks up that
        // same name.
        final String _tmp_4 = __listStringConverter.toString(value.getProviderPhones());
        if (_tmp_4 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_4);
        }
        if (value.getSurname() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSurname());
        }
        if (value.getTime() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTime());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getTitle());
        }
        if (value.getOriginalTitle() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getOriginalTitle());
        }
        stmt.bindLong(34, value.getPeople());
        stmt.bindDouble(35, value.getTotalPrice());
        stmt.bindDouble(36, value.getTotalPriceInDisplayCurrency());
        if (value.getTourGrade() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getTourGrade());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getUrl());
        }
        // voucherType is written to the column named voucher.
        stmt.bindLong(39, value.getVoucherType());
        final String _tmp_5 = __coreVoucherDataConverter.toString(value.getVoucherData());
        if (_tmp_5 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_5);
        }
        // The warnings list is serialised by the integer-list converter and read back with its
        // toList.
        final String _tmp_6 = __listIntConverter.toString(value.getWarnings());
        if (_tmp_6 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_6);
        }
        // The meeting point is embedded, not stored in its own table. Its four fields live in this
        // same row as the meetingPointBooking_ columns 42 to 45.
        final MeetingPointBookingModel _tmpMeetingPoint = value.getMeetingPoint();
        if (_tmpMeetingPoint != null) {
          if (_tmpMeetingPoint.getAddress() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpMeetingPoint.getAddress());
          }
          if (_tmpMeetingPoint.getFullAddress() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpMeetingPoint.getFullAddress());
          }
          // Longitude is bound before latitude, matching the column order 44 then 45 in the insert
          // SQL.
          stmt.bindDouble(44, _tmpMeetingPoint.getLongitude());
          stmt.bindDouble(45, _tmpMeetingPoint.getLatitude());
        } else {
          // A null meeting point writes NULL into all four columns. The reader treats exactly this
          // all-NULL pattern as no meeting point.
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
      }
    };
    // The DELETE has no parameters, so the one shared statement can be reused across calls without
    // rebinding anything.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookings_activities_details";
        return _query;
      }
    };
  }

  // Returns the SQLite row ID that insertAndReturnId reports for the written row. When REPLACE
  // removes an older row, the result is the row ID of the new row.
  @Override
  public long insert(final CoreBookingActivityDetailModel it) {
    // Throws if called inside a suspending (coroutine) transaction, where this blocking call could
    // run on a thread that does not own that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding or the insert throws, setTransactionSuccessful is skipped and endTransaction in
      // finally rolls the write back.
      long _result = __insertionAdapterOfCoreBookingActivityDetailModel.insertAndReturnId(it);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row in the table, whatever its id or pin, in one transaction. An open
  // getBookingActivityDetail observer then reruns and receives null.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released last in finally, so it returns
    // to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns LiveData that reruns the query whenever the table is invalidated. Its value is the
  // first row matching both id and pin, or null when none matches.
  @Override
  public LiveData<CoreBookingActivityDetailModel> getBookingActivityDetail(final long bookingActivityId,
      final long pin) {
    final String _sql = "SELECT * FROM bookings_activities_details WHERE id=? AND pin=?";
    // Acquires a pooled query sized for 2 arguments. This same bound object is reused by every
    // rerun of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound once here, in placeholder order: 1 is bookingActivityId, compared to id,
    // and 2 is pin.
    _statement.bindLong(_argIndex, bookingActivityId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pin);
    // Observes only bookings_activities_details, so any insert or deleteAll on it triggers a
    // rerun. false means the callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookings_activities_details"}, false, new Callable<CoreBookingActivityDetailModel>() {
      @Override
      public CoreBookingActivityDetailModel call() throws Exception {
        // false means the cursor is used as returned rather than copied into memory first, and
        // null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up once by name before any row is read. A missing
          // column throws IllegalArgumentException here rather than letting wrong data through.
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfAccommodations = CursorUtil.getColumnIndexOrThrow(_cursor, "accommodations");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInformation");
          final int _cursorIndexOfCancelPolicyText = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelPolicyText");
          final int _cursorIndexOfCancelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelPrice");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfCityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cityUrl");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit");
          final int _cursorIndexOfDepositCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "depositCurrency");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfBookingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingDate");
          final int _cursorIndexOfHeaderImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headerImageUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNotModifiableText = CursorUtil.getColumnIndexOrThrow(_cursor, "notModifiableText");
          final int _cursorIndexOfPeopleAsText = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleAsText");
          final int _cursorIndexOfPeopleTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "peopleTypes");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPhonePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phonePrefix");
          final int _cursorIndexOfProviderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "providerCode");
          // The lookup names differ from the field names for providerEmail, providerPhone and
          // voucher, matching the column names in the insert SQL.
          final int _cursorIndexOfProviderEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "providerEmail");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfProviderPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "providerPhone");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTitle");
          final int _cursorIndexOfPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "people");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfTotalPriceInDisplayCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPriceInDisplayCurrency");
          final int _cursorIndexOfTourGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "tourGrade");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVoucherType = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher");
          final int _cursorIndexOfVoucherData = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherData");
          final int _cursorIndexOfWarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "warnings");
          final int _cursorIndexOfMeetingPointBookingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPointBooking_address");
          final int _cursorIndexOfMeetingPointBookingFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPointBooking_fullAddress");
          final int _cursorIndexOfMeetingPointBookingLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPointBooking_longitude");
          final int _cursorIndexOfMeetingPointBookingLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPointBooking_latitude");
          final CoreBookingActivityDetailModel _result;
          // Only the first row is read. If id and pin matched several rows the rest are ignored,
          // and an empty result gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpPin;
            // Primitive columns are read without a NULL check, and Android's getLong, getInt and
            // getDouble return 0 for a NULL value.
            _tmpPin = _cursor.getLong(_cursorIndexOfPin);
            final List<AccommodationModel> _tmpAccommodations;
            final String _tmp;
            // A NULL column reaches the converter as null, so toModel alone decides what an absent
            // accommodations list becomes.
            if (_cursor.isNull(_cursorIndexOfAccommodations)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAccommodations);
            }
            _tmpAccommodations = __coreAccommodationsConverter.toModel(_tmp);
            final long _tmpActivityId;
            _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
            final String _tmpAdditionalInformation;
            if (_cursor.isNull(_cursorIndexOfAdditionalInformation)) {
              _tmpAdditionalInformation = null;
            } else {
              _tmpAdditionalInformation = _cursor.getString(_cursorIndexOfAdditionalInformation);
            }
            final String _tmpCancelPolicyText;
            if (_cursor.isNull(_cursorIndexOfCancelPolicyText)) {
              _tmpCancelPolicyText = null;
            } else {
              _tmpCancelPolicyText = _cursor.getString(_cursorIndexOfCancelPolicyText);
            }
            final String _tmpCancelPrice;
            if (_cursor.isNull(_cursorIndexOfCancelPrice)) {
              _tmpCancelPrice = null;
            } else {
              _tmpCancelPrice = _cursor.getString(_cursorIndexOfCancelPrice);
            }
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            final String _tmpCityUrl;
            if (_cursor.isNull(_cursorIndexOfCityUrl)) {
              _tmpCityUrl = null;
            } else {
              _tmpCityUrl = _cursor.getString(_cursorIndexOfCityUrl);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final LocalDate _tmpDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDate);
            }
            // A NULL date column is handed to toLocalDate as null, and whatever that returns
            // becomes the model's date.
            _tmpDate = __localDateConverter.toLocalDate(_tmp_1);
            final double _tmpDeposit;
            _tmpDeposit = _cursor.getDouble(_cursorIndexOfDeposit);
            final String _tmpDepositCurrency;
            if (_cursor.isNull(_cursorIndexOfDepositCurrency)) {
              _tmpDepositCurrency = null;
            } else {
              _tmpDepositCurrency = _cursor.getString(_cursorIndexOfDepositCurrency);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpBookingDate;
            if (_cursor.isNull(_cursorIndexOfBookingDate)) {
              _tmpBookingDate = null;
            } else {
              _tmpBookingDate = _cursor.getString(_cursorIndexOfBookingDate);
            }
            final String _tmpHeaderImageUrl;
            if (_cursor.isNull(_cursorIndexOfHeaderImageUrl)) {
              _tmpHeaderImageUrl = null;
            } else {
              _tmpHeaderImageUrl = _cursor.getString(_cursorIndexOfHeaderImageUrl);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNotModifiableText;
            if (_cursor.isNull(_cursorIndexOfNotModifiableText)) {
              _tmpNotModifiableText = null;
            } else {
              _tmpNotModifiableText = _cursor.getString(_cursorIndexOfNotModifiableText);
            }
            final String _tmpPeopleAsText;
            if (_cursor.isNull(_cursorIndexOfPeopleAsText)) {
              _tmpPeopleAsText = null;
            } else {
              _tmpPeopleAsText = _cursor.getString(_cursorIndexOfPeopleAsText);
            }
            final List<PeopleTypeModel> _tmpPeopleTypes;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPeopleTypes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPeopleTypes);
            }
            // As with accommodations, a NULL peopleTypes column is passed on as null and the
            // converter decides the result.
            _tmpPeopleTypes = __corePeopleTypeConverter.toModel(_tmp_2);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpPhonePrefix;
            if (_cursor.isNull(_cursorIndexOfPhonePrefix)) {
              _tmpPhonePrefix = null;
            } else {
              _tmpPhonePrefix = _cursor.getString(_cursorIndexOfPhonePrefix);
            }
            final String _tmpProviderCode;
            if (_cursor.isNull(_cursorIndexOfProviderCode)) {
              _tmpProviderCode = null;
            } else {
              _tmpProviderCode = _cursor.getString(_cursorIndexOfProviderCode);
            }
            final ProviderEmailsModel _tmpProviderEmails;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfProviderEmails)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfProviderEmails);
            }
            // A single ProviderEmailsModel, not a list, is rebuilt from the providerEmail column.
            _tmpProviderEmails = __coreProviderEmailConverter.toModel(_tmp_3);
            final String _tmpProviderName;
            if (_cursor.isNull(_cursorIndexOfProviderName)) {
              _tmpProviderName = null;
            } else {
              _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            }
            final List<String> _tmpProviderPhones;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfProviderPhones)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfProviderPhones);
            }
            // Rebuilds providerPhones with the list converter's toList, the read counterpart of
            // the toString used in bind.
            _tmpProviderPhones = __listStringConverter.toList(_tmp_4);
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpOriginalTitle;
            if (_cursor.isNull(_cursorIndexOfOriginalTitle)) {
              _tmpOriginalTitle = null;
            } else {
              _tmpOriginalTitle = _cursor.getString(_cursorIndexOfOriginalTitle);
            }
            final int _tmpPeople;
            _tmpPeople = _cursor.getInt(_cursorIndexOfPeople);
            final double _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
            final double _tmpTotalPriceInDisplayCurrency;
            _tmpTotalPriceInDisplayCurrency = _cursor.getDouble(_cursorIndexOfTotalPriceInDisplayCurrency);
            final String _tmpTourGrade;
            if (_cursor.isNull(_cursorIndexOfTourGrade)) {
              _tmpTourGrade = null;
            } else {
              _tmpTourGrade = _cursor.getString(_cursorIndexOfTourGrade);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final long _tmpVoucherType;
            // The voucher column is read back into voucherType.
            _tmpVoucherType = _cursor.getLong(_cursorIndexOfVoucherType);
            final List<VoucherDataModel> _tmpVoucherData;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfVoucherData)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfVoucherData);
            }
            // voucherData is rebuilt from its stored text by the same converter that wrote it.
            _tmpVoucherData = __coreVoucherDataConverter.toModel(_tmp_5);
            final List<Integer> _tmpWarnings;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfWarnings)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfWarnings);
            }
            // warnings is rebuilt with the integer-list converter's toList.
            _tmpWarnings = __listIntConverter.toList(_tmp_6);
            final MeetingPointBookingModel _tmpMeetingPoint;
            // A meeting point is built when at least one of its four columns is non-NULL. For
            // example, a row with an address but both coordinates NULL still yields a model whose
            // longitude and latitude are 0.0, because getDouble returns 0 for NULL.
            if (!(_cursor.isNull(_cursorIndexOfMeetingPointBookingAddress) && _cursor.isNull(_cursorIndexOfMeetingPointBookingFullAddress) && _cursor.isNull(_cursorIndexOfMeetingPointBookingLongitude) && _cursor.isNull(_cursorIndexOfMeetingPointBookingLatitude))) {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfMeetingPointBookingAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfMeetingPointBookingAddress);
              }
              final String _tmpFullAddress;
              if (_cursor.isNull(_cursorIndexOfMeetingPointBookingFullAddress)) {
                _tmpFullAddress = null;
              } else {
                _tmpFullAddress = _cursor.getString(_cursorIndexOfMeetingPointBookingFullAddress);
              }
              final double _tmpLongitude_1;
              // These coordinates get no NULL check, so they default to 0.0 as described above.
              _tmpLongitude_1 = _cursor.getDouble(_cursorIndexOfMeetingPointBookingLongitude);
              final double _tmpLatitude_1;
              _tmpLatitude_1 = _cursor.getDouble(_cursorIndexOfMeetingPointBookingLatitude);
              // Arguments go in the order address, fullAddress, longitude, latitude, the same
              // order bind uses for columns 42 to 45.
              _tmpMeetingPoint = new MeetingPointBookingModel(_tmpAddress,_tmpFullAddress,_tmpLongitude_1,_tmpLatitude_1);
            }  else  {
              // All four columns NULL, as bind writes for a null meeting point, gives back null.
              _tmpMeetingPoint = null;
            }
            // The constructor's argument order differs from the column order: meetingPoint comes
            // right after longitude. A new field must therefore be placed to match the model's
            // constructor, not the SQL.
            _result = new CoreBookingActivityDetailModel(_tmpPin,_tmpAccommodations,_tmpActivityId,_tmpAdditionalInformation,_tmpCancelPolicyText,_tmpCancelPrice,_tmpCityName,_tmpCityUrl,_tmpComments,_tmpCurrency,_tmpDate,_tmpDeposit,_tmpDepositCurrency,_tmpEmail,_tmpBookingDate,_tmpHeaderImageUrl,_tmpId,_tmpLatitude,_tmpLongitude,_tmpMeetingPoint,_tmpName,_tmpNotModifiableText,_tmpPeopleAsText,_tmpPeopleTypes,_tmpPhone,_tmpPhonePrefix,_tmpProviderCode,_tmpProviderEmails,_tmpProviderName,_tmpProviderPhones,_tmpSurname,_tmpTime,_tmpTitle,_tmpOriginalTitle,_tmpPeople,_tmpTotalPrice,_tmpTotalPriceInDisplayCurrency,_tmpTourGrade,_tmpUrl,_tmpVoucherType,_tmpVoucherData,_tmpWarnings);
          } else {
            // No matching row, for example after deleteAll or before the first insert, makes the
            // LiveData emit null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a converter or a column lookup
          // throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, because every
      // rerun needs the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no extra type converters that the database must supply to this DAO; the converters
  // above are instantiated in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
