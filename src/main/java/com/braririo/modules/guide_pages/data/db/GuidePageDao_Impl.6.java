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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the guide_pages table. Every query maps each cursor row into a GuidePageModel,
 * turning stored strings back into lists through one converter instance per list type.
 */
public final class GuidePageDao_Impl implements GuidePageDao {
  private final RoomDatabase __db;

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

  @Override
  public LiveData<List<GuidePageModel>> filterBy(final String language, final String query) {
    // LIKE compares the bound values as patterns, so callers add any % or _ wildcards themselves.
    // The query is bound twice so title and keywords are matched against the same pattern.
    final String _sql = "SELECT * FROM guide_pages WHERE language LIKE ? AND (title LIKE ? OR keywords LIKE ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null language binds SQL NULL, and "language LIKE NULL" is never true, so the result is
    // empty. A null query does the same for both title and keywords.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The third placeholder repeats the query value for the keywords match. The placeholder count
    // in acquire() must stay equal to the number of ? in the SQL.
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The LiveData re-runs the callable whenever Room reports a change to guide_pages, so
    // observers get a fresh list after any write to that table. The false flag means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"guide_pages"}, false, new Callable<List<GuidePageModel>>() {
      @Override
      public List<GuidePageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of SELECT * does not matter. A renamed or
          // missing column throws here before any row is read.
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
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
          // The list is presized to the row count, and it is empty, not null, when nothing
          // matches.
          final List<GuidePageModel> _result = new ArrayList<GuidePageModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The embedded collection stays null when all of its columns are null
            final CollectionGuidePageModel _tmpCollectionGuidePage;
            // A CollectionGuidePageModel is built only if at least one collection_ column is
            // non-null. A row with all eight null gets a null collection, not an empty object, so
            // callers must check for null.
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
            // The category object exists only when categoryNumber is non-null. A stored 0 still
            // yields a category with number 0, while SQL NULL yields no category.
            if (!_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpPageCategory = new CategoryPageModel();
              _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfNumber));
            } else {
              _tmpPageCategory = null;
            }
            final GuidePageModel _item = new GuidePageModel();
            final boolean _tmpHasPicture;
            // The boolean is stored as an integer, and any non-zero value reads as true. A NULL
            // column reads as 0 and so as false.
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
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              // slug is assigned to the field directly rather than through a setter.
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
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfNearbyPlaces)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfNearbyPlaces);
            }
            // The converters receive null when the column is NULL. What they return in that case
            // is left to each converter.
            _item.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_8));
            // The numeric columns have no null check, so a NULL latitude, longitude, zoom,
            // position or id reads as 0 rather than failing.
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            // Sines and cosines of the coordinates in radians are read as stored, not recomputed
            // here. They must be kept in step with latitude and longitude when a row is written.
            // For example, latitude 0 gives sin 0 and cos 1.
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
            final long _tmp_10;
            _tmp_10 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // updatedAt is read with getLong without a null check, so a NULL column arrives as 0
            // and is passed to DateConverter as that value.
            _item.setUpdatedAt(DateConverter.toDate(_tmp_10));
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
            // The embedded objects are built before the item and attached last. Either one may be
            // null, as decided above.
            _item.setCollectionGuidePage(_tmpCollectionGuidePage);
            _item.setPageCategory(_tmpPageCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every re-run of the callable, so it is released only when the
      // callable itself is finalized, not after each query. Releasing it inside call() would break
      // later re-runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
