/*
 * Stores and reads transfer-booking details in the `bookings_transfer_details` table through Room.
 * `insert` writes one BookingTransferDetailModel with an INSERT OR REPLACE inside a transaction,
 * and `deleteAll` empties the table. `getBookingTransferDetail` returns LiveData that reruns its
 * query whenever the table changes, so inserts and deletes made through this DAO reach observers.
 * The insert and the read map each model field to the same column in opposite directions. Three
 * converters turn the date, the provider emails and the provider phones into strings and back. Two
 * embedded objects, payment acceptance and vehicle, are spread over prefixed columns.
 */
package com.braririo.core.modules.booking_transfer_detail.data;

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
import com.braririo.core.app.data.db.converters.lists.ListStringConverter;
import com.braririo.core.modules.booking_activity_detail.data.model.CoreProviderEmailConverter;
import com.braririo.core.modules.booking_activity_detail.data.model.ProviderEmailsModel;
import com.braririo.core.modules.bookings.old_data.models.TransferVehicleModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.LocalDate;

/**
 * Implements BookingTransferDetailDao on top of a RoomDatabase. Every write opens and ends its own
 * transaction. The one read resolves columns by name, so it depends on the column names in the
 * insert statement and the table matching.
 */
@SuppressWarnings("unchecked")
public final class BookingTransferDetailDao_Impl implements BookingTransferDetailDao {
    /**
     * The database that all statements run against. It also supplies the invalidation tracker that
     * drives the LiveData query.
     */
    private final RoomDatabase __db;

    /**
     * Turns a BookingTransferDetailModel into one bound INSERT OR REPLACE statement. The adapter
     * reuses a compiled statement, so each bind must fill all 42 parameters.
     */
    private final EntityInsertionAdapter<BookingTransferDetailModel> __insertionAdapterOfBookingTransferDetailModel;

    /**
     * Turns ProviderEmailsModel to and from the single string stored in the `providerEmail`
     * column: toString when binding, toModel when reading.
     */
    private final CoreProviderEmailConverter __coreProviderEmailConverter = new CoreProviderEmailConverter();

    /**
     * Flattens the provider phone list into one string for the `providerPhone` column and splits
     * it back with toList on read.
     */
    private final ListStringConverter __listStringConverter = new ListStringConverter();

    /**
     * Converts the Joda LocalDate to the text stored in the `date` column and back. Its output
     * decides how dates compare in SQL.
     */
    private final LocalDateConverter __localDateConverter = new LocalDateConverter();

    /**
     * Reusable compiled DELETE statement. It is acquired and released around each deleteAll call
     * instead of being recompiled.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds the insertion adapter and the delete statement once, bound to the given database. The
     * converters are ready as field initialisers before this body runs.
     */
    public BookingTransferDetailDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookingTransferDetailModel = new EntityInsertionAdapter<BookingTransferDetailModel>(__db) {
            @Override
            public String createQuery() {
                // The column list and the 42 placeholders must stay in step with the bind indexes
                // below: placeholder n takes column n. OR REPLACE means a row that clashes with an
                // existing one on a unique or primary key is deleted and the new one is written,
                // rather than the insert failing.
                return "INSERT OR REPLACE INTO `bookings_transfer_details` (`pin`,`randomPin`,`additionalInformation`,`cancellation`,`currency`,`date`,`deposit`,`depositCurrency`,`dropOffDataA`,`dropOffDataB`,`dropOffZoneType`,`email`,`checkedLuggage`,`id`,`language`,`name`,`paidAmount`,`paidCurrency`,`phone`,`phonePrefix`,`pickUpDataA`,`pickUpDataB`,`pickUpZoneType`,`providerEmail`,`providerName`,`providerPhone`,`surname`,`time`,`people`,`totalPrice`,`totalPriceInDisplayCurrency`,`textRoute`,`vehicle`,`from`,`to`,`paymentAccepted_acceptsEUR`,`paymentAccepted_acceptsUSD`,`paymentAccepted_acceptsLocal`,`vehicle_imageUrl`,`vehicle_description`,`vehicle_bagsCapacity`,`vehicle_handbagsCapacity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookingTransferDetailModel value) {
                // SQLite parameters are 1-based. Primitive fields such as pin and randomPin are
                // bound as they are because they cannot be null.
                stmt.bindLong(1, value.getPin());
                stmt.bindLong(2, value.getRandomPin());
                // Each nullable String is checked first because SupportSQLiteStatement.bindString
                // does not take null. A null field becomes SQL NULL, which the reader turns back
                // into null.
                if (value.getAdditionalInformation() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAdditionalInformation());
                }
                if (value.getCancellation() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCancellation());
                }
                if (value.getCurrency() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCurrency());
                }
                // The date goes through LocalDateConverter first. A null converter result, for
                // example from a null date if the converter passes null through, is stored as NULL
                // in parameter 6.
                final String _tmp;
                _tmp = __localDateConverter.toDateString(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // Doubles and ints (deposit, zone types, luggage, people, prices) are bound
                // directly with no null branch. A zero value is stored as 0, not NULL.
                stmt.bindDouble(7, value.getDeposit());
                if (value.getDepositCurrency() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDepositCurrency());
                }
                if (value.getDropOffDataA() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDropOffDataA());
                }
                if (value.getDropOffDataB() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDropOffDataB());
                }
                stmt.bindLong(11, value.getDropOffZoneType());
                if (value.getEmail() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getEmail());
                }
                stmt.bindLong(13, value.getCheckedLuggage());
                stmt.bindLong(14, value.getId());
                if (value.getLanguage() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getLanguage());
                }
                if (value.getName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getName());
                }
                stmt.bindDouble(17, value.getPaidAmount());
                if (value.getPaidCurrency() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPaidCurrency());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPhone());
                }
                if (value.getPhonePrefix() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getPhonePrefix());
                }
                if (value.getPickUpDataA() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getPickUpDataA());
                }
                if (value.getPickUpDataB() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getPickUpDataB());
                }
                stmt.bindLong(23, value.getPickUpZoneType());
                final String _tmp_1;
                // Provider emails are serialised to one string for column 24, `providerEmail`. The
                // reader looks up this same column name to rebuild the model.
                _tmp_1 = __coreProviderEmailConverter.toString(value.getProviderEmails());
                if (_tmp_1 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_1);
                }
                if (value.getProviderName() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getProviderName());
                }
                final String _tmp_2;
                // The phone list is stored as one string in column 26, `providerPhone`. How the
                // elements are joined depends on ListStringConverter.
                _tmp_2 = __listStringConverter.toString(value.getProviderPhones());
                if (_tmp_2 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp_2);
                }
                if (value.getSurname() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getSurname());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getTime());
                }
                stmt.bindLong(29, value.getPeople());
                stmt.bindDouble(30, value.getTotalPrice());
                stmt.bindDouble(31, value.getTotalPriceInDisplayCurrency());
                if (value.getTextRoute() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getTextRoute());
                }
                if (value.getVehicle() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getVehicle());
                }
                if (value.getFrom() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getFrom());
                }
                if (value.getTo() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getTo());
                }
                // The embedded payment-acceptance object takes columns 36 to 38, with each boolean
                // stored as 1 or 0. For example, EUR true, USD false and local true bind 1, 0, 1.
                final PaymentAcceptedModel _tmpPaymentAccepted = value.getPaymentAcceptedModel();
                if (_tmpPaymentAccepted != null) {
                    final int _tmp_3;
                    _tmp_3 = _tmpPaymentAccepted.getAcceptsEUR() ? 1 : 0;
                    stmt.bindLong(36, _tmp_3);
                    final int _tmp_4;
                    _tmp_4 = _tmpPaymentAccepted.getAcceptsUSD() ? 1 : 0;
                    stmt.bindLong(37, _tmp_4);
                    final int _tmp_5;
                    _tmp_5 = _tmpPaymentAccepted.getAcceptsLocal() ? 1 : 0;
                    stmt.bindLong(38, _tmp_5);
                } else {
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                }
                // The embedded vehicle fills columns 39 to 42 with the `vehicle_` prefix. This is
                // separate from the plain `vehicle` string in column 33.
                final TransferVehicleModel _tmpFullVehicle = value.getFullVehicle();
                if (_tmpFullVehicle != null) {
                    if (_tmpFullVehicle.getImageUrl() == null) {
                        stmt.bindNull(39);
                    } else {
                        stmt.bindString(39, _tmpFullVehicle.getImageUrl());
                    }
                    if (_tmpFullVehicle.getDescription() == null) {
                        stmt.bindNull(40);
                    } else {
                        stmt.bindString(40, _tmpFullVehicle.getDescription());
                    }
                    // The capacities are ints, so a present vehicle always writes non-null numbers
                    // here, even when its image URL and description are null.
                    stmt.bindLong(41, _tmpFullVehicle.getBagsCapacity());
                    stmt.bindLong(42, _tmpFullVehicle.getHandbagsCapacity());
                } else {
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row, with no WHERE clause. Because it goes through the database,
                // the LiveData observing this table is invalidated and re-queried afterwards.
                final String _query = "DELETE FROM bookings_transfer_details";
                return _query;
            }
        };
    }

    @Override
    public long insert(final BookingTransferDetailModel booking) {
        // Room throws here if the call happens inside a transaction opened by a suspending
        // coroutine, because this blocking method cannot join that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row. With OR REPLACE, a replaced row gets a
            // fresh row id rather than failing.
            long _result = __insertionAdapterOfBookingTransferDetailModel.insertAndReturnId(booking);
            // Without this mark, endTransaction rolls the insert back. An exception from
            // insertAndReturnId skips it, so a failed bind or insert leaves the table unchanged
            // and the exception propagates.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in the finally
        // block after it ends. This returns it to SharedSQLiteStatement for reuse even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows returned here is discarded. The method reports nothing,
            // even when the table was already empty.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Finds one booking by its id and pin. The LiveData emits the mapped model, or null when no
     * row matches, and emits again on each change to the table.
     */
    @Override
    public LiveData<BookingTransferDetailModel> getBookingTransferDetail(final long idBooking,
            final long pin) {
        final String _sql = "SELECT * FROM bookings_transfer_details WHERE id=? AND pin = ?";
        // Takes a pooled query object sized for two arguments. The bind order must follow the `?`
        // order in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // For a call with idBooking 42 and pin 7, argument 1 becomes 42 (matched against `id`) and
        // argument 2 becomes 7 (matched against `pin`).
        _statement.bindLong(_argIndex, idBooking);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pin);
        // The LiveData watches only `bookings_transfer_details`. The false argument means the
        // callable runs outside a transaction. The callable runs again each time the tracker
        // reports the table as invalidated.
        return __db.getInvalidationTracker().createLiveData(new String[]{"bookings_transfer_details"}, false, new Callable<BookingTransferDetailModel>() {
            @Override
            public BookingTransferDetailModel call() throws Exception {
                // Runs the query without copying the cursor into memory (false) and with no
                // cancellation signal (null). The cursor is closed in the finally block below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, and a missing column
                    // throws. A SELECT * therefore keeps working if column order changes, but not
                    // if a column is renamed.
                    final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                    final int _cursorIndexOfRandomPin = CursorUtil.getColumnIndexOrThrow(_cursor, "randomPin");
                    final int _cursorIndexOfAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInformation");
                    final int _cursorIndexOfCancellation = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit");
                    final int _cursorIndexOfDepositCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "depositCurrency");
                    final int _cursorIndexOfDropOffDataA = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffDataA");
                    final int _cursorIndexOfDropOffDataB = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffDataB");
                    final int _cursorIndexOfDropOffZoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffZoneType");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfCheckedLuggage = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedLuggage");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
                    final int _cursorIndexOfPaidCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "paidCurrency");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfPhonePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "phonePrefix");
                    final int _cursorIndexOfPickUpDataA = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpDataA");
                    final int _cursorIndexOfPickUpDataB = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpDataB");
                    final int _cursorIndexOfPickUpZoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpZoneType");
                    // The column is named `providerEmail` in the table, while the model field
                    // holds a ProviderEmailsModel. The two names differ and must not be swapped
                    // when editing.
                    final int _cursorIndexOfProviderEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "providerEmail");
                    final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
                    final int _cursorIndexOfProviderPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "providerPhone");
                    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "people");
                    final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
                    final int _cursorIndexOfTotalPriceInDisplayCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPriceInDisplayCurrency");
                    final int _cursorIndexOfTextRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "textRoute");
                    final int _cursorIndexOfVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle");
                    final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
                    final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
                    final int _cursorIndexOfAcceptsEUR = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAccepted_acceptsEUR");
                    final int _cursorIndexOfAcceptsUSD = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAccepted_acceptsUSD");
                    final int _cursorIndexOfAcceptsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAccepted_acceptsLocal");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_imageUrl");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_description");
                    final int _cursorIndexOfBagsCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_bagsCapacity");
                    final int _cursorIndexOfHandbagsCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_handbagsCapacity");
                    final BookingTransferDetailModel _result;
                    // Only the first row is mapped. If a query somehow matched several rows the
                    // rest would be ignored, and an empty result gives null.
                    if(_cursor.moveToFirst()) {
                        final long _tmpPin;
                        _tmpPin = _cursor.getLong(_cursorIndexOfPin);
                        final long _tmpRandomPin;
                        _tmpRandomPin = _cursor.getLong(_cursorIndexOfRandomPin);
                        final String _tmpAdditionalInformation;
                        if (_cursor.isNull(_cursorIndexOfAdditionalInformation)) {
                            _tmpAdditionalInformation = null;
                        } else {
                            _tmpAdditionalInformation = _cursor.getString(_cursorIndexOfAdditionalInformation);
                        }
                        final String _tmpCancellation;
                        if (_cursor.isNull(_cursorIndexOfCancellation)) {
                            _tmpCancellation = null;
                        } else {
                            _tmpCancellation = _cursor.getString(_cursorIndexOfCancellation);
                        }
                        final String _tmpCurrency;
                        if (_cursor.isNull(_cursorIndexOfCurrency)) {
                            _tmpCurrency = null;
                        } else {
                            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                        }
                        final LocalDate _tmpDate;
                        // The date is read as text, or null for a NULL column. The converter then
                        // turns it into a LocalDate, so a NULL date reaches toLocalDate as null.
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        _tmpDate = __localDateConverter.toLocalDate(_tmp);
                        final double _tmpDeposit;
                        // Primitive columns are read without a null check, unlike the String
                        // columns, which go through isNull first.
                        _tmpDeposit = _cursor.getDouble(_cursorIndexOfDeposit);
                        final String _tmpDepositCurrency;
                        if (_cursor.isNull(_cursorIndexOfDepositCurrency)) {
                            _tmpDepositCurrency = null;
                        } else {
                            _tmpDepositCurrency = _cursor.getString(_cursorIndexOfDepositCurrency);
                        }
                        final String _tmpDropOffDataA;
                        if (_cursor.isNull(_cursorIndexOfDropOffDataA)) {
                            _tmpDropOffDataA = null;
                        } else {
                            _tmpDropOffDataA = _cursor.getString(_cursorIndexOfDropOffDataA);
                        }
                        final String _tmpDropOffDataB;
                        if (_cursor.isNull(_cursorIndexOfDropOffDataB)) {
                            _tmpDropOffDataB = null;
                        } else {
                            _tmpDropOffDataB = _cursor.getString(_cursorIndexOfDropOffDataB);
                        }
                        final int _tmpDropOffZoneType;
                        _tmpDropOffZoneType = _cursor.getInt(_cursorIndexOfDropOffZoneType);
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final int _tmpCheckedLuggage;
                        _tmpCheckedLuggage = _cursor.getInt(_cursorIndexOfCheckedLuggage);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        final String _tmpPaidCurrency;
                        if (_cursor.isNull(_cursorIndexOfPaidCurrency)) {
                            _tmpPaidCurrency = null;
                        } else {
                            _tmpPaidCurrency = _cursor.getString(_cursorIndexOfPaidCurrency);
                        }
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
                        final String _tmpPickUpDataA;
                        if (_cursor.isNull(_cursorIndexOfPickUpDataA)) {
                            _tmpPickUpDataA = null;
                        } else {
                            _tmpPickUpDataA = _cursor.getString(_cursorIndexOfPickUpDataA);
                        }
                        final String _tmpPickUpDataB;
                        if (_cursor.isNull(_cursorIndexOfPickUpDataB)) {
                            _tmpPickUpDataB = null;
                        } else {
                            _tmpPickUpDataB = _cursor.getString(_cursorIndexOfPickUpDataB);
                        }
                        final int _tmpPickUpZoneType;
                        _tmpPickUpZoneType = _cursor.getInt(_cursorIndexOfPickUpZoneType);
                        final ProviderEmailsModel _tmpProviderEmails;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfProviderEmails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfProviderEmails);
                        }
                        // The raw `providerEmail` text, possibly null, is handed to the converter
                        // to rebuild the ProviderEmailsModel.
                        _tmpProviderEmails = __coreProviderEmailConverter.toModel(_tmp_1);
                        final String _tmpProviderName;
                        if (_cursor.isNull(_cursorIndexOfProviderName)) {
                            _tmpProviderName = null;
                        } else {
                            _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
                        }
                        final List<String> _tmpProviderPhones;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfProviderPhones)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfProviderPhones);
                        }
                        // The stored phone string is split back into a List by the converter. What
                        // a NULL column yields depends on ListStringConverter.toList.
                        _tmpProviderPhones = __listStringConverter.toList(_tmp_2);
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
                        final int _tmpPeople;
                        _tmpPeople = _cursor.getInt(_cursorIndexOfPeople);
                        final double _tmpTotalPrice;
                        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
                        final double _tmpTotalPriceInDisplayCurrency;
                        _tmpTotalPriceInDisplayCurrency = _cursor.getDouble(_cursorIndexOfTotalPriceInDisplayCurrency);
                        final String _tmpTextRoute;
                        if (_cursor.isNull(_cursorIndexOfTextRoute)) {
                            _tmpTextRoute = null;
                        } else {
                            _tmpTextRoute = _cursor.getString(_cursorIndexOfTextRoute);
                        }
                        final String _tmpVehicle;
                        if (_cursor.isNull(_cursorIndexOfVehicle)) {
                            _tmpVehicle = null;
                        } else {
                            _tmpVehicle = _cursor.getString(_cursorIndexOfVehicle);
                        }
                        final String _tmpFrom;
                        if (_cursor.isNull(_cursorIndexOfFrom)) {
                            _tmpFrom = null;
                        } else {
                            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                        }
                        final String _tmpTo;
                        if (_cursor.isNull(_cursorIndexOfTo)) {
                            _tmpTo = null;
                        } else {
                            _tmpTo = _cursor.getString(_cursorIndexOfTo);
                        }
                        final PaymentAcceptedModel _tmpPaymentAccepted;
                        // The payment object is rebuilt unless all three columns are NULL,
                        // mirroring how the insert writes a null object. Any non-null column
                        // produces an object with each flag set to stored value != 0. For example,
                        // 1, 0, 1 gives EUR true, USD false and local true.
                        if (! (_cursor.isNull(_cursorIndexOfAcceptsEUR) && _cursor.isNull(_cursorIndexOfAcceptsUSD) && _cursor.isNull(_cursorIndexOfAcceptsLocal))) {
                            final boolean _tmpAcceptsEUR;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfAcceptsEUR);
                            _tmpAcceptsEUR = _tmp_3 != 0;
                            final boolean _tmpAcceptsUSD;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfAcceptsUSD);
                            _tmpAcceptsUSD = _tmp_4 != 0;
                            final boolean _tmpAcceptsLocal;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfAcceptsLocal);
                            _tmpAcceptsLocal = _tmp_5 != 0;
                            _tmpPaymentAccepted = new PaymentAcceptedModel(_tmpAcceptsEUR,_tmpAcceptsUSD,_tmpAcceptsLocal);
                        }  else  {
                            _tmpPaymentAccepted = null;
                        }
                        final TransferVehicleModel _tmpFullVehicle;
                        // The vehicle is created only when at least one of its four prefixed
                        // columns is not NULL, matching the insert, which writes all four as NULL
                        // for a missing vehicle.
                        if (! (_cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBagsCapacity) && _cursor.isNull(_cursorIndexOfHandbagsCapacity))) {
                            // Unlike the payment object, the vehicle is built with a no-argument
                            // constructor and filled through setters, so TransferVehicleModel must
                            // keep those setters.
                            _tmpFullVehicle = new TransferVehicleModel();
                            final String _tmpImageUrl;
                            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                _tmpImageUrl = null;
                            } else {
                                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            }
                            _tmpFullVehicle.setImageUrl(_tmpImageUrl);
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            _tmpFullVehicle.setDescription(_tmpDescription);
                            final int _tmpBagsCapacity;
                            _tmpBagsCapacity = _cursor.getInt(_cursorIndexOfBagsCapacity);
                            _tmpFullVehicle.setBagsCapacity(_tmpBagsCapacity);
                            final int _tmpHandbagsCapacity;
                            _tmpHandbagsCapacity = _cursor.getInt(_cursorIndexOfHandbagsCapacity);
                            _tmpFullVehicle.setHandbagsCapacity(_tmpHandbagsCapacity);
                        }  else  {
                            _tmpFullVehicle = null;
                        }
                        // The constructor's argument order differs from the column order. The
                        // payment and vehicle objects come right after checkedLuggage and before
                        // id, so arguments must be matched by position here, not by their order in
                        // the table.
                        _result = new BookingTransferDetailModel(_tmpPin,_tmpRandomPin,_tmpAdditionalInformation,_tmpCancellation,_tmpCurrency,_tmpDate,_tmpDeposit,_tmpDepositCurrency,_tmpDropOffDataA,_tmpDropOffDataB,_tmpDropOffZoneType,_tmpEmail,_tmpCheckedLuggage,_tmpPaymentAccepted,_tmpFullVehicle,_tmpId,_tmpLanguage,_tmpName,_tmpPaidAmount,_tmpPaidCurrency,_tmpPhone,_tmpPhonePrefix,_tmpPickUpDataA,_tmpPickUpDataB,_tmpPickUpZoneType,_tmpProviderEmails,_tmpProviderName,_tmpProviderPhones,_tmpSurname,_tmpTime,_tmpPeople,_tmpTotalPrice,_tmpTotalPriceInDisplayCurrency,_tmpTextRoute,_tmpVehicle,_tmpFrom,_tmpTo);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when a converter or column
                    // lookup throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Lists no converters that callers must supply. All three converters used here are created
     * directly as fields of this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
