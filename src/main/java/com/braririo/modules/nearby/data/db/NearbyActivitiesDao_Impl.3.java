package com.braririo.modules.nearby.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.braririo.app.data.db.converters.DateConverter;
import com.braririo.core.app.data.db.converters.image.CoreImageConverter;
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel;
import com.braririo.core.modules.favourites.data.LocalActivityModel;
import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel;
import com.braririo.core.modules.prices.CorePriceModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NearbyActivitiesDao_Impl implements NearbyActivitiesDao {
  private final RoomDatabase __db;

  // One converter instance serves every query run of this DAO.
  private final CoreImageConverter __coreImageConverter = new CoreImageConverter();

  // Returns every activity in the given language that has non-zero coordinates, nearest first,
  // each marked as favourite or not, with no cap on count or distance.
  @Override
  public LiveData<List<CoreLocationActivityModel>> getNearbyActivitiesWithoutDistanceLimit(
      final String language, final double latitudeSinRad, final double latitudeCosRad,
      final double longitudeSinRad, final double longitudeCosRad) {
    // distanceAcos is the cosine of the central angle between the bound point and each activity.
    // It computes sinLat1·sinLat2 + cosLat1·cosLat2·(sinLon1·sinLon2 + cosLon1·cosLon2), and the
    // inner sum equals cos(lon1 − lon2). The value runs from 1 for the same point to −1 for the
    // opposite side of the globe, so DESC puts the nearest first. For example, equal coordinates
    // give sin²φ + cos²φ·1 = 1. Ties put the lower popularity value first. Only rows whose
    // latitude and longitude are both non-zero and non-null qualify. GROUP BY id yields one row
    // per activity id.
    final String _sql = "SELECT *, (SELECT EXISTS (SELECT 1 FROM favourite_activities WHERE urlAbsolute LIKE favourite_activities.slug)) AS favourite, (activities.latitudeSinRad * ? + activities.latitudeCosRad * ? * (activities.longitudeSinRad * ? + activities.longitudeCosRad * ?)) AS distanceAcos FROM activities WHERE activities.language LIKE ? AND activities.latitude != 0 AND activities.longitude != 0 GROUP BY activities.id ORDER BY distanceAcos DESC, activities.popularity ASC";
    // There are five placeholders, numbered by position in the SQL. Slots 1 to 4 are the four
    // products inside distanceAcos, in the order they appear, and slot 5 is the language filter.
    // Moving any of them in the string means changing these bindings too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The four arguments must be the sine and cosine of the caller's latitude and longitude in
    // radians. They use the same convention as the stored latitudeSinRad, latitudeCosRad,
    // longitudeSinRad and longitudeCosRad columns they are multiplied with.
    _statement.bindDouble(_argIndex, latitudeSinRad);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, latitudeCosRad);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, longitudeSinRad);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, longitudeCosRad);
    _argIndex = 5;
    // A null language binds NULL, and LIKE against NULL is never true, so the list comes back
    // empty. LIKE is also case-insensitive for ASCII letters and treats % and _ in the argument as
    // wildcards.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The LiveData reruns the query whenever either table changes. favourite_activities must stay
    // listed because the favourite subquery reads it; without it, changing a favourite would not
    // refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_activities","activities"}, false, new Callable<List<CoreLocationActivityModel>>() {
      @Override
      public List<CoreLocationActivityModel> call() throws Exception {
        // Passing false means the cursor is not copied into memory first; null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, not per row. getColumnIndexOrThrow throws
          // if a name is missing from the result, so renaming an entity column without updating
          // these lookups fails at query time. Some names differ from the model fields: images
          // come from secondaryImages, and the HTML fields come from the html-prefixed columns.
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
          final int _cursorIndexOfEur = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_eur");
          final int _cursorIndexOfUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_usd");
          final int _cursorIndexOfPound = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_gbp");
          final int _cursorIndexOfEurBrl = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_brl");
          final int _cursorIndexOfEurMxn = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_mxn");
          final int _cursorIndexOfEurArs = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_ars");
          final int _cursorIndexOfEurCop = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_cop");
          final int _cursorIndexOfEurClp = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_clp");
          final int _cursorIndexOfPen = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_pen");
          final int _cursorIndexOfEur_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_eur");
          final int _cursorIndexOfUsd_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_usd");
          final int _cursorIndexOfPound_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_gbp");
          final int _cursorIndexOfEurBrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_brl");
          final int _cursorIndexOfEurMxn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_mxn");
          final int _cursorIndexOfEurArs_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_ars");
          final int _cursorIndexOfEurCop_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_cop");
          final int _cursorIndexOfEurClp_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_clp");
          final int _cursorIndexOfPen_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_pen");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfDistanceAcos = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceAcos");
          // The list is sized up front to the row count. An empty result yields an empty list,
          // never null.
          final List<CoreLocationActivityModel> _result = new ArrayList<CoreLocationActivityModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CoreLocationActivityModel _item;
            final LocalActivityModel _tmpFavouriteActivity;
            // The wrapper is null only when favourite and every activity column are null together;
            // any non-null value among them builds it.
            if (_cursor.isNull(_cursorIndexOfFavourite) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUrlAbsolute) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSearchKeywords) && _cursor.isNull(_cursorIndexOfUrlTranslated) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityUrlTranslated) && _cursor.isNull(_cursorIndexOfCountryUrlTranslated) && _cursor.isNull(_cursorIndexOfImageSlugCity) && _cursor.isNull(_cursorIndexOfImageSlugCountry) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRedirect) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfNumReviews) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfNumPeople) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLangId) && _cursor.isNull(_cursorIndexOfPromoText) && _cursor.isNull(_cursorIndexOfMeetingPoint) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfFirstDescription) && _cursor.isNull(_cursorIndexOfDescriptionHtml) && _cursor.isNull(_cursorIndexOfDetailsHtml) && _cursor.isNull(_cursorIndexOfCancellationsHtml) && _cursor.isNull(_cursorIndexOfPricesHtml) && _cursor.isNull(_cursorIndexOfCommentsHtml) && _cursor.isNull(_cursorIndexOfProviderInfoHtml) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfFreeCancelHours) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfEur) && _cursor.isNull(_cursorIndexOfUsd) && _cursor.isNull(_cursorIndexOfPound) && _cursor.isNull(_cursorIndexOfEurBrl) && _cursor.isNull(_cursorIndexOfEurMxn) && _cursor.isNull(_cursorIndexOfEurArs) && _cursor.isNull(_cursorIndexOfEurCop) && _cursor.isNull(_cursorIndexOfEurClp) && _cursor.isNull(_cursorIndexOfPen) && _cursor.isNull(_cursorIndexOfEur_1) && _cursor.isNull(_cursorIndexOfUsd_1) && _cursor.isNull(_cursorIndexOfPound_1) && _cursor.isNull(_cursorIndexOfEurBrl_1) && _cursor.isNull(_cursorIndexOfEurMxn_1) && _cursor.isNull(_cursorIndexOfEurArs_1) && _cursor.isNull(_cursorIndexOfEurCop_1) && _cursor.isNull(_cursorIndexOfEurClp_1) && _cursor.isNull(_cursorIndexOfPen_1)) {
              _tmpFavouriteActivity = null;
            } else {
              final CoreBraririoActivityModel _tmpActivity;
              // The activity is null only when all its columns, price columns included, are null.
              // Favourite alone does not count here, so a wrapper can carry a null activity.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUrlAbsolute) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSearchKeywords) && _cursor.isNull(_cursorIndexOfUrlTranslated) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityUrlTranslated) && _cursor.isNull(_cursorIndexOfCountryUrlTranslated) && _cursor.isNull(_cursorIndexOfImageSlugCity) && _cursor.isNull(_cursorIndexOfImageSlugCountry) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRedirect) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfNumReviews) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfNumPeople) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLangId) && _cursor.isNull(_cursorIndexOfPromoText) && _cursor.isNull(_cursorIndexOfMeetingPoint) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfFirstDescription) && _cursor.isNull(_cursorIndexOfDescriptionHtml) && _cursor.isNull(_cursorIndexOfDetailsHtml) && _cursor.isNull(_cursorIndexOfCancellationsHtml) && _cursor.isNull(_cursorIndexOfPricesHtml) && _cursor.isNull(_cursorIndexOfCommentsHtml) && _cursor.isNull(_cursorIndexOfProviderInfoHtml) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfFreeCancelHours) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfEur) && _cursor.isNull(_cursorIndexOfUsd) && _cursor.isNull(_cursorIndexOfPound) && _cursor.isNull(_cursorIndexOfEurBrl) && _cursor.isNull(_cursorIndexOfEurMxn) && _cursor.isNull(_cursorIndexOfEurArs) && _cursor.isNull(_cursorIndexOfEurCop) && _cursor.isNull(_cursorIndexOfEurClp) && _cursor.isNull(_cursorIndexOfPen) && _cursor.isNull(_cursorIndexOfEur_1) && _cursor.isNull(_cursorIndexOfUsd_1) && _cursor.isNull(_cursorIndexOfPound_1) && _cursor.isNull(_cursorIndexOfEurBrl_1) && _cursor.isNull(_cursorIndexOfEurMxn_1) && _cursor.isNull(_cursorIndexOfEurArs_1) && _cursor.isNull(_cursorIndexOfEurCop_1) && _cursor.isNull(_cursorIndexOfEurClp_1) && _cursor.isNull(_cursorIndexOfPen_1)) {
                _tmpActivity = null;
              } else {
                final CorePriceModel _tmpMinPrice;
                // A price object is built when at least one of the nine minPrice columns is
                // non-null. The null ones among them are still read with getDouble, so they reach
                // the model as numbers rather than null.
                if (_cursor.isNull(_cursorIndexOfEur) && _cursor.isNull(_cursorIndexOfUsd) && _cursor.isNull(_cursorIndexOfPound) && _cursor.isNull(_cursorIndexOfEurBrl) && _cursor.isNull(_cursorIndexOfEurMxn) && _cursor.isNull(_cursorIndexOfEurArs) && _cursor.isNull(_cursorIndexOfEurCop) && _cursor.isNull(_cursorIndexOfEurClp) && _cursor.isNull(_cursorIndexOfPen)) {
                  _tmpMinPrice = null;
                } else {
                  _tmpMinPrice = new CorePriceModel();
                  _tmpMinPrice.setEur(_cursor.getDouble(_cursorIndexOfEur));
                  _tmpMinPrice.setUsd(_cursor.getDouble(_cursorIndexOfUsd));
                  _tmpMinPrice.setGbp(_cursor.getDouble(_cursorIndexOfPound));
                  _tmpMinPrice.setBrl(_cursor.getDouble(_cursorIndexOfEurBrl));
                  _tmpMinPrice.setMxn(_cursor.getDouble(_cursorIndexOfEurMxn));
                  _tmpMinPrice.setArs(_cursor.getDouble(_cursorIndexOfEurArs));
                  _tmpMinPrice.setCop(_cursor.getDouble(_cursorIndexOfEurCop));
                  _tmpMinPrice.setClp(_cursor.getDouble(_cursorIndexOfEurClp));
                  _tmpMinPrice.setPen(_cursor.getDouble(_cursorIndexOfPen));
                }
                final CorePriceModel _tmpOfficialPrice;
                // The same rule applies to the officialPrice columns. The two price groups are
                // decided independently, so one can be null while the other is set.
                if (_cursor.isNull(_cursorIndexOfEur_1) && _cursor.isNull(_cursorIndexOfUsd_1) && _cursor.isNull(_cursorIndexOfPound_1) && _cursor.isNull(_cursorIndexOfEurBrl_1) && _cursor.isNull(_cursorIndexOfEurMxn_1) && _cursor.isNull(_cursorIndexOfEurArs_1) && _cursor.isNull(_cursorIndexOfEurCop_1) && _cursor.isNull(_cursorIndexOfEurClp_1) && _cursor.isNull(_cursorIndexOfPen_1)) {
                  _tmpOfficialPrice = null;
                } else {
                  _tmpOfficialPrice = new CorePriceModel();
                  _tmpOfficialPrice.setEur(_cursor.getDouble(_cursorIndexOfEur_1));
                  _tmpOfficialPrice.setUsd(_cursor.getDouble(_cursorIndexOfUsd_1));
                  _tmpOfficialPrice.setGbp(_cursor.getDouble(_cursorIndexOfPound_1));
                  _tmpOfficialPrice.setBrl(_cursor.getDouble(_cursorIndexOfEurBrl_1));
                  _tmpOfficialPrice.setMxn(_cursor.getDouble(_cursorIndexOfEurMxn_1));
                  _tmpOfficialPrice.setArs(_cursor.getDouble(_cursorIndexOfEurArs_1));
                  _tmpOfficialPrice.setCop(_cursor.getDouble(_cursorIndexOfEurCop_1));
                  _tmpOfficialPrice.setClp(_cursor.getDouble(_cursorIndexOfEurClp_1));
                  _tmpOfficialPrice.setPen(_cursor.getDouble(_cursorIndexOfPen_1));
                }
                _tmpActivity = new CoreBraririoActivityModel();
                final int _tmp_1;
                // id, popularity, numReviews, rating, numPeople, duration, langId, the four
                // trigonometric columns and freeCancelHours are read as primitives with no null
                // check.
                _tmp_1 = _cursor.getInt(_cursorIndexOfId);
                _tmpActivity.setId(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUrlAbsolute)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfUrlAbsolute);
                }
                _tmpActivity.setUrlAbsolute(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfUrlRelative);
                }
                _tmpActivity.setUrlRelative(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfName);
                }
                _tmpActivity.setName(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfSearchKeywords)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfSearchKeywords);
                }
                _tmpActivity.setSearchKeywords(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfUrlTranslated)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfUrlTranslated);
                }
                _tmpActivity.setUrlTranslated(_tmp_6);
                // cityId, longitude and latitude use boxed types, so a null column stays null in
                // the model.
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfCityId);
                }
                _tmpActivity.setCityId(_tmp_7);
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCityUrlTranslated)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfCityUrlTranslated);
                }
                _tmpActivity.setCityUrlTranslated(_tmp_8);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfCountryUrlTranslated)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfCountryUrlTranslated);
                }
                _tmpActivity.setCountryUrlTranslated(_tmp_9);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfImageSlugCity)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfImageSlugCity);
                }
                _tmpActivity.setImageSlugCity(_tmp_10);
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfImageSlugCountry)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfImageSlugCountry);
                }
                _tmpActivity.setImageSlugCountry(_tmp_11);
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getString(_cursorIndexOfDescription);
                }
                _tmpActivity.setDescription(_tmp_12);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfRedirect)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getString(_cursorIndexOfRedirect);
                }
                _tmpActivity.setRedirect(_tmp_13);
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfPopularity);
                _tmpActivity.setPopularity(_tmp_14);
                final Double _tmp_15;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _tmpActivity.setLongitude(_tmp_15);
                final Double _tmp_16;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _tmpActivity.setLatitude(_tmp_16);
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfNumReviews);
                _tmpActivity.setNumReviews(_tmp_17);
                final double _tmp_18;
                _tmp_18 = _cursor.getDouble(_cursorIndexOfRating);
                _tmpActivity.setRating(_tmp_18);
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfNumPeople);
                _tmpActivity.setNumPeople(_tmp_19);
                final int _tmp_20;
                _tmp_20 = _cursor.getInt(_cursorIndexOfDuration);
                _tmpActivity.setDuration(_tmp_20);
                final int _tmp_21;
                _tmp_21 = _cursor.getInt(_cursorIndexOfLangId);
                _tmpActivity.setLangId(_tmp_21);
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfPromoText)) {
                  _tmp_22 = null;
                } else {
                  _tmp_22 = _cursor.getString(_cursorIndexOfPromoText);
                }
                _tmpActivity.setPromoText(_tmp_22);
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfMeetingPoint)) {
                  _tmp_23 = null;
                } else {
                  _tmp_23 = _cursor.getString(_cursorIndexOfMeetingPoint);
                }
                _tmpActivity.setMeetingPoint(_tmp_23);
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                  _tmp_24 = null;
                } else {
                  _tmp_24 = _cursor.getString(_cursorIndexOfImages);
                }
                // The raw string, possibly null, goes through the shared image converter, which
                // turns it into the model's image list.
                _tmpActivity.setImages(__coreImageConverter.toList(_tmp_24));
                _tmpActivity.setFirstDescription(_cursor.isNull(_cursorIndexOfFirstDescription) ? null : _cursor.getString(_cursorIndexOfFirstDescription));
                final String _tmp_26;
                if (_cursor.isNull(_cursorIndexOfDescriptionHtml)) {
                  _tmp_26 = null;
                } else {
                  _tmp_26 = _cursor.getString(_cursorIndexOfDescriptionHtml);
                }
                _tmpActivity.setDescriptionHtml(_tmp_26);
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfDetailsHtml)) {
                  _tmp_27 = null;
                } else {
                  _tmp_27 = _cursor.getString(_cursorIndexOfDetailsHtml);
                }
                _tmpActivity.setDetailsHtml(_tmp_27);
                final String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfCancellationsHtml)) {
                  _tmp_28 = null;
                } else {
                  _tmp_28 = _cursor.getString(_cursorIndexOfCancellationsHtml);
                }
                _tmpActivity.setCancellationsHtml(_tmp_28);
                final String _tmp_29;
                if (_cursor.isNull(_cursorIndexOfPricesHtml)) {
                  _tmp_29 = null;
                } else {
                  _tmp_29 = _cursor.getString(_cursorIndexOfPricesHtml);
                }
                _tmpActivity.setPricesHtml(_tmp_29);
                final String _tmp_30;
                if (_cursor.isNull(_cursorIndexOfCommentsHtml)) {
                  _tmp_30 = null;
                } else {
                  _tmp_30 = _cursor.getString(_cursorIndexOfCommentsHtml);
                }
                _tmpActivity.setCommentsHtml(_tmp_30);
                final String _tmp_31;
                if (_cursor.isNull(_cursorIndexOfProviderInfoHtml)) {
                  _tmp_31 = null;
                } else {
                  _tmp_31 = _cursor.getString(_cursorIndexOfProviderInfoHtml);
                }
                _tmpActivity.setProviderInfoHtml(_tmp_31);
                final String _tmp_32;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                  _tmp_32 = null;
                } else {
                  _tmp_32 = _cursor.getString(_cursorIndexOfLanguage);
                }
                _tmpActivity.setLanguage(_tmp_32);
                final double _tmp_33;
                _tmp_33 = _cursor.getDouble(_cursorIndexOfLatitudeSinRad);
                _tmpActivity.setLatitudeSinRad(_tmp_33);
                final double _tmp_34;
                _tmp_34 = _cursor.getDouble(_cursorIndexOfLatitudeCosRad);
                _tmpActivity.setLatitudeCosRad(_tmp_34);
                final double _tmp_35;
                _tmp_35 = _cursor.getDouble(_cursorIndexOfLongitudeSinRad);
                _tmpActivity.setLongitudeSinRad(_tmp_35);
                final double _tmp_36;
                _tmp_36 = _cursor.getDouble(_cursorIndexOfLongitudeCosRad);
                _tmpActivity.setLongitudeCosRad(_tmp_36);
                final long _tmp_37;
                // updatedAt is read as a long with no null check and then handed to DateConverter
                // to become a Date.
                _tmp_37 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final Date _tmp_38;
                _tmp_38 = DateConverter.toDate(_tmp_37);
                _tmpActivity.setUpdatedAt(_tmp_38);
                final int _tmp_39;
                _tmp_39 = _cursor.getInt(_cursorIndexOfFreeCancelHours);
                _tmpActivity.setFreeCancelHours(_tmp_39);
                final String _tmp_40;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmp_40 = null;
                } else {
                  _tmp_40 = _cursor.getString(_cursorIndexOfCurrency);
                }
                _tmpActivity.setCurrency(_tmp_40);
                _tmpActivity.setMinPrice(_tmpMinPrice);
                _tmpActivity.setOfficialPrice(_tmpOfficialPrice);
              }
              _tmpFavouriteActivity = new LocalActivityModel();
              final boolean _tmpFavourite;
              // Any non-zero integer counts as favourite; EXISTS yields 0 or 1.
              _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
              _tmpFavouriteActivity.setFavourite(_tmpFavourite);
              _tmpFavouriteActivity.activity = _tmpActivity;
            }
            _item = new CoreLocationActivityModel();
            final double _tmpDistanceAcos;
            // This is kept as the raw cosine, not converted to a distance; a higher value means
            // closer.
            _tmpDistanceAcos = _cursor.getDouble(_cursorIndexOfDistanceAcos);
            _item.setDistanceAcos(_tmpDistanceAcos);
            _item.setFavouriteActivity(_tmpFavouriteActivity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same statement is reused by every rerun of the LiveData, so it is released only when
        // this callable is finalized rather than after each query.
        _statement.release();
      }
    });
  }
}
