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
import com.braririo.core.modules.prices.CorePriceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps rows of the activities table, together with their favourite status, onto LocalActivityModel
 * objects for NearbyActivitiesDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NearbyActivitiesDao_Impl implements NearbyActivitiesDao {
  // One converter instance serves the secondaryImages column for every row and every query.
  private final CoreImageConverter __coreImageConverter = new CoreImageConverter();
  // The database the query runs against. Its invalidation tracker drives the LiveData refreshes.
  private final RoomDatabase __db;

  // Returns every favourite activity regardless of city, as a LiveData list that refreshes when
  // either table changes.
  @Override
  public LiveData<List<LocalActivityModel>> getOnlyFavouriteActivitiesWithoutCity(
      ) {
    // Favourite status and email are matched with LIKE rather than equality, so each slug works as
    // a pattern. A "%" or "_" in a slug acts as a wildcard, and SQLite's LIKE ignores ASCII case.
    // The email subquery yields the email of the first matching favourite row, or NULL if there is
    // none. The WHERE clause refers to the favourite alias, and LIKE 1 keeps only rows where
    // EXISTS gave 1. cityName is a constant literal rather than a column from any table, so it is
    // the same for every row. GROUP BY activities.id leaves at most one row per activity id.
    final String _sql = "SELECT " +
                "activities.*, (SELECT EXISTS (SELECT 1 FROM favourite_activities WHERE " +
                "activities.urlAbsolute LIKE favourite_activities.slug)) AS favourite, " +
                "(SELECT favourite_activities.email FROM favourite_activities WHERE " +
                "activities.urlAbsolute LIKE favourite_activities.slug) AS email, " +
                "'' AS cityName FROM activities WHERE favourite LIKE 1 " +
                "GROUP BY activities.id";
    // The query has no bind arguments, so zero argument slots are acquired from the statement
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the query whenever favourite_activities or activities changes. A table
    // added to the SQL must also be added to this array, or changes to it will not refresh
    // observers. The false flag means the callable is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_activities","activities"}, false, new Callable<List<LocalActivityModel>>() {
      @Override
      public List<LocalActivityModel> call() throws Exception {
        // The false flag asks for the cursor as returned instead of a copied one, and no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is resolved once, before the loop. getColumnIndexOrThrow throws if a column
          // is missing, so renaming an entity column without updating these names fails when the
          // query runs.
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
          final int _cursorIndexOfSecondaryImages = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryImages");
          final int _cursorIndexOfFirstDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDescription");
          final int _cursorIndexOfHtmlFullDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlFullDescription");
          final int _cursorIndexOfHtmlDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDetails");
          final int _cursorIndexOfHtmlCancellations = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlCancellations");
          final int _cursorIndexOfHtmlPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlPrices");
          final int _cursorIndexOfHtmlComments = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlComments");
          final int _cursorIndexOfHtmlProviderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlProviderInfo");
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
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          // Sized to the row count. When no activity is a favourite, the result is an empty list,
          // never null.
          final List<LocalActivityModel> _result = new ArrayList<LocalActivityModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CoreBraririoActivityModel _tmpActivity;
            // The activity is left null only when every one of its columns is NULL. A single
            // non-null column, for example popularity alone, is enough to build it. favourite,
            // email and cityName are not part of this check because they belong to the outer item.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUrlAbsolute) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSearchKeywords) && _cursor.isNull(_cursorIndexOfUrlTranslated) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityUrlTranslated) && _cursor.isNull(_cursorIndexOfCountryUrlTranslated) && _cursor.isNull(_cursorIndexOfImageSlugCity) && _cursor.isNull(_cursorIndexOfImageSlugCountry) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRedirect) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfNumReviews) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfNumPeople) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLangId) && _cursor.isNull(_cursorIndexOfPromoText) && _cursor.isNull(_cursorIndexOfMeetingPoint) && _cursor.isNull(_cursorIndexOfSecondaryImages) && _cursor.isNull(_cursorIndexOfFirstDescription) && _cursor.isNull(_cursorIndexOfHtmlFullDescription) && _cursor.isNull(_cursorIndexOfHtmlDetails) && _cursor.isNull(_cursorIndexOfHtmlCancellations) && _cursor.isNull(_cursorIndexOfHtmlPrices) && _cursor.isNull(_cursorIndexOfHtmlComments) && _cursor.isNull(_cursorIndexOfHtmlProviderInfo) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfFreeCancelHours) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfMinPriceEur) && _cursor.isNull(_cursorIndexOfMinPriceUsd) && _cursor.isNull(_cursorIndexOfMinPriceGbp) && _cursor.isNull(_cursorIndexOfMinPriceBrl) && _cursor.isNull(_cursorIndexOfMinPriceMxn) && _cursor.isNull(_cursorIndexOfMinPriceArs) && _cursor.isNull(_cursorIndexOfMinPriceCop) && _cursor.isNull(_cursorIndexOfMinPriceClp) && _cursor.isNull(_cursorIndexOfMinPricePen) && _cursor.isNull(_cursorIndexOfOfficialPriceEur) && _cursor.isNull(_cursorIndexOfOfficialPriceUsd) && _cursor.isNull(_cursorIndexOfOfficialPriceGbp) && _cursor.isNull(_cursorIndexOfOfficialPriceBrl) && _cursor.isNull(_cursorIndexOfOfficialPriceMxn) && _cursor.isNull(_cursorIndexOfOfficialPriceArs) && _cursor.isNull(_cursorIndexOfOfficialPriceCop) && _cursor.isNull(_cursorIndexOfOfficialPriceClp) && _cursor.isNull(_cursorIndexOfOfficialPricePen))) {
              CorePriceModel _tmpMinPrice;
              // One non-null currency column is enough to build the price. A row with only
              // minPrice_eur = 25.0 yields a price object whose other eight currencies are still
              // read with getDouble without a null check. If all nine columns are NULL, minPrice
              // stays null.
              if (!(_cursor.isNull(_cursorIndexOfMinPriceEur) && _cursor.isNull(_cursorIndexOfMinPriceUsd) && _cursor.isNull(_cursorIndexOfMinPriceGbp) && _cursor.isNull(_cursorIndexOfMinPriceBrl) && _cursor.isNull(_cursorIndexOfMinPriceMxn) && _cursor.isNull(_cursorIndexOfMinPriceArs) && _cursor.isNull(_cursorIndexOfMinPriceCop) && _cursor.isNull(_cursorIndexOfMinPriceClp) && _cursor.isNull(_cursorIndexOfMinPricePen))) {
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
              }  else  {
                _tmpMinPrice = null;
              }
              CorePriceModel _tmpOfficialPrice;
              // Same rule as minPrice, applied independently, so an activity can have a minimum
              // price and no official price, or the reverse.
              if (!(_cursor.isNull(_cursorIndexOfOfficialPriceEur) && _cursor.isNull(_cursorIndexOfOfficialPriceUsd) && _cursor.isNull(_cursorIndexOfOfficialPriceGbp) && _cursor.isNull(_cursorIndexOfOfficialPriceBrl) && _cursor.isNull(_cursorIndexOfOfficialPriceMxn) && _cursor.isNull(_cursorIndexOfOfficialPriceArs) && _cursor.isNull(_cursorIndexOfOfficialPriceCop) && _cursor.isNull(_cursorIndexOfOfficialPriceClp) && _cursor.isNull(_cursorIndexOfOfficialPricePen))) {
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
              }  else  {
                _tmpOfficialPrice = null;
              }
              _tmpActivity = new CoreBraririoActivityModel();
              // id, popularity, numReviews, rating, numPeople, duration, langId, the sin and cos
              // values and freeCancelHours are read without a null check. The nullable text and
              // coordinate columns are checked first.
              _tmpActivity.setId(_cursor.getInt(_cursorIndexOfId));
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
              _tmpActivity.setPopularity(_cursor.getInt(_cursorIndexOfPopularity));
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
              _tmpActivity.setNumReviews(_cursor.getInt(_cursorIndexOfNumReviews));
              _tmpActivity.setRating(_cursor.getDouble(_cursorIndexOfRating));
              _tmpActivity.setNumPeople(_cursor.getInt(_cursorIndexOfNumPeople));
              _tmpActivity.setDuration(_cursor.getInt(_cursorIndexOfDuration));
              _tmpActivity.setLangId(_cursor.getInt(_cursorIndexOfLangId));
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
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfSecondaryImages)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfSecondaryImages);
              }
              // secondaryImages is stored as a single string and turned into the images list by
              // the converter. A NULL column passes null to it.
              _tmpActivity.setImages(__coreImageConverter.toList(_tmp));
              final String _tmpFirstDescription;
              if (_cursor.isNull(_cursorIndexOfFirstDescription)) {
                _tmpFirstDescription = null;
              } else {
                _tmpFirstDescription = _cursor.getString(_cursorIndexOfFirstDescription);
              }
              _tmpActivity.setFirstDescription(_tmpFirstDescription);
              // Column htmlFullDescription feeds setDescriptionHtml. The other html* columns
              // follow the same reversed naming, so the column name and the setter name differ.
              final String _tmpDescriptionHtml;
              if (_cursor.isNull(_cursorIndexOfHtmlFullDescription)) {
                _tmpDescriptionHtml = null;
              } else {
                _tmpDescriptionHtml = _cursor.getString(_cursorIndexOfHtmlFullDescription);
              }
              _tmpActivity.setDescriptionHtml(_tmpDescriptionHtml);
              final String _tmpDetailsHtml;
              if (_cursor.isNull(_cursorIndexOfHtmlDetails)) {
                _tmpDetailsHtml = null;
              } else {
                _tmpDetailsHtml = _cursor.getString(_cursorIndexOfHtmlDetails);
              }
              _tmpActivity.setDetailsHtml(_tmpDetailsHtml);
              final String _tmpCancellationsHtml;
              if (_cursor.isNull(_cursorIndexOfHtmlCancellations)) {
                _tmpCancellationsHtml = null;
              } else {
                _tmpCancellationsHtml = _cursor.getString(_cursorIndexOfHtmlCancellations);
              }
              _tmpActivity.setCancellationsHtml(_tmpCancellationsHtml);
              final String _tmpPricesHtml;
              if (_cursor.isNull(_cursorIndexOfHtmlPrices)) {
                _tmpPricesHtml = null;
              } else {
                _tmpPricesHtml = _cursor.getString(_cursorIndexOfHtmlPrices);
              }
              _tmpActivity.setPricesHtml(_tmpPricesHtml);
              final String _tmpCommentsHtml;
              if (_cursor.isNull(_cursorIndexOfHtmlComments)) {
                _tmpCommentsHtml = null;
              } else {
                _tmpCommentsHtml = _cursor.getString(_cursorIndexOfHtmlComments);
              }
              _tmpActivity.setCommentsHtml(_tmpCommentsHtml);
              final String _tmpProviderInfoHtml;
              if (_cursor.isNull(_cursorIndexOfHtmlProviderInfo)) {
                _tmpProviderInfoHtml = null;
              } else {
                _tmpProviderInfoHtml = _cursor.getString(_cursorIndexOfHtmlProviderInfo);
              }
              _tmpActivity.setProviderInfoHtml(_tmpProviderInfoHtml);
              final String _tmpLanguage;
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              }
              _tmpActivity.setLanguage(_tmpLanguage);
              _tmpActivity.setLatitudeSinRad(_cursor.getDouble(_cursorIndexOfLatitudeSinRad));
              _tmpActivity.setLatitudeCosRad(_cursor.getDouble(_cursorIndexOfLatitudeCosRad));
              _tmpActivity.setLongitudeSinRad(_cursor.getDouble(_cursorIndexOfLongitudeSinRad));
              _tmpActivity.setLongitudeCosRad(_cursor.getDouble(_cursorIndexOfLongitudeCosRad));
              // updatedAt is read as a long with no null check and turned into a date by
              // DateConverter.
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpActivity.setUpdatedAt(DateConverter.toDate(_tmp_1));
              _tmpActivity.setFreeCancelHours(_cursor.getInt(_cursorIndexOfFreeCancelHours));
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              _tmpActivity.setCurrency(_tmpCurrency);
              // Both price objects are built before the activity and attached last. Either may be
              // null.
              _tmpActivity.setMinPrice(_tmpMinPrice);
              _tmpActivity.setOfficialPrice(_tmpOfficialPrice);
            }  else  {
              _tmpActivity = null;
            }
            final LocalActivityModel _item;
            _item = new LocalActivityModel();
            final boolean _tmpFavourite;
            final int _tmp_2;
            // EXISTS yields 0 or 1 and the WHERE clause keeps only 1, so every row that reaches
            // this point is marked favourite.
            _tmp_2 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_2 != 0;
            _item.setFavourite(_tmpFavourite);
            final String _tmpEmail;
            // email comes from the matching favourite row, and a NULL email there stays null on
            // the item.
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item.setCityName(_tmpCityName);
            // activity is null here if the all-NULL check above matched, but favourite, email and
            // cityName are still set on the item.
            _item.activity = _tmpActivity;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if reading a column throws.
          _cursor.close();
        }
      }

      // The pooled statement is reused for every re-query while this callable lives. It is
      // released only when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
