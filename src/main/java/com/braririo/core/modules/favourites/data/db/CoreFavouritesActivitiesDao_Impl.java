/*
 * Implements CoreFavouritesActivitiesDao over a Room database. The constructor builds three
 * adapters: one that writes whole activities, one that writes favourites, and one that deletes
 * favourites by slug. Each write method runs its adapter inside its own transaction. Each read
 * method runs a SELECT on favourite_activities, looks up the result columns by name, and builds
 * one CoreFavouriteActivityDbModel per row through its setters. The DAO offers no query that reads
 * activities back, and every method runs synchronously on the calling thread.
 */
package com.braririo.core.modules.favourites.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braririo.app.data.db.converters.DateConverter;
import com.braririo.core.app.data.db.converters.image.CoreImageConverter;
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel;
import com.braririo.core.modules.prices.CorePriceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreFavouritesActivitiesDao_Impl implements CoreFavouritesActivitiesDao {
  // The database that all three adapters and every query in this class run against.
  private final RoomDatabase __db;

  // Used only to turn the activity's image list into the single string stored in the
  // secondaryImages column.
  private final CoreImageConverter __coreImageConverter = new CoreImageConverter();

  // Writes a whole CoreBraririoActivityModel row into activities, including its two embedded price
  // groups.
  private final EntityInsertionAdapter<CoreBraririoActivityModel> __insertionAdapterOfCoreBraririoActivityModel;

  private final EntityInsertionAdapter<CoreFavouriteActivityDbModel> __insertionAdapterOfCoreFavouriteActivityDbModel;

  // Matches rows by slug only, whatever the other fields of the given model hold.
  private final EntityDeletionOrUpdateAdapter<CoreFavouriteActivityDbModel> __deletionAdapterOfCoreFavouriteActivityDbModel;

  public CoreFavouritesActivitiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoreBraririoActivityModel = new EntityInsertionAdapter<CoreBraririoActivityModel>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts with a stored one on a unique key replaces
        // it instead of failing. The 57 placeholders follow the 57 listed columns in order, so
        // each index in bind below has to keep the position of its column in this list.
        return "INSERT OR REPLACE INTO `activities` (`id`,`urlAbsolute`,`urlRelative`,`name`,`searchKeywords`,`urlTranslated`,`cityId`,`cityUrlTranslated`,`countryUrlTranslated`,`imageSlugCity`,`imageSlugCountry`,`description`,`redirect`,`popularity`,`longitude`,`latitude`,`numReviews`,`rating`,`numPeople`,`duration`,`langId`,`promoText`,`meetingPoint`,`secondaryImages`,`firstDescription`,`htmlFullDescription`,`htmlDetails`,`htmlCancellations`,`htmlPrices`,`htmlComments`,`htmlProviderInfo`,`language`,`latitudeSinRad`,`latitudeCosRad`,`longitudeSinRad`,`longitudeCosRad`,`updatedAt`,`freeCancelHours`,`currency`,`minPrice_eur`,`minPrice_usd`,`minPrice_gbp`,`minPrice_brl`,`minPrice_mxn`,`minPrice_ars`,`minPrice_cop`,`minPrice_clp`,`minPrice_pen`,`officialPrice_eur`,`officialPrice_usd`,`officialPrice_gbp`,`officialPrice_brl`,`officialPrice_mxn`,`officialPrice_ars`,`officialPrice_cop`,`officialPrice_clp`,`officialPrice_pen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreBraririoActivityModel value) {
        // id is bound with no null check, so it always holds a number; the string fields that
        // follow store SQL NULL when the getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getUrlAbsolute() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrlAbsolute());
        }
        if (value.getUrlRelative() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrlRelative());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getSearchKeywords() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSearchKeywords());
        }
        if (value.getUrlTranslated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrlTranslated());
        }
        // cityId may be null, so it gets a null check even though it is a number; it is stored as
        // an integer.
        if (value.getCityId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCityId());
        }
        if (value.getCityUrlTranslated() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCityUrlTranslated());
        }
        if (value.getCountryUrlTranslated() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryUrlTranslated());
        }
        if (value.getImageSlugCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageSlugCity());
        }
        if (value.getImageSlugCountry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageSlugCountry());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getRedirect() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRedirect());
        }
        // popularity is bound with no null check, unlike the nullable coordinates that follow it.
        stmt.bindLong(14, value.getPopularity());
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLatitude());
        }
        // The counts, rating, duration and langId are bound with no null check, so these columns
        // always hold a value.
        stmt.bindLong(17, value.getNumReviews());
        stmt.bindDouble(18, value.getRating());
        stmt.bindLong(19, value.getNumPeople());
        stmt.bindLong(20, value.getDuration());
        stmt.bindLong(21, value.getLangId());
        if (value.getPromoText() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPromoText());
        }
        if (value.getMeetingPoint() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMeetingPoint());
        }
        final String _tmp;
        // The converter's output decides column 24; when the converter gives null, the column
        // stores NULL.
        _tmp = __coreImageConverter.toString(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp);
        }
        if (value.getFirstDescription() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFirstDescription());
        }
        // The getter names differ from the column names: getDescriptionHtml fills
        // htmlFullDescription, and the next five getters fill htmlDetails, htmlCancellations,
        // htmlPrices, htmlComments and htmlProviderInfo in that order.
        if (value.getDescriptionHtml() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDescriptionHtml());
        }
        if (value.getDetailsHtml() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDetailsHtml());
        }
        if (value.getCancellationsHtml() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCancellationsHtml());
        }
        if (value.getPricesHtml() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPricesHtml());
        }
        if (value.getCommentsHtml() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCommentsHtml());
        }
        if (value.getProviderInfoHtml() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getProviderInfoHtml());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getLanguage());
        }
        // These four doubles are bound with no null check, so all four columns always hold a
        // value.
        stmt.bindDouble(33, value.getLatitudeSinRad());
        stmt.bindDouble(34, value.getLatitudeCosRad());
        stmt.bindDouble(35, value.getLongitudeSinRad());
        stmt.bindDouble(36, value.getLongitudeCosRad());
        // The date is stored as the long that DateConverter.toTimestamp returns; reads turn it
        // back into a date with DateConverter.toDate.
        stmt.bindLong(37, DateConverter.toTimestamp(value.getUpdatedAt()));
        stmt.bindLong(38, value.getFreeCancelHours());
        if (value.getCurrency() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getCurrency());
        }
        // The embedded minPrice fills nine columns, one for each currency in the fixed order eur,
        // usd, gbp, brl, mxn, ars, cop, clp, pen. For example, eur 12.5 goes into column 40
        // (minPrice_eur) and pen goes into column 48. A null price stores NULL in all nine
        // columns.
        CorePriceModel _tmpMinPrice;
        _tmpMinPrice = value.getMinPrice();
        if (_tmpMinPrice != null) {
          stmt.bindDouble(40, _tmpMinPrice.getEur());
          stmt.bindDouble(41, _tmpMinPrice.getUsd());
          stmt.bindDouble(42, _tmpMinPrice.getGbp());
          stmt.bindDouble(43, _tmpMinPrice.getBrl());
          stmt.bindDouble(44, _tmpMinPrice.getMxn());
          stmt.bindDouble(45, _tmpMinPrice.getArs());
          stmt.bindDouble(46, _tmpMinPrice.getCop());
          stmt.bindDouble(47, _tmpMinPrice.getClp());
          stmt.bindDouble(48, _tmpMinPrice.getPen());
        } else {
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
        }
        // officialPrice follows the same nine-currency layout in columns 49 to 57 and is all NULL
        // when absent.
        CorePriceModel _tmpOfficialPrice;
        _tmpOfficialPrice = value.getOfficialPrice();
        if (_tmpOfficialPrice != null) {
          stmt.bindDouble(49, _tmpOfficialPrice.getEur());
          stmt.bindDouble(50, _tmpOfficialPrice.getUsd());
          stmt.bindDouble(51, _tmpOfficialPrice.getGbp());
          stmt.bindDouble(52, _tmpOfficialPrice.getBrl());
          stmt.bindDouble(53, _tmpOfficialPrice.getMxn());
          stmt.bindDouble(54, _tmpOfficialPrice.getArs());
          stmt.bindDouble(55, _tmpOfficialPrice.getCop());
          stmt.bindDouble(56, _tmpOfficialPrice.getClp());
          stmt.bindDouble(57, _tmpOfficialPrice.getPen());
        } else {
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
        }
      }
    };
    // Writes favourites into favourite_activities, replacing any stored row that conflicts on a
    // unique key.
    this.__insertionAdapterOfCoreFavouriteActivityDbModel = new EntityInsertionAdapter<CoreFavouriteActivityDbModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favourite_activities` (`slug`,`updatedAt`,`language`,`activityId`,`email`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreFavouriteActivityDbModel value) {
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        // updatedAt is stored as the long from DateConverter.toTimestamp, the same encoding the
        // read methods decode with DateConverter.toDate.
        stmt.bindLong(2, DateConverter.toTimestamp(value.getUpdatedAt()));
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        // activityId is bound with no null check, so the column always holds a number.
        stmt.bindLong(4, value.getActivityId());
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
      }
    };
    // Deletion binds only the slug. Deleting a model therefore removes every favourite row with
    // that slug, whatever its language, email or activityId.
    this.__deletionAdapterOfCoreFavouriteActivityDbModel = new EntityDeletionOrUpdateAdapter<CoreFavouriteActivityDbModel>(__db) {
      @Override
      public String createQuery() {
        // A null slug binds NULL, and in SQL `slug = NULL` matches no row, so deleting a favourite
        // without a slug removes nothing.
        return "DELETE FROM `favourite_activities` WHERE `slug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreFavouriteActivityDbModel value) {
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
      }
    };
  }

  // The insert runs in its own transaction. setTransactionSuccessful is reached only if the insert
  // does not throw, so endTransaction commits the row on success and rolls it back on an
  // exception.
  @Override
  public void insertActivity(final CoreBraririoActivityModel braririoActivityModel) {
    // Throws if called from inside a Room suspending transaction, because this method opens its
    // own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoreBraririoActivityModel.insert(braririoActivityModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Works like insertActivity, but stores a favourite row instead of an activity.
  @Override
  public void insertFavouriteActivity(final CoreFavouriteActivityDbModel favouriteActivity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoreFavouriteActivityDbModel.insert(favouriteActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle runs the slug-keyed DELETE. The transaction commits only if that runs without throwing;
  // otherwise endTransaction rolls it back.
  @Override
  public void deleteFavouriteActivity(final CoreFavouriteActivityDbModel favouriteActivity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCoreFavouriteActivityDbModel.handle(favouriteActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every favourite in the table, in no set order. An empty table gives an empty list,
  // never null.
  @Override
  public List<CoreFavouriteActivityDbModel> getFavouritesActivities() {
    final String _sql = "SELECT * FROM favourite_activities";
    // Takes a statement with zero arguments from Room's shared pool; the finally block below gives
    // it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and the query has no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because SELECT * need not return columns in entity
      // order. getColumnIndexOrThrow throws if the table lacks one of these five columns.
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      // The list is sized to the row count, so adding rows does not grow it again.
      final List<CoreFavouriteActivityDbModel> _result = new ArrayList<CoreFavouriteActivityDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoreFavouriteActivityDbModel _item;
        _item = new CoreFavouriteActivityDbModel();
        final Long _tmp;
        // A NULL updatedAt passes null to DateConverter.toDate rather than reading it as zero.
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(DateConverter.toDate(_tmp));
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _item.setSlug(_tmpSlug);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final int _tmpActivityId;
        // activityId is read as a plain int with no null check, matching the write side, which
        // always binds it.
        _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on a mapping exception alike. The cursor is closed and the pooled
      // statement released, so neither stays open.
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the first row whose slug matches into a new model, building it field by field in the same
  // way as getFavouritesActivities.
  @Override
  public CoreFavouriteActivityDbModel getFavouriteActivityBySlug(final String slug) {
    final String _sql = "SELECT * FROM favourite_activities WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug binds NULL, and `slug = NULL` matches no row, so the method then returns null.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final CoreFavouriteActivityDbModel _result;
      // No stored row gives null, although the declared return type is not nullable.
      if(_cursor.moveToFirst()) {
        final CoreFavouriteActivityDbModel _item;
        _item = new CoreFavouriteActivityDbModel();
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(DateConverter.toDate(_tmp));
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _item.setSlug(_tmpSlug);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final int _tmpActivityId;
        _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        // If several rows share the slug, only the first row the cursor returns is kept. The query
        // has no ORDER BY, so which row that is stays unspecified.
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same slug query as getFavouriteActivityBySlug but returns every matching row. It
  // gives an empty list where the single-row method gives null.
  @Override
  public List<CoreFavouriteActivityDbModel> getFavouritesActivitiesBySlug(final String slug) {
    final String _sql = "SELECT * FROM favourite_activities WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug binds NULL, which matches nothing and yields an empty list.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      // The row mapping below repeats the one in getFavouritesActivities field for field.
      final List<CoreFavouriteActivityDbModel> _result = new ArrayList<CoreFavouriteActivityDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoreFavouriteActivityDbModel _item;
        _item = new CoreFavouriteActivityDbModel();
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(DateConverter.toDate(_tmp));
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _item.setSlug(_tmpSlug);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final int _tmpActivityId;
        _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        _result.add(_item);
      }
      // The caller receives a new list on each call, filled from this query only.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the favourites whose language column equals langFormatted exactly. The argument must
  // therefore match the stored text character for character, since the comparison uses no case
  // folding or prefix match.
  @Override
  public List<CoreFavouriteActivityDbModel> getFavouritesActivitiesByLang(final String langFormatted) {
    final String _sql = "SELECT * FROM favourite_activities WHERE language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null language binds NULL, and `language = NULL` matches no row, so the result is an empty
    // list even for rows stored with a null language.
    if (langFormatted == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langFormatted);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      // Each row becomes one new model, built the same way as in getFavouritesActivities.
      final List<CoreFavouriteActivityDbModel> _result = new ArrayList<CoreFavouriteActivityDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoreFavouriteActivityDbModel _item;
        _item = new CoreFavouriteActivityDbModel();
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(DateConverter.toDate(_tmp));
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _item.setSlug(_tmpSlug);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final int _tmpActivityId;
        _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the statement whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: Room has to supply no converter instance for this DAO, because
  // DateConverter is called statically and the image converter is created in a field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
