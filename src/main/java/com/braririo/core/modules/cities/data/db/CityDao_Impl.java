/*
 * Stores CoreCityModel objects in the SQLite table cities and reads them back through Room. Both
 * insert methods share one insertion adapter and run inside a transaction on the database in __db,
 * so a failure midway leaves the table unchanged. replaceCities wraps the interface's default body
 * in a single transaction. Reads come in two forms: blocking ones that open, read and release
 * their statement within one call, and LiveData ones that re-run their query each time the
 * invalidation tracker reports a write to cities. Each query rebuilds models field by field from a
 * cursor.
 */
package com.braririo.core.modules.cities.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braririo.core.modules.cities.data.models.CoreCityModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CityDao against the cities table. The 28 columns appear in four places: the INSERT
 * text, the bind method, the column lookups and the row-mapping blocks of each query. A column
 * added to the model must be added in every one of these places. Unchecked and deprecation
 * warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDao_Impl implements CityDao {
  // The one database this object works against. Every transaction, cursor and invalidation tracker
  // below comes from it, and the field is fixed once the constructor runs.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert overloads. The INSERT text is
  // therefore fixed per instance, and the adapter can recycle its statement between calls instead
  // of building a new one each time.
  private final EntityInsertionAdapter<CoreCityModel> __insertionAdapterOfCoreCityModel;

  // Takes the open RoomDatabase. The adapter is created against the same database whose
  // transactions the insert methods open, so adapter writes land inside those transactions.
  public CityDao_Impl(RoomDatabase db) {
    this.__db = db;
    // The anonymous adapter supplies two things: the SQL text to prepare and a bind step that
    // fills its placeholders from one model. The adapter itself handles acquiring, executing and
    // returning the statement.
    this.__insertionAdapterOfCoreCityModel = new EntityInsertionAdapter<CoreCityModel>(db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing row on the primary key
        // or a unique constraint deletes the old row first, so storing the same city again
        // overwrites it instead of failing. The order of the column list fixes the placeholder
        // positions: url is 1, name is 6, priority is 7 and language is 28. The bind method below
        // must use exactly these indexes.
        return "INSERT OR REPLACE INTO `cities` (`url`,`urlPartial`,`urlTranslated`,`imageSlugCity`,`imageSlugCountry`,`name`,`priority`,`synonyms`,`guideId`,`guideUrl`,`transfers`,`numActivities`,`numPeople`,`numReviews`,`rating`,`latitude`,`longitude`,`latitudeSinRad`,`latitudeCosRad`,`longitudeSinRad`,`longitudeCosRad`,`countryName`,`countryUrl`,`countryUrlTranslated`,`zoneName`,`zoneUrl`,`zoneUrlTranslated`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per model before the statement runs. Positions are 1-based, as SQLite
      // parameter indexes require, and each of the 28 placeholders is set on every call, so no
      // value is left over from a previous model.
      @Override
      public void bind(SupportSQLiteStatement stmt, CoreCityModel value) {
        // A string getter may return null, so each one is tested first and bound as SQL NULL
        // instead of being passed to bindString. getUrlAbsolute feeds the column named url; the
        // column names in the SQL text, not the getter names, decide where each value goes.
        if (value.getUrlAbsolute() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrlAbsolute());
        }
        // Position 2 is urlPartial and position 3 is urlTranslated. The translation lookups
        // further down compare against urlTranslated, so this value decides which rows those
        // queries can find.
        if (value.getUrlPartial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrlPartial());
        }
        if (value.getUrlTranslated() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrlTranslated());
        }
        if (value.getImageSlugCity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageSlugCity());
        }
        if (value.getImageSlugCountry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageSlugCountry());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        // priority is a primitive, so it is bound directly with no null test. It is read back with
        // getLong, which keeps the two sides in the same integer form.
        stmt.bindLong(7, value.getPriority());
        if (value.getSynonyms() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSynonyms());
        }
        // guideId and guideUrl, at positions 9 and 10, follow the same null-to-NULL rule as the
        // other strings.
        if (value.getGuideId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGuideId());
        }
        if (value.getGuideUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGuideUrl());
        }
        // Positions 11 to 14 take the four counters in the order transfers, numActivities,
        // numPeople, numReviews, matching the column list. Each is read back with getInt.
        stmt.bindLong(11, value.getTransfers());
        stmt.bindLong(12, value.getNumActivities());
        stmt.bindLong(13, value.getNumPeople());
        stmt.bindLong(14, value.getNumReviews());
        // Positions 15 to 21 take doubles: rating, latitude, longitude and the four sine and
        // cosine values. They are stored exactly as the getters return them; nothing here computes
        // the sine or cosine from the latitude or longitude.
        stmt.bindDouble(15, value.getRating());
        stmt.bindDouble(16, value.getLatitude());
        stmt.bindDouble(17, value.getLongitude());
        stmt.bindDouble(18, value.getLatitudeSinRad());
        stmt.bindDouble(19, value.getLatitudeCosRad());
        stmt.bindDouble(20, value.getLongitudeSinRad());
        stmt.bindDouble(21, value.getLongitudeCosRad());
        // The string columns at positions 22 to 28 follow the same null test. Position 28 is
        // language, the column every query below filters on.
        if (value.getCountryName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCountryName());
        }
        if (value.getCountryUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCountryUrl());
        }
        if (value.getCountryUrlTranslated() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCountryUrlTranslated());
        }
        if (value.getZoneName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getZoneName());
        }
        if (value.getZoneUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getZoneUrl());
        }
        if (value.getZoneUrlTranslated() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getZoneUrlTranslated());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLanguage());
        }
      }
    };
  }

  // Inserts one city in its own transaction. A row that collides with an existing one replaces it.
  @Override
  public void insert(final CoreCityModel city) {
    // Throws if a suspending transaction is open on this database, because the blocking
    // transaction opened next could not take part in it.
    __db.assertNotSuspendingTransaction();
    // The order is begin, insert, mark successful, end. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back, so no partial write
    // remains.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoreCityModel.insert(city);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, exceptions included, so the transaction is always closed and the
      // connection is freed for other callers.
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction, with the adapter looping over the elements. If any
  // element throws, every row already written by this call is rolled back too. An empty list
  // commits without changing anything. When two elements in the list collide, the later one is
  // written second and replaces the earlier.
  @Override
  public void insert(final List<CoreCityModel> cityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element, in list order. That order matters only
      // for elements that collide, as described above.
      __insertionAdapterOfCoreCityModel.insert(cityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default replaceCities body inside one outer transaction. The body's own
  // DAO calls come back to the methods of this object.
  @Override
  public void replaceCities(final List<CoreCityModel> cityList) {
    // Any transaction-wrapped method the default body calls, such as an insert, opens a nested
    // transaction inside this one. On Android, a nested transaction that ends without being marked
    // successful makes the outer one roll back as well. The whole replacement therefore commits
    // completely or not at all.
    __db.beginTransaction();
    try {
      // CityDao.DefaultImpls holds the default method bodies of the CityDao interface as static
      // methods. CityDao_Impl.this is passed explicitly as the receiver so that the body's calls
      // dispatch to this implementation.
      CityDao.DefaultImpls.replaceCities(CityDao_Impl.this, cityList);
      // Reached only if the default body returns normally. If it throws, this step is skipped and
      // endTransaction rolls back everything done since beginTransaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an observable list of the rows whose urlTranslated equals any of the given names and
  // whose language equals the given language. The IN list has a different length on each call, so
  // the SQL text is assembled here rather than held as a constant.
  @Override
  public LiveData<List<CoreCityModel>> getCitiesByNameTranslated(List<String> namesTranslated,
      String language) {
    // Starts from an empty builder. The fixed prefix, the placeholders and the language clause are
    // appended in the exact order their parameters are bound below.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM cities WHERE urlTranslated IN (");
    final int _inputSize = namesTranslated.size();
    // Appends one ? per name, separated by commas. For the names a, b and c the text becomes
    // SELECT * FROM cities WHERE urlTranslated IN (?,?,?) AND language=?, which has three name
    // placeholders and one for language. For an empty list it becomes IN (), which SQLite accepts
    // and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND language=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The language placeholder always comes last, at index 1 + size. With three names, the names
    // go to 1, 2 and 3 and language goes to 4. With no names, language is the only argument, at 1.
    final int _argCount = 1 + _inputSize;
    // acquire takes a statement from Room's shared pool with room for this many arguments. The
    // statement must later go back through release, which for this query happens only in finalize
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Names are bound in iteration order starting at index 1. A null entry is bound as NULL, and
    // since urlTranslated IN (NULL) is never true, it matches nothing. A repeated name only
    // repeats a placeholder; IN is a membership test, so it cannot produce the same row twice.
    for (String _item : namesTranslated) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advanced after every element, including null ones, so each name keeps its own position and
      // language still lands on the final index.
      _argIndex ++;
    }
    // Bound at _argCount, the last position. A null language produces language=NULL, which SQLite
    // never treats as true, so the list then comes back empty.
    if (language == null) {
      _statement.bindNull(_argCount);
    } else {
      _statement.bindString(_argCount, language);
    }
    // The tracker re-runs the callable after each write to cities while the LiveData has active
    // observers. The false flag says the query is not wrapped in a transaction. The statement
    // built above is captured and reused on every re-run, so its bindings stay fixed for the life
    // of this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cities"}, false, new Callable<List<CoreCityModel>>() {
      @Override
      public List<CoreCityModel> call() throws Exception {
        // Runs on Room's query executor when the tracker triggers, not on the thread that called
        // getCitiesByNameTranslated. The null argument means no cancellation signal is used. The
        // cursor is closed in finally whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the column order of SELECT *. getColumnIndexOrThrow throws IllegalArgumentException if
          // a name is missing from the cursor.
          final int _cursorIndexOfUrlAbsolute = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUrlPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPartial");
          final int _cursorIndexOfUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTranslated");
          final int _cursorIndexOfImageSlugCity = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCity");
          final int _cursorIndexOfImageSlugCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCountry");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonyms");
          final int _cursorIndexOfGuideId = CursorUtil.getColumnIndexOrThrow(_cursor, "guideId");
          final int _cursorIndexOfGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "guideUrl");
          final int _cursorIndexOfTransfers = CursorUtil.getColumnIndexOrThrow(_cursor, "transfers");
          final int _cursorIndexOfNumActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "numActivities");
          final int _cursorIndexOfNumPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "numPeople");
          final int _cursorIndexOfNumReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "numReviews");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeSinRad");
          final int _cursorIndexOfLatitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeCosRad");
          final int _cursorIndexOfLongitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeSinRad");
          final int _cursorIndexOfLongitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeCosRad");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrl");
          final int _cursorIndexOfCountryUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrlTranslated");
          final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
          final int _cursorIndexOfZoneUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrl");
          final int _cursorIndexOfZoneUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrlTranslated");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized to the cursor's row count so the list does not have to grow. A query that
          // matches nothing yields an empty list, never null.
          final List<CoreCityModel> _result = new ArrayList<CoreCityModel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once, including
          // the first, and stops when it returns false.
          while(_cursor.moveToNext()) {
            final CoreCityModel _item;
            // A new model is built for each row and filled only through its setters. The
            // no-argument constructor together with the setters is all the mapping depends on.
            _item = new CoreCityModel();
            final String _tmpUrlAbsolute;
            // isNull is checked first so that a SQL NULL becomes a Java null and is never passed
            // through getString.
            if (_cursor.isNull(_cursorIndexOfUrlAbsolute)) {
              _tmpUrlAbsolute = null;
            } else {
              _tmpUrlAbsolute = _cursor.getString(_cursorIndexOfUrlAbsolute);
            }
            _item.setUrlAbsolute(_tmpUrlAbsolute);
            final String _tmpUrlPartial;
            if (_cursor.isNull(_cursorIndexOfUrlPartial)) {
              _tmpUrlPartial = null;
            } else {
              _tmpUrlPartial = _cursor.getString(_cursorIndexOfUrlPartial);
            }
            _item.setUrlPartial(_tmpUrlPartial);
            final String _tmpUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfUrlTranslated)) {
              _tmpUrlTranslated = null;
            } else {
              _tmpUrlTranslated = _cursor.getString(_cursorIndexOfUrlTranslated);
            }
            _item.setUrlTranslated(_tmpUrlTranslated);
            final String _tmpImageSlugCity;
            if (_cursor.isNull(_cursorIndexOfImageSlugCity)) {
              _tmpImageSlugCity = null;
            } else {
              _tmpImageSlugCity = _cursor.getString(_cursorIndexOfImageSlugCity);
            }
            _item.setImageSlugCity(_tmpImageSlugCity);
            final String _tmpImageSlugCountry;
            if (_cursor.isNull(_cursorIndexOfImageSlugCountry)) {
              _tmpImageSlugCountry = null;
            } else {
              _tmpImageSlugCountry = _cursor.getString(_cursorIndexOfImageSlugCountry);
            }
            _item.setImageSlugCountry(_tmpImageSlugCountry);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            // priority is read with getLong, matching the bindLong used when writing it. The
            // numeric columns are not null-checked; on Android, getLong and getInt return 0 for a
            // NULL value.
            final long _tmpPriority;
            _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
            _item.setPriority(_tmpPriority);
            final String _tmpSynonyms;
            if (_cursor.isNull(_cursorIndexOfSynonyms)) {
              _tmpSynonyms = null;
            } else {
              _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
            }
            _item.setSynonyms(_tmpSynonyms);
            final String _tmpGuideId;
            if (_cursor.isNull(_cursorIndexOfGuideId)) {
              _tmpGuideId = null;
            } else {
              _tmpGuideId = _cursor.getString(_cursorIndexOfGuideId);
            }
            _item.setGuideId(_tmpGuideId);
            final String _tmpGuideUrl;
            if (_cursor.isNull(_cursorIndexOfGuideUrl)) {
              _tmpGuideUrl = null;
            } else {
              _tmpGuideUrl = _cursor.getString(_cursorIndexOfGuideUrl);
            }
            _item.setGuideUrl(_tmpGuideUrl);
            // The four counters are read with getInt. They were written with bindLong from the
            // model's getters, so the same values come back, provided they fit in an int.
            final int _tmpTransfers;
            _tmpTransfers = _cursor.getInt(_cursorIndexOfTransfers);
            _item.setTransfers(_tmpTransfers);
            final int _tmpNumActivities;
            _tmpNumActivities = _cursor.getInt(_cursorIndexOfNumActivities);
            _item.setNumActivities(_tmpNumActivities);
            final int _tmpNumPeople;
            _tmpNumPeople = _cursor.getInt(_cursorIndexOfNumPeople);
            _item.setNumPeople(_tmpNumPeople);
            final int _tmpNumReviews;
            _tmpNumReviews = _cursor.getInt(_cursorIndexOfNumReviews);
            _item.setNumReviews(_tmpNumReviews);
            // rating, the coordinates and the four trigonometric columns come back as written by
            // bindDouble. No unit conversion happens in either direction.
            final double _tmpRating;
            _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            _item.setRating(_tmpRating);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final double _tmpLatitudeSinRad;
            _tmpLatitudeSinRad = _cursor.getDouble(_cursorIndexOfLatitudeSinRad);
            _item.setLatitudeSinRad(_tmpLatitudeSinRad);
            final double _tmpLatitudeCosRad;
            _tmpLatitudeCosRad = _cursor.getDouble(_cursorIndexOfLatitudeCosRad);
            _item.setLatitudeCosRad(_tmpLatitudeCosRad);
            final double _tmpLongitudeSinRad;
            _tmpLongitudeSinRad = _cursor.getDouble(_cursorIndexOfLongitudeSinRad);
            _item.setLongitudeSinRad(_tmpLongitudeSinRad);
            final double _tmpLongitudeCosRad;
            _tmpLongitudeCosRad = _cursor.getDouble(_cursorIndexOfLongitudeCosRad);
            _item.setLongitudeCosRad(_tmpLongitudeCosRad);
            // The country and zone strings follow the same null test. countryUrl here is the value
            // that getCitiesByLanguageAndCountryFix filters on.
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryUrl;
            if (_cursor.isNull(_cursorIndexOfCountryUrl)) {
              _tmpCountryUrl = null;
            } else {
              _tmpCountryUrl = _cursor.getString(_cursorIndexOfCountryUrl);
            }
            _item.setCountryUrl(_tmpCountryUrl);
            final String _tmpCountryUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfCountryUrlTranslated)) {
              _tmpCountryUrlTranslated = null;
            } else {
              _tmpCountryUrlTranslated = _cursor.getString(_cursorIndexOfCountryUrlTranslated);
            }
            _item.setCountryUrlTranslated(_tmpCountryUrlTranslated);
            final String _tmpZoneName;
            if (_cursor.isNull(_cursorIndexOfZoneName)) {
              _tmpZoneName = null;
            } else {
              _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
            }
            _item.setZoneName(_tmpZoneName);
            final String _tmpZoneUrl;
            if (_cursor.isNull(_cursorIndexOfZoneUrl)) {
              _tmpZoneUrl = null;
            } else {
              _tmpZoneUrl = _cursor.getString(_cursorIndexOfZoneUrl);
            }
            _item.setZoneUrl(_tmpZoneUrl);
            final String _tmpZoneUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfZoneUrlTranslated)) {
              _tmpZoneUrlTranslated = null;
            } else {
              _tmpZoneUrlTranslated = _cursor.getString(_cursorIndexOfZoneUrlTranslated);
            }
            _item.setZoneUrlTranslated(_tmpZoneUrlTranslated);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            // Rows are added in cursor order. This query has no ORDER BY, so the order is whatever
            // SQLite returns, not the order of the names list.
            _result.add(_item);
          }
          // The list returned here becomes the LiveData's next value.
          return _result;
        } finally {
          // Only the cursor is closed. The statement stays bound and open because the next
          // invalidation runs the same query again.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when the garbage collector finalizes this
      // callable. That happens only after the LiveData holding it is no longer referenced, and the
      // exact moment is not predictable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The observable form of getTranslatedCity. It finds the urlTranslated of the city whose url is
  // cityUrl, then emits the first row in the requested language that shares that urlTranslated, or
  // null.
  @Override
  public LiveData<CoreCityModel> getTranslatedCityOld(final String cityUrl, final String language) {
    // The scalar subquery yields the urlTranslated of a row whose url equals cityUrl, or NULL when
    // there is none, in which case the outer LIKE is never true. By default LIKE ignores case for
    // ASCII letters, and a % or _ inside the stored value acts as a wildcard. For example, if the
    // row with url X has urlTranslated t, the outer query returns rows in language L whose
    // urlTranslated is like t. That includes X's own row when X's language is L.
    final String _sql = "SELECT * FROM cities WHERE language =? AND urlTranslated LIKE (SELECT urlTranslated FROM cities WHERE url =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 takes language and placeholder 2 takes cityUrl. This follows their order in
    // the SQL text, which is the reverse of the parameter order in the method signature.
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Set explicitly to 2 rather than incremented, so the second binding does not depend on the
    // first.
    _argIndex = 2;
    if (cityUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityUrl);
    }
    // Only cities is observed. Both the subquery and the outer select read that table, so any
    // write to it can change the answer and triggers a re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cities"}, false, new Callable<CoreCityModel>() {
      @Override
      public CoreCityModel call() throws Exception {
        // The cursor can hold several rows when more than one row in that language has a matching
        // urlTranslated. Only the first is mapped.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same name-based lookup as the list queries. It runs once per re-run, before the
          // cursor is positioned.
          final int _cursorIndexOfUrlAbsolute = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUrlPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPartial");
          final int _cursorIndexOfUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTranslated");
          final int _cursorIndexOfImageSlugCity = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCity");
          final int _cursorIndexOfImageSlugCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCountry");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonyms");
          final int _cursorIndexOfGuideId = CursorUtil.getColumnIndexOrThrow(_cursor, "guideId");
          final int _cursorIndexOfGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "guideUrl");
          final int _cursorIndexOfTransfers = CursorUtil.getColumnIndexOrThrow(_cursor, "transfers");
          final int _cursorIndexOfNumActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "numActivities");
          final int _cursorIndexOfNumPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "numPeople");
          final int _cursorIndexOfNumReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "numReviews");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeSinRad");
          final int _cursorIndexOfLatitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeCosRad");
          final int _cursorIndexOfLongitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeSinRad");
          final int _cursorIndexOfLongitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeCosRad");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrl");
          final int _cursorIndexOfCountryUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrlTranslated");
          final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
          final int _cursorIndexOfZoneUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrl");
          final int _cursorIndexOfZoneUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrlTranslated");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final CoreCityModel _result;
          // moveToFirst returns false on an empty cursor. That case leads to a null result instead
          // of an attempt to read a row that does not exist.
          if(_cursor.moveToFirst()) {
            _result = new CoreCityModel();
            final String _tmpUrlAbsolute;
            if (_cursor.isNull(_cursorIndexOfUrlAbsolute)) {
              _tmpUrlAbsolute = null;
            } else {
              _tmpUrlAbsolute = _cursor.getString(_cursorIndexOfUrlAbsolute);
            }
            _result.setUrlAbsolute(_tmpUrlAbsolute);
            final String _tmpUrlPartial;
            if (_cursor.isNull(_cursorIndexOfUrlPartial)) {
              _tmpUrlPartial = null;
            } else {
              _tmpUrlPartial = _cursor.getString(_cursorIndexOfUrlPartial);
            }
            _result.setUrlPartial(_tmpUrlPartial);
            final String _tmpUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfUrlTranslated)) {
              _tmpUrlTranslated = null;
            } else {
              _tmpUrlTranslated = _cursor.getString(_cursorIndexOfUrlTranslated);
            }
            _result.setUrlTranslated(_tmpUrlTranslated);
            final String _tmpImageSlugCity;
            if (_cursor.isNull(_cursorIndexOfImageSlugCity)) {
              _tmpImageSlugCity = null;
            } else {
              _tmpImageSlugCity = _cursor.getString(_cursorIndexOfImageSlugCity);
            }
            _result.setImageSlugCity(_tmpImageSlugCity);
            final String _tmpImageSlugCountry;
            if (_cursor.isNull(_cursorIndexOfImageSlugCountry)) {
              _tmpImageSlugCountry = null;
            } else {
              _tmpImageSlugCountry = _cursor.getString(_cursorIndexOfImageSlugCountry);
            }
            _result.setImageSlugCountry(_tmpImageSlugCountry);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            // priority is read with getLong and the counters below with getInt, with no NULL test,
            // because the setters take primitives.
            final long _tmpPriority;
            _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
            _result.setPriority(_tmpPriority);
            final String _tmpSynonyms;
            if (_cursor.isNull(_cursorIndexOfSynonyms)) {
              _tmpSynonyms = null;
            } else {
              _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
            }
            _result.setSynonyms(_tmpSynonyms);
            final String _tmpGuideId;
            if (_cursor.isNull(_cursorIndexOfGuideId)) {
              _tmpGuideId = null;
            } else {
              _tmpGuideId = _cursor.getString(_cursorIndexOfGuideId);
            }
            _result.setGuideId(_tmpGuideId);
            final String _tmpGuideUrl;
            if (_cursor.isNull(_cursorIndexOfGuideUrl)) {
              _tmpGuideUrl = null;
            } else {
              _tmpGuideUrl = _cursor.getString(_cursorIndexOfGuideUrl);
            }
            _result.setGuideUrl(_tmpGuideUrl);
            final int _tmpTransfers;
            _tmpTransfers = _cursor.getInt(_cursorIndexOfTransfers);
            _result.setTransfers(_tmpTransfers);
            final int _tmpNumActivities;
            _tmpNumActivities = _cursor.getInt(_cursorIndexOfNumActivities);
            _result.setNumActivities(_tmpNumActivities);
            final int _tmpNumPeople;
            _tmpNumPeople = _cursor.getInt(_cursorIndexOfNumPeople);
            _result.setNumPeople(_tmpNumPeople);
            final int _tmpNumReviews;
            _tmpNumReviews = _cursor.getInt(_cursorIndexOfNumReviews);
            _result.setNumReviews(_tmpNumReviews);
            final double _tmpRating;
            _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            _result.setRating(_tmpRating);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
            final double _tmpLatitudeSinRad;
            _tmpLatitudeSinRad = _cursor.getDouble(_cursorIndexOfLatitudeSinRad);
            _result.setLatitudeSinRad(_tmpLatitudeSinRad);
            final double _tmpLatitudeCosRad;
            _tmpLatitudeCosRad = _cursor.getDouble(_cursorIndexOfLatitudeCosRad);
            _result.setLatitudeCosRad(_tmpLatitudeCosRad);
            final double _tmpLongitudeSinRad;
            _tmpLongitudeSinRad = _cursor.getDouble(_cursorIndexOfLongitudeSinRad);
            _result.setLongitudeSinRad(_tmpLongitudeSinRad);
            final double _tmpLongitudeCosRad;
            _tmpLongitudeCosRad = _cursor.getDouble(_cursorIndexOfLongitudeCosRad);
            _result.setLongitudeCosRad(_tmpLongitudeCosRad);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _result.setCountryName(_tmpCountryName);
            final String _tmpCountryUrl;
            if (_cursor.isNull(_cursorIndexOfCountryUrl)) {
              _tmpCountryUrl = null;
            } else {
              _tmpCountryUrl = _cursor.getString(_cursorIndexOfCountryUrl);
            }
            _result.setCountryUrl(_tmpCountryUrl);
            final String _tmpCountryUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfCountryUrlTranslated)) {
              _tmpCountryUrlTranslated = null;
            } else {
              _tmpCountryUrlTranslated = _cursor.getString(_cursorIndexOfCountryUrlTranslated);
            }
            _result.setCountryUrlTranslated(_tmpCountryUrlTranslated);
            final String _tmpZoneName;
            if (_cursor.isNull(_cursorIndexOfZoneName)) {
              _tmpZoneName = null;
            } else {
              _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
            }
            _result.setZoneName(_tmpZoneName);
            final String _tmpZoneUrl;
            if (_cursor.isNull(_cursorIndexOfZoneUrl)) {
              _tmpZoneUrl = null;
            } else {
              _tmpZoneUrl = _cursor.getString(_cursorIndexOfZoneUrl);
            }
            _result.setZoneUrl(_tmpZoneUrl);
            final String _tmpZoneUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfZoneUrlTranslated)) {
              _tmpZoneUrlTranslated = null;
            } else {
              _tmpZoneUrlTranslated = _cursor.getString(_cursorIndexOfZoneUrlTranslated);
            }
            _result.setZoneUrlTranslated(_tmpZoneUrlTranslated);
            // language is the last of the 28 fields. The mapped row carries the requested
            // language, because the outer WHERE tested it for equality.
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _result.setLanguage(_tmpLanguage);
          } else {
            // With no match, the LiveData emits null, so observers must expect null as well as a
            // model.
            _result = null;
          }
          // This is the single value emitted by the LiveData for this run, whether it is a model
          // or null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same lifetime rule as the list query: the statement is released only when this
      // callable is collected, never when observers detach.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A blocking lookup with the same SQL as getTranslatedCityOld. It returns the first row in the
  // requested language that shares the urlTranslated of the row whose url is cityUrl, or null.
  @Override
  public CoreCityModel getTranslatedCity(String cityUrl, String language) {
    // The lookup goes through url first. A cityUrl that matches no row therefore gives null, even
    // if rows with the wanted translation exist.
    final String _sql = "SELECT * FROM cities WHERE language =? AND urlTranslated LIKE (SELECT urlTranslated FROM cities WHERE url =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Index 2 receives cityUrl. Swapping the two bindings would compare language against a url and
    // url against a language, so the query would find nothing.
    _argIndex = 2;
    if (cityUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityUrl);
    }
    // Throws if a suspending transaction is open. The query itself runs on the calling thread, and
    // Room rejects that on the main thread unless the database was configured to allow it.
    __db.assertNotSuspendingTransaction();
    // The cursor is read synchronously here, so the result reflects the table at the moment of the
    // call and is not updated afterwards.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are found by column name, so they stay correct even if the table's column order
      // differs from the INSERT list.
      final int _cursorIndexOfUrlAbsolute = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUrlPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPartial");
      final int _cursorIndexOfUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTranslated");
      final int _cursorIndexOfImageSlugCity = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCity");
      final int _cursorIndexOfImageSlugCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCountry");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonyms");
      final int _cursorIndexOfGuideId = CursorUtil.getColumnIndexOrThrow(_cursor, "guideId");
      final int _cursorIndexOfGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "guideUrl");
      final int _cursorIndexOfTransfers = CursorUtil.getColumnIndexOrThrow(_cursor, "transfers");
      final int _cursorIndexOfNumActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "numActivities");
      final int _cursorIndexOfNumPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "numPeople");
      final int _cursorIndexOfNumReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "numReviews");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeSinRad");
      final int _cursorIndexOfLatitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeCosRad");
      final int _cursorIndexOfLongitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeSinRad");
      final int _cursorIndexOfLongitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeCosRad");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrl");
      final int _cursorIndexOfCountryUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrlTranslated");
      final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
      final int _cursorIndexOfZoneUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrl");
      final int _cursorIndexOfZoneUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrlTranslated");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final CoreCityModel _result;
      // Only the first row is mapped. Any further matches are discarded when the cursor closes.
      if(_cursor.moveToFirst()) {
        _result = new CoreCityModel();
        // The mapping is the same as in the observable form: strings go through isNull, and
        // primitives are read directly.
        final String _tmpUrlAbsolute;
        if (_cursor.isNull(_cursorIndexOfUrlAbsolute)) {
          _tmpUrlAbsolute = null;
        } else {
          _tmpUrlAbsolute = _cursor.getString(_cursorIndexOfUrlAbsolute);
        }
        _result.setUrlAbsolute(_tmpUrlAbsolute);
        final String _tmpUrlPartial;
        if (_cursor.isNull(_cursorIndexOfUrlPartial)) {
          _tmpUrlPartial = null;
        } else {
          _tmpUrlPartial = _cursor.getString(_cursorIndexOfUrlPartial);
        }
        _result.setUrlPartial(_tmpUrlPartial);
        final String _tmpUrlTranslated;
        if (_cursor.isNull(_cursorIndexOfUrlTranslated)) {
          _tmpUrlTranslated = null;
        } else {
          _tmpUrlTranslated = _cursor.getString(_cursorIndexOfUrlTranslated);
        }
        _result.setUrlTranslated(_tmpUrlTranslated);
        final String _tmpImageSlugCity;
        if (_cursor.isNull(_cursorIndexOfImageSlugCity)) {
          _tmpImageSlugCity = null;
        } else {
          _tmpImageSlugCity = _cursor.getString(_cursorIndexOfImageSlugCity);
        }
        _result.setImageSlugCity(_tmpImageSlugCity);
        final String _tmpImageSlugCountry;
        if (_cursor.isNull(_cursorIndexOfImageSlugCountry)) {
          _tmpImageSlugCountry = null;
        } else {
          _tmpImageSlugCountry = _cursor.getString(_cursorIndexOfImageSlugCountry);
        }
        _result.setImageSlugCountry(_tmpImageSlugCountry);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        // A NULL priority would read as 0 here and be stored in the model as 0, with nothing
        // marking it as missing.
        final long _tmpPriority;
        _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
        _result.setPriority(_tmpPriority);
        final String _tmpSynonyms;
        if (_cursor.isNull(_cursorIndexOfSynonyms)) {
          _tmpSynonyms = null;
        } else {
          _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
        }
        _result.setSynonyms(_tmpSynonyms);
        final String _tmpGuideId;
        if (_cursor.isNull(_cursorIndexOfGuideId)) {
          _tmpGuideId = null;
        } else {
          _tmpGuideId = _cursor.getString(_cursorIndexOfGuideId);
        }
        _result.setGuideId(_tmpGuideId);
        final String _tmpGuideUrl;
        if (_cursor.isNull(_cursorIndexOfGuideUrl)) {
          _tmpGuideUrl = null;
        } else {
          _tmpGuideUrl = _cursor.getString(_cursorIndexOfGuideUrl);
        }
        _result.setGuideUrl(_tmpGuideUrl);
        final int _tmpTransfers;
        _tmpTransfers = _cursor.getInt(_cursorIndexOfTransfers);
        _result.setTransfers(_tmpTransfers);
        final int _tmpNumActivities;
        _tmpNumActivities = _cursor.getInt(_cursorIndexOfNumActivities);
        _result.setNumActivities(_tmpNumActivities);
        final int _tmpNumPeople;
        _tmpNumPeople = _cursor.getInt(_cursorIndexOfNumPeople);
        _result.setNumPeople(_tmpNumPeople);
        final int _tmpNumReviews;
        _tmpNumReviews = _cursor.getInt(_cursorIndexOfNumReviews);
        _result.setNumReviews(_tmpNumReviews);
        // The double columns are copied as stored, including the precomputed sine and cosine
        // values, without recomputing anything from latitude or longitude.
        final double _tmpRating;
        _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
        _result.setRating(_tmpRating);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final double _tmpLatitudeSinRad;
        _tmpLatitudeSinRad = _cursor.getDouble(_cursorIndexOfLatitudeSinRad);
        _result.setLatitudeSinRad(_tmpLatitudeSinRad);
        final double _tmpLatitudeCosRad;
        _tmpLatitudeCosRad = _cursor.getDouble(_cursorIndexOfLatitudeCosRad);
        _result.setLatitudeCosRad(_tmpLatitudeCosRad);
        final double _tmpLongitudeSinRad;
        _tmpLongitudeSinRad = _cursor.getDouble(_cursorIndexOfLongitudeSinRad);
        _result.setLongitudeSinRad(_tmpLongitudeSinRad);
        final double _tmpLongitudeCosRad;
        _tmpLongitudeCosRad = _cursor.getDouble(_cursorIndexOfLongitudeCosRad);
        _result.setLongitudeCosRad(_tmpLongitudeCosRad);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final String _tmpCountryUrl;
        if (_cursor.isNull(_cursorIndexOfCountryUrl)) {
          _tmpCountryUrl = null;
        } else {
          _tmpCountryUrl = _cursor.getString(_cursorIndexOfCountryUrl);
        }
        _result.setCountryUrl(_tmpCountryUrl);
        final String _tmpCountryUrlTranslated;
        if (_cursor.isNull(_cursorIndexOfCountryUrlTranslated)) {
          _tmpCountryUrlTranslated = null;
        } else {
          _tmpCountryUrlTranslated = _cursor.getString(_cursorIndexOfCountryUrlTranslated);
        }
        _result.setCountryUrlTranslated(_tmpCountryUrlTranslated);
        final String _tmpZoneName;
        if (_cursor.isNull(_cursorIndexOfZoneName)) {
          _tmpZoneName = null;
        } else {
          _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
        }
        _result.setZoneName(_tmpZoneName);
        final String _tmpZoneUrl;
        if (_cursor.isNull(_cursorIndexOfZoneUrl)) {
          _tmpZoneUrl = null;
        } else {
          _tmpZoneUrl = _cursor.getString(_cursorIndexOfZoneUrl);
        }
        _result.setZoneUrl(_tmpZoneUrl);
        final String _tmpZoneUrlTranslated;
        if (_cursor.isNull(_cursorIndexOfZoneUrlTranslated)) {
          _tmpZoneUrlTranslated = null;
        } else {
          _tmpZoneUrlTranslated = _cursor.getString(_cursorIndexOfZoneUrlTranslated);
        }
        _result.setZoneUrlTranslated(_tmpZoneUrlTranslated);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
      } else {
        _result = null;
      }
      // Null means either that cityUrl matched no row or that no row in the requested language
      // shares its urlTranslated. The two cases look the same to the caller.
      return _result;
    } finally {
      // The cursor and the statement are both released here. Unlike the LiveData queries, nothing
      // reuses the statement after this method returns.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an observable list of cities in one language whose countryUrl equals either of two
  // given strings, sorted by name.
  @Override
  public LiveData<List<CoreCityModel>> getCitiesByLanguageAndCountryFix(final String language,
      final String countryUrlAbsolute, final String countryUrlRelativeWithSlash) {
    // The OR lets a caller pass two spellings of one country url, for example an absolute form and
    // a relative form beginning with a slash, and match rows stored under either. ORDER BY uses
    // SQLite's default binary collation on name, so uppercase letters sort before lowercase ones.
    final String _sql = "SELECT * FROM cities WHERE language=? AND (countryUrl=? OR countryUrl=?) ORDER BY cities.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Positions follow the SQL text: 1 is language, 2 is the first countryUrl alternative and 3 is
    // the second.
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Passing the same value at 2 and 3 is harmless. A null in either position disables that
    // branch, because countryUrl=NULL is never true.
    _argIndex = 2;
    if (countryUrlAbsolute == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryUrlAbsolute);
    }
    _argIndex = 3;
    if (countryUrlRelativeWithSlash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryUrlRelativeWithSlash);
    }
    // Re-runs on any write to cities with the same fixed bindings, so a different country or
    // language needs a new call and a new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cities"}, false, new Callable<List<CoreCityModel>>() {
      @Override
      public List<CoreCityModel> call() throws Exception {
        // Each re-run opens a fresh cursor over the same bound statement and closes it before
        // returning.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrlAbsolute = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUrlPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPartial");
          final int _cursorIndexOfUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTranslated");
          final int _cursorIndexOfImageSlugCity = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCity");
          final int _cursorIndexOfImageSlugCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCountry");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonyms");
          final int _cursorIndexOfGuideId = CursorUtil.getColumnIndexOrThrow(_cursor, "guideId");
          final int _cursorIndexOfGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "guideUrl");
          final int _cursorIndexOfTransfers = CursorUtil.getColumnIndexOrThrow(_cursor, "transfers");
          final int _cursorIndexOfNumActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "numActivities");
          final int _cursorIndexOfNumPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "numPeople");
          final int _cursorIndexOfNumReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "numReviews");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeSinRad");
          final int _cursorIndexOfLatitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeCosRad");
          final int _cursorIndexOfLongitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeSinRad");
          final int _cursorIndexOfLongitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeCosRad");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrl");
          final int _cursorIndexOfCountryUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrlTranslated");
          final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
          final int _cursorIndexOfZoneUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrl");
          final int _cursorIndexOfZoneUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrlTranslated");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // The list keeps the cursor's sort by name. Rows that share a name all appear, next to
          // each other.
          final List<CoreCityModel> _result = new ArrayList<CoreCityModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CoreCityModel _item;
            _item = new CoreCityModel();
            final String _tmpUrlAbsolute;
            if (_cursor.isNull(_cursorIndexOfUrlAbsolute)) {
              _tmpUrlAbsolute = null;
            } else {
              _tmpUrlAbsolute = _cursor.getString(_cursorIndexOfUrlAbsolute);
            }
            _item.setUrlAbsolute(_tmpUrlAbsolute);
            final String _tmpUrlPartial;
            if (_cursor.isNull(_cursorIndexOfUrlPartial)) {
              _tmpUrlPartial = null;
            } else {
              _tmpUrlPartial = _cursor.getString(_cursorIndexOfUrlPartial);
            }
            _item.setUrlPartial(_tmpUrlPartial);
            final String _tmpUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfUrlTranslated)) {
              _tmpUrlTranslated = null;
            } else {
              _tmpUrlTranslated = _cursor.getString(_cursorIndexOfUrlTranslated);
            }
            _item.setUrlTranslated(_tmpUrlTranslated);
            final String _tmpImageSlugCity;
            if (_cursor.isNull(_cursorIndexOfImageSlugCity)) {
              _tmpImageSlugCity = null;
            } else {
              _tmpImageSlugCity = _cursor.getString(_cursorIndexOfImageSlugCity);
            }
            _item.setImageSlugCity(_tmpImageSlugCity);
            final String _tmpImageSlugCountry;
            if (_cursor.isNull(_cursorIndexOfImageSlugCountry)) {
              _tmpImageSlugCountry = null;
            } else {
              _tmpImageSlugCountry = _cursor.getString(_cursorIndexOfImageSlugCountry);
            }
            _item.setImageSlugCountry(_tmpImageSlugCountry);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            // A NULL stored in priority or the counters below reads as 0 in the model rather than
            // as a missing value.
            final long _tmpPriority;
            _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
            _item.setPriority(_tmpPriority);
            final String _tmpSynonyms;
            if (_cursor.isNull(_cursorIndexOfSynonyms)) {
              _tmpSynonyms = null;
            } else {
              _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
            }
            _item.setSynonyms(_tmpSynonyms);
            final String _tmpGuideId;
            if (_cursor.isNull(_cursorIndexOfGuideId)) {
              _tmpGuideId = null;
            } else {
              _tmpGuideId = _cursor.getString(_cursorIndexOfGuideId);
            }
            _item.setGuideId(_tmpGuideId);
            final String _tmpGuideUrl;
            if (_cursor.isNull(_cursorIndexOfGuideUrl)) {
              _tmpGuideUrl = null;
            } else {
              _tmpGuideUrl = _cursor.getString(_cursorIndexOfGuideUrl);
            }
            _item.setGuideUrl(_tmpGuideUrl);
            final int _tmpTransfers;
            _tmpTransfers = _cursor.getInt(_cursorIndexOfTransfers);
            _item.setTransfers(_tmpTransfers);
            final int _tmpNumActivities;
            _tmpNumActivities = _cursor.getInt(_cursorIndexOfNumActivities);
            _item.setNumActivities(_tmpNumActivities);
            final int _tmpNumPeople;
            _tmpNumPeople = _cursor.getInt(_cursorIndexOfNumPeople);
            _item.setNumPeople(_tmpNumPeople);
            final int _tmpNumReviews;
            _tmpNumReviews = _cursor.getInt(_cursorIndexOfNumReviews);
            _item.setNumReviews(_tmpNumReviews);
            final double _tmpRating;
            _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            _item.setRating(_tmpRating);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final double _tmpLatitudeSinRad;
            _tmpLatitudeSinRad = _cursor.getDouble(_cursorIndexOfLatitudeSinRad);
            _item.setLatitudeSinRad(_tmpLatitudeSinRad);
            final double _tmpLatitudeCosRad;
            _tmpLatitudeCosRad = _cursor.getDouble(_cursorIndexOfLatitudeCosRad);
            _item.setLatitudeCosRad(_tmpLatitudeCosRad);
            final double _tmpLongitudeSinRad;
            _tmpLongitudeSinRad = _cursor.getDouble(_cursorIndexOfLongitudeSinRad);
            _item.setLongitudeSinRad(_tmpLongitudeSinRad);
            final double _tmpLongitudeCosRad;
            _tmpLongitudeCosRad = _cursor.getDouble(_cursorIndexOfLongitudeCosRad);
            _item.setLongitudeCosRad(_tmpLongitudeCosRad);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryUrl;
            if (_cursor.isNull(_cursorIndexOfCountryUrl)) {
              _tmpCountryUrl = null;
            } else {
              _tmpCountryUrl = _cursor.getString(_cursorIndexOfCountryUrl);
            }
            _item.setCountryUrl(_tmpCountryUrl);
            final String _tmpCountryUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfCountryUrlTranslated)) {
              _tmpCountryUrlTranslated = null;
            } else {
              _tmpCountryUrlTranslated = _cursor.getString(_cursorIndexOfCountryUrlTranslated);
            }
            _item.setCountryUrlTranslated(_tmpCountryUrlTranslated);
            final String _tmpZoneName;
            if (_cursor.isNull(_cursorIndexOfZoneName)) {
              _tmpZoneName = null;
            } else {
              _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
            }
            _item.setZoneName(_tmpZoneName);
            final String _tmpZoneUrl;
            if (_cursor.isNull(_cursorIndexOfZoneUrl)) {
              _tmpZoneUrl = null;
            } else {
              _tmpZoneUrl = _cursor.getString(_cursorIndexOfZoneUrl);
            }
            _item.setZoneUrl(_tmpZoneUrl);
            final String _tmpZoneUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfZoneUrlTranslated)) {
              _tmpZoneUrlTranslated = null;
            } else {
              _tmpZoneUrlTranslated = _cursor.getString(_cursorIndexOfZoneUrlTranslated);
            }
            _item.setZoneUrlTranslated(_tmpZoneUrlTranslated);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            // Rows are appended in name order, so index 0 holds the first name under binary
            // comparison.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released when this callable is collected, as with the other observable
      // queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A blocking list of the cities in one language with one row per distinct name, sorted by name.
  @Override
  public List<CoreCityModel> getCities(String language) {
    // GROUP BY name folds rows with the same name into one. Because no aggregate is used, the
    // other columns come from one row of each group, and SQLite does not say which. With two rows
    // named N in language L, the returned url could belong to either row. All rows with a NULL
    // name form a single group.
    final String _sql = "SELECT * FROM cities WHERE language=? GROUP BY cities.name ORDER BY cities.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A single placeholder. A null language compares as NULL and matches nothing, so the result is
    // then an empty list.
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The same restrictions as getTranslatedCity: no open suspending transaction, and the query
    // runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrlAbsolute = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUrlPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPartial");
      final int _cursorIndexOfUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTranslated");
      final int _cursorIndexOfImageSlugCity = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCity");
      final int _cursorIndexOfImageSlugCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCountry");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonyms");
      final int _cursorIndexOfGuideId = CursorUtil.getColumnIndexOrThrow(_cursor, "guideId");
      final int _cursorIndexOfGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "guideUrl");
      final int _cursorIndexOfTransfers = CursorUtil.getColumnIndexOrThrow(_cursor, "transfers");
      final int _cursorIndexOfNumActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "numActivities");
      final int _cursorIndexOfNumPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "numPeople");
      final int _cursorIndexOfNumReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "numReviews");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeSinRad");
      final int _cursorIndexOfLatitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeCosRad");
      final int _cursorIndexOfLongitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeSinRad");
      final int _cursorIndexOfLongitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeCosRad");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrl");
      final int _cursorIndexOfCountryUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrlTranslated");
      final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
      final int _cursorIndexOfZoneUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrl");
      final int _cursorIndexOfZoneUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrlTranslated");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      // The row count here is the number of groups, which can be smaller than the number of rows
      // in that language.
      final List<CoreCityModel> _result = new ArrayList<CoreCityModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoreCityModel _item;
        _item = new CoreCityModel();
        final String _tmpUrlAbsolute;
        if (_cursor.isNull(_cursorIndexOfUrlAbsolute)) {
          _tmpUrlAbsolute = null;
        } else {
          _tmpUrlAbsolute = _cursor.getString(_cursorIndexOfUrlAbsolute);
        }
        _item.setUrlAbsolute(_tmpUrlAbsolute);
        final String _tmpUrlPartial;
        if (_cursor.isNull(_cursorIndexOfUrlPartial)) {
          _tmpUrlPartial = null;
        } else {
          _tmpUrlPartial = _cursor.getString(_cursorIndexOfUrlPartial);
        }
        _item.setUrlPartial(_tmpUrlPartial);
        final String _tmpUrlTranslated;
        if (_cursor.isNull(_cursorIndexOfUrlTranslated)) {
          _tmpUrlTranslated = null;
        } else {
          _tmpUrlTranslated = _cursor.getString(_cursorIndexOfUrlTranslated);
        }
        _item.setUrlTranslated(_tmpUrlTranslated);
        final String _tmpImageSlugCity;
        if (_cursor.isNull(_cursorIndexOfImageSlugCity)) {
          _tmpImageSlugCity = null;
        } else {
          _tmpImageSlugCity = _cursor.getString(_cursorIndexOfImageSlugCity);
        }
        _item.setImageSlugCity(_tmpImageSlugCity);
        final String _tmpImageSlugCountry;
        if (_cursor.isNull(_cursorIndexOfImageSlugCountry)) {
          _tmpImageSlugCountry = null;
        } else {
          _tmpImageSlugCountry = _cursor.getString(_cursorIndexOfImageSlugCountry);
        }
        _item.setImageSlugCountry(_tmpImageSlugCountry);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        // priority comes from whichever row SQLite chose for the group, so it may differ from
        // another row that has the same name.
        final long _tmpPriority;
        _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final String _tmpSynonyms;
        if (_cursor.isNull(_cursorIndexOfSynonyms)) {
          _tmpSynonyms = null;
        } else {
          _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
        }
        _item.setSynonyms(_tmpSynonyms);
        final String _tmpGuideId;
        if (_cursor.isNull(_cursorIndexOfGuideId)) {
          _tmpGuideId = null;
        } else {
          _tmpGuideId = _cursor.getString(_cursorIndexOfGuideId);
        }
        _item.setGuideId(_tmpGuideId);
        final String _tmpGuideUrl;
        if (_cursor.isNull(_cursorIndexOfGuideUrl)) {
          _tmpGuideUrl = null;
        } else {
          _tmpGuideUrl = _cursor.getString(_cursorIndexOfGuideUrl);
        }
        _item.setGuideUrl(_tmpGuideUrl);
        final int _tmpTransfers;
        _tmpTransfers = _cursor.getInt(_cursorIndexOfTransfers);
        _item.setTransfers(_tmpTransfers);
        final int _tmpNumActivities;
        _tmpNumActivities = _cursor.getInt(_cursorIndexOfNumActivities);
        _item.setNumActivities(_tmpNumActivities);
        final int _tmpNumPeople;
        _tmpNumPeople = _cursor.getInt(_cursorIndexOfNumPeople);
        _item.setNumPeople(_tmpNumPeople);
        final int _tmpNumReviews;
        _tmpNumReviews = _cursor.getInt(_cursorIndexOfNumReviews);
        _item.setNumReviews(_tmpNumReviews);
        final double _tmpRating;
        _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
        _item.setRating(_tmpRating);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpLatitudeSinRad;
        _tmpLatitudeSinRad = _cursor.getDouble(_cursorIndexOfLatitudeSinRad);
        _item.setLatitudeSinRad(_tmpLatitudeSinRad);
        final double _tmpLatitudeCosRad;
        _tmpLatitudeCosRad = _cursor.getDouble(_cursorIndexOfLatitudeCosRad);
        _item.setLatitudeCosRad(_tmpLatitudeCosRad);
        final double _tmpLongitudeSinRad;
        _tmpLongitudeSinRad = _cursor.getDouble(_cursorIndexOfLongitudeSinRad);
        _item.setLongitudeSinRad(_tmpLongitudeSinRad);
        final double _tmpLongitudeCosRad;
        _tmpLongitudeCosRad = _cursor.getDouble(_cursorIndexOfLongitudeCosRad);
        _item.setLongitudeCosRad(_tmpLongitudeCosRad);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final String _tmpCountryUrl;
        if (_cursor.isNull(_cursorIndexOfCountryUrl)) {
          _tmpCountryUrl = null;
        } else {
          _tmpCountryUrl = _cursor.getString(_cursorIndexOfCountryUrl);
        }
        _item.setCountryUrl(_tmpCountryUrl);
        final String _tmpCountryUrlTranslated;
        if (_cursor.isNull(_cursorIndexOfCountryUrlTranslated)) {
          _tmpCountryUrlTranslated = null;
        } else {
          _tmpCountryUrlTranslated = _cursor.getString(_cursorIndexOfCountryUrlTranslated);
        }
        _item.setCountryUrlTranslated(_tmpCountryUrlTranslated);
        final String _tmpZoneName;
        if (_cursor.isNull(_cursorIndexOfZoneName)) {
          _tmpZoneName = null;
        } else {
          _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
        }
        _item.setZoneName(_tmpZoneName);
        final String _tmpZoneUrl;
        if (_cursor.isNull(_cursorIndexOfZoneUrl)) {
          _tmpZoneUrl = null;
        } else {
          _tmpZoneUrl = _cursor.getString(_cursorIndexOfZoneUrl);
        }
        _item.setZoneUrl(_tmpZoneUrl);
        final String _tmpZoneUrlTranslated;
        if (_cursor.isNull(_cursorIndexOfZoneUrlTranslated)) {
          _tmpZoneUrlTranslated = null;
        } else {
          _tmpZoneUrlTranslated = _cursor.getString(_cursorIndexOfZoneUrlTranslated);
        }
        _item.setZoneUrlTranslated(_tmpZoneUrlTranslated);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        // Each group adds exactly one model, so names in the result are unique, apart from the
        // single NULL group.
        _result.add(_item);
      }
      // When no city has that language, the result is an empty list, never null.
      return _result;
    } finally {
      // Both calls sit in finally, so an exception during mapping still closes the cursor and
      // returns the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an observable list of every row in one language, sorted ascending by name.
  @Override
  public LiveData<List<CoreCityModel>> getCitiesLiveData(final String language) {
    // There is no GROUP BY, unlike getCities. Two rows with the same name both appear, adjacent in
    // the sort.
    final String _sql = "SELECT * FROM cities WHERE language=? ORDER BY cities.name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound once, before the LiveData exists. Every re-run queries the same language.
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Any write to cities, in any language, triggers a re-run and a fresh list, even when the rows
    // for this language did not change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cities"}, false, new Callable<List<CoreCityModel>>() {
      @Override
      public List<CoreCityModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrlAbsolute = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUrlPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPartial");
          final int _cursorIndexOfUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTranslated");
          final int _cursorIndexOfImageSlugCity = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCity");
          final int _cursorIndexOfImageSlugCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCountry");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSynonyms = CursorUtil.getColumnIndexOrThrow(_cursor, "synonyms");
          final int _cursorIndexOfGuideId = CursorUtil.getColumnIndexOrThrow(_cursor, "guideId");
          final int _cursorIndexOfGuideUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "guideUrl");
          final int _cursorIndexOfTransfers = CursorUtil.getColumnIndexOrThrow(_cursor, "transfers");
          final int _cursorIndexOfNumActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "numActivities");
          final int _cursorIndexOfNumPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "numPeople");
          final int _cursorIndexOfNumReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "numReviews");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeSinRad");
          final int _cursorIndexOfLatitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeCosRad");
          final int _cursorIndexOfLongitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeSinRad");
          final int _cursorIndexOfLongitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeCosRad");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrl");
          final int _cursorIndexOfCountryUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrlTranslated");
          final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
          final int _cursorIndexOfZoneUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrl");
          final int _cursorIndexOfZoneUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneUrlTranslated");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized to the number of rows in the language. An empty result gives an empty list.
          final List<CoreCityModel> _result = new ArrayList<CoreCityModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CoreCityModel _item;
            _item = new CoreCityModel();
            final String _tmpUrlAbsolute;
            if (_cursor.isNull(_cursorIndexOfUrlAbsolute)) {
              _tmpUrlAbsolute = null;
            } else {
              _tmpUrlAbsolute = _cursor.getString(_cursorIndexOfUrlAbsolute);
            }
            _item.setUrlAbsolute(_tmpUrlAbsolute);
            final String _tmpUrlPartial;
            if (_cursor.isNull(_cursorIndexOfUrlPartial)) {
              _tmpUrlPartial = null;
            } else {
              _tmpUrlPartial = _cursor.getString(_cursorIndexOfUrlPartial);
            }
            _item.setUrlPartial(_tmpUrlPartial);
            final String _tmpUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfUrlTranslated)) {
              _tmpUrlTranslated = null;
            } else {
              _tmpUrlTranslated = _cursor.getString(_cursorIndexOfUrlTranslated);
            }
            _item.setUrlTranslated(_tmpUrlTranslated);
            final String _tmpImageSlugCity;
            if (_cursor.isNull(_cursorIndexOfImageSlugCity)) {
              _tmpImageSlugCity = null;
            } else {
              _tmpImageSlugCity = _cursor.getString(_cursorIndexOfImageSlugCity);
            }
            _item.setImageSlugCity(_tmpImageSlugCity);
            final String _tmpImageSlugCountry;
            if (_cursor.isNull(_cursorIndexOfImageSlugCountry)) {
              _tmpImageSlugCountry = null;
            } else {
              _tmpImageSlugCountry = _cursor.getString(_cursorIndexOfImageSlugCountry);
            }
            _item.setImageSlugCountry(_tmpImageSlugCountry);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            // priority and the counters are read without a null test, so NULL values arrive in the
            // model as 0.
            final long _tmpPriority;
            _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
            _item.setPriority(_tmpPriority);
            final String _tmpSynonyms;
            if (_cursor.isNull(_cursorIndexOfSynonyms)) {
              _tmpSynonyms = null;
            } else {
              _tmpSynonyms = _cursor.getString(_cursorIndexOfSynonyms);
            }
            _item.setSynonyms(_tmpSynonyms);
            final String _tmpGuideId;
            if (_cursor.isNull(_cursorIndexOfGuideId)) {
              _tmpGuideId = null;
            } else {
              _tmpGuideId = _cursor.getString(_cursorIndexOfGuideId);
            }
            _item.setGuideId(_tmpGuideId);
            final String _tmpGuideUrl;
            if (_cursor.isNull(_cursorIndexOfGuideUrl)) {
              _tmpGuideUrl = null;
            } else {
              _tmpGuideUrl = _cursor.getString(_cursorIndexOfGuideUrl);
            }
            _item.setGuideUrl(_tmpGuideUrl);
            final int _tmpTransfers;
            _tmpTransfers = _cursor.getInt(_cursorIndexOfTransfers);
            _item.setTransfers(_tmpTransfers);
            final int _tmpNumActivities;
            _tmpNumActivities = _cursor.getInt(_cursorIndexOfNumActivities);
            _item.setNumActivities(_tmpNumActivities);
            final int _tmpNumPeople;
            _tmpNumPeople = _cursor.getInt(_cursorIndexOfNumPeople);
            _item.setNumPeople(_tmpNumPeople);
            final int _tmpNumReviews;
            _tmpNumReviews = _cursor.getInt(_cursorIndexOfNumReviews);
            _item.setNumReviews(_tmpNumReviews);
            final double _tmpRating;
            _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            _item.setRating(_tmpRating);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final double _tmpLatitudeSinRad;
            _tmpLatitudeSinRad = _cursor.getDouble(_cursorIndexOfLatitudeSinRad);
            _item.setLatitudeSinRad(_tmpLatitudeSinRad);
            final double _tmpLatitudeCosRad;
            _tmpLatitudeCosRad = _cursor.getDouble(_cursorIndexOfLatitudeCosRad);
            _item.setLatitudeCosRad(_tmpLatitudeCosRad);
            final double _tmpLongitudeSinRad;
            _tmpLongitudeSinRad = _cursor.getDouble(_cursorIndexOfLongitudeSinRad);
            _item.setLongitudeSinRad(_tmpLongitudeSinRad);
            final double _tmpLongitudeCosRad;
            _tmpLongitudeCosRad = _cursor.getDouble(_cursorIndexOfLongitudeCosRad);
            _item.setLongitudeCosRad(_tmpLongitudeCosRad);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryUrl;
            if (_cursor.isNull(_cursorIndexOfCountryUrl)) {
              _tmpCountryUrl = null;
            } else {
              _tmpCountryUrl = _cursor.getString(_cursorIndexOfCountryUrl);
            }
            _item.setCountryUrl(_tmpCountryUrl);
            final String _tmpCountryUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfCountryUrlTranslated)) {
              _tmpCountryUrlTranslated = null;
            } else {
              _tmpCountryUrlTranslated = _cursor.getString(_cursorIndexOfCountryUrlTranslated);
            }
            _item.setCountryUrlTranslated(_tmpCountryUrlTranslated);
            final String _tmpZoneName;
            if (_cursor.isNull(_cursorIndexOfZoneName)) {
              _tmpZoneName = null;
            } else {
              _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
            }
            _item.setZoneName(_tmpZoneName);
            final String _tmpZoneUrl;
            if (_cursor.isNull(_cursorIndexOfZoneUrl)) {
              _tmpZoneUrl = null;
            } else {
              _tmpZoneUrl = _cursor.getString(_cursorIndexOfZoneUrl);
            }
            _item.setZoneUrl(_tmpZoneUrl);
            final String _tmpZoneUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfZoneUrlTranslated)) {
              _tmpZoneUrlTranslated = null;
            } else {
              _tmpZoneUrlTranslated = _cursor.getString(_cursorIndexOfZoneUrlTranslated);
            }
            _item.setZoneUrlTranslated(_tmpZoneUrlTranslated);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            // Rows are appended in ascending name order, so observers receive a list that is
            // already sorted.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the garbage collector finalizes this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the type converter classes this DAO needs. The list is empty because every column maps
  // directly to a String, long, int or double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
