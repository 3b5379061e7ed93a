package com.braririo.modules.nearby.data.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.braririo.app.data.db.converters.DateConverter;
import com.braririo.core.app.data.db.converters.image.CoreImageConverter;
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel;
import com.braririo.core.modules.prices.CorePriceModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads activity rows through Room. One image converter instance is kept per DAO and reused for
 * every row.
 */
public final class NearbyActivitiesDao_Impl implements NearbyActivitiesDao {
  private final CoreImageConverter __coreImageConverter = new CoreImageConverter();
  private final RoomDatabase __db;

  /**
   * Returns the activities of the given cities in one language that have coordinates and a
   * positive popularity, most popular first. Each activity appears once; the order among equal
   * popularities is not fixed by the query.
   */
  @Override
  public List<CoreBraririoActivityModel> getTicketsActivities(final List<String> urlsCities,
          final String lang) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT activities.*");
    _stringBuilder.append(" FROM activities");
    // The city join repeats the language condition, so only city rows in the requested language
    // and URL list can match, and each activity must belong to one of them.
    _stringBuilder.append(" INNER JOIN cities ON activities.cityUrlTranslated = cities.urlTranslated AND cities.language = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND cities.urlTranslated IN (");
    final int _inputSize = urlsCities.size();
    // With an empty list no placeholders are written. SQLite accepts the empty IN list as false,
    // so the query returns no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" WHERE activities.language = ");
    _stringBuilder.append("?");
    // Zero coordinates and zero popularity are excluded. A NULL latitude or longitude also fails
    // these comparisons, so such rows never come back either.
    _stringBuilder.append(" AND activities.latitude != 0 AND activities.longitude != 0 AND activities.popularity > 0");
    // The join can return one activity several times when more than one city row matches, so
    // grouping by id keeps one row per activity.
    _stringBuilder.append(" GROUP BY activities.id");
    _stringBuilder.append(" ORDER BY activities.popularity DESC");
    final String _sql = _stringBuilder.toString();
    // The language is bound twice: once for the city join and once for the activity filter.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null language is bound as NULL, and a comparison with NULL is never true, so the query
    // then returns no rows.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // City placeholders start right after the first language placeholder. With three cities they
    // take indexes 2 to 4, and the loop leaves the index at 5 for the second language.
    _argIndex = 2;
    for (String _item : urlsCities) {
      // A null city URL is bound as NULL and can never match in the IN list, so it only
      // contributes nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The binding order must match the placeholder order in the SQL text: language, then the
    // cities, then language again. Reordering the query without reordering these binds silently
    // swaps values.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // This check makes sure the blocking query is not run while a suspending transaction is
    // active.
    this.__db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, so the activities table must
      // contain every column read below.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrlAbsolute = CursorUtil.getColumnIndexOrThrow(_cursor, "urlAbsolute");
      final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "urlRelative");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKeywords");
      final int _cursorIndexOfUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTranslated");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfCityUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "cityUrlTranslated");
      final int _cursorIndexOfCountryUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrlTranslated");
      final int _cursorIndexOfImageSlugCity = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCity");
      final int _cursorIndexOfImageSlugCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCountry");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfRedirect = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfNumReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "numReviews");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfNumPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "numPeople");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
      final int _cursorIndexOfPromoText = CursorUtil.getColumnIndexOrThrow(_cursor, "promoText");
      final int _cursorIndexOfMeetingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPoint");
      // Some column names differ from the model's property names, for example secondaryImages for
      // images and htmlFullDescription for descriptionHtml. Renaming a column or property means
      // changing both sides.
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryImages");
      final int _cursorIndexOfFirstDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDescription");
      final int _cursorIndexOfDescriptionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlFullDescription");
      final int _cursorIndexOfDetailsHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDetails");
      final int _cursorIndexOfCancellationsHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlCancellations");
      final int _cursorIndexOfPricesHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlPrices");
      final int _cursorIndexOfCommentsHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlComments");
      final int _cursorIndexOfProviderInfoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlProviderInfo");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLatitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeSinRad");
      final int _cursorIndexOfLatitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeCosRad");
      final int _cursorIndexOfLongitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeSinRad");
      final int _cursorIndexOfLongitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeCosRad");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfFreeCancelHours = CursorUtil.getColumnIndexOrThrow(_cursor, "freeCancelHours");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfMinPriceEur = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_eur");
      final int _cursorIndexOfMinPriceUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_usd");
      final int _cursorIndexOfMinPriceGbp = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_gbp");
      final int _cursorIndexOfMinPriceBrl = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_brl");
      final int _cursorIndexOfMinPriceMxn = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_mxn");
      final int _cursorIndexOfMinPriceArs = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_ars");
      final int _cursorIndexOfMinPriceCop = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_cop");
      final int _cursorIndexOfMinPriceClp = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_clp");
      final int _cursorIndexOfMinPricePen = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_pen");
      final int _cursorIndexOfOfficialPriceEur = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_eur");
      final int _cursorIndexOfOfficialPriceUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_usd");
      final int _cursorIndexOfOfficialPriceGbp = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_gbp");
      final int _cursorIndexOfOfficialPriceBrl = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_brl");
      final int _cursorIndexOfOfficialPriceMxn = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_mxn");
      final int _cursorIndexOfOfficialPriceArs = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_ars");
      final int _cursorIndexOfOfficialPriceCop = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_cop");
      final int _cursorIndexOfOfficialPriceClp = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_clp");
      final int _cursorIndexOfOfficialPricePen = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_pen");
      // The cursor's row count is used as the initial capacity, so the list does not grow while
      // rows are added.
      final List<CoreBraririoActivityModel> _result = new ArrayList<CoreBraririoActivityModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CoreBraririoActivityModel _item_1;
        _item_1 = new CoreBraririoActivityModel();
        // Id, popularity, counts, rating, duration and langId are read as primitives with no null
        // check, so these columns are expected to be non-null.
        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpUrlAbsolute;
        if (_cursor.isNull(_cursorIndexOfUrlAbsolute)) {
          _tmpUrlAbsolute = null;
        } else {
          _tmpUrlAbsolute = _cursor.getString(_cursorIndexOfUrlAbsolute);
        }
        _item_1.setUrlAbsolute(_tmpUrlAbsolute);
        final String _tmpUrlRelative;
        if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
          _tmpUrlRelative = null;
        } else {
          _tmpUrlRelative = _cursor.getString(_cursorIndexOfUrlRelative);
        }
        _item_1.setUrlRelative(_tmpUrlRelative);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpSearchKeywords;
        if (_cursor.isNull(_cursorIndexOfSearchKeywords)) {
          _tmpSearchKeywords = null;
        } else {
          _tmpSearchKeywords = _cursor.getString(_cursorIndexOfSearchKeywords);
        }
        _item_1.setSearchKeywords(_tmpSearchKeywords);
        final String _tmpUrlTranslated;
        if (_cursor.isNull(_cursorIndexOfUrlTranslated)) {
          _tmpUrlTranslated = null;
        } else {
          _tmpUrlTranslated = _cursor.getString(_cursorIndexOfUrlTranslated);
        }
        _item_1.setUrlTranslated(_tmpUrlTranslated);
        // Nullable columns are read into boxed types after an isNull check, so NULL stays null
        // instead of turning into 0.
        final Integer _tmpCityId;
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        }
        _item_1.setCityId(_tmpCityId);
        final String _tmpCityUrlTranslated;
        if (_cursor.isNull(_cursorIndexOfCityUrlTranslated)) {
          _tmpCityUrlTranslated = null;
        } else {
          _tmpCityUrlTranslated = _cursor.getString(_cursorIndexOfCityUrlTranslated);
        }
        _item_1.setCityUrlTranslated(_tmpCityUrlTranslated);
        final String _tmpCountryUrlTranslated;
        if (_cursor.isNull(_cursorIndexOfCountryUrlTranslated)) {
          _tmpCountryUrlTranslated = null;
        } else {
          _tmpCountryUrlTranslated = _cursor.getString(_cursorIndexOfCountryUrlTranslated);
        }
        _item_1.setCountryUrlTranslated(_tmpCountryUrlTranslated);
        final String _tmpImageSlugCity;
        if (_cursor.isNull(_cursorIndexOfImageSlugCity)) {
          _tmpImageSlugCity = null;
        } else {
          _tmpImageSlugCity = _cursor.getString(_cursorIndexOfImageSlugCity);
        }
        _item_1.setImageSlugCity(_tmpImageSlugCity);
        final String _tmpImageSlugCountry;
        if (_cursor.isNull(_cursorIndexOfImageSlugCountry)) {
          _tmpImageSlugCountry = null;
        } else {
          _tmpImageSlugCountry = _cursor.getString(_cursorIndexOfImageSlugCountry);
        }
        _item_1.setImageSlugCountry(_tmpImageSlugCountry);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpRedirect;
        if (_cursor.isNull(_cursorIndexOfRedirect)) {
          _tmpRedirect = null;
        } else {
          _tmpRedirect = _cursor.getString(_cursorIndexOfRedirect);
        }
        _item_1.setRedirect(_tmpRedirect);
        _item_1.setPopularity(_cursor.getInt(_cursorIndexOfPopularity));
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item_1.setLongitude(_tmpLongitude);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item_1.setLatitude(_tmpLatitude);
        _item_1.setNumReviews(_cursor.getInt(_cursorIndexOfNumReviews));
        _item_1.setRating(_cursor.getDouble(_cursorIndexOfRating));
        _item_1.setNumPeople(_cursor.getInt(_cursorIndexOfNumPeople));
        _item_1.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item_1.setLangId(_cursor.getInt(_cursorIndexOfLangId));
        final String _tmpPromoText;
        if (_cursor.isNull(_cursorIndexOfPromoText)) {
          _tmpPromoText = null;
        } else {
          _tmpPromoText = _cursor.getString(_cursorIndexOfPromoText);
        }
        _item_1.setPromoText(_tmpPromoText);
        final String _tmpMeetingPoint;
        if (_cursor.isNull(_cursorIndexOfMeetingPoint)) {
          _tmpMeetingPoint = null;
        } else {
          _tmpMeetingPoint = _cursor.getString(_cursorIndexOfMeetingPoint);
        }
        _item_1.setMeetingPoint(_tmpMeetingPoint);
        final String _tmpImages;
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmpImages = null;
        } else {
          _tmpImages = _cursor.getString(_cursorIndexOfImages);
        }
        // The raw string, which can be null, goes through the shared image converter before it
        // reaches the model.
        _item_1.setImages(__coreImageConverter.toList(_tmpImages));
        final String _tmpFirstDescription;
        if (_cursor.isNull(_cursorIndexOfFirstDescription)) {
          _tmpFirstDescription = null;
        } else {
          _tmpFirstDescription = _cursor.getString(_cursorIndexOfFirstDescription);
        }
        _item_1.setFirstDescription(_tmpFirstDescription);
        final String _tmpDescriptionHtml;
        if (_cursor.isNull(_cursorIndexOfDescriptionHtml)) {
          _tmpDescriptionHtml = null;
        } else {
          _tmpDescriptionHtml = _cursor.getString(_cursorIndexOfDescriptionHtml);
        }
        _item_1.setDescriptionHtml(_tmpDescriptionHtml);
        final String _tmpDetailsHtml;
        if (_cursor.isNull(_cursorIndexOfDetailsHtml)) {
          _tmpDetailsHtml = null;
        } else {
          _tmpDetailsHtml = _cursor.getString(_cursorIndexOfDetailsHtml);
        }
        _item_1.setDetailsHtml(_tmpDetailsHtml);
        final String _tmpCancellationsHtml;
        if (_cursor.isNull(_cursorIndexOfCancellationsHtml)) {
          _tmpCancellationsHtml = null;
        } else {
          _tmpCancellationsHtml = _cursor.getString(_cursorIndexOfCancellationsHtml);
        }
        _item_1.setCancellationsHtml(_tmpCancellationsHtml);
        final String _tmpPricesHtml;
        if (_cursor.isNull(_cursorIndexOfPricesHtml)) {
          _tmpPricesHtml = null;
        } else {
          _tmpPricesHtml = _cursor.getString(_cursorIndexOfPricesHtml);
        }
        _item_1.setPricesHtml(_tmpPricesHtml);
        final String _tmpCommentsHtml;
        if (_cursor.isNull(_cursorIndexOfCommentsHtml)) {
          _tmpCommentsHtml = null;
        } else {
          _tmpCommentsHtml = _cursor.getString(_cursorIndexOfCommentsHtml);
        }
        _item_1.setCommentsHtml(_tmpCommentsHtml);
        final String _tmpProviderInfoHtml;
        if (_cursor.isNull(_cursorIndexOfProviderInfoHtml)) {
          _tmpProviderInfoHtml = null;
        } else {
          _tmpProviderInfoHtml = _cursor.getString(_cursorIndexOfProviderInfoHtml);
        }
        _item_1.setProviderInfoHtml(_tmpProviderInfoHtml);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item_1.setLanguage(_tmpLanguage);
        _item_1.setLatitudeSinRad(_cursor.getDouble(_cursorIndexOfLatitudeSinRad));
        _item_1.setLatitudeCosRad(_cursor.getDouble(_cursorIndexOfLatitudeCosRad));
        _item_1.setLongitudeSinRad(_cursor.getDouble(_cursorIndexOfLongitudeSinRad));
        _item_1.setLongitudeCosRad(_cursor.getDouble(_cursorIndexOfLongitudeCosRad));
        final long _tmp;
        // updatedAt is read as a long with no null check and converted to a Date.
        _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final Date _tmp_1;
        _tmp_1 = DateConverter.toDate(_tmp);
        _item_1.setUpdatedAt(_tmp_1);
        _item_1.setFreeCancelHours(_cursor.getInt(_cursorIndexOfFreeCancelHours));
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _item_1.setCurrency(_tmpCurrency);
        final CorePriceModel _tmpMinPrice;
        // The price object is left null only when all nine currency columns are NULL. If any one
        // is set, for example only minPrice_eur, the object is built and the other eight are read
        // with getDouble without a null check.
        if (_cursor.isNull(_cursorIndexOfMinPriceEur)
            && _cursor.isNull(_cursorIndexOfMinPriceUsd)
            && _cursor.isNull(_cursorIndexOfMinPriceGbp)
            && _cursor.isNull(_cursorIndexOfMinPriceBrl)
            && _cursor.isNull(_cursorIndexOfMinPriceMxn)
            && _cursor.isNull(_cursorIndexOfMinPriceArs)
            && _cursor.isNull(_cursorIndexOfMinPriceCop)
            && _cursor.isNull(_cursorIndexOfMinPriceClp)
            && _cursor.isNull(_cursorIndexOfMinPricePen)) {
          _tmpMinPrice = null;
        } else {
          _tmpMinPrice = new CorePriceModel();
          _tmpMinPrice.setEur(_cursor.getDouble(_cursorIndexOfMinPriceEur));
          _tmpMinPrice.setUsd(_cursor.getDouble(_cursorIndexOfMinPriceUsd));
          _tmpMinPrice.setGbp(_cursor.getDouble(_cursorIndexOfMinPriceGbp));
          _tmpMinPrice.setBrl(_cursor.getDouble(_cursorIndexOfMinPriceBrl));
          _tmpMinPrice.setMxn(_cursor.getDouble(_cursorIndexOfMinPriceMxn));
          _tmpMinPrice.setArs(_cursor.getDouble(_cursorIndexOfMinPriceArs));
          _tmpMinPrice.setCop(_cursor.getDouble(_cursorIndexOfMinPriceCop));
          _tmpMinPrice.setClp(_cursor.getDouble(_cursorIndexOfMinPriceClp));
          _tmpMinPrice.setPen(_cursor.getDouble(_cursorIndexOfMinPricePen));
        }
        _item_1.setMinPrice(_tmpMinPrice);
        final CorePriceModel _tmpOfficialPrice;
        // Same rule as for the minimum price: null only when every official price column is NULL.
        if (_cursor.isNull(_cursorIndexOfOfficialPriceEur)
            && _cursor.isNull(_cursorIndexOfOfficialPriceUsd)
            && _cursor.isNull(_cursorIndexOfOfficialPriceGbp)
            && _cursor.isNull(_cursorIndexOfOfficialPriceBrl)
            && _cursor.isNull(_cursorIndexOfOfficialPriceMxn)
            && _cursor.isNull(_cursorIndexOfOfficialPriceArs)
            && _cursor.isNull(_cursorIndexOfOfficialPriceCop)
            && _cursor.isNull(_cursorIndexOfOfficialPriceClp)
            && _cursor.isNull(_cursorIndexOfOfficialPricePen)) {
          _tmpOfficialPrice = null;
        } else {
          _tmpOfficialPrice = new CorePriceModel();
          _tmpOfficialPrice.setEur(_cursor.getDouble(_cursorIndexOfOfficialPriceEur));
          _tmpOfficialPrice.setUsd(_cursor.getDouble(_cursorIndexOfOfficialPriceUsd));
          _tmpOfficialPrice.setGbp(_cursor.getDouble(_cursorIndexOfOfficialPriceGbp));
          _tmpOfficialPrice.setBrl(_cursor.getDouble(_cursorIndexOfOfficialPriceBrl));
          _tmpOfficialPrice.setMxn(_cursor.getDouble(_cursorIndexOfOfficialPriceMxn));
          _tmpOfficialPrice.setArs(_cursor.getDouble(_cursorIndexOfOfficialPriceArs));
          _tmpOfficialPrice.setCop(_cursor.getDouble(_cursorIndexOfOfficialPriceCop));
          _tmpOfficialPrice.setClp(_cursor.getDouble(_cursorIndexOfOfficialPriceClp));
          _tmpOfficialPrice.setPen(_cursor.getDouble(_cursorIndexOfOfficialPricePen));
        }
        _item_1.setOfficialPrice(_tmpOfficialPrice);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // This runs even when a column lookup throws. It closes the cursor and returns the statement
      // to Room's pool, so the statement must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}
