/*
 * Maps a join table that links cities to zones by URL, for an Android Room database. Writes go
 * through one prepared INSERT OR REPLACE statement and are always wrapped in a transaction, so a
 * failed batch leaves no partial rows. The two reads go opposite ways across the same link: zone
 * to its cities, and city to its zones. Each read returns a LiveData that reruns its SQL whenever
 * Room's invalidation tracker reports a change to any table the query reads. Both read methods
 * turn each cursor row into a model object, mapping every column by name.
 */
package com.braririo.core.modules.zone_city.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braririo.core.modules.cities.data.models.CoreCityModel;
import com.braririo.core.modules.zone_city.data.models.ZoneCityModel;
import com.braririo.core.modules.zone_data.data.repositories.ZoneModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZoneCityDao_Impl implements ZoneCityDao {
  // Shared by all methods; every write and every query runs against this database handle and its
  // transaction state.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert overloads, so the INSERT statement is
  // prepared once rather than on every call.
  private final EntityInsertionAdapter<ZoneCityModel> __insertionAdapterOfZoneCityModel;

  public ZoneCityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room's insertion adapter takes the SQL from createQuery and calls bind once per entity
    // before running the statement.
    this.__insertionAdapterOfZoneCityModel = new EntityInsertionAdapter<ZoneCityModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that hits an existing key or unique constraint overwrites the old
        // row rather than failing, so inserting the same link twice does not throw.
        return "INSERT OR REPLACE INTO `zone_city` (`cityUrl`,`zoneUrl`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZoneCityModel value) {
        // Placeholder 1 is cityUrl and placeholder 2 is zoneUrl, matching the column order in
        // createQuery; swapping them would store links reversed. A null getter result is bound as
        // SQL NULL rather than passed to bindString.
        if (value.getCityUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityUrl());
        }
        if (value.getZoneUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getZoneUrl());
        }
      }
    };
  }

  @Override
  public void insert(final ZoneCityModel zone) {
    // Room check that fails fast if this blocking call is made from inside a suspending Room
    // transaction on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction in the finally
    // block rolls the insert back.
    try {
      __insertionAdapterOfZoneCityModel.insert(zone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ZoneCityModel> zonesCitiesToAdd) {
    // Same guard and transaction as the single-row overload.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The whole list shares one transaction, so either every row is written or, if any row throws,
    // none are; an empty list commits an empty transaction.
    try {
      __insertionAdapterOfZoneCityModel.insert(zonesCitiesToAdd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final List<ZoneCityModel> zoneCities) {
    // Runs the interface's default replace body inside a transaction, so every statement that body
    // issues commits or rolls back together. Unlike the insert methods, there is no
    // assertNotSuspendingTransaction call before it.
    __db.beginTransaction();
    try {
      // The DAO passes itself in, so the statements run on this same database handle and join the
      // transaction opened just above.
      ZoneCityDao.DefaultImpls.replace(ZoneCityDao_Impl.this, zoneCities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CoreCityModel>> getCitiesByZoneUrl(final String zoneUrl) {
    // Inner join keeps only cities that have a link row for the zone, sorted by city name. A null
    // zoneUrl is bound as NULL, and because `= NULL` is never true in SQL, that case yields an
    // empty list rather than an error.
    final String _sql = "SELECT cities.* FROM cities INNER JOIN zone_city ON zone_city.cityUrl = cities.url WHERE zone_city.zoneUrl= ? ORDER BY cities.name";
    // Takes a one-argument statement from Room's pool; it is bound once here and reused on every
    // LiveData refresh until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zoneUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zoneUrl);
    }
    // Lists both tables the SQL reads, so a write to either one reruns the callable and pushes a
    // fresh list. The false flag means the query is not wrapped in its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cities", "zone_city"}, false, new Callable<List<CoreCityModel>>() {
      @Override
      public List<CoreCityModel> call() throws Exception {
        // The false argument tells Room not to copy the cursor into memory first; the null means
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run, not once per row. getColumnIndexOrThrow
          // throws if the result lacks a named column, so renaming a cities column without
          // updating this mapping fails at read time.
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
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
          // Sized from the row count up front; with no matching rows the loop never runs and an
          // empty list is returned, never null.
          final List<CoreCityModel> _result = new ArrayList<CoreCityModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CoreCityModel _item;
            // CoreCityModel is built with its no-argument constructor and then filled through
            // setters, unlike ZoneModel below, which takes its values through its constructor.
            _item = new CoreCityModel();
            final String _tmpUrlAbsolute;
            // The url column is stored through setUrlAbsolute, so the column name and the property
            // name differ here.
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrlAbsolute = null;
            } else {
              _tmpUrlAbsolute = _cursor.getString(_cursorIndexOfUrl);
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
            final long _tmpPriority;
            // Number columns (priority, the counts, rating, coordinates and their sine and cosine
            // values) are read with no isNull check, unlike the string columns, which map NULL to
            // Java null explicitly.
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
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even if mapping throws, while the statement stays
          // open for the next refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when the callable is garbage-collected, because the
        // LiveData may rerun the same bound statement many times before then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ZoneModel>> getZonesByCityUrl(final String cityUrl) {
    // The subquery collects the zone URLs linked to the given city where both the zone row and the
    // city row exist, and the outer query returns those zones with no ORDER BY. Example: a city
    // with link rows to zones A, B, and C, where C has no row in zones, returns A and B once each.
    // GROUP BY removes duplicate links, and IN would collapse them anyway. A null cityUrl matches
    // nothing, so the result is an empty list.
    final String _sql = "SELECT * FROM zones WHERE zones.url IN (SELECT zone_city.zoneUrl FROM zone_city INNER JOIN zones ON zones.url = zone_city.zoneUrl INNER JOIN cities ON zone_city.cityUrl = cities.url WHERE cities.url = ? GROUP BY zones.url)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cityUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityUrl);
    }
    // All three tables in the SQL are observed, so deleting a city or a zone, not only a link row,
    // also refreshes the result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"zones", "zone_city",
        "cities"}, false, new Callable<List<ZoneModel>>() {
      @Override
      public List<ZoneModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the six zones columns the mapping needs are resolved; any other columns returned
          // by SELECT * are ignored.
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTranslated");
          final int _cursorIndexOfImageSlugCity = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCity");
          final int _cursorIndexOfImageSlugCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCountry");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final List<ZoneModel> _result = new ArrayList<ZoneModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ZoneModel _item;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUrlTranslated;
            if (_cursor.isNull(_cursorIndexOfUrlTranslated)) {
              _tmpUrlTranslated = null;
            } else {
              _tmpUrlTranslated = _cursor.getString(_cursorIndexOfUrlTranslated);
            }
            final String _tmpImageSlugCity;
            if (_cursor.isNull(_cursorIndexOfImageSlugCity)) {
              _tmpImageSlugCity = null;
            } else {
              _tmpImageSlugCity = _cursor.getString(_cursorIndexOfImageSlugCity);
            }
            final String _tmpImageSlugCountry;
            if (_cursor.isNull(_cursorIndexOfImageSlugCountry)) {
              _tmpImageSlugCountry = null;
            } else {
              _tmpImageSlugCountry = _cursor.getString(_cursorIndexOfImageSlugCountry);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Arguments are passed in ZoneModel's constructor order (url, name, urlTranslated,
            // imageSlugCity, imageSlugCountry, language); adding or reordering that constructor's
            // parameters needs a matching change here.
            _item = new ZoneModel(_tmpUrl,_tmpName,_tmpUrlTranslated,_tmpImageSlugCity,_tmpImageSlugCountry,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, as in the city query, so a failure while building a ZoneModel still
          // releases the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same pooled-statement release as in getCitiesByZoneUrl, tied to the lifetime of this
        // callable.
        _statement.release();
      }
    });
  }

  // Returns an empty list because none of the queries here use a type converter: every column is
  // read as a string, integer, long, or double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
