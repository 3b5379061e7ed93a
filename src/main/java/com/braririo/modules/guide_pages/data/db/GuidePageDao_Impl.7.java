package com.braririo.modules.guide_pages.data.db;

import android.database.Cursor;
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

/**
 * This class implements GuidePageDao over Room, mapping one guide_pages row and its favourite
 * state into a FavouritePageModel. It holds one instance of each type converter and reuses them
 * for every row it reads.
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
  public FavouritePageModel getGuidePageWithFavouriteState(final String slug) {
    // The favourite column comes from EXISTS, so it is always 0 or 1 and never NULL. The email
    // column is NULL when the page has no favourite row. When several favourite rows share the
    // slug, the subquery gives one of their emails with no ordering.
    final String _sql = "SELECT guide_pages.*, (SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug)) AS favourite, (SELECT email FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug) AS email FROM guide_pages WHERE guide_pages.slug = ?";
    // The argument count of 1 must match the single "?" in the SQL. The statement comes from
    // Room's shared pool and is returned to it in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes "guide_pages.slug = ?" never true in SQL, so a null slug finds no row and
    // the method returns null.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // This blocking query must not run inside a transaction started from a suspending call. Room
    // checks that here before touching the database.
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is used as returned, not copied into memory first. The
    // null argument means no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result. A renamed entity field or a
      // changed SELECT fails here at the first call instead of producing silently wrong data.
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
      // The embedded collection lists are stored with a "collection_" prefix, so these names
      // differ from the setter names used below.
      final int _cursorIndexOfComfortList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_comfortList");
      final int _cursorIndexOfTextPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_textPageList");
      final int _cursorIndexOfGalleryList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_galleryList");
      final int _cursorIndexOfCosyList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyList");
      final int _cursorIndexOfCosyImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyImageList");
      final int _cursorIndexOfCompactList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_compactList");
      final int _cursorIndexOfPhotosList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_photosList");
      final int _cursorIndexOfHighlightList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_highlightList");
      // The category's number is stored in the column categoryNumber, not number.
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
      // The favourite and email columns are aliases from the subqueries, not columns of
      // guide_pages.
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final FavouritePageModel _result;
      // Only the first matching row is read. If several guide_pages rows share the slug, the rest
      // are ignored, and no match at all gives null.
      if(_cursor.moveToFirst()) {
        final GuidePageModel _tmpGuidePageModel;
        // The guide page is null only when every guide_pages column in the row is NULL, which Room
        // treats as an absent embedded object. Any single non-null column, even just id or
        // hasPicture, produces a model. Adding a column to the entity means adding it to this
        // check as well.
        if (_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfNumber)) {
          _tmpGuidePageModel = null;
        } else {
          final CollectionGuidePageModel _tmpCollectionGuidePage;
          // The collection object is built only when at least one of the eight collection_ columns
          // is non-null. Once it exists, each missing list is still passed to its converter as
          // null, so a page with only a gallery list gets the other seven setters called with
          // whatever toList returns for null.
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
          final CategoryPageModel _tmpPageCategory;
          // A category is attached only when categoryNumber is non-null. Otherwise the page's
          // category stays null rather than holding number 0.
          if (!(_cursor.isNull(_cursorIndexOfNumber))) {
            _tmpPageCategory = new CategoryPageModel();
            _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfNumber));
          } else {
            _tmpPageCategory = null;
          }
          _tmpGuidePageModel = new GuidePageModel();
          final boolean _tmpHasPicture;
          // Primitive columns are read without a NULL check. A NULL here reads as 0 from the
          // cursor, so hasPicture becomes false.
          _tmpHasPicture = _cursor.getInt(_cursorIndexOfHasPicture) != 0;
          _tmpGuidePageModel.setHasPicture(_tmpHasPicture);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpGuidePageModel.setTitle(_tmpTitle);
          final String _tmpShortTitle;
          if (_cursor.isNull(_cursorIndexOfShortTitle)) {
            _tmpShortTitle = null;
          } else {
            _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
          }
          _tmpGuidePageModel.setShortTitle(_tmpShortTitle);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpGuidePageModel.setDescription(_tmpDescription);
          final String _tmpIntroduction;
          if (_cursor.isNull(_cursorIndexOfIntroduction)) {
            _tmpIntroduction = null;
          } else {
            _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
          }
          _tmpGuidePageModel.setIntroduction(_tmpIntroduction);
          if (_cursor.isNull(_cursorIndexOfSlug)) {
            // The slug is assigned directly to the field instead of through a setter, unlike the
            // other text columns.
            _tmpGuidePageModel.slug = null;
          } else {
            _tmpGuidePageModel.slug = _cursor.getString(_cursorIndexOfSlug);
          }
          final String _tmpKeywords;
          if (_cursor.isNull(_cursorIndexOfKeywords)) {
            _tmpKeywords = null;
          } else {
            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
          }
          _tmpGuidePageModel.setKeywords(_tmpKeywords);
          final String _tmpLocationTextDescription;
          if (_cursor.isNull(_cursorIndexOfLocationDescription)) {
            _tmpLocationTextDescription = null;
          } else {
            _tmpLocationTextDescription = _cursor.getString(_cursorIndexOfLocationDescription);
          }
          _tmpGuidePageModel.setLocationTextDescription(_tmpLocationTextDescription);
          final String _tmpTransportDescription;
          if (_cursor.isNull(_cursorIndexOfTransportDescription)) {
            _tmpTransportDescription = null;
          } else {
            _tmpTransportDescription = _cursor.getString(_cursorIndexOfTransportDescription);
          }
          _tmpGuidePageModel.setTransportDescription(_tmpTransportDescription);
          final String _tmpScheduleDescription;
          if (_cursor.isNull(_cursorIndexOfScheduleDescription)) {
            _tmpScheduleDescription = null;
          } else {
            _tmpScheduleDescription = _cursor.getString(_cursorIndexOfScheduleDescription);
          }
          _tmpGuidePageModel.setScheduleDescription(_tmpScheduleDescription);
          final String _tmpPriceDescription;
          if (_cursor.isNull(_cursorIndexOfPriceDescription)) {
            _tmpPriceDescription = null;
          } else {
            _tmpPriceDescription = _cursor.getString(_cursorIndexOfPriceDescription);
          }
          _tmpGuidePageModel.setPriceDescription(_tmpPriceDescription);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfNearbyPlaces)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfNearbyPlaces);
          }
          // Nearby places are kept as a single text column and expanded into a list by the
          // converter. A NULL column reaches the converter as null.
          _tmpGuidePageModel.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_8));
          // The coordinates, the sin and cos values, zoom, positionInRoute and id are all read as
          // primitives. A NULL in the database therefore becomes 0.0 or 0 rather than failing.
          _tmpGuidePageModel.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
          _tmpGuidePageModel.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
          _tmpGuidePageModel.setLatitudeSinRad(_cursor.getDouble(_cursorIndexOfLatitudeSinRad));
          _tmpGuidePageModel.setLatitudeCosRad(_cursor.getDouble(_cursorIndexOfLatitudeCosRad));
          _tmpGuidePageModel.setLongitudeSinRad(_cursor.getDouble(_cursorIndexOfLongitudeSinRad));
          _tmpGuidePageModel.setLongitudeCosRad(_cursor.getDouble(_cursorIndexOfLongitudeCosRad));
          _tmpGuidePageModel.setZoom(_cursor.getInt(_cursorIndexOfZoom));
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          _tmpGuidePageModel.setImageUrl(_tmpImageUrl);
          final String _tmpLanguage;
          if (_cursor.isNull(_cursorIndexOfLanguage)) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          }
          _tmpGuidePageModel.setLanguage(_tmpLanguage);
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfActivitiesRelated)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfActivitiesRelated);
          }
          // Related activities follow the same pattern: one text column turned into a list, with
          // NULL passed through as null.
          _tmpGuidePageModel.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmp_9));
          _tmpGuidePageModel.setPositionInRoute(_cursor.getInt(_cursorIndexOfPositionInRoute));
          final long _tmp_10;
          // A NULL updatedAt reads as 0, so it is passed to DateConverter as 0 and never as null.
          _tmp_10 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          _tmpGuidePageModel.setUpdatedAt(DateConverter.toDate(_tmp_10));
          final String _tmpUrlRelative;
          if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
            _tmpUrlRelative = null;
          } else {
            _tmpUrlRelative = _cursor.getString(_cursorIndexOfUrlRelative);
          }
          _tmpGuidePageModel.setUrlRelative(_tmpUrlRelative);
          _tmpGuidePageModel.setId(_cursor.getInt(_cursorIndexOfId));
          _tmpGuidePageModel.setCollectionGuidePage(_tmpCollectionGuidePage);
          _tmpGuidePageModel.setPageCategory(_tmpPageCategory);
        }
        // A favourite result is created for every matched row, even when the guide page inside it
        // is null, so callers can get a non-null result with a null page.
        _result = new FavouritePageModel();
        final boolean _tmpFavourite;
        _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
        _result.setFavourite(_tmpFavourite);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        // The page is attached last, and it may be null when all its columns were NULL.
        _result.setGuidePage(_tmpGuidePageModel);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both run on every path,
      // including when a column lookup or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }
}
