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
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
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
  public LiveData<List<FavouritePageModel>> getFavouriteGuidePagesWithLocation(final String language) {
    // Rows at latitude or longitude exactly 0 are excluded along with nulls, so a page lying on
    // the equator or the prime meridian never appears in this list.
    final String _sql = "SELECT guide_pages.*, (SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug)) AS favourite, (SELECT email FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug) AS email FROM guide_pages WHERE language = ? AND guide_pages.latitude NOT NULL AND guide_pages.latitude != 0 AND guide_pages.longitude NOT NULL AND guide_pages.longitude != 0";
    // One argument slot for the language placeholder; a null language binds SQL NULL, and
    // "language = NULL" matches no row, so the list comes back empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The LiveData re-runs the query whenever either table changes, so adding or removing a
    // favourite updates the list even though the outer query reads only guide_pages.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_pages","guide_pages"}, false, new Callable<List<FavouritePageModel>>() {
      @Override
      public List<FavouritePageModel> call() throws Exception {
        // The cursor is closed in finally on every run, including when a converter throws, so a
        // failed conversion does not leak it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column must exist in the result or the lookup throws, so renaming an entity field
          // without updating the query's guide_pages.* shape fails here at run time.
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
          // categoryNumber belongs to the category object; when it is null the page gets no
          // category at all rather than a number of 0.
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          // The list is sized from the row count up front, and one result element is added per
          // row, so the output order follows the cursor.
          final List<FavouritePageModel> _result = new ArrayList<FavouritePageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GuidePageModel _item;
            // The page is left null only when every one of its columns is null, so a row with any
            // single page column set still builds a page; a column added to the entity has to join
            // this check or an all-null row of the others would drop it.
            if (! (_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationTextDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfNumber))) {
              final CollectionGuidePageModel _tmpCollectionGuidePageModel;
              // The collection object exists only when at least one of its eight columns is
              // non-null; otherwise the page gets a null collection rather than one holding eight
              // null lists.
              if (!(_cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList))) {
                _tmpCollectionGuidePageModel = new CollectionGuidePageModel();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfComfortList)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfComfortList);
                }
                _tmpCollectionGuidePageModel.setComfortList(__comfortPageCollectionConverter.toList(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTextPageList)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfTextPageList);
                }
                _tmpCollectionGuidePageModel.setTextPageList(__textPageCollectionConverter.toList(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfGalleryList)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfGalleryList);
                }
                _tmpCollectionGuidePageModel.setGalleryList(__galleryPageCollectionConverter.toList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCosyList)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfCosyList);
                }
                _tmpCollectionGuidePageModel.setCosyList(__cosyPageCollectionConverter.toList(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCosyImageList)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCosyImageList);
                }
                _tmpCollectionGuidePageModel.setCosyImageList(__cosyImagePageCollectionConverter.toList(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCompactList)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfCompactList);
                }
                _tmpCollectionGuidePageModel.setCompactList(__compactPageCollectionConverter.toList(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfPhotosList)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfPhotosList);
                }
                _tmpCollectionGuidePageModel.setPhotosList(__photosPageCollectionConverter.toList(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfHighlightList)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfHighlightList);
                }
                _tmpCollectionGuidePageModel.setHighlightList(__highlightPageCollectionConverter.toList(_tmp_7));
              } else {
                _tmpCollectionGuidePageModel = null;
              }
              final CategoryPageModel _tmpCategoryPageModel;
              if (!_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpCategoryPageModel = new CategoryPageModel();
                _tmpCategoryPageModel.setNumber(_cursor.getInt(_cursorIndexOfNumber));
              } else {
                _tmpCategoryPageModel = null;
              }
              _item = new GuidePageModel();
              final boolean _tmp_8;
              // A null hasPicture reads as 0 and so becomes false.
              _tmp_8 = _cursor.getInt(_cursorIndexOfHasPicture) != 0;
              _item.setHasPicture(_tmp_8);
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmp_9);
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfShortTitle)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfShortTitle);
              }
              _item.setShortTitle(_tmp_10);
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfDescription);
              }
              _item.setDescription(_tmp_11);
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfIntroduction);
              }
              _item.setIntroduction(_tmp_12);
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfSlug)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfSlug);
              }
              _item.slug = _tmp_13;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfKeywords)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfKeywords);
              }
              _item.setKeywords(_tmp_14);
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfLocationTextDescription)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfLocationTextDescription);
              }
              _item.setLocationTextDescription(_tmp_15);
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfTransportDescription)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfTransportDescription);
              }
              _item.setTransportDescription(_tmp_16);
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfScheduleDescription)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfScheduleDescription);
              }
              _item.setScheduleDescription(_tmp_17);
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfPriceDescription)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfPriceDescription);
              }
              _item.setPriceDescription(_tmp_18);
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfNearbyPlaces)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfNearbyPlaces);
              }
              _item.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_19));
              // Null numeric columns read as 0 through getDouble and getInt, since these values
              // have no null branch.
              _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
              _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
              _item.setLatitudeSinRad(_cursor.getDouble(_cursorIndexOfLatitudeSinRad));
              _item.setLatitudeCosRad(_cursor.getDouble(_cursorIndexOfLatitudeCosRad));
              _item.setLongitudeSinRad(_cursor.getDouble(_cursorIndexOfLongitudeSinRad));
              _item.setLongitudeCosRad(_cursor.getDouble(_cursorIndexOfLongitudeCosRad));
              _item.setZoom(_cursor.getInt(_cursorIndexOfZoom));
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfImageUrl);
              }
              _item.setImageUrl(_tmp_20);
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfLanguage);
              }
              _item.setLanguage(_tmp_21);
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfActivitiesRelated)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfActivitiesRelated);
              }
              _item.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmp_22));
              _item.setPositionInRoute(_cursor.getInt(_cursorIndexOfPositionInRoute));
              final long _tmp_23;
              // A null updatedAt is read as 0 before conversion, so the date built from it comes
              // from 0 rather than from null.
              _tmp_23 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _item.setUpdatedAt(DateConverter.toDate(_tmp_23));
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfUrlRelative);
              }
              _item.setUrlRelative(_tmp_24);
              // A null id reads as 0.
              _item.setId(_cursor.getInt(_cursorIndexOfId));
              _item.setCollectionGuidePage(_tmpCollectionGuidePageModel);
              _item.setPageCategory(_tmpCategoryPageModel);
            } else {
              // The favourite wrapper is still built for a row with no page columns set, so
              // callers may get an element whose page is null.
              _item = null;
            }
            final FavouritePageModel _item_1 = new FavouritePageModel();
            final boolean _tmp_25;
            // A null favourite column reads as 0 and so becomes false.
            _tmp_25 = _cursor.getInt(_cursorIndexOfFavourite) != 0;
            _item_1.setFavourite(_tmp_25);
            final String _tmp_26;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(_cursorIndexOfEmail);
            }
            _item_1.setEmail(_tmp_26);
            _item_1.setGuidePage(_item);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, because every re-run of
      // the query after a table change binds the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
