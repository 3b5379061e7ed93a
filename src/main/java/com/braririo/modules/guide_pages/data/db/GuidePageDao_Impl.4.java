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

import java.util.ArrayList;
import java.util.List;

public final class GuidePageDao_Impl implements GuidePageDao
{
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
    public List<GuidePageModel> all2() {
        final String _sql = "SELECT * FROM guide_pages";
        // The statement takes no bind arguments, so it is acquired with a count of zero.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Blocking read: this call throws if made from inside a suspending transaction, so callers
        // must not invoke it from coroutine transaction code.
        __db.assertNotSuspendingTransaction();
        // The query runs outside an explicit transaction and without a cancellation signal; the
        // cursor and the pooled statement are both freed in the finally block, so every exit path,
        // including a converter throwing mid-row, releases them.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once before the loop; a missing column throws here
            // rather than producing a silent default for every row.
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
            // The list is pre-sized to the row count, and an empty table returns an empty list,
            // never null.
            final List<GuidePageModel> _result = new ArrayList<GuidePageModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GuidePageModel _item;
                CollectionGuidePageModel _tmpCollectionGuidePage = null;
                // The embedded collection object is built only when at least one of the eight
                // collection columns is non-null; a row with all eight NULL leaves the collection
                // page null rather than an empty object, so callers must handle a null collection.
                if (!(_cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList))) {
                    _tmpCollectionGuidePage = new CollectionGuidePageModel();
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfComfortList)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfComfortList);
                    }
                    // Each collection column is handed to its converter even when NULL, so how a
                    // missing list is represented inside a non-null collection depends on that
                    // converter.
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
                Integer _tmpNumber;
                if (!_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                } else {
                    _tmpNumber = null;
                }
                CategoryPageModel _tmpPageCategory;
                // A category object exists only when categoryNumber is non-null, so a NULL column
                // yields a null page category, not a category with number zero.
                if (_tmpNumber != null) {
                    _tmpPageCategory = new CategoryPageModel();
                    Integer _tmpInt;
                    // The unboxed number is boxed again before being stored, so the category
                    // number is never null once the category exists.
                    _tmpInt = _tmpNumber.intValue();
                    _tmpPageCategory.setNumber(_tmpInt);
                } else {
                    _tmpPageCategory = null;
                }
                _item = new GuidePageModel();
                final boolean _tmpHasPicture;
                final int _tmp_8;
                // hasPicture is stored as an integer and read as true for any non-zero value; a
                // NULL column reads as 0 here and so becomes false.
                _tmp_8 = _cursor.getInt(_cursorIndexOfHasPicture);
                _tmpHasPicture = _tmp_8 != 0;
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
                // slug is assigned as a field rather than through a setter, unlike the other
                // columns.
                _item.slug = _tmpSlug;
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
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfNearbyPlaces)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfNearbyPlaces);
                }
                // nearbyPlaces is passed to its converter even when the column is NULL, so the
                // resulting value for an absent list is decided by the converter.
                _item.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_9));
                final double _tmpLatitude;
                // Latitude and the other double columns are read without a null check, so a NULL
                // value reads as 0.0.
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final double _tmpLatitudeSinRad;
                // The sine and cosine columns are copied as stored and are not recomputed from
                // latitude and longitude here, so they must be kept consistent with those columns
                // when rows are written.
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
                // zoom, positionInRoute and id are read without a null check, so a NULL value
                // reads as 0.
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
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfActivitiesRelated)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfActivitiesRelated);
                }
                // activitiesRelated follows the same rule as the other converted lists: a NULL
                // column is passed through to the converter as null.
                _item.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmp_10));
                final int _tmpPositionInRoute;
                _tmpPositionInRoute = _cursor.getInt(_cursorIndexOfPositionInRoute);
                _item.setPositionInRoute(_tmpPositionInRoute);
                final long _tmp_11;
                // updatedAt is read as a long without a null check, so a NULL value arrives at the
                // date converter as 0 rather than null.
                _tmp_11 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _item.setUpdatedAt(DateConverter.toDate(_tmp_11));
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
                // The collection page and category are set last, after every scalar column, and
                // either may be null according to the checks made at the start of the row.
                _item.setCollectionGuidePage(_tmpCollectionGuidePage);
                _item.setPageCategory(_tmpPageCategory);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
