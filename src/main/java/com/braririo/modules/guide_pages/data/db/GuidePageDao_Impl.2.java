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
import com.braririo.modules.what_to_see.domain.FavouritePageModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each converter is a single instance per DAO and is reused for every row and every rerun of the
 * query.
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

  @Override
  public LiveData<List<FavouritePageModel>> getOnlyFavouriteGuidePages() {
    // Favourite is computed with LIKE on slugs, so the match is case-insensitive for ASCII letters
    // and treats % and _ in a slug as wildcards, while email is looked up with exact equality. A
    // slug that matches only by LIKE therefore yields favourite = 1 and a null email.
    final String _sql = "SELECT guide_pages.*, (SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE guide_pages.slug LIKE favourite_pages.slug)) AS favourite, (SELECT email FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug) AS email FROM guide_pages WHERE favourite LIKE 1 ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches both favourite_pages and guide_pages, so a change to either table
    // reruns the query. Removing a table name here would leave the list stale after edits to that
    // table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_pages","guide_pages"}, false, new Callable<List<FavouritePageModel>>() {
      @Override
      public List<FavouritePageModel> call() throws Exception {
        // The query runs on each invalidation through the same acquired statement; the statement
        // is released only in finalize, not after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run, so the order of columns from
          // guide_pages.* does not matter. A column missing from the table makes
          // getColumnIndexOrThrow fail the whole query rather than skip a field.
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
          final int _cursorIndexOfCollectionComfortList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_comfortList");
          final int _cursorIndexOfCollectionTextPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_textPageList");
          final int _cursorIndexOfCollectionGalleryList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_galleryList");
          final int _cursorIndexOfCollectionCosyList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyList");
          final int _cursorIndexOfCollectionCosyImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyImageList");
          final int _cursorIndexOfCollectionCompactList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_compactList");
          final int _cursorIndexOfCollectionPhotosList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_photosList");
          final int _cursorIndexOfCollectionHighlightList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_highlightList");
          // Category is stored flattened as a single number column; a null number yields a null
          // CategoryPageModel, and any value, including 0, creates one.
          final int _cursorIndexOfCategoryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          // The list is presized to the cursor row count, which is an exact fit because each row
          // adds exactly one entry, including rows whose guide page is null.
          final List<FavouritePageModel> _result = new ArrayList<FavouritePageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GuidePageModel _item;
            // The embedded GuidePageModel is built only if at least one of its columns is
            // non-null; a row where every guide_pages column is null gives a FavouritePageModel
            // whose guide page is null. Favourite and email are not part of this test.
            if (! (_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationTextDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCollectionComfortList) && _cursor.isNull(_cursorIndexOfCollectionTextPageList) && _cursor.isNull(_cursorIndexOfCollectionGalleryList) && _cursor.isNull(_cursorIndexOfCollectionCosyList) && _cursor.isNull(_cursorIndexOfCollectionCosyImageList) && _cursor.isNull(_cursorIndexOfCollectionCompactList) && _cursor.isNull(_cursorIndexOfCollectionPhotosList) && _cursor.isNull(_cursorIndexOfCollectionHighlightList) && _cursor.isNull(_cursorIndexOfCategoryNumber))) {
              final CollectionGuidePageModel _tmpCollectionGuidePage;
              // The collection object is null only when all eight collection columns are null. If
              // any one is present, every list is passed to its converter, including the null
              // ones, so each converter must accept a null string.
              if (_cursor.isNull(_cursorIndexOfCollectionComfortList) && _cursor.isNull(_cursorIndexOfCollectionTextPageList) && _cursor.isNull(_cursorIndexOfCollectionGalleryList) && _cursor.isNull(_cursorIndexOfCollectionCosyList) && _cursor.isNull(_cursorIndexOfCollectionCosyImageList) && _cursor.isNull(_cursorIndexOfCollectionCompactList) && _cursor.isNull(_cursorIndexOfCollectionPhotosList) && _cursor.isNull(_cursorIndexOfCollectionHighlightList)) {
                _tmpCollectionGuidePage = null;
              } else {
                _tmpCollectionGuidePage = new CollectionGuidePageModel();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCollectionComfortList)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCollectionComfortList);
                }
                _tmpCollectionGuidePage.setComfortList(__comfortPageCollectionConverter.toList(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCollectionTextPageList)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfCollectionTextPageList);
                }
                _tmpCollectionGuidePage.setTextPageList(__textPageCollectionConverter.toList(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCollectionGalleryList)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfCollectionGalleryList);
                }
                _tmpCollectionGuidePage.setGalleryList(__galleryPageCollectionConverter.toList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCollectionCosyList)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfCollectionCosyList);
                }
                _tmpCollectionGuidePage.setCosyList(__cosyPageCollectionConverter.toList(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCollectionCosyImageList)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCollectionCosyImageList);
                }
                _tmpCollectionGuidePage.setCosyImageList(__cosyImagePageCollectionConverter.toList(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCollectionCompactList)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfCollectionCompactList);
                }
                _tmpCollectionGuidePage.setCompactList(__compactPageCollectionConverter.toList(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCollectionPhotosList)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfCollectionPhotosList);
                }
                _tmpCollectionGuidePage.setPhotosList(__photosPageCollectionConverter.toList(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCollectionHighlightList)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfCollectionHighlightList);
                }
                _tmpCollectionGuidePage.setHighlightList(__highlightPageCollectionConverter.toList(_tmp_7));
              }
              final CategoryPageModel _tmpPageCategory;
              if (_cursor.isNull(_cursorIndexOfCategoryNumber)) {
                _tmpPageCategory = null;
              } else {
                _tmpPageCategory = new CategoryPageModel();
                _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfCategoryNumber));
              }
              _item = new GuidePageModel();
              final boolean _tmpHasPicture;
              // A null hasPicture reads as 0 from getInt, so it becomes false rather than failing.
              _tmpHasPicture = _cursor.getInt(_cursorIndexOfHasPicture) != 0;
              _item.setHasPicture(_tmpHasPicture);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpShortTitle;
              if (_cursor.isNull(_cursorIndexOfShortTitle)) {
                _tmpShortTitle = null;
              } else {
                _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
              }
              _item.setShortTitle(_tmpShortTitle);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmpDescription);
              final String _tmpIntroduction;
              if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                _tmpIntroduction = null;
              } else {
                _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
              }
              _item.setIntroduction(_tmpIntroduction);
              // Slug is written straight to the field instead of through a setter, as the other
              // text columns are.
              if (_cursor.isNull(_cursorIndexOfSlug)) {
                _item.slug = null;
              } else {
                _item.slug = _cursor.getString(_cursorIndexOfSlug);
              }
              final String _tmpKeywords;
              if (_cursor.isNull(_cursorIndexOfKeywords)) {
                _tmpKeywords = null;
              } else {
                _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
              }
              _item.setKeywords(_tmpKeywords);
              final String _tmpLocationTextDescription;
              if (_cursor.isNull(_cursorIndexOfLocationTextDescription)) {
                _tmpLocationTextDescription = null;
              } else {
                _tmpLocationTextDescription = _cursor.getString(_cursorIndexOfLocationTextDescription);
              }
              _item.setLocationTextDescription(_tmpLocationTextDescription);
              final String _tmpTransportDescription;
              if (_cursor.isNull(_cursorIndexOfTransportDescription)) {
                _tmpTransportDescription = null;
              } else {
                _tmpTransportDescription = _cursor.getString(_cursorIndexOfTransportDescription);
              }
              _item.setTransportDescription(_tmpTransportDescription);
              final String _tmpScheduleDescription;
              if (_cursor.isNull(_cursorIndexOfScheduleDescription)) {
                _tmpScheduleDescription = null;
              } else {
                _tmpScheduleDescription = _cursor.getString(_cursorIndexOfScheduleDescription);
              }
              _item.setScheduleDescription(_tmpScheduleDescription);
              final String _tmpPriceDescription;
              if (_cursor.isNull(_cursorIndexOfPriceDescription)) {
                _tmpPriceDescription = null;
              } else {
                _tmpPriceDescription = _cursor.getString(_cursorIndexOfPriceDescription);
              }
              _item.setPriceDescription(_tmpPriceDescription);
              // Nearby places are stored as one serialized string and expanded by the converter; a
              // null column passes null to the converter.
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfNearbyPlaces)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfNearbyPlaces);
              }
              _item.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_8));
              // The coordinate, trig, zoom, position and id columns are read without a null check.
              // A null in any of them becomes 0 or 0.0, which cannot be told apart from a stored
              // zero.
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
              final int _tmpZoom;
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
              _item.setZoom(_tmpZoom);
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              _item.setImageUrl(_tmpImageUrl);
              final String _tmpLanguage;
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              }
              _item.setLanguage(_tmpLanguage);
              // Related activities follow the same pattern as nearby places: one string column,
              // expanded by its converter, with null passed through to the converter.
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfActivitiesRelated)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfActivitiesRelated);
              }
              _item.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmp_9));
              final int _tmpPositionInRoute;
              _tmpPositionInRoute = _cursor.getInt(_cursorIndexOfPositionInRoute);
              _item.setPositionInRoute(_tmpPositionInRoute);
              // updatedAt is read as a long with no null check, so a null timestamp reaches
              // DateConverter as 0, not as null.
              final long _tmp_10;
              _tmp_10 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final Date _tmpUpdatedAt;
              _tmpUpdatedAt = DateConverter.toDate(_tmp_10);
              _item.setUpdatedAt(_tmpUpdatedAt);
              final String _tmpUrlRelative;
              if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
                _tmpUrlRelative = null;
              } else {
                _tmpUrlRelative = _cursor.getString(_cursorIndexOfUrlRelative);
              }
              _item.setUrlRelative(_tmpUrlRelative);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              // The collection and category are built before the GuidePageModel and attached last.
              // Both may be null when their columns are empty.
              _item.setCollectionGuidePage(_tmpCollectionGuidePage);
              _item.setPageCategory(_tmpPageCategory);
            } else {
              _item = null;
            }
            final FavouritePageModel _item_1 = new FavouritePageModel();
            final boolean _tmpFavourite;
            // Favourite comes from EXISTS and is always 0 or 1; the WHERE clause keeps only rows
            // where it is 1, so this is true for every returned row.
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
            _item_1.setFavourite(_tmpFavourite);
            final String _tmpEmail;
            // Email is null when no favourite row has exactly the same slug, even though the row
            // passed the LIKE test.
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item_1.setEmail(_tmpEmail);
            _item_1.setGuidePage(_item);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when a converter or a column
          // lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
