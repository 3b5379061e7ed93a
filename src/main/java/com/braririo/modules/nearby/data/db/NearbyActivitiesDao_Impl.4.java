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

@SuppressWarnings({"unchecked", "deprecation"})
public final class NearbyActivitiesDao_Impl implements NearbyActivitiesDao {
  private final RoomDatabase __db;

  // One converter instance is shared across every row and every re-run of the query.
  private final CoreImageConverter __coreImageConverter = new CoreImageConverter();

  @Override
  public LiveData<List<LocalActivityModel>> getOnlyFavouriteActivities() {
    // LIKE stands in for equality here, so the slug match ignores ASCII case, and any % or _
    // inside a slug acts as a wildcard. The EXISTS subquery yields 0 or 1, and the WHERE keeps
    // only rows where it is 1. The email subquery returns a single value even when several
    // favourite rows match. The INNER JOIN drops activities that have no city with the same
    // urlTranslated and language. GROUP BY collapses the duplicate rows that appear when more than
    // one city matches, and SQLite then takes the city name from any one of them.
    final String _sql = "SELECT activities.*, (SELECT EXISTS (SELECT 1 FROM favourite_activities WHERE activities.urlAbsolute LIKE favourite_activities.slug)) AS favourite, (SELECT favourite_activities.email FROM favourite_activities WHERE activities.urlAbsolute LIKE favourite_activities.slug) AS email, cities.name AS cityName FROM activities INNER JOIN cities ON activities.cityUrlTranslated = cities.urlTranslated AND activities.language = cities.language WHERE favourite LIKE 1 GROUP BY activities.id";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LiveData only re-runs the query when one of these tables changes. A table added to the SQL
    // must also be added here, or edits to it will never refresh observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_activities","activities","cities"}, false, new Callable<List<LocalActivityModel>>() {
      // This runs for the first value and again after each change to a watched table. Each run
      // builds a new list, so observers never see a list being filled.
      @Override
      public List<LocalActivityModel> call() throws Exception {
        // The cursor is opened fresh on every invalidation. The statement has no bind arguments,
        // so it can be reused unchanged.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every index is resolved once per query, before the loop. A column renamed or removed
          // in the SQL or the schema throws here on the first run, instead of producing a silently
          // missing value.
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
          // These three columns come from the aliases in the SQL, not from the activities table,
          // so renaming an alias must be matched here.
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          // The capacity is taken from the row count so the list does not grow while it fills.
          final List<LocalActivityModel> _result = new ArrayList<LocalActivityModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CoreBraririoActivityModel _item_1;
            // The embedded activity is null only when every one of its columns is null, price
            // columns included. A single non-null column produces a full object, with unread
            // primitives left at 0. A column added to the activity model must be added to this
            // check as well.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUrlAbsolute) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSearchKeywords) && _cursor.isNull(_cursorIndexOfUrlTranslated) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityUrlTranslated) && _cursor.isNull(_cursorIndexOfCountryUrlTranslated) && _cursor.isNull(_cursorIndexOfImageSlugCity) && _cursor.isNull(_cursorIndexOfImageSlugCountry) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRedirect) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfNumReviews) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfNumPeople) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLangId) && _cursor.isNull(_cursorIndexOfPromoText) && _cursor.isNull(_cursorIndexOfMeetingPoint) && _cursor.isNull(_cursorIndexOfSecondaryImages) && _cursor.isNull(_cursorIndexOfFirstDescription) && _cursor.isNull(_cursorIndexOfHtmlFullDescription) && _cursor.isNull(_cursorIndexOfHtmlDetails) && _cursor.isNull(_cursorIndexOfHtmlCancellations) && _cursor.isNull(_cursorIndexOfHtmlPrices) && _cursor.isNull(_cursorIndexOfHtmlComments) && _cursor.isNull(_cursorIndexOfHtmlProviderInfo) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfFreeCancelHours) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfMinPriceEur) && _cursor.isNull(_cursorIndexOfMinPriceUsd) && _cursor.isNull(_cursorIndexOfMinPriceGbp) && _cursor.isNull(_cursorIndexOfMinPriceBrl) && _cursor.isNull(_cursorIndexOfMinPriceMxn) && _cursor.isNull(_cursorIndexOfMinPriceArs) && _cursor.isNull(_cursorIndexOfMinPriceCop) && _cursor.isNull(_cursorIndexOfMinPriceClp) && _cursor.isNull(_cursorIndexOfMinPricePen) && _cursor.isNull(_cursorIndexOfOfficialPriceEur) && _cursor.isNull(_cursorIndexOfOfficialPriceUsd) && _cursor.isNull(_cursorIndexOfOfficialPriceGbp) && _cursor.isNull(_cursorIndexOfOfficialPriceBrl) && _cursor.isNull(_cursorIndexOfOfficialPriceMxn) && _cursor.isNull(_cursorIndexOfOfficialPriceArs) && _cursor.isNull(_cursorIndexOfOfficialPriceCop) && _cursor.isNull(_cursorIndexOfOfficialPriceClp) && _cursor.isNull(_cursorIndexOfOfficialPricePen)) {
              _item_1 = null;
            } else {
              final CorePriceModel _tmpMinPrice;
              // The price is null only when all nine currency columns are null. Otherwise every
              // currency is read with getDouble, which gives 0.0 for a null column. For example,
              // eur = 25.5 with the rest null yields eur 25.5 and usd, gbp and the others 0.0.
              if (_cursor.isNull(_cursorIndexOfMinPriceEur) && _cursor.isNull(_cursorIndexOfMinPriceUsd) && _cursor.isNull(_cursorIndexOfMinPriceGbp) && _cursor.isNull(_cursorIndexOfMinPriceBrl) && _cursor.isNull(_cursorIndexOfMinPriceMxn) && _cursor.isNull(_cursorIndexOfMinPriceArs) && _cursor.isNull(_cursorIndexOfMinPriceCop) && _cursor.isNull(_cursorIndexOfMinPriceClp) && _cursor.isNull(_cursorIndexOfMinPricePen)) {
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
              final CorePriceModel _tmpOfficialPrice;
              // The same all-or-nothing rule as the minimum price applies here. A partly filled
              // row turns its missing currencies into 0.0, not null.
              if (_cursor.isNull(_cursorIndexOfOfficialPriceEur) && _cursor.isNull(_cursorIndexOfOfficialPriceUsd) && _cursor.isNull(_cursorIndexOfOfficialPriceGbp) && _cursor.isNull(_cursorIndexOfOfficialPriceBrl) && _cursor.isNull(_cursorIndexOfOfficialPriceMxn) && _cursor.isNull(_cursorIndexOfOfficialPriceArs) && _cursor.isNull(_cursorIndexOfOfficialPriceCop) && _cursor.isNull(_cursorIndexOfOfficialPriceClp) && _cursor.isNull(_cursorIndexOfOfficialPricePen)) {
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
              _item_1 = new CoreBraririoActivityModel();
              final int _tmpId;
              // The id is read as a primitive with no null check, so a null id becomes 0.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item_1.setId(_tmpId);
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
              // The city id is boxed so that a null column stays null instead of becoming 0.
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
              final int _tmpPopularity;
              // The primitive columns from here on (popularity, numReviews, rating, numPeople,
              // duration, langId) read null as 0.
              _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
              _item_1.setPopularity(_tmpPopularity);
              // Longitude and latitude are boxed, so a null stays null here, unlike the derived
              // sine and cosine columns.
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
              final int _tmpNumReviews;
              _tmpNumReviews = _cursor.getInt(_cursorIndexOfNumReviews);
              _item_1.setNumReviews(_tmpNumReviews);
              final double _tmpRating;
              _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
              _item_1.setRating(_tmpRating);
              final int _tmpNumPeople;
              _tmpNumPeople = _cursor.getInt(_cursorIndexOfNumPeople);
              _item_1.setNumPeople(_tmpNumPeople);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              _item_1.setDuration(_tmpDuration);
              final int _tmpLangId;
              _tmpLangId = _cursor.getInt(_cursorIndexOfLangId);
              _item_1.setLangId(_tmpLangId);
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
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfSecondaryImages)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfSecondaryImages);
              }
              // The secondaryImages text is turned into the model's image list by the converter. A
              // null column is passed to toList as null.
              _item_1.setImages(__coreImageConverter.toList(_tmp));
              final String _tmpFirstDescription;
              if (_cursor.isNull(_cursorIndexOfFirstDescription)) {
                _tmpFirstDescription = null;
              } else {
                _tmpFirstDescription = _cursor.getString(_cursorIndexOfFirstDescription);
              }
              _item_1.setFirstDescription(_tmpFirstDescription);
              final String _tmpHtmlFullDescription;
              if (_cursor.isNull(_cursorIndexOfHtmlFullDescription)) {
                _tmpHtmlFullDescription = null;
              } else {
                _tmpHtmlFullDescription = _cursor.getString(_cursorIndexOfHtmlFullDescription);
              }
              // The htmlFullDescription column feeds the descriptionHtml property. The remaining
              // html columns map the same way, with the prefix moved to the end of the property
              // name.
              _item_1.setDescriptionHtml(_tmpHtmlFullDescription);
              final String _tmpHtmlDetails;
              if (_cursor.isNull(_cursorIndexOfHtmlDetails)) {
                _tmpHtmlDetails = null;
              } else {
                _tmpHtmlDetails = _cursor.getString(_cursorIndexOfHtmlDetails);
              }
              _item_1.setDetailsHtml(_tmpHtmlDetails);
              final String _tmpHtmlCancellations;
              if (_cursor.isNull(_cursorIndexOfHtmlCancellations)) {
                _tmpHtmlCancellations = null;
              } else {
                _tmpHtmlCancellations = _cursor.getString(_cursorIndexOfHtmlCancellations);
              }
              _item_1.setCancellationsHtml(_tmpHtmlCancellations);
              final String _tmpHtmlPrices;
              if (_cursor.isNull(_cursorIndexOfHtmlPrices)) {
                _tmpHtmlPrices = null;
              } else {
                _tmpHtmlPrices = _cursor.getString(_cursorIndexOfHtmlPrices);
              }
              _item_1.setPricesHtml(_tmpHtmlPrices);
              final String _tmpHtmlComments;
              if (_cursor.isNull(_cursorIndexOfHtmlComments)) {
                _tmpHtmlComments = null;
              } else {
                _tmpHtmlComments = _cursor.getString(_cursorIndexOfHtmlComments);
              }
              _item_1.setCommentsHtml(_tmpHtmlComments);
              final String _tmpHtmlProviderInfo;
              if (_cursor.isNull(_cursorIndexOfHtmlProviderInfo)) {
                _tmpHtmlProviderInfo = null;
              } else {
                _tmpHtmlProviderInfo = _cursor.getString(_cursorIndexOfHtmlProviderInfo);
              }
              _item_1.setProviderInfoHtml(_tmpHtmlProviderInfo);
              final String _tmpLanguage;
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              }
              _item_1.setLanguage(_tmpLanguage);
              // The sine and cosine columns are read as primitive doubles, so null becomes 0.0.
              // They must stay consistent with latitude and longitude for any distance computed
              // from them.
              final double _tmpLatitudeSinRad;
              _tmpLatitudeSinRad = _cursor.getDouble(_cursorIndexOfLatitudeSinRad);
              _item_1.setLatitudeSinRad(_tmpLatitudeSinRad);
              final double _tmpLatitudeCosRad;
              _tmpLatitudeCosRad = _cursor.getDouble(_cursorIndexOfLatitudeCosRad);
              _item_1.setLatitudeCosRad(_tmpLatitudeCosRad);
              final double _tmpLongitudeSinRad;
              _tmpLongitudeSinRad = _cursor.getDouble(_cursorIndexOfLongitudeSinRad);
              _item_1.setLongitudeSinRad(_tmpLongitudeSinRad);
              final double _tmpLongitudeCosRad;
              _tmpLongitudeCosRad = _cursor.getDouble(_cursorIndexOfLongitudeCosRad);
              _item_1.setLongitudeCosRad(_tmpLongitudeCosRad);
              final java.util.Date _tmpUpdatedAt;
              final long _tmp_1;
              // This column is read as a primitive long with no null check, so a null updatedAt
              // reaches the converter as 0 rather than null.
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = DateConverter.toDate(_tmp_1);
              _item_1.setUpdatedAt(_tmpUpdatedAt);
              final int _tmpFreeCancelHours;
              // A null freeCancelHours reads as 0, which cannot be told apart from a stored 0.
              _tmpFreeCancelHours = _cursor.getInt(_cursorIndexOfFreeCancelHours);
              _item_1.setFreeCancelHours(_tmpFreeCancelHours);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              _item_1.setCurrency(_tmpCurrency);
              // Both price objects are built before the activity so the all-null checks above can
              // decide them. They are attached last.
              _item_1.setMinPrice(_tmpMinPrice);
              _item_1.setOfficialPrice(_tmpOfficialPrice);
            }
            // A wrapper is created for every row, even when the embedded activity came out null.
            final LocalActivityModel _item = new LocalActivityModel();
            final boolean _tmpFavourite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFavourite);
            // Any non-zero value counts as true. Given the WHERE clause, every returned row has
            // favourite set.
            _tmpFavourite = _tmp_2 != 0;
            _item.setFavourite(_tmpFavourite);
            final String _tmpEmail;
            // The email is null when the matching favourite row stores none.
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
            // The activity is assigned straight to the field rather than through a setter.
            _item.activity = _item_1;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same statement is reused for every re-run of the LiveData, so it cannot be released at
      // the end of call. It is only returned to Room's pool once this Callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
