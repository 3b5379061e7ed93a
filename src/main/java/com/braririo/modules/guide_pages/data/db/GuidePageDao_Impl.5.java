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
import java.util.Date;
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
    public LiveData<GuidePageModel> getGuidePage(final String slug) {
        final String _sql = "SELECT * FROM guide_pages WHERE slug = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null slug is bound as NULL, and "slug = NULL" never matches in SQL, so a null slug
        // always yields a null page.
        if (slug == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, slug);
        }
        // The LiveData re-runs the query whenever the guide_pages table is invalidated, so
        // observers get a fresh model after each write to that table; the false flag means the
        // callable is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"guide_pages"}, false, new Callable<GuidePageModel>() {
            @Override
            public GuidePageModel call() throws Exception {
                // Runs on each invalidation, not once; the statement is reused across runs, which
                // is why it is released only in finalize and not after the first query.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are resolved by name because the query selects all columns; a
                    // renamed or missing column throws here before any row is read.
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
                    final GuidePageModel _result;
                    // Only the first row is read. With no match the result is null, so observers
                    // must treat null as "page not stored"; a duplicate slug would silently return
                    // whichever row comes first.
                    if(_cursor.moveToFirst()) {
                        final CollectionGuidePageModel _tmpCollectionGuidePage;
                        // The embedded collection object is built only if at least one of its
                        // eight columns holds a value. When all eight are NULL the page gets a
                        // null collection rather than an empty one, so callers must handle null.
                        if (! (_cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList))) {
                            _tmpCollectionGuidePage = new CollectionGuidePageModel();
                            final String __tmp;
                            if (_cursor.isNull(_cursorIndexOfComfortList)) {
                                __tmp = null;
                            } else {
                                __tmp = _cursor.getString(_cursorIndexOfComfortList);
                            }
                            // A NULL column passes null to the converter, so what the list becomes
                            // for a missing value depends on that converter.
                            _tmpCollectionGuidePage.setComfortList(__comfortPageCollectionConverter.toList(__tmp));
                            final String __tmp_1;
                            if (_cursor.isNull(_cursorIndexOfTextPageList)) {
                                __tmp_1 = null;
                            } else {
                                __tmp_1 = _cursor.getString(_cursorIndexOfTextPageList);
                            }
                            _tmpCollectionGuidePage.setTextPageList(__textPageCollectionConverter.toList(__tmp_1));
                            final String __tmp_2;
                            if (_cursor.isNull(_cursorIndexOfGalleryList)) {
                                __tmp_2 = null;
                            } else {
                                __tmp_2 = _cursor.getString(_cursorIndexOfGalleryList);
                            }
                            _tmpCollectionGuidePage.setGalleryList(__galleryPageCollectionConverter.toList(__tmp_2));
                            final String __tmp_3;
                            if (_cursor.isNull(_cursorIndexOfCosyList)) {
                                __tmp_3 = null;
                            } else {
                                __tmp_3 = _cursor.getString(_cursorIndexOfCosyList);
                            }
                            _tmpCollectionGuidePage.setCosyList(__cosyPageCollectionConverter.toList(__tmp_3));
                            final String __tmp_4;
                            if (_cursor.isNull(_cursorIndexOfCosyImageList)) {
                                __tmp_4 = null;
                            } else {
                                __tmp_4 = _cursor.getString(_cursorIndexOfCosyImageList);
                            }
                            _tmpCollectionGuidePage.setCosyImageList(__cosyImagePageCollectionConverter.toList(__tmp_4));
                            final String __tmp_5;
                            if (_cursor.isNull(_cursorIndexOfCompactList)) {
                                __tmp_5 = null;
                            } else {
                                __tmp_5 = _cursor.getString(_cursorIndexOfCompactList);
                            }
                            _tmpCollectionGuidePage.setCompactList(__compactPageCollectionConverter.toList(__tmp_5));
                            final String __tmp_6;
                            if (_cursor.isNull(_cursorIndexOfPhotosList)) {
                                __tmp_6 = null;
                            } else {
                                __tmp_6 = _cursor.getString(_cursorIndexOfPhotosList);
                            }
                            _tmpCollectionGuidePage.setPhotosList(__photosPageCollectionConverter.toList(__tmp_6));
                            final String __tmp_7;
                            if (_cursor.isNull(_cursorIndexOfHighlightList)) {
                                __tmp_7 = null;
                            } else {
                                __tmp_7 = _cursor.getString(_cursorIndexOfHighlightList);
                            }
                            _tmpCollectionGuidePage.setHighlightList(__highlightPageCollectionConverter.toList(__tmp_7));
                        } else {
                            _tmpCollectionGuidePage = null;
                        }
                        final CategoryPageModel _tmpPageCategory;
                        // The category object exists only when categoryNumber is non-null; a NULL
                        // column gives a null category, not one with number 0.
                        if (!(_cursor.isNull(_cursorIndexOfNumber))) {
                            _tmpPageCategory = new CategoryPageModel();
                            _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfNumber));
                        } else {
                            _tmpPageCategory = null;
                        }
                        _result = new GuidePageModel();
                        final int _tmp_8;
                        // Booleans are stored as integers; any non-zero value reads as true, and a
                        // NULL column reads as 0, so false.
                        _tmp_8 = _cursor.getInt(_cursorIndexOfHasPicture);
                        _result.setHasPicture(_tmp_8 != 0);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _result.setTitle(_tmpTitle);
                        final String _tmpShortTitle;
                        if (_cursor.isNull(_cursorIndexOfShortTitle)) {
                            _tmpShortTitle = null;
                        } else {
                            _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
                        }
                        _result.setShortTitle(_tmpShortTitle);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _result.setDescription(_tmpDescription);
                        final String _tmpIntroduction;
                        if (_cursor.isNull(_cursorIndexOfIntroduction)) {
                            _tmpIntroduction = null;
                        } else {
                            _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                        }
                        _result.setIntroduction(_tmpIntroduction);
                        final String _tmpSlug;
                        if (_cursor.isNull(_cursorIndexOfSlug)) {
                            _tmpSlug = null;
                        } else {
                            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        }
                        // Slug is assigned as a field, not through a setter, unlike the other
                        // properties.
                        _result.slug = _tmpSlug;
                        final String _tmpKeywords;
                        if (_cursor.isNull(_cursorIndexOfKeywords)) {
                            _tmpKeywords = null;
                        } else {
                            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
                        }
                        _result.setKeywords(_tmpKeywords);
                        final String _tmpLocationTextDescription;
                        if (_cursor.isNull(_cursorIndexOfLocationTextDescription)) {
                            _tmpLocationTextDescription = null;
                        } else {
                            _tmpLocationTextDescription = _cursor.getString(_cursorIndexOfLocationTextDescription);
                        }
                        _result.setLocationTextDescription(_tmpLocationTextDescription);
                        final String _tmpTransportDescription;
                        if (_cursor.isNull(_cursorIndexOfTransportDescription)) {
                            _tmpTransportDescription = null;
                        } else {
                            _tmpTransportDescription = _cursor.getString(_cursorIndexOfTransportDescription);
                        }
                        _result.setTransportDescription(_tmpTransportDescription);
                        final String _tmpScheduleDescription;
                        if (_cursor.isNull(_cursorIndexOfScheduleDescription)) {
                            _tmpScheduleDescription = null;
                        } else {
                            _tmpScheduleDescription = _cursor.getString(_cursorIndexOfScheduleDescription);
                        }
                        _result.setScheduleDescription(_tmpScheduleDescription);
                        final String _tmpPriceDescription;
                        if (_cursor.isNull(_cursorIndexOfPriceDescription)) {
                            _tmpPriceDescription = null;
                        } else {
                            _tmpPriceDescription = _cursor.getString(_cursorIndexOfPriceDescription);
                        }
                        _result.setPriceDescription(_tmpPriceDescription);
                        final String __tmp_9;
                        if (_cursor.isNull(_cursorIndexOfNearbyPlaces)) {
                            __tmp_9 = null;
                        } else {
                            __tmp_9 = _cursor.getString(_cursorIndexOfNearbyPlaces);
                        }
                        // Nearby places and related activities are stored as single strings and
                        // expanded into lists by their converters.
                        _result.setNearbyPlaces(__nearbyPlaceConverter.toList(__tmp_9));
                        final double _tmpLatitude;
                        // Numeric columns are read without a null check, so a NULL latitude,
                        // longitude, zoom, position or id comes back as 0.
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _result.setLatitude(_tmpLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _result.setLongitude(_tmpLongitude);
                        final double _tmpLatitudeSinRad;
                        // The sine and cosine values are read as stored, not recomputed here, so
                        // they stay consistent with latitude and longitude only if the writer
                        // keeps them in step.
                        _tmpLatitudeSinRad = _cursor.getDouble(_cursorIndexOfLatitudeSinRad);
                        _result.setLatitudeSinRad(_tmpLatitudeSinRad);
                        final double _tmpLatitudeCosRad;
                        _tmpLatitudeCosRad = _cursor.getDouble(_cursorIndexOfLatitudeCosRad);
                        _result.setLatitudeCosRad(_tmpLatitudeCosRad);
                        final double _tmpLongitudeSinRad;
                        _tmpLongitudeSinRad = _cursor.getDouble(_cursorIndexOfLongitudeSinRad);
                        _result.setLongitudeSinRad(_tmpLongitudeSinRad);
                        final double _tmpLongitudeCosRad;
                        _tmpLongitudeCosRad = _cursor.getDouble(_cursorIndexOfLongitudeCosRad);
                        _result.setLongitudeCosRad(_tmpLongitudeCosRad);
                        final int _tmpZoom;
                        _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
                        _result.setZoom(_tmpZoom);
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        _result.setImageUrl(_tmpImageUrl);
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        _result.setLanguage(_tmpLanguage);
                        final String __tmp_10;
                        if (_cursor.isNull(_cursorIndexOfActivitiesRelated)) {
                            __tmp_10 = null;
                        } else {
                            __tmp_10 = _cursor.getString(_cursorIndexOfActivitiesRelated);
                        }
                        _result.setActivitiesRelated(__activitiesRelatedConverter.toList(__tmp_10));
                        final int _tmpPositionInRoute;
                        _tmpPositionInRoute = _cursor.getInt(_cursorIndexOfPositionInRoute);
                        _result.setPositionInRoute(_tmpPositionInRoute);
                        final long _tmp_11;
                        // The timestamp is stored as a long and mapped back to a Date by the
                        // converter; a NULL column reads as 0 before conversion, not as null.
                        _tmp_11 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final Date _tmpUpdatedAt;
                        _tmpUpdatedAt = DateConverter.toDate(_tmp_11);
                        _result.setUpdatedAt(_tmpUpdatedAt);
                        final String _tmpUrlRelative;
                        if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
                            _tmpUrlRelative = null;
                        } else {
                            _tmpUrlRelative = _cursor.getString(_cursorIndexOfUrlRelative);
                        }
                        _result.setUrlRelative(_tmpUrlRelative);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        // The embedded collection and category are attached last, after being
                        // built from the same row above.
                        _result.setCollectionGuidePage(_tmpCollectionGuidePage);
                        _result.setPageCategory(_tmpPageCategory);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run, including when a column lookup or
                    // converter throws.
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
