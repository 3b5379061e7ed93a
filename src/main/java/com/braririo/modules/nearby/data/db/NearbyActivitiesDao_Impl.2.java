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
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of NearbyActivitiesDao. Each result row carries the activity, its
 * favourite flag and a closeness score, and the list is delivered as LiveData that re-queries
 * whenever its source tables change.
 */
public final class NearbyActivitiesDao_Impl implements NearbyActivitiesDao {
  /**
   * One converter instance is shared by every row this DAO maps.
   */
  private final CoreImageConverter __coreImageConverter = new CoreImageConverter();

  private final RoomDatabase __db;

  // Runs the nearby activities query: binds the query arguments, opens the cursor, and maps each
  // row into location activity models with their activity, price and favourite data.
  @Override
  public LiveData<List<CoreLocationActivityModel>> getNearbyActivities(
      final String language, final double latitudeSinRad, final double latitudeCosRad,
      final double longitudeSinRad, final double longitudeCosRad, final double ratioCos) {
    // distanceAcos is the spherical law of cosines: sinLat1*sinLat2 + cosLat1*cosLat2*cos(lon1 -
    // lon2), with cos(lon1 - lon2) expanded into the longitude sin/cos products. It is the cosine
    // of the angle between the stored point and the bound point, so a larger value means closer: 1
    // for the same spot, falling towards -1 at the antipode. That is why the filter is ">=" and
    // the order is DESC, with nearest first and lower popularity values breaking ties. To keep
    // points within an angle θ, pass cos θ as ratioCos. For example, θ = 10 / 6371 ≈ 0.00157 rad
    // (about 10 km on a 6371 km sphere) gives ratioCos ≈ 0.9999988. Rows with latitude or
    // longitude exactly 0 are dropped, and so are NULL coordinates, because NULL != 0 is not true.
    // The favourite column is 1 when any favourite slug matches urlAbsolute as a LIKE pattern, so
    // % and _ in a slug act as wildcards. Otherwise it is 0. GROUP BY id yields a single row per
    // activity id.
    final String _sql = "SELECT *, (SELECT EXISTS (SELECT 1 FROM "
        + "favourite_activities WHERE activities.urlAbsolute LIKE "
        + "favourite_activities.slug)) AS favourite, "
        + "(activities.latitudeSinRad * ? + activities.latitudeCosRad "
        + "* ? * (activities.longitudeSinRad * ? + activities.longitudeCosRad * ?))"
        + " AS distanceAcos "
        + "FROM activities "
        + "WHERE activities.language LIKE ? "
        + "AND activities.latitude != 0 "
        + "AND activities.longitude != 0 "
        + "AND distanceAcos >= ? "
        + "GROUP BY activities.id "
        + "ORDER BY distanceAcos DESC, activities.popularity ASC";
    // The argument count must equal the number of "?" placeholders in _sql, which is six.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // Placeholders are positional, so the binding order must follow their order in _sql: the four
    // trig values, then language, then ratioCos. Reordering the SQL without changing this order
    // binds values to the wrong terms without any error.
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, latitudeSinRad);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, latitudeCosRad);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, longitudeSinRad);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, longitudeCosRad);
    _argIndex = 5;
    // A null language binds NULL, and "language LIKE NULL" is never true, so the query then
    // returns an empty list. A non-null value is a LIKE pattern, case-insensitive for ASCII
    // letters in SQLite.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 6;
    _statement.bindDouble(_argIndex, ratioCos);
    // Both tables are observed because the favourite flag comes from favourite_activities. If it
    // were dropped from this list, favouriting or unfavouriting an activity would not refresh the
    // list. The query runs outside a transaction, as the false argument requests.
    return __db.getInvalidationTracker().createLiveData(new String[] {"favourite_activities",
        "activities"}, false, new Callable<List<CoreLocationActivityModel>>() {
      @Override
      public List<CoreLocationActivityModel> call() throws Exception {
        // The same statement is run again each time the LiveData refreshes, so it is released only
        // in finalize and not after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing, so renaming a column in the
          // entity or the query breaks every refresh at this point. The columns come from
          // "activities.*" plus the two computed aliases.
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
          // The secondaryImages column is mapped into the images property through the image
          // converter below.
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
          // The minPrice_* and officialPrice_* columns belong to two price objects that use the
          // same currency names. The "_1" suffix marks the official price.
          final int _cursorIndexOfEur = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_eur");
          final int _cursorIndexOfUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_usd");
          final int _cursorIndexOfGbp = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_gbp");
          final int _cursorIndexOfBrl = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_brl");
          final int _cursorIndexOfMxn = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_mxn");
          final int _cursorIndexOfArs = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_ars");
          final int _cursorIndexOfCop = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_cop");
          final int _cursorIndexOfClp = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_clp");
          final int _cursorIndexOfPen = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_pen");
          final int _cursorIndexOfEur_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_eur");
          final int _cursorIndexOfUsd_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_usd");
          final int _cursorIndexOfGbp_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_gbp");
          final int _cursorIndexOfBrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_brl");
          final int _cursorIndexOfMxn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_mxn");
          final int _cursorIndexOfArs_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_ars");
          final int _cursorIndexOfCop_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_cop");
          final int _cursorIndexOfClp_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_clp");
          final int _cursorIndexOfPen_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_pen");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfDistanceAcos = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceAcos");
          // Sized to the row count so the list does not grow while rows are added.
          final List<CoreLocationActivityModel> _result = new ArrayList<CoreLocationActivityModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CoreLocationActivityModel _item;
            final LocalActivityModel _tmpFavouriteActivity;
            // The favourite wrapper is left null only when every mapped column, including
            // favourite, is NULL. Any non-null column produces a wrapper, even if the activity
            // inside it ends up null.
            if (!(_cursor.isNull(_cursorIndexOfPen_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUrlAbsolute) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSearchKeywords) && _cursor.isNull(_cursorIndexOfUrlTranslated) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityUrlTranslated) && _cursor.isNull(_cursorIndexOfCountryUrlTranslated) && _cursor.isNull(_cursorIndexOfImageSlugCity) && _cursor.isNull(_cursorIndexOfImageSlugCountry) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRedirect) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfNumReviews) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfNumPeople) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLangId) && _cursor.isNull(_cursorIndexOfPromoText) && _cursor.isNull(_cursorIndexOfMeetingPoint) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfFirstDescription) && _cursor.isNull(_cursorIndexOfDescriptionHtml) && _cursor.isNull(_cursorIndexOfDetailsHtml) && _cursor.isNull(_cursorIndexOfCancellationsHtml) && _cursor.isNull(_cursorIndexOfPricesHtml) && _cursor.isNull(_cursorIndexOfCommentsHtml) && _cursor.isNull(_cursorIndexOfProviderInfoHtml) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfFreeCancelHours) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfEur) && _cursor.isNull(_cursorIndexOfUsd) && _cursor.isNull(_cursorIndexOfGbp) && _cursor.isNull(_cursorIndexOfBrl) && _cursor.isNull(_cursorIndexOfMxn) && _cursor.isNull(_cursorIndexOfArs) && _cursor.isNull(_cursorIndexOfCop) && _cursor.isNull(_cursorIndexOfClp) && _cursor.isNull(_cursorIndexOfPen) && _cursor.isNull(_cursorIndexOfEur_1) && _cursor.isNull(_cursorIndexOfUsd_1) && _cursor.isNull(_cursorIndexOfGbp_1) && _cursor.isNull(_cursorIndexOfBrl_1) && _cursor.isNull(_cursorIndexOfMxn_1) && _cursor.isNull(_cursorIndexOfArs_1) && _cursor.isNull(_cursorIndexOfCop_1) && _cursor.isNull(_cursorIndexOfClp_1) && _cursor.isNull(_cursorIndexOfFavourite))) {
              final CorePriceModel _tmpMinPrice;
              // A price object is null only when all nine currency columns are NULL. If any of
              // them has a value, the NULL ones are still read with getDouble, which gives 0.0 on
              // SQLite cursors.
              if (_cursor.isNull(_cursorIndexOfEur) && _cursor.isNull(_cursorIndexOfUsd) && _cursor.isNull(_cursorIndexOfGbp) && _cursor.isNull(_cursorIndexOfBrl) && _cursor.isNull(_cursorIndexOfMxn) && _cursor.isNull(_cursorIndexOfArs) && _cursor.isNull(_cursorIndexOfCop) && _cursor.isNull(_cursorIndexOfClp) && _cursor.isNull(_cursorIndexOfPen)) {
                _tmpMinPrice = null;
              } else {
                _tmpMinPrice = new CorePriceModel();
                _tmpMinPrice.setEur(_cursor.getDouble(_cursorIndexOfEur));
                _tmpMinPrice.setUsd(_cursor.getDouble(_cursorIndexOfUsd));
                _tmpMinPrice.setGbp(_cursor.getDouble(_cursorIndexOfGbp));
                _tmpMinPrice.setBrl(_cursor.getDouble(_cursorIndexOfBrl));
                _tmpMinPrice.setMxn(_cursor.getDouble(_cursorIndexOfMxn));
                _tmpMinPrice.setArs(_cursor.getDouble(_cursorIndexOfArs));
                _tmpMinPrice.setCop(_cursor.getDouble(_cursorIndexOfCop));
                _tmpMinPrice.setClp(_cursor.getDouble(_cursorIndexOfClp));
                _tmpMinPrice.setPen(_cursor.getDouble(_cursorIndexOfPen));
              }
              final CorePriceModel _tmpOfficialPrice;
              // Same rule as the minimum price: null only when all nine official-price columns are
              // NULL.
              if (_cursor.isNull(_cursorIndexOfEur_1) && _cursor.isNull(_cursorIndexOfUsd_1) && _cursor.isNull(_cursorIndexOfGbp_1) && _cursor.isNull(_cursorIndexOfBrl_1) && _cursor.isNull(_cursorIndexOfMxn_1) && _cursor.isNull(_cursorIndexOfArs_1) && _cursor.isNull(_cursorIndexOfCop_1) && _cursor.isNull(_cursorIndexOfClp_1) && _cursor.isNull(_cursorIndexOfPen_1)) {
                _tmpOfficialPrice = null;
              } else {
                _tmpOfficialPrice = new CorePriceModel();
                _tmpOfficialPrice.setEur(_cursor.getDouble(_cursorIndexOfEur_1));
                _tmpOfficialPrice.setUsd(_cursor.getDouble(_cursorIndexOfUsd_1));
                _tmpOfficialPrice.setGbp(_cursor.getDouble(_cursorIndexOfGbp_1));
                _tmpOfficialPrice.setBrl(_cursor.getDouble(_cursorIndexOfBrl_1));
                _tmpOfficialPrice.setMxn(_cursor.getDouble(_cursorIndexOfMxn_1));
                _tmpOfficialPrice.setArs(_cursor.getDouble(_cursorIndexOfArs_1));
                _tmpOfficialPrice.setCop(_cursor.getDouble(_cursorIndexOfCop_1));
                _tmpOfficialPrice.setClp(_cursor.getDouble(_cursorIndexOfClp_1));
                _tmpOfficialPrice.setPen(_cursor.getDouble(_cursorIndexOfPen_1));
              }
              final CoreBraririoActivityModel _tmpActivity;
              // The activity is null only when every activity and price column is NULL. The
              // favourite column plays no part in this decision.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUrlAbsolute) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSearchKeywords) && _cursor.isNull(_cursorIndexOfUrlTranslated) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityUrlTranslated) && _cursor.isNull(_cursorIndexOfCountryUrlTranslated) && _cursor.isNull(_cursorIndexOfImageSlugCity) && _cursor.isNull(_cursorIndexOfImageSlugCountry) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRedirect) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfNumReviews) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfNumPeople) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLangId) && _cursor.isNull(_cursorIndexOfPromoText) && _cursor.isNull(_cursorIndexOfMeetingPoint) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfFirstDescription) && _cursor.isNull(_cursorIndexOfDescriptionHtml) && _cursor.isNull(_cursorIndexOfDetailsHtml) && _cursor.isNull(_cursorIndexOfCancellationsHtml) && _cursor.isNull(_cursorIndexOfPricesHtml) && _cursor.isNull(_cursorIndexOfCommentsHtml) && _cursor.isNull(_cursorIndexOfProviderInfoHtml) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfFreeCancelHours) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfEur) && _cursor.isNull(_cursorIndexOfUsd) && _cursor.isNull(_cursorIndexOfGbp) && _cursor.isNull(_cursorIndexOfBrl) && _cursor.isNull(_cursorIndexOfMxn) && _cursor.isNull(_cursorIndexOfArs) && _cursor.isNull(_cursorIndexOfCop) && _cursor.isNull(_cursorIndexOfClp) && _cursor.isNull(_cursorIndexOfPen) && _cursor.isNull(_cursorIndexOfEur_1) && _cursor.isNull(_cursorIndexOfUsd_1) && _cursor.isNull(_cursorIndexOfGbp_1) && _cursor.isNull(_cursorIndexOfBrl_1) && _cursor.isNull(_cursorIndexOfMxn_1) && _cursor.isNull(_cursorIndexOfArs_1) && _cursor.isNull(_cursorIndexOfCop_1) && _cursor.isNull(_cursorIndexOfClp_1) && _cursor.isNull(_cursorIndexOfPen_1))) {
                _tmpActivity = new CoreBraririoActivityModel();
                final int _tmpId;
                // id, popularity, numReviews, rating, numPeople, duration, langId, the trig
                // columns, updatedAt and freeCancelHours are read as primitives with no null
                // check, so a NULL there becomes 0.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _tmpActivity.setId(_tmpId);
                final String _tmpUrlAbsolute;
                if (_cursor.isNull(_cursorIndexOfUrlAbsolute)) {
                  _tmpUrlAbsolute = null;
                } else {
                  _tmpUrlAbsolute = _cursor.getString(_cursorIndexOfUrlAbsolute);
                }
                _tmpActivity.setUrlAbsolute(_tmpUrlAbsolute);
                final String _tmpUrlRelative;
                if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
                  _tmpUrlRelative = null;
                } else {
                  _tmpUrlRelative = _cursor.getString(_cursorIndexOfUrlRelative);
                }
                _tmpActivity.setUrlRelative(_tmpUrlRelative);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _tmpActivity.setName(_tmpName);
                final String _tmpSearchKeywords;
                if (_cursor.isNull(_cursorIndexOfSearchKeywords)) {
                  _tmpSearchKeywords = null;
                } else {
                  _tmpSearchKeywords = _cursor.getString(_cursorIndexOfSearchKeywords);
                }
                _tmpActivity.setSearchKeywords(_tmpSearchKeywords);
                final String _tmpUrlTranslated;
                if (_cursor.isNull(_cursorIndexOfUrlTranslated)) {
                  _tmpUrlTranslated = null;
                } else {
                  _tmpUrlTranslated = _cursor.getString(_cursorIndexOfUrlTranslated);
                }
                _tmpActivity.setUrlTranslated(_tmpUrlTranslated);
                final Integer _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                  _tmpCityId = null;
                } else {
                  _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
                }
                _tmpActivity.setCityId(_tmpCityId);
                final String _tmpCityUrlTranslated;
                if (_cursor.isNull(_cursorIndexOfCityUrlTranslated)) {
                  _tmpCityUrlTranslated = null;
                } else {
                  _tmpCityUrlTranslated = _cursor.getString(_cursorIndexOfCityUrlTranslated);
                }
                _tmpActivity.setCityUrlTranslated(_tmpCityUrlTranslated);
                final String _tmpCountryUrlTranslated;
                if (_cursor.isNull(_cursorIndexOfCountryUrlTranslated)) {
                  _tmpCountryUrlTranslated = null;
                } else {
                  _tmpCountryUrlTranslated = _cursor.getString(_cursorIndexOfCountryUrlTranslated);
                }
                _tmpActivity.setCountryUrlTranslated(_tmpCountryUrlTranslated);
                final String _tmpImageSlugCity;
                if (_cursor.isNull(_cursorIndexOfImageSlugCity)) {
                  _tmpImageSlugCity = null;
                } else {
                  _tmpImageSlugCity = _cursor.getString(_cursorIndexOfImageSlugCity);
                }
                _tmpActivity.setImageSlugCity(_tmpImageSlugCity);
                final String _tmpImageSlugCountry;
                if (_cursor.isNull(_cursorIndexOfImageSlugCountry)) {
                  _tmpImageSlugCountry = null;
                } else {
                  _tmpImageSlugCountry = _cursor.getString(_cursorIndexOfImageSlugCountry);
                }
                _tmpActivity.setImageSlugCountry(_tmpImageSlugCountry);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _tmpActivity.setDescription(_tmpDescription);
                final String _tmpRedirect;
                if (_cursor.isNull(_cursorIndexOfRedirect)) {
                  _tmpRedirect = null;
                } else {
                  _tmpRedirect = _cursor.getString(_cursorIndexOfRedirect);
                }
                _tmpActivity.setRedirect(_tmpRedirect);
                final int _tmpPopularity;
                _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
                _tmpActivity.setPopularity(_tmpPopularity);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                  _tmpLongitude = null;
                } else {
                  _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _tmpActivity.setLongitude(_tmpLongitude);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                  _tmpLatitude = null;
                } else {
                  _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _tmpActivity.setLatitude(_tmpLatitude);
                final int _tmpNumReviews;
                _tmpNumReviews = _cursor.getInt(_cursorIndexOfNumReviews);
                _tmpActivity.setNumReviews(_tmpNumReviews);
                final double _tmpRating;
                _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
                _tmpActivity.setRating(_tmpRating);
                final int _tmpNumPeople;
                _tmpNumPeople = _cursor.getInt(_cursorIndexOfNumPeople);
                _tmpActivity.setNumPeople(_tmpNumPeople);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _tmpActivity.setDuration(_tmpDuration);
                final int _tmpLangId;
                _tmpLangId = _cursor.getInt(_cursorIndexOfLangId);
                _tmpActivity.setLangId(_tmpLangId);
                final String _tmpPromoText;
                if (_cursor.isNull(_cursorIndexOfPromoText)) {
                  _tmpPromoText = null;
                } else {
                  _tmpPromoText = _cursor.getString(_cursorIndexOfPromoText);
                }
                _tmpActivity.setPromoText(_tmpPromoText);
                final String _tmpMeetingPoint;
                if (_cursor.isNull(_cursorIndexOfMeetingPoint)) {
                  _tmpMeetingPoint = null;
                } else {
                  _tmpMeetingPoint = _cursor.getString(_cursorIndexOfMeetingPoint);
                }
                _tmpActivity.setMeetingPoint(_tmpMeetingPoint);
                // The raw string, which may be null, is passed to the converter, and the converter
                // decides what a null becomes.
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfImages);
                }
                _tmpActivity.setImages(__coreImageConverter.toList(_tmp));
                final String _tmpFirstDescription;
                if (_cursor.isNull(_cursorIndexOfFirstDescription)) {
                  _tmpFirstDescription = null;
                } else {
                  _tmpFirstDescription = _cursor.getString(_cursorIndexOfFirstDescription);
                }
                _tmpActivity.setFirstDescription(_tmpFirstDescription);
                final String _tmpDescriptionHtml;
                if (_cursor.isNull(_cursorIndexOfDescriptionHtml)) {
                  _tmpDescriptionHtml = null;
                } else {
                  _tmpDescriptionHtml = _cursor.getString(_cursorIndexOfDescriptionHtml);
                }
                _tmpActivity.setDescriptionHtml(_tmpDescriptionHtml);
                final String _tmpDetailsHtml;
                if (_cursor.isNull(_cursorIndexOfDetailsHtml)) {
                  _tmpDetailsHtml = null;
                } else {
                  _tmpDetailsHtml = _cursor.getString(_cursorIndexOfDetailsHtml);
                }
                _tmpActivity.setDetailsHtml(_tmpDetailsHtml);
                final String _tmpCancellationsHtml;
                if (_cursor.isNull(_cursorIndexOfCancellationsHtml)) {
                  _tmpCancellationsHtml = null;
                } else {
                  _tmpCancellationsHtml = _cursor.getString(_cursorIndexOfCancellationsHtml);
                }
                _tmpActivity.setCancellationsHtml(_tmpCancellationsHtml);
                final String _tmpPricesHtml;
                if (_cursor.isNull(_cursorIndexOfPricesHtml)) {
                  _tmpPricesHtml = null;
                } else {
                  _tmpPricesHtml = _cursor.getString(_cursorIndexOfPricesHtml);
                }
                _tmpActivity.setPricesHtml(_tmpPricesHtml);
                final String _tmpCommentsHtml;
                if (_cursor.isNull(_cursorIndexOfCommentsHtml)) {
                  _tmpCommentsHtml = null;
                } else {
                  _tmpCommentsHtml = _cursor.getString(_cursorIndexOfCommentsHtml);
                }
                _tmpActivity.setCommentsHtml(_tmpCommentsHtml);
                final String _tmpProviderInfoHtml;
                if (_cursor.isNull(_cursorIndexOfProviderInfoHtml)) {
                  _tmpProviderInfoHtml = null;
                } else {
                  _tmpProviderInfoHtml = _cursor.getString(_cursorIndexOfProviderInfoHtml);
                }
                _tmpActivity.setProviderInfoHtml(_tmpProviderInfoHtml);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                  _tmpLanguage = null;
                } else {
                  _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _tmpActivity.setLanguage(_tmpLanguage);
                final double _tmpLatitudeSinRad;
                _tmpLatitudeSinRad = _cursor.getDouble(_cursorIndexOfLatitudeSinRad);
                _tmpActivity.setLatitudeSinRad(_tmpLatitudeSinRad);
                final double _tmpLatitudeCosRad;
                _tmpLatitudeCosRad = _cursor.getDouble(_cursorIndexOfLatitudeCosRad);
                _tmpActivity.setLatitudeCosRad(_tmpLatitudeCosRad);
                final double _tmpLongitudeSinRad;
                _tmpLongitudeSinRad = _cursor.getDouble(_cursorIndexOfLongitudeSinRad);
                _tmpActivity.setLongitudeSinRad(_tmpLongitudeSinRad);
                final double _tmpLongitudeCosRad;
                _tmpLongitudeCosRad = _cursor.getDouble(_cursorIndexOfLongitudeCosRad);
                _tmpActivity.setLongitudeCosRad(_tmpLongitudeCosRad);
                final long _tmp_1;
                // A NULL updatedAt is read as 0 before it is converted to a date.
                _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmpActivity.setUpdatedAt(DateConverter.toDate(_tmp_1));
                final int _tmpFreeCancelHours;
                _tmpFreeCancelHours = _cursor.getInt(_cursorIndexOfFreeCancelHours);
                _tmpActivity.setFreeCancelHours(_tmpFreeCancelHours);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCurrency = null;
                } else {
                  _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                _tmpActivity.setCurrency(_tmpCurrency);
                // Both price objects were built before the activity so they can be attached here.
                // They stay null when their columns were all NULL.
                _tmpActivity.setMinPrice(_tmpMinPrice);
                _tmpActivity.setOfficialPrice(_tmpOfficialPrice);
              } else {
                _tmpActivity = null;
              }
              _tmpFavouriteActivity = new LocalActivityModel();
              final boolean _tmpFavourite;
              // The EXISTS subquery yields 0 or 1, and any non-zero value is treated as a
              // favourite.
              _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
              _tmpFavouriteActivity.setFavourite(_tmpFavourite);
              _tmpFavouriteActivity.activity = _tmpActivity;
            } else {
              _tmpFavouriteActivity = null;
            }
            // A location item is added for every row, and its distance is always set, even when
            // the favourite wrapper is null.
            _item = new CoreLocationActivityModel();
            final double _tmpDistanceAcos;
            _tmpDistanceAcos = _cursor.getDouble(_cursorIndexOfDistanceAcos);
            _item.setDistanceAcos(_tmpDistanceAcos);
            _item.setFavouriteActivity(_tmpFavouriteActivity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws, so a bad row does not leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is returned to Room's pool only when this callable is finalized, because
        // every LiveData refresh reuses it.
        _statement.release();
      }
    });
  }
}
