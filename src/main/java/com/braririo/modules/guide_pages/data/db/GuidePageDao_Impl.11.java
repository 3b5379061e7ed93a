package com.braririo.modules.guide_pages.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.braririo.app.data.db.converters.ActivitiesRelatedConverter;
import com.braririo.app.data.db.converters.ComfortPageCollectionConverter;
import com.braririo.app.data.db.converters.CompactPageCollectionConverter;
import com.braririo.app.data.db.converters.CosyImagePageCollectionConverter;
import com.braririo.app.data.db.converters.CosyPageCollectionConverter;
import com.braririo.app.data.db.converters.DateConverter;
import com.braririo.app.data.db.converters.GalleryPageCollectionConverter;
import com.braririo.app.data.db.converters.HighlightPageCollectionConverter;
import com.braririo.app.data.db.converters.NearbyPlaceConverter;
import com.braririo.app.data.db.converters.PhotosPageCollectionConverter;
import com.braririo.app.data.db.converters.TextPageCollectionConverter;
import com.braririo.modules.guide_pages.domain.models.CollectionGuidePageModel;
import com.braririo.modules.guide_pages.domain.models.GuidePageModel;
import com.braririo.modules.map_activities.domain.models.CategoryPageModel;
import com.braririo.modules.nearby.domain.LocationPageModel;
import com.braririo.modules.what_to_see.domain.FavouritePageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for guide pages. Each column converter is created once per DAO instance and reused for
 * every row that is read.
 */
public final class GuidePageDao_Impl implements GuidePageDao {
  private final NearbyPlaceConverter __nearbyPlaceConverter = new NearbyPlaceConverter();

  private final ActivitiesRelatedConverter __activitiesRelatedConverter = new ActivitiesRelatedConverter();

  private final ComfortPageCollectionConverter __comfortPageCollectionConverter = new ComfortPageCollectionConverter();

  private final TextPageCollectionConverter __textPageCollectionConverter = new TextPageCollectionConverter();

  private final GalleryPageCollectionConverter __galleryPageCollectionConverter = new GalleryPageCollectionConverter();

  private final CosyPageCollectionConverter __cosyPageCollectionConverter = new CosyPageCollectionConverter();

  private final CosyImagePageCollectionConverter __cosyImagePageCollectionConverter = new CosyImagePageCollectionConverter();

  private final CompactPageCollectionConverter __compactPageCollectionConverter = new CompactPageCollectionConverter();

  private final PhotosPageCollectionConverter __photosPageCollectionConverter = new PhotosPageCollectionConverter();

  private final HighlightPageCollectionConverter __highlightPageCollectionConverter = new HighlightPageCollectionConverter();

  private final RoomDatabase __db;

  /**
   * Returns pages in the given language that have coordinates, nearest first. Each page is wrapped
   * in a FavouritePageModel carrying its favourite flag, which is wrapped in a LocationPageModel
   * carrying its distance score. The caller passes the sine and cosine of its own latitude and
   * longitude in radians.
   */
  @Override
  public LiveData<List<LocationPageModel>> getNearbyPages(final String language,
      final double latitudeSinRad, final double latitudeCosRad, final double longitudeSinRad,
      final double longitudeCosRad) {
    // distanceAcos multiplies each stored sin/cos column by the matching bound value. This builds
    // the spherical-law-of-cosines term, whose arc cosine is the angular distance. Because the
    // term grows as distance shrinks, ORDER BY DESC puts the nearest page first. For the caller's
    // own point the score is sin²+cos² = 1, the maximum. A latitude or longitude of exactly 0 is
    // treated as "no coordinates", so such rows are dropped.
    final String _sql = "SELECT *, (SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE guide_pages.slug LIKE '%'+favourite_pages.slug+'%')) AS favourite, (latitudeSinRad * ? + latitudeCosRad * ? * (longitudeSinRad * ? + longitudeCosRad * ?)) AS \"distanceAcos\" FROM guide_pages WHERE language LIKE ? AND latitude != 0 AND longitude != 0 ORDER BY distanceAcos DESC";
    // The 5 must equal the number of '?' placeholders in _sql. Adding or removing a placeholder
    // without changing it breaks binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bind indexes are 1-based and follow the order of the '?' marks: indexes 1 to 4 are the
    // distance factors in the order they appear in the SELECT, and index 5 is the language filter.
    // Swapping two bindings silently changes the distance score instead of failing.
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, latitudeSinRad);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, latitudeCosRad);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, longitudeSinRad);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, longitudeCosRad);
    _argIndex = 5;
    // A null language is bound as SQL NULL. LIKE NULL is never true, so that call yields an empty
    // list rather than all languages.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The LiveData re-runs the query whenever favourite_pages or guide_pages changes, because the
    // favourite subquery reads the first table. A table added to the query must also be added
    // here, or observers will miss its changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_pages","guide_pages"}, false, new Callable<List<LocationPageModel>>() {
      @Override
      public List<LocationPageModel> call() throws Exception {
        // Runs on every invalidation with the same bound statement, which is why the statement is
        // released only in finalize and not after each call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, not per row. A column missing from the
          // result throws here before any row is read.
          final int _cursorIndexOfHasPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPicture");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfLocationTextDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDescription");
          final int _cursorIndexOfTransportDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "transportDescription");
          final int _cursorIndexOfScheduleDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDescription");
          final int _cursorIndexOfPriceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDescription");
          final int _cursorIndexOfNearbyPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "nearbyPlaces");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeSinRad");
          final int _cursorIndexOfLatitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeCosRad");
          final int _cursorIndexOfLongitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeSinRad");
          final int _cursorIndexOfLongitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeCosRad");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfActivitiesRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "activitiesRelated");
          final int _cursorIndexOfPositionInRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "positionInRoute");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "urlRelative");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfComfortList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_comfortList");
          final int _cursorIndexOfTextPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_textPageList");
          final int _cursorIndexOfGalleryList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_galleryList");
          final int _cursorIndexOfCosyList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyList");
          final int _cursorIndexOfCosyImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyImageList");
          final int _cursorIndexOfCompactList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_compactList");
          final int _cursorIndexOfPhotosList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_photosList");
          final int _cursorIndexOfHighlightList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_highlightList");
          final int _cursorIndexOfCategoryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfDistanceAcos = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceAcos");
          // getCount is only a capacity hint. An empty result returns an empty list, never null.
          final List<LocationPageModel> _result = new ArrayList<LocationPageModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavouritePageModel _tmpFavouritePage;
            // The favourite wrapper is null only when every column it reads is null, including the
            // favourite flag. A row with any non-null value gets a wrapper even if its guide page
            // is null.
            if (!(_cursor.isNull(_cursorIndexOfFavourite) && _cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationTextDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfCategoryNumber))) {
              final GuidePageModel _tmpGuidePage;
              // Same rule one level down: the guide page is null only when every page column,
              // including all collection and category columns, is null.
              if (!(_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationTextDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfCategoryNumber))) {
                final CollectionGuidePageModel _tmpCollectionGuidePage;
                // The collection holder is built when at least one of the eight list columns is
                // non-null. Each list column that is null is still passed to its converter as
                // null.
                if (!(_cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList))) {
                  _tmpCollectionGuidePage = new CollectionGuidePageModel();
                  final String _tmp;
                  _tmp = _cursor.isNull(_cursorIndexOfComfortList) ? null : _cursor.getString(_cursorIndexOfComfortList);
                  _tmpCollectionGuidePage.setComfortList(__comfortPageCollectionConverter.toList(_tmp));
                  final String _tmp_1;
                  _tmp_1 = _cursor.isNull(_cursorIndexOfTextPageList) ? null : _cursor.getString(_cursorIndexOfTextPageList);
                  _tmpCollectionGuidePage.setTextPageList(__textPageCollectionConverter.toList(_tmp_1));
                  final String _tmp_2;
                  _tmp_2 = _cursor.isNull(_cursorIndexOfGalleryList) ? null : _cursor.getString(_cursorIndexOfGalleryList);
                  _tmpCollectionGuidePage.setGalleryList(__galleryPageCollectionConverter.toList(_tmp_2));
                  final String _tmp_3;
                  _tmp_3 = _cursor.isNull(_cursorIndexOfCosyList) ? null : _cursor.getString(_cursorIndexOfCosyList);
                  _tmpCollectionGuidePage.setCosyList(__cosyPageCollectionConverter.toList(_tmp_3));
                  final String _tmp_4;
                  _tmp_4 = _cursor.isNull(_cursorIndexOfCosyImageList) ? null : _cursor.getString(_cursorIndexOfCosyImageList);
                  _tmpCollectionGuidePage.setCosyImageList(__cosyImagePageCollectionConverter.toList(_tmp_4));
                  final String _tmp_5;
                  _tmp_5 = _cursor.isNull(_cursorIndexOfCompactList) ? null : _cursor.getString(_cursorIndexOfCompactList);
                  _tmpCollectionGuidePage.setCompactList(__compactPageCollectionConverter.toList(_tmp_5));
                  final String _tmp_6;
                  _tmp_6 = _cursor.isNull(_cursorIndexOfPhotosList) ? null : _cursor.getString(_cursorIndexOfPhotosList);
                  _tmpCollectionGuidePage.setPhotosList(__photosPageCollectionConverter.toList(_tmp_6));
                  final String _tmp_7;
                  _tmp_7 = _cursor.isNull(_cursorIndexOfHighlightList) ? null : _cursor.getString(_cursorIndexOfHighlightList);
                  _tmpCollectionGuidePage.setHighlightList(__highlightPageCollectionConverter.toList(_tmp_7));
                } else  {
                  _tmpCollectionGuidePage = null;
                }
                final CategoryPageModel _tmpPageCategory;
                // The category exists only when categoryNumber is non-null. No other category
                // column is read.
                if (!(_cursor.isNull(_cursorIndexOfCategoryNumber))) {
                  _tmpPageCategory = new CategoryPageModel();
                  _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfCategoryNumber));
                } else  {
                  _tmpPageCategory = null;
                }
                _tmpGuidePage = new GuidePageModel();
                // Primitive reads of a NULL column return 0, so a null hasPicture becomes false.
                // The same applies below: null latitude/longitude and their sin/cos values become
                // 0.0, and null zoom, positionInRoute and id become 0.
                _tmpGuidePage.setHasPicture(_cursor.getInt(_cursorIndexOfHasPicture) != 0);
                final String _tmp_8;
                _tmp_8 = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                _tmpGuidePage.setTitle(_tmp_8);
                final String _tmp_9;
                _tmp_9 = _cursor.isNull(_cursorIndexOfShortTitle) ? null : _cursor.getString(_cursorIndexOfShortTitle);
                _tmpGuidePage.setShortTitle(_tmp_9);
                final String _tmp_10;
                _tmp_10 = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                _tmpGuidePage.setDescription(_tmp_10);
                final String _tmp_11;
                _tmp_11 = _cursor.isNull(_cursorIndexOfIntroduction) ? null : _cursor.getString(_cursorIndexOfIntroduction);
                _tmpGuidePage.setIntroduction(_tmp_11);
                // slug is assigned as a field rather than through a setter.
                if (_cursor.isNull(_cursorIndexOfSlug)) {
                  _tmpGuidePage.slug = null;
                } else {
                  _tmpGuidePage.slug = _cursor.getString(_cursorIndexOfSlug);
                }
                final String _tmp_12;
                _tmp_12 = _cursor.isNull(_cursorIndexOfKeywords) ? null : _cursor.getString(_cursorIndexOfKeywords);
                _tmpGuidePage.setKeywords(_tmp_12);
                final String _tmp_13;
                _tmp_13 = _cursor.isNull(_cursorIndexOfLocationTextDescription) ? null : _cursor.getString(_cursorIndexOfLocationTextDescription);
                _tmpGuidePage.setLocationTextDescription(_tmp_13);
                final String _tmp_14;
                _tmp_14 = _cursor.isNull(_cursorIndexOfTransportDescription) ? null : _cursor.getString(_cursorIndexOfTransportDescription);
                _tmpGuidePage.setTransportDescription(_tmp_14);
                final String _tmp_15;
                _tmp_15 = _cursor.isNull(_cursorIndexOfScheduleDescription) ? null : _cursor.getString(_cursorIndexOfScheduleDescription);
                _tmpGuidePage.setScheduleDescription(_tmp_15);
                final String _tmp_16;
                _tmp_16 = _cursor.isNull(_cursorIndexOfPriceDescription) ? null : _cursor.getString(_cursorIndexOfPriceDescription);
                _tmpGuidePage.setPriceDescription(_tmp_16);
                final String _tmp_17;
                _tmp_17 = _cursor.isNull(_cursorIndexOfNearbyPlaces) ? null : _cursor.getString(_cursorIndexOfNearbyPlaces);
                _tmpGuidePage.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_17));
                _tmpGuidePage.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _tmpGuidePage.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _tmpGuidePage.setLatitudeSinRad(_cursor.getDouble(_cursorIndexOfLatitudeSinRad));
                _tmpGuidePage.setLatitudeCosRad(_cursor.getDouble(_cursorIndexOfLatitudeCosRad));
                _tmpGuidePage.setLongitudeSinRad(_cursor.getDouble(_cursorIndexOfLongitudeSinRad));
                _tmpGuidePage.setLongitudeCosRad(_cursor.getDouble(_cursorIndexOfLongitudeCosRad));
                _tmpGuidePage.setZoom(_cursor.getInt(_cursorIndexOfZoom));
                final String _tmp_18;
                _tmp_18 = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
                _tmpGuidePage.setImageUrl(_tmp_18);
                final String _tmp_19;
                _tmp_19 = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                _tmpGuidePage.setLanguage(_tmp_19);
                final String _tmp_20;
                _tmp_20 = _cursor.isNull(_cursorIndexOfActivitiesRelated) ? null : _cursor.getString(_cursorIndexOfActivitiesRelated);
                _tmpGuidePage.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmp_20));
                _tmpGuidePage.setPositionInRoute(_cursor.getInt(_cursorIndexOfPositionInRoute));
                final long _tmp_21;
                // A null updatedAt is read as 0 and passed to DateConverter as that value.
                _tmp_21 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmpGuidePage.setUpdatedAt(DateConverter.toDate(_tmp_21));
                final String _tmp_22;
                _tmp_22 = _cursor.isNull(_cursorIndexOfUrlRelative) ? null : _cursor.getString(_cursorIndexOfUrlRelative);
                _tmpGuidePage.setUrlRelative(_tmp_22);
                _tmpGuidePage.setId(_cursor.getInt(_cursorIndexOfId));
                // The collection and category built above are attached last, and each may be null.
                _tmpGuidePage.setCollectionGuidePage(_tmpCollectionGuidePage);
                _tmpGuidePage.setPageCategory(_tmpPageCategory);
              } else  {
                _tmpGuidePage = null;
              }
              _tmpFavouritePage = new FavouritePageModel();
              // The favourite flag is the 0/1 result of EXISTS, so any non-zero value means true.
              _tmpFavouritePage.setFavourite(_cursor.getInt(_cursorIndexOfFavourite) != 0);
              _tmpFavouritePage.setGuidePage(_tmpGuidePage);
            } else  {
              _tmpFavouritePage = null;
            }
            final LocationPageModel _item;
            _item = new LocationPageModel();
            // The distance score is set on every item, even when the wrapped favourite page is
            // null.
            _item.setDistanceAcos(_cursor.getDouble(_cursorIndexOfDistanceAcos));
            _item.setFavouritePage(_tmpFavouritePage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or converter throws.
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
   * Empty because every converter this DAO uses is instantiated directly in the fields above
   * rather than supplied by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
