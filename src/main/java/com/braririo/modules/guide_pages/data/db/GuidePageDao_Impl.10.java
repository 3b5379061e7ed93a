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
  public LiveData<List<FavouritePageModel>> getFavouriteGuidePagesWithLocationByCategory(
      final String language, final int category) {
    // The favourite flag uses a substring LIKE match on slug while email uses exact equality, so a
    // row can be flagged favourite with a null email when only a partial slug matches.
    final String _sql = "SELECT guide_pages.*, (SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE guide_pages.slug LIKE '%' || favourite_pages.slug || '%')) AS favourite, (SELECT email FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug) AS email FROM guide_pages WHERE language = ? AND guide_pages.latitude NOT NULL AND guide_pages.latitude != 0 AND guide_pages.longitude NOT NULL AND guide_pages.longitude != 0 AND guide_pages.categoryNumber = ?";
    // The second argument is the number of '?' placeholders in the SQL; it must be kept equal to
    // them, here 2, for language and category.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null language is bound as SQL NULL, and "language = NULL" is never true, so a null
    // language always yields an empty list rather than all languages.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, category);
    // The LiveData watches both favourite_pages and guide_pages, so a write to either table
    // re-runs the query; dropping a table from this array would leave observers with stale
    // favourite flags or page data.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_pages","guide_pages"}, false, new Callable<List<FavouritePageModel>>() {
      @Override
      public List<FavouritePageModel> call() throws Exception {
        // The query runs each time the LiveData is invalidated, reusing the one bound statement,
        // so the bindings above must stay fixed for the lifetime of the LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is absent from the result, so renaming a guide_pages
          // column or the favourite/email aliases in the SQL breaks this query at run time.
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
          // The category number is read from the categoryNumber column but set on the nested
          // CategoryPageModel below, not directly on the page.
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          // The list is presized to the cursor's row count, and one FavouritePageModel is added
          // per row, so the result has exactly that many elements.
          final List<FavouritePageModel> _result = new ArrayList<FavouritePageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GuidePageModel _item;
            // The guide page is built only when at least one of its mapped columns is non-null; if
            // every one is NULL the FavouritePageModel still gets added, but with a null guide
            // page.
            if (! (_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationTextDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfNumber))) {
              final CollectionGuidePageModel _tmpCollectionGuidePage;
              // The embedded collection object is created only if at least one of the eight
              // collection columns is non-null; when all eight are NULL the page gets a null
              // collection instead of an object of empty lists.
              if (! (_cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList))) {
                _tmpCollectionGuidePage = new CollectionGuidePageModel();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfComfortList)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfComfortList);
                }
                _tmpCollectionGuidePage.setComfortList(__comfortPageCollectionConverter.toList(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTextPageList)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfTextPageList);
                }
                _tmpCollectionGuidePage.setTextPageList(__textPageCollectionConverter.toList(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfGalleryList)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfGalleryList);
                }
                _tmpCollectionGuidePage.setGalleryList(__galleryPageCollectionConverter.toList(_tmp_2));
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCosyList)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfCosyList);
                }
                _tmpCollectionGuidePage.setCosyList(__cosyPageCollectionConverter.toList(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCosyImageList)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCosyImageList);
                }
                _tmpCollectionGuidePage.setCosyImageList(__cosyImagePageCollectionConverter.toList(_tmp_4));
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCompactList)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfCompactList);
                }
                _tmpCollectionGuidePage.setCompactList(__compactPageCollectionConverter.toList(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfPhotosList)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfPhotosList);
                }
                _tmpCollectionGuidePage.setPhotosList(__photosPageCollectionConverter.toList(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfHighlightList)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfHighlightList);
                }
                _tmpCollectionGuidePage.setHighlightList(__highlightPageCollectionConverter.toList(_tmp_7));
              } else {
                _tmpCollectionGuidePage = null;
              }
              final CategoryPageModel _tmpPageCategory;
              // A NULL categoryNumber leaves the page with a null category rather than a category
              // numbered 0.
              if (! _cursor.isNull(_cursorIndexOfNumber)) {
                _tmpPageCategory = new CategoryPageModel();
                _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfNumber));
              } else {
                _tmpPageCategory = null;
              }
              _item = new GuidePageModel();
              final boolean _tmpHasPicture;
              // SQLite stores booleans as integers; any non-zero value reads as true, and a NULL
              // reads as 0 and so as false.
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
              final String _tmpSlug;
              if (_cursor.isNull(_cursorIndexOfSlug)) {
                _tmpSlug = null;
              } else {
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              }
              // The slug is assigned to the field directly instead of through a setter, unlike the
              // other columns.
              _item.slug=_tmpSlug;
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
              final String _tmpNearbyPlaces;
              if (_cursor.isNull(_cursorIndexOfNearbyPlaces)) {
                _tmpNearbyPlaces = null;
              } else {
                _tmpNearbyPlaces = _cursor.getString(_cursorIndexOfNearbyPlaces);
              }
              // Converter columns hold serialized text; a NULL column is passed to the converter
              // as null, and what it yields for null is left to the converter.
              _item.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmpNearbyPlaces));
              final double _tmpLatitude;
              // Numeric columns are read without a null check, so a NULL here becomes 0.0; the
              // WHERE clause already keeps NULL or zero coordinates out.
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              _item.setLatitude(_tmpLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _item.setLongitude(_tmpLongitude);
              final double _tmpLatitudeSinRad;
              // The precomputed sine and cosine columns are copied as stored, with no
              // recomputation from latitude and longitude, so they must be kept consistent when
              // the page is written.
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
              // A NULL zoom, position or id reads as 0 here, since primitive ints have no null.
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
              final String _tmpActivitiesRelated;
              if (_cursor.isNull(_cursorIndexOfActivitiesRelated)) {
                _tmpActivitiesRelated = null;
              } else {
                _tmpActivitiesRelated = _cursor.getString(_cursorIndexOfActivitiesRelated);
              }
              _item.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmpActivitiesRelated));
              final int _tmpPositionInRoute;
              _tmpPositionInRoute = _cursor.getInt(_cursorIndexOfPositionInRoute);
              _item.setPositionInRoute(_tmpPositionInRoute);
              final long _tmp_8;
              // updatedAt is read as a long with no null check, so a NULL timestamp reaches
              // DateConverter as 0 rather than as null.
              _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _item.setUpdatedAt(DateConverter.toDate(_tmp_8));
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
              _item.setCollectionGuidePage(_tmpCollectionGuidePage);
              _item.setPageCategory(_tmpPageCategory);
            } else {
              _item = null;
            }
            final FavouritePageModel _item_1 = new FavouritePageModel();
            final boolean _tmpFavourite;
            // favourite comes from EXISTS, so it is always 0 or 1 and never NULL.
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
            _item_1.setFavourite(_tmpFavourite);
            final String _tmpEmail;
            // email is NULL when no favourite row has exactly this slug; if several rows match,
            // SQLite returns the first one it finds.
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
          // The cursor is closed in finally so that a converter or column lookup that throws does
          // not leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when the callable is garbage collected, because
        // the LiveData may re-run the query any number of times before then.
        _statement.release();
      }
    });
  }

}
