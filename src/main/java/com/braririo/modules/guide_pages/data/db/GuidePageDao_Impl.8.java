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
import java.util.Date;
import java.util.concurrent.Callable;

public final class GuidePageDao_Impl implements GuidePageDao {
  /**
   * Each converter is created once per DAO and shared by every query run. Concurrent LiveData runs
   * may therefore use the same converter instance.
   */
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
  public LiveData<FavouritePageModel> getFavouriteGuidePageBySlug(final String slug) {
    // The two placeholders are both bound to slug. The favourite subquery tests the bound slug,
    // not the row's slug. The email subquery is correlated on guide_pages.slug instead. If
    // favourite_pages has several rows for one slug, SQLite's scalar subquery returns only the
    // first email.
    final String _sql = "SELECT guide_pages.*,(SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE favourite_pages.slug = ?)) AS favourite, (SELECT email FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug) AS email FROM guide_pages WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null slug binds SQL NULL. "slug = NULL" is never true, so a null slug always yields no row
    // and the LiveData emits null.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    _argIndex = 2;
    // The second placeholder is bound the same way as the first. Both need the same value for the
    // favourite flag to describe the returned page.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // The LiveData re-runs call() whenever favourite_pages or guide_pages is invalidated, so both
    // tables must stay listed. Otherwise favouriting a page would not refresh observers. The false
    // flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_pages","guide_pages"}, false, new Callable<FavouritePageModel>() {
      @Override
      public FavouritePageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing from the result. Renaming a GuidePageModel
          // column without updating these names fails at query time, not at compile time.
          final int _cursorIndexOfHasPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPicture");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfLocationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDescription");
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
          // The collection_ prefix comes from the embedded collection fields. These names must
          // match the guide_pages table columns exactly.
          final int _cursorIndexOfComfortList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_comfortList");
          final int _cursorIndexOfTextPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_textPageList");
          final int _cursorIndexOfGalleryList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_galleryList");
          final int _cursorIndexOfCosyList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyList");
          final int _cursorIndexOfCosyImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyImageList");
          final int _cursorIndexOfCompactList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_compactList");
          final int _cursorIndexOfPhotosList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_photosList");
          final int _cursorIndexOfHighlightList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_highlightList");
          // The category number is stored as categoryNumber, not number. It also counts toward the
          // all-null test for the guide page.
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
          // favourite and email are aliases defined in the SQL above. They are not guide_pages
          // columns, so they are read outside the guide page null test.
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final FavouritePageModel _result;
          // Only the first matching row is read. If more than one guide_pages row shares the slug,
          // the others are ignored.
          if(_cursor.moveToFirst()) {
            final GuidePageModel _tmpGuidePage;
            // The embedded guide page is treated as absent only when every one of its columns is
            // NULL. Any single non-null column builds a GuidePageModel. Its primitive fields then
            // read NULL as 0 or 0.0.
            if (_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfNumber)) {
              _tmpGuidePage = null;
            } else {
              final CollectionGuidePageModel _tmpCollectionGuidePage;
              // The collection object is null only if all eight collection_ columns are NULL. If
              // at least one is set, the rest pass null to their converters, so each converter's
              // toList must accept null.
              if (_cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList)) {
                _tmpCollectionGuidePage = null;
              } else {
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
              }
              final CategoryPageModel _tmpCategoryPage;
              // The category exists only when categoryNumber is non-null. No other column decides
              // it.
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpCategoryPage = null;
              } else {
                _tmpCategoryPage = new CategoryPageModel();
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _tmpCategoryPage.setNumber(_tmpNumber);
              }
              _tmpGuidePage = new GuidePageModel();
              final boolean _tmpHasPicture;
              final int _tmp_8;
              // hasPicture is stored as an integer. Any non-zero value is true, and NULL reads as
              // 0, so it maps to false.
              _tmp_8 = _cursor.getInt(_cursorIndexOfHasPicture);
              _tmpHasPicture = _tmp_8 != 0;
              _tmpGuidePage.setHasPicture(_tmpHasPicture);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _tmpGuidePage.setTitle(_tmpTitle);
              final String _tmpShortTitle;
              if (_cursor.isNull(_cursorIndexOfShortTitle)) {
                _tmpShortTitle = null;
              } else {
                _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
              }
              _tmpGuidePage.setShortTitle(_tmpShortTitle);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              _tmpGuidePage.setDescription(_tmpDescription);
              final String _tmpIntroduction;
              if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                _tmpIntroduction = null;
              } else {
                _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
              }
              _tmpGuidePage.setIntroduction(_tmpIntroduction);
              // slug is assigned to the field directly rather than through a setter.
              if (_cursor.isNull(_cursorIndexOfSlug)) {
                _tmpGuidePage.slug = null;
              } else {
                _tmpGuidePage.slug = _cursor.getString(_cursorIndexOfSlug);
              }
              final String _tmpKeywords;
              if (_cursor.isNull(_cursorIndexOfKeywords)) {
                _tmpKeywords = null;
              } else {
                _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
              }
              _tmpGuidePage.setKeywords(_tmpKeywords);
              final String _tmpLocationTextDescription;
              if (_cursor.isNull(_cursorIndexOfLocationDescription)) {
                _tmpLocationTextDescription = null;
              } else {
                _tmpLocationTextDescription = _cursor.getString(_cursorIndexOfLocationDescription);
              }
              _tmpGuidePage.setLocationTextDescription(_tmpLocationTextDescription);
              final String _tmpTransportDescription;
              if (_cursor.isNull(_cursorIndexOfTransportDescription)) {
                _tmpTransportDescription = null;
              } else {
                _tmpTransportDescription = _cursor.getString(_cursorIndexOfTransportDescription);
              }
              _tmpGuidePage.setTransportDescription(_tmpTransportDescription);
              final String _tmpScheduleDescription;
              if (_cursor.isNull(_cursorIndexOfScheduleDescription)) {
                _tmpScheduleDescription = null;
              } else {
                _tmpScheduleDescription = _cursor.getString(_cursorIndexOfScheduleDescription);
              }
              _tmpGuidePage.setScheduleDescription(_tmpScheduleDescription);
              final String _tmpPriceDescription;
              if (_cursor.isNull(_cursorIndexOfPriceDescription)) {
                _tmpPriceDescription = null;
              } else {
                _tmpPriceDescription = _cursor.getString(_cursorIndexOfPriceDescription);
              }
              _tmpGuidePage.setPriceDescription(_tmpPriceDescription);
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfNearbyPlaces)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfNearbyPlaces);
              }
              // Nearby places are kept as one serialized string column. A NULL string is passed
              // through to the converter.
              _tmpGuidePage.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_9));
              final double _tmpLatitude;
              // Coordinates and their precomputed sine and cosine are read as primitives. A NULL
              // in any of them becomes 0.0, not a missing value.
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              _tmpGuidePage.setLatitude(_tmpLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpGuidePage.setLongitude(_tmpLongitude);
              final double _tmpLatitudeSinRad;
              _tmpLatitudeSinRad = _cursor.getDouble(_cursorIndexOfLatitudeSinRad);
              _tmpGuidePage.setLatitudeSinRad(_tmpLatitudeSinRad);
              final double _tmpLatitudeCosRad;
              _tmpLatitudeCosRad = _cursor.getDouble(_cursorIndexOfLatitudeCosRad);
              _tmpGuidePage.setLatitudeCosRad(_tmpLatitudeCosRad);
              final double _tmpLongitudeSinRad;
              _tmpLongitudeSinRad = _cursor.getDouble(_cursorIndexOfLongitudeSinRad);
              _tmpGuidePage.setLongitudeSinRad(_tmpLongitudeSinRad);
              final double _tmpLongitudeCosRad;
              _tmpLongitudeCosRad = _cursor.getDouble(_cursorIndexOfLongitudeCosRad);
              _tmpGuidePage.setLongitudeCosRad(_tmpLongitudeCosRad);
              final int _tmpZoom;
              // A NULL zoom reads as 0.
              _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
              _tmpGuidePage.setZoom(_tmpZoom);
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              _tmpGuidePage.setImageUrl(_tmpImageUrl);
              final String _tmpLanguage;
              if (_cursor.isNull(_cursorIndexOfLanguage)) {
                _tmpLanguage = null;
              } else {
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
              }
              _tmpGuidePage.setLanguage(_tmpLanguage);
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfActivitiesRelated)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfActivitiesRelated);
              }
              // Related activities are serialized the same way as nearby places, and the converter
              // receives null for a NULL column.
              _tmpGuidePage.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmp_10));
              final int _tmpPositionInRoute;
              // A NULL positionInRoute reads as 0, which cannot be told apart from a real position
              // 0.
              _tmpPositionInRoute = _cursor.getInt(_cursorIndexOfPositionInRoute);
              _tmpGuidePage.setPositionInRoute(_tmpPositionInRoute);
              final Date _tmpUpdatedAt;
              final long _tmp_11;
              // updatedAt is stored as a long. A NULL reads as 0 and is still passed to
              // DateConverter.toDate.
              _tmp_11 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = DateConverter.toDate(_tmp_11);
              _tmpGuidePage.setUpdatedAt(_tmpUpdatedAt);
              final String _tmpUrlRelative;
              if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
                _tmpUrlRelative = null;
              } else {
                _tmpUrlRelative = _cursor.getString(_cursorIndexOfUrlRelative);
              }
              _tmpGuidePage.setUrlRelative(_tmpUrlRelative);
              final int _tmpId;
              // A NULL id reads as 0.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpGuidePage.setId(_tmpId);
              // The collection and category are attached last, after the scalar fields. Either may
              // be null according to the checks above.
              _tmpGuidePage.setCollectionGuidePage(_tmpCollectionGuidePage);
              _tmpGuidePage.setPageCategory(_tmpCategoryPage);
            }
            _result = new FavouritePageModel();
            final boolean _tmpFavourite;
            final int _tmp_12;
            // EXISTS returns 0 or 1, so favourite is true only when favourite_pages contains the
            // bound slug.
            _tmp_12 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_12 != 0;
            _result.setFavourite(_tmpFavourite);
            final String _tmpEmail;
            // email is NULL when the page is not in favourite_pages. The model then holds a null
            // email even though favourite may still be read.
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            _result.setGuidePage(_tmpGuidePage);
          } else {
            // No guide page with this slug means a null FavouritePageModel, not one with favourite
            // false.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when getColumnIndexOrThrow or a converter
          // throws. The statement stays open for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every invalidation re-run, so it cannot be released after the
        // first query. It is given back only when this Callable is finalized.
        _statement.release();
      }
    });
  }
}
