package com.braririo.modules.nearby.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.braririo.app.data.db.converters.DateConverter;
import com.braririo.core.app.data.db.converters.image.CoreImageConverter;
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel;
import com.braririo.core.modules.favourites.data.LocalActivityModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This DAO reads favourite activity rows from a caller-supplied query into LocalActivityModel
 * items. Each item holds the favourite flag, email, city name and an optional nested activity with
 * two optional price groups.
 */
public final class NearbyActivitiesDao_Impl implements NearbyActivitiesDao {
  /**
   * One image converter instance serves every row and every re-run of the query.
   */
  private final CoreImageConverter __coreImageConverter = new CoreImageConverter();

  private final RoomDatabase __db;

  /**
   * The caller owns the SQL, so any subset of the columns below may be selected. Any column not
   * selected keeps its default in the model.
   */
  @Override
  public LiveData<List<LocalActivityModel>> getListFavouriteActivitiesRelated(
      SimpleSQLiteQuery sqLiteQuery) {
    // The query is passed on as the more general type that DBUtil.query takes.
    final SupportSQLiteQuery _internalQuery = sqLiteQuery;
    // The LiveData re-runs the query only when the "activities" table is invalidated. Writes to
    // any other table the caller's SQL reads do not refresh it. The false flag means the callable
    // does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"activities"}, false, new Callable<List<LocalActivityModel>>() {
      @Override
      public List<LocalActivityModel> call() throws Exception {
        // The cursor is not copied and gets no cancellation signal, so a long query runs to
        // completion. The observed table list above must cover every table the query depends on.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // Columns are looked up by name in whatever the caller's SQL returns, so column order
          // does not matter. A missing column gives -1, and every read below is guarded on that.
          // Unlisted columns are ignored.
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndex(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndex(_cursor, "cityName");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfUrlAbsolute = CursorUtil.getColumnIndex(_cursor, "urlAbsolute");
          final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndex(_cursor, "urlRelative");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfSearchKeywords = CursorUtil.getColumnIndex(_cursor, "searchKeywords");
          final int _cursorIndexOfUrlTranslated = CursorUtil.getColumnIndex(_cursor, "urlTranslated");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndex(_cursor, "cityId");
          final int _cursorIndexOfCityUrlTranslated = CursorUtil.getColumnIndex(_cursor, "cityUrlTranslated");
          final int _cursorIndexOfCountryUrlTranslated = CursorUtil.getColumnIndex(_cursor, "countryUrlTranslated");
          final int _cursorIndexOfImageSlugCity = CursorUtil.getColumnIndex(_cursor, "imageSlugCity");
          final int _cursorIndexOfImageSlugCountry = CursorUtil.getColumnIndex(_cursor, "imageSlugCountry");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfRedirect = CursorUtil.getColumnIndex(_cursor, "redirect");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfNumReviews = CursorUtil.getColumnIndex(_cursor, "numReviews");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndex(_cursor, "rating");
          final int _cursorIndexOfNumPeople = CursorUtil.getColumnIndex(_cursor, "numPeople");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndex(_cursor, "langId");
          final int _cursorIndexOfPromoText = CursorUtil.getColumnIndex(_cursor, "promoText");
          final int _cursorIndexOfMeetingPoint = CursorUtil.getColumnIndex(_cursor, "meetingPoint");
          // The column is named secondaryImages but fills the images property. Renaming either
          // side breaks the mapping.
          final int _cursorIndexOfImages = CursorUtil.getColumnIndex(_cursor, "secondaryImages");
          final int _cursorIndexOfFirstDescription = CursorUtil.getColumnIndex(_cursor, "firstDescription");
          // The html-prefixed column names differ from the property names they fill
          // (htmlFullDescription becomes descriptionHtml, and so on).
          final int _cursorIndexOfDescriptionHtml = CursorUtil.getColumnIndex(_cursor, "htmlFullDescription");
          final int _cursorIndexOfDetailsHtml = CursorUtil.getColumnIndex(_cursor, "htmlDetails");
          final int _cursorIndexOfCancellationsHtml = CursorUtil.getColumnIndex(_cursor, "htmlCancellations");
          final int _cursorIndexOfPricesHtml = CursorUtil.getColumnIndex(_cursor, "htmlPrices");
          final int _cursorIndexOfCommentsHtml = CursorUtil.getColumnIndex(_cursor, "htmlComments");
          final int _cursorIndexOfProviderInfoHtml = CursorUtil.getColumnIndex(_cursor, "htmlProviderInfo");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
          final int _cursorIndexOfLatitudeSinRad = CursorUtil.getColumnIndex(_cursor, "latitudeSinRad");
          final int _cursorIndexOfLatitudeCosRad = CursorUtil.getColumnIndex(_cursor, "latitudeCosRad");
          final int _cursorIndexOfLongitudeSinRad = CursorUtil.getColumnIndex(_cursor, "longitudeSinRad");
          final int _cursorIndexOfLongitudeCosRad = CursorUtil.getColumnIndex(_cursor, "longitudeCosRad");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
          final int _cursorIndexOfFreeCancelHours = CursorUtil.getColumnIndex(_cursor, "freeCancelHours");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
          // The minPrice_ and officialPrice_ prefixes keep the two embedded price groups apart.
          // Both groups map to the same currency setters, so renaming a prefix means changing the
          // matching index and condition blocks below.
          final int _cursorIndexOfEur = CursorUtil.getColumnIndex(_cursor, "minPrice_eur");
          final int _cursorIndexOfUsd = CursorUtil.getColumnIndex(_cursor, "minPrice_usd");
          final int _cursorIndexOfGbp = CursorUtil.getColumnIndex(_cursor, "minPrice_gbp");
          final int _cursorIndexOfBrl = CursorUtil.getColumnIndex(_cursor, "minPrice_brl");
          final int _cursorIndexOfMxn = CursorUtil.getColumnIndex(_cursor, "minPrice_mxn");
          final int _cursorIndexOfArs = CursorUtil.getColumnIndex(_cursor, "minPrice_ars");
          final int _cursorIndexOfCop = CursorUtil.getColumnIndex(_cursor, "minPrice_cop");
          final int _cursorIndexOfClp = CursorUtil.getColumnIndex(_cursor, "minPrice_clp");
          final int _cursorIndexOfPen = CursorUtil.getColumnIndex(_cursor, "minPrice_pen");
          final int _cursorIndexOfEur_1 = CursorUtil.getColumnIndex(_cursor, "officialPrice_eur");
          final int _cursorIndexOfUsd_1 = CursorUtil.getColumnIndex(_cursor, "officialPrice_usd");
          final int _cursorIndexOfGbp_1 = CursorUtil.getColumnIndex(_cursor, "officialPrice_gbp");
          final int _cursorIndexOfBrl_1 = CursorUtil.getColumnIndex(_cursor, "officialPrice_brl");
          final int _cursorIndexOfMxn_1 = CursorUtil.getColumnIndex(_cursor, "officialPrice_mxn");
          final int _cursorIndexOfArs_1 = CursorUtil.getColumnIndex(_cursor, "officialPrice_ars");
          final int _cursorIndexOfCop_1 = CursorUtil.getColumnIndex(_cursor, "officialPrice_cop");
          final int _cursorIndexOfClp_1 = CursorUtil.getColumnIndex(_cursor, "officialPrice_clp");
          final int _cursorIndexOfPen_1 = CursorUtil.getColumnIndex(_cursor, "officialPrice_pen");
          // The list is sized from the row count. An empty result gives an empty list, never null.
          final List<LocalActivityModel> _result = new ArrayList<LocalActivityModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CoreBraririoActivityModel _tmpActivity;
            // The activity is left null only when every one of its columns, including every price
            // column, is absent or NULL in this row. For example, a row whose activity columns are
            // all NULL still yields an item, but with a null activity. A single non-NULL column,
            // even one currency, is enough to build the object.
            if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfUrlAbsolute == -1 || _cursor.isNull(_cursorIndexOfUrlAbsolute)) && (_cursorIndexOfUrlRelative == -1 || _cursor.isNull(_cursorIndexOfUrlRelative)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfSearchKeywords == -1 || _cursor.isNull(_cursorIndexOfSearchKeywords)) && (_cursorIndexOfUrlTranslated == -1 || _cursor.isNull(_cursorIndexOfUrlTranslated)) && (_cursorIndexOfCityId == -1 || _cursor.isNull(_cursorIndexOfCityId)) && (_cursorIndexOfCityUrlTranslated == -1 || _cursor.isNull(_cursorIndexOfCityUrlTranslated)) && (_cursorIndexOfCountryUrlTranslated == -1 || _cursor.isNull(_cursorIndexOfCountryUrlTranslated)) && (_cursorIndexOfImageSlugCity == -1 || _cursor.isNull(_cursorIndexOfImageSlugCity)) && (_cursorIndexOfImageSlugCountry == -1 || _cursor.isNull(_cursorIndexOfImageSlugCountry)) && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) && (_cursorIndexOfRedirect == -1 || _cursor.isNull(_cursorIndexOfRedirect)) && (_cursorIndexOfPopularity == -1 || _cursor.isNull(_cursorIndexOfPopularity)) && (_cursorIndexOfLongitude == -1 || _cursor.isNull(_cursorIndexOfLongitude)) && (_cursorIndexOfLatitude == -1 || _cursor.isNull(_cursorIndexOfLatitude)) && (_cursorIndexOfNumReviews == -1 || _cursor.isNull(_cursorIndexOfNumReviews)) && (_cursorIndexOfRating == -1 || _cursor.isNull(_cursorIndexOfRating)) && (_cursorIndexOfNumPeople == -1 || _cursor.isNull(_cursorIndexOfNumPeople)) && (_cursorIndexOfDuration == -1 || _cursor.isNull(_cursorIndexOfDuration)) && (_cursorIndexOfLangId == -1 || _cursor.isNull(_cursorIndexOfLangId)) && (_cursorIndexOfPromoText == -1 || _cursor.isNull(_cursorIndexOfPromoText)) && (_cursorIndexOfMeetingPoint == -1 || _cursor.isNull(_cursorIndexOfMeetingPoint)) && (_cursorIndexOfImages == -1 || _cursor.isNull(_cursorIndexOfImages)) && (_cursorIndexOfFirstDescription == -1 || _cursor.isNull(_cursorIndexOfFirstDescription)) && (_cursorIndexOfDescriptionHtml == -1 || _cursor.isNull(_cursorIndexOfDescriptionHtml)) && (_cursorIndexOfDetailsHtml == -1 || _cursor.isNull(_cursorIndexOfDetailsHtml)) && (_cursorIndexOfCancellationsHtml == -1 || _cursor.isNull(_cursorIndexOfCancellationsHtml)) && (_cursorIndexOfPricesHtml == -1 || _cursor.isNull(_cursorIndexOfPricesHtml)) && (_cursorIndexOfCommentsHtml == -1 || _cursor.isNull(_cursorIndexOfCommentsHtml)) && (_cursorIndexOfProviderInfoHtml == -1 || _cursor.isNull(_cursorIndexOfProviderInfoHtml)) && (_cursorIndexOfLanguage == -1 || _cursor.isNull(_cursorIndexOfLanguage)) && (_cursorIndexOfLatitudeSinRad == -1 || _cursor.isNull(_cursorIndexOfLatitudeSinRad)) && (_cursorIndexOfLatitudeCosRad == -1 || _cursor.isNull(_cursorIndexOfLatitudeCosRad)) && (_cursorIndexOfLongitudeSinRad == -1 || _cursor.isNull(_cursorIndexOfLongitudeSinRad)) && (_cursorIndexOfLongitudeCosRad == -1 || _cursor.isNull(_cursorIndexOfLongitudeCosRad)) && (_cursorIndexOfUpdatedAt == -1 || _cursor.isNull(_cursorIndexOfUpdatedAt)) && (_cursorIndexOfFreeCancelHours == -1 || _cursor.isNull(_cursorIndexOfFreeCancelHours)) && (_cursorIndexOfCurrency == -1 || _cursor.isNull(_cursorIndexOfCurrency)) && (_cursorIndexOfEur == -1 || _cursor.isNull(_cursorIndexOfEur)) && (_cursorIndexOfUsd == -1 || _cursor.isNull(_cursorIndexOfUsd)) && (_cursorIndexOfGbp == -1 || _cursor.isNull(_cursorIndexOfGbp)) && (_cursorIndexOfBrl == -1 || _cursor.isNull(_cursorIndexOfBrl)) && (_cursorIndexOfMxn == -1 || _cursor.isNull(_cursorIndexOfMxn)) && (_cursorIndexOfArs == -1 || _cursor.isNull(_cursorIndexOfArs)) && (_cursorIndexOfCop == -1 || _cursor.isNull(_cursorIndexOfCop)) && (_cursorIndexOfClp == -1 || _cursor.isNull(_cursorIndexOfClp)) && (_cursorIndexOfPen == -1 || _cursor.isNull(_cursorIndexOfPen)) && (_cursorIndexOfEur_1 == -1 || _cursor.isNull(_cursorIndexOfEur_1)) && (_cursorIndexOfUsd_1 == -1 || _cursor.isNull(_cursorIndexOfUsd_1)) && (_cursorIndexOfGbp_1 == -1 || _cursor.isNull(_cursorIndexOfGbp_1)) && (_cursorIndexOfBrl_1 == -1 || _cursor.isNull(_cursorIndexOfBrl_1)) && (_cursorIndexOfMxn_1 == -1 || _cursor.isNull(_cursorIndexOfMxn_1)) && (_cursorIndexOfArs_1 == -1 || _cursor.isNull(_cursorIndexOfArs_1)) && (_cursorIndexOfCop_1 == -1 || _cursor.isNull(_cursorIndexOfCop_1)) && (_cursorIndexOfClp_1 == -1 || _cursor.isNull(_cursorIndexOfClp_1)) && (_cursorIndexOfPen_1 == -1 || _cursor.isNull(_cursorIndexOfPen_1)))) {
              final com.braririo.core.modules.prices.CorePriceModel _tmpMinPrice;
              // A minimum price object is built only if at least one minPrice_ currency column is
              // present and non-NULL; otherwise the activity gets a null minPrice. Once built,
              // each present currency is read with getDouble. That means a NULL currency next to a
              // non-NULL one is stored as 0.0 by the SQLite cursor, not as null.
              if ((_cursorIndexOfEur != -1 && !_cursor.isNull(_cursorIndexOfEur)) || (_cursorIndexOfUsd != -1 && !_cursor.isNull(_cursorIndexOfUsd)) || (_cursorIndexOfGbp != -1 && !_cursor.isNull(_cursorIndexOfGbp)) || (_cursorIndexOfBrl != -1 && !_cursor.isNull(_cursorIndexOfBrl)) || (_cursorIndexOfMxn != -1 && !_cursor.isNull(_cursorIndexOfMxn)) || (_cursorIndexOfArs != -1 && !_cursor.isNull(_cursorIndexOfArs)) || (_cursorIndexOfCop != -1 && !_cursor.isNull(_cursorIndexOfCop)) || (_cursorIndexOfClp != -1 && !_cursor.isNull(_cursorIndexOfClp)) || (_cursorIndexOfPen != -1 && !_cursor.isNull(_cursorIndexOfPen))) {
                _tmpMinPrice = new com.braririo.core.modules.prices.CorePriceModel();
                if (_cursorIndexOfEur != -1) {
                  _tmpMinPrice.setEur(_cursor.getDouble(_cursorIndexOfEur));
                }
                if (_cursorIndexOfUsd != -1) {
                  _tmpMinPrice.setUsd(_cursor.getDouble(_cursorIndexOfUsd));
                }
                if (_cursorIndexOfGbp != -1) {
                  _tmpMinPrice.setGbp(_cursor.getDouble(_cursorIndexOfGbp));
                }
                if (_cursorIndexOfBrl != -1) {
                  _tmpMinPrice.setBrl(_cursor.getDouble(_cursorIndexOfBrl));
                }
                if (_cursorIndexOfMxn != -1) {
                  _tmpMinPrice.setMxn(_cursor.getDouble(_cursorIndexOfMxn));
                }
                if (_cursorIndexOfArs != -1) {
                  _tmpMinPrice.setArs(_cursor.getDouble(_cursorIndexOfArs));
                }
                if (_cursorIndexOfCop != -1) {
                  _tmpMinPrice.setCop(_cursor.getDouble(_cursorIndexOfCop));
                }
                if (_cursorIndexOfClp != -1) {
                  _tmpMinPrice.setClp(_cursor.getDouble(_cursorIndexOfClp));
                }
                if (_cursorIndexOfPen != -1) {
                  _tmpMinPrice.setPen(_cursor.getDouble(_cursorIndexOfPen));
                }
              }  else  {
                _tmpMinPrice = null;
              }
              final com.braririo.core.modules.prices.CorePriceModel _tmpOfficialPrice;
              // This follows the same rule as the minimum price, using the officialPrice_ columns
              // (the indexes with the _1 suffix). The two prices are decided independently, so one
              // can be null while the other is set.
              if ((_cursorIndexOfEur_1 != -1 && !_cursor.isNull(_cursorIndexOfEur_1)) || (_cursorIndexOfUsd_1 != -1 && !_cursor.isNull(_cursorIndexOfUsd_1)) || (_cursorIndexOfGbp_1 != -1 && !_cursor.isNull(_cursorIndexOfGbp_1)) || (_cursorIndexOfBrl_1 != -1 && !_cursor.isNull(_cursorIndexOfBrl_1)) || (_cursorIndexOfMxn_1 != -1 && !_cursor.isNull(_cursorIndexOfMxn_1)) || (_cursorIndexOfArs_1 != -1 && !_cursor.isNull(_cursorIndexOfArs_1)) || (_cursorIndexOfCop_1 != -1 && !_cursor.isNull(_cursorIndexOfCop_1)) || (_cursorIndexOfClp_1 != -1 && !_cursor.isNull(_cursorIndexOfClp_1)) || (_cursorIndexOfPen_1 != -1 && !_cursor.isNull(_cursorIndexOfPen_1))) {
                _tmpOfficialPrice = new com.braririo.core.modules.prices.CorePriceModel();
                if (_cursorIndexOfEur_1 != -1) {
                  _tmpOfficialPrice.setEur(_cursor.getDouble(_cursorIndexOfEur_1));
                }
                if (_cursorIndexOfUsd_1 != -1) {
                  _tmpOfficialPrice.setUsd(_cursor.getDouble(_cursorIndexOfUsd_1));
                }
                if (_cursorIndexOfGbp_1 != -1) {
                  _tmpOfficialPrice.setGbp(_cursor.getDouble(_cursorIndexOfGbp_1));
                }
                if (_cursorIndexOfBrl_1 != -1) {
                  _tmpOfficialPrice.setBrl(_cursor.getDouble(_cursorIndexOfBrl_1));
                }
                if (_cursorIndexOfMxn_1 != -1) {
                  _tmpOfficialPrice.setMxn(_cursor.getDouble(_cursorIndexOfMxn_1));
                }
                if (_cursorIndexOfArs_1 != -1) {
                  _tmpOfficialPrice.setArs(_cursor.getDouble(_cursorIndexOfArs_1));
                }
                if (_cursorIndexOfCop_1 != -1) {
                  _tmpOfficialPrice.setCop(_cursor.getDouble(_cursorIndexOfCop_1));
                }
                if (_cursorIndexOfClp_1 != -1) {
                  _tmpOfficialPrice.setClp(_cursor.getDouble(_cursorIndexOfClp_1));
                }
                if (_cursorIndexOfPen_1 != -1) {
                  _tmpOfficialPrice.setPen(_cursor.getDouble(_cursorIndexOfPen_1));
                }
              }  else  {
                _tmpOfficialPrice = null;
              }
              // Id, popularity, review count, rating, people count, duration, language id, the
              // four sin/cos values and free-cancel hours go into primitive setters without a NULL
              // check. A NULL in any of them is read as 0 or 0.0.
              _tmpActivity = new CoreBraririoActivityModel();
              if (_cursorIndexOfId != -1) {
                _tmpActivity.setId(_cursor.getInt(_cursorIndexOfId));
              }
              if (_cursorIndexOfUrlAbsolute != -1) {
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfUrlAbsolute)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfUrlAbsolute);
                }
                _tmpActivity.setUrlAbsolute(_tmp);
              }
              if (_cursorIndexOfUrlRelative != -1) {
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfUrlRelative);
                }
                _tmpActivity.setUrlRelative(_tmp_1);
              }
              if (_cursorIndexOfName != -1) {
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfName);
                }
                _tmpActivity.setName(_tmp_2);
              }
              if (_cursorIndexOfSearchKeywords != -1) {
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfSearchKeywords)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfSearchKeywords);
                }
                _tmpActivity.setSearchKeywords(_tmp_3);
              }
              if (_cursorIndexOfUrlTranslated != -1) {
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUrlTranslated)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfUrlTranslated);
                }
                _tmpActivity.setUrlTranslated(_tmp_4);
              }
              // The city id keeps NULL as a null Integer, unlike the primitive id above.
              if (_cursorIndexOfCityId != -1) {
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfCityId);
                }
                _tmpActivity.setCityId(_tmp_5);
              }
              if (_cursorIndexOfCityUrlTranslated != -1) {
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCityUrlTranslated)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfCityUrlTranslated);
                }
                _tmpActivity.setCityUrlTranslated(_tmp_6);
              }
              if (_cursorIndexOfCountryUrlTranslated != -1) {
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCountryUrlTranslated)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfCountryUrlTranslated);
                }
                _tmpActivity.setCountryUrlTranslated(_tmp_7);
              }
              if (_cursorIndexOfImageSlugCity != -1) {
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfImageSlugCity)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfImageSlugCity);
                }
                _tmpActivity.setImageSlugCity(_tmp_8);
              }
              if (_cursorIndexOfImageSlugCountry != -1) {
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfImageSlugCountry)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfImageSlugCountry);
                }
                _tmpActivity.setImageSlugCountry(_tmp_9);
              }
              if (_cursorIndexOfDescription != -1) {
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfDescription);
                }
                _tmpActivity.setDescription(_tmp_10);
              }
              if (_cursorIndexOfRedirect != -1) {
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfRedirect)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfRedirect);
                }
                _tmpActivity.setRedirect(_tmp_11);
              }
              if (_cursorIndexOfPopularity != -1) {
                _tmpActivity.setPopularity(_cursor.getInt(_cursorIndexOfPopularity));
              }
              // Longitude and latitude keep NULL as a null Double. The derived sin/cos columns
              // further down do not, and become 0.0 when NULL.
              if (_cursorIndexOfLongitude != -1) {
                final Double _tmp_12;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _tmpActivity.setLongitude(_tmp_12);
              }
              if (_cursorIndexOfLatitude != -1) {
                final Double _tmp_13;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _tmpActivity.setLatitude(_tmp_13);
              }
              if (_cursorIndexOfNumReviews != -1) {
                _tmpActivity.setNumReviews(_cursor.getInt(_cursorIndexOfNumReviews));
              }
              if (_cursorIndexOfRating != -1) {
                _tmpActivity.setRating(_cursor.getDouble(_cursorIndexOfRating));
              }
              if (_cursorIndexOfNumPeople != -1) {
                _tmpActivity.setNumPeople(_cursor.getInt(_cursorIndexOfNumPeople));
              }
              if (_cursorIndexOfDuration != -1) {
                _tmpActivity.setDuration(_cursor.getInt(_cursorIndexOfDuration));
              }
              if (_cursorIndexOfLangId != -1) {
                _tmpActivity.setLangId(_cursor.getInt(_cursorIndexOfLangId));
              }
              if (_cursorIndexOfPromoText != -1) {
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfPromoText)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfPromoText);
                }
                _tmpActivity.setPromoText(_tmp_14);
              }
              if (_cursorIndexOfMeetingPoint != -1) {
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfMeetingPoint)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfMeetingPoint);
                }
                _tmpActivity.setMeetingPoint(_tmp_15);
              }
              if (_cursorIndexOfImages != -1) {
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfImages);
                }
                // The image list is stored as one string and turned into a list by the converter.
                // A NULL column is passed to it as null.
                _tmpActivity.setImages(__coreImageConverter.toList(_tmp_16));
              }
              if (_cursorIndexOfFirstDescription != -1) {
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfFirstDescription)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getString(_cursorIndexOfFirstDescription);
                }
                _tmpActivity.setFirstDescription(_tmp_17);
              }
              if (_cursorIndexOfDescriptionHtml != -1) {
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfDescriptionHtml)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getString(_cursorIndexOfDescriptionHtml);
                }
                _tmpActivity.setDescriptionHtml(_tmp_18);
              }
              if (_cursorIndexOfDetailsHtml != -1) {
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfDetailsHtml)) {
                  _tmp_19 = null;
                } else {
                  _tmp_19 = _cursor.getString(_cursorIndexOfDetailsHtml);
                }
                _tmpActivity.setDetailsHtml(_tmp_19);
              }
              if (_cursorIndexOfCancellationsHtml != -1) {
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfCancellationsHtml)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = _cursor.getString(_cursorIndexOfCancellationsHtml);
                }
                _tmpActivity.setCancellationsHtml(_tmp_20);
              }
              if (_cursorIndexOfPricesHtml != -1) {
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfPricesHtml)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getString(_cursorIndexOfPricesHtml);
                }
                _tmpActivity.setPricesHtml(_tmp_21);
              }
              if (_cursorIndexOfCommentsHtml != -1) {
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfCommentsHtml)) {
                  _tmp_22 = null;
                } else {
                  _tmp_22 = _cursor.getString(_cursorIndexOfCommentsHtml);
                }
                _tmpActivity.setCommentsHtml(_tmp_22);
              }
              if (_cursorIndexOfProviderInfoHtml != -1) {
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfProviderInfoHtml)) {
                  _tmp_23 = null;
                } else {
                  _tmp_23 = _cursor.getString(_cursorIndexOfProviderInfoHtml);
                }
                _tmpActivity.setProviderInfoHtml(_tmp_23);
              }
              if (_cursorIndexOfLanguage != -1) {
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                  _tmp_24 = null;
                } else {
                  _tmp_24 = _cursor.getString(_cursorIndexOfLanguage);
                }
                _tmpActivity.setLanguage(_tmp_24);
              }
              if (_cursorIndexOfLatitudeSinRad != -1) {
                _tmpActivity.setLatitudeSinRad(_cursor.getDouble(_cursorIndexOfLatitudeSinRad));
              }
              if (_cursorIndexOfLatitudeCosRad != -1) {
                _tmpActivity.setLatitudeCosRad(_cursor.getDouble(_cursorIndexOfLatitudeCosRad));
              }
              if (_cursorIndexOfLongitudeSinRad != -1) {
                _tmpActivity.setLongitudeSinRad(_cursor.getDouble(_cursorIndexOfLongitudeSinRad));
              }
              if (_cursorIndexOfLongitudeCosRad != -1) {
                _tmpActivity.setLongitudeCosRad(_cursor.getDouble(_cursorIndexOfLongitudeCosRad));
              }
              // The timestamp is read as a long without a NULL check, so a NULL reaches
              // DateConverter as 0.
              if (_cursorIndexOfUpdatedAt != -1) {
                final long _tmp_25;
                _tmp_25 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmpActivity.setUpdatedAt(DateConverter.toDate(_tmp_25));
              }
              if (_cursorIndexOfFreeCancelHours != -1) {
                _tmpActivity.setFreeCancelHours(_cursor.getInt(_cursorIndexOfFreeCancelHours));
              }
              if (_cursorIndexOfCurrency != -1) {
                final String _tmp_26;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmp_26 = null;
                } else {
                  _tmp_26 = _cursor.getString(_cursorIndexOfCurrency);
                }
                _tmpActivity.setCurrency(_tmp_26);
              }
              // Both prices are attached after the scalar fields and may be null, per the rules
              // above.
              _tmpActivity.setMinPrice(_tmpMinPrice);
              _tmpActivity.setOfficialPrice(_tmpOfficialPrice);
            }  else  {
              _tmpActivity = null;
            }
            // An item is created for every cursor row, so the result has exactly as many entries
            // as the query returns rows, whether or not the activity is null.
            final LocalActivityModel _item = new LocalActivityModel();
            if (_cursorIndexOfFavourite != -1) {
              final int _tmp_27;
              _tmp_27 = _cursor.getInt(_cursorIndexOfFavourite);
              // Favourite is stored as an integer, and any non-zero value means true. A NULL reads
              // as 0 and so gives false.
              _item.setFavourite(_tmp_27 != 0);
            }
            if (_cursorIndexOfEmail != -1) {
              final String _tmp_28;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmp_28 = null;
              } else {
                _tmp_28 = _cursor.getString(_cursorIndexOfEmail);
              }
              _item.setEmail(_tmp_28);
            }
            if (_cursorIndexOfCityName != -1) {
              final String _tmp_29;
              if (_cursor.isNull(_cursorIndexOfCityName)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = _cursor.getString(_cursorIndexOfCityName);
              }
              _item.setCityName(_tmp_29);
            }
            // The activity is assigned to the field directly rather than through a setter.
            _item.activity = _tmpActivity;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a getter or converter throws partway through a row, so
          // an exception never leaks it.
          _cursor.close();
        }
      }
    });
  }
}
