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

// Room implementation of GuidePageDao; all() reads guide pages and their related
// collections from the guide_pages table.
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
    public LiveData<List<GuidePageModel>> all() {
        final String _sql = "SELECT * FROM guide_pages";
        // The statement has 0 bind arguments and is reused on every re-run of the query. It is
        // released in finalize rather than after call(), because the LiveData may call call()
        // again each time guide_pages changes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only the guide_pages table is observed, so changes to other tables do not refresh this
        // list. The false flag means the query is not run inside a transaction.
        final LiveData<List<GuidePageModel>> _result = __db.getInvalidationTracker().createLiveData(new String[]{"guide_pages"}, false, new Callable<List<GuidePageModel>>() {
            @Override
            public List<GuidePageModel> call() throws Exception {
                // The cursor is opened on the same statement each time, and it is closed in the
                // finally block below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Every column is looked up by name and must exist, otherwise this throws and
                    // no list is produced. Renaming a column in the schema therefore breaks this
                    // read until the name here matches.
                    final int _cursorIndexOfHasPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPicture");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
                    final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
                    // The column is named locationDescription, but it fills the model's
                    // locationTextDescription.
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
                    // categoryNumber is read into the embedded CategoryPageModel, not into
                    // GuidePageModel itself.
                    final int _cursorIndexOfCategoryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
                    // The capacity is taken from the row count. An empty table gives an empty
                    // list, never null.
                    final List<GuidePageModel> _result = new ArrayList<GuidePageModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CollectionGuidePageModel _tmpCollectionGuidePage;
                        // The embedded collection is null only when all eight collection columns
                        // are NULL. If even one is non-NULL, a CollectionGuidePageModel is built,
                        // and each of the other lists is set to whatever its converter returns for
                        // a null string. Adding a collection column means adding it both to this
                        // check and to the block below.
                        if (!(_cursor.isNull(_cursorIndexOfCollectionComfortList) && _cursor.isNull(_cursorIndexOfCollectionTextPageList) && _cursor.isNull(_cursorIndexOfCollectionGalleryList) && _cursor.isNull(_cursorIndexOfCollectionCosyList) && _cursor.isNull(_cursorIndexOfCollectionCosyImageList) && _cursor.isNull(_cursorIndexOfCollectionCompactList) && _cursor.isNull(_cursorIndexOfCollectionPhotosList) && _cursor.isNull(_cursorIndexOfCollectionHighlightList))) {
                            _tmpCollectionGuidePage = new CollectionGuidePageModel();
                            final String _tmp;
                            _tmp = _cursor.isNull(_cursorIndexOfCollectionComfortList) ? null : _cursor.getString(_cursorIndexOfCollectionComfortList);
                            _tmpCollectionGuidePage.setComfortList(__comfortPageCollectionConverter.toList(_tmp));
                            final String _tmp_1;
                            _tmp_1 = _cursor.isNull(_cursorIndexOfCollectionTextPageList) ? null : _cursor.getString(_cursorIndexOfCollectionTextPageList);
                            _tmpCollectionGuidePage.setTextPageList(__textPageCollectionConverter.toList(_tmp_1));
                            final String _tmp_2;
                            _tmp_2 = _cursor.isNull(_cursorIndexOfCollectionGalleryList) ? null : _cursor.getString(_cursorIndexOfCollectionGalleryList);
                            _tmpCollectionGuidePage.setGalleryList(__galleryPageCollectionConverter.toList(_tmp_2));
                            final String _tmp_3;
                            _tmp_3 = _cursor.isNull(_cursorIndexOfCollectionCosyList) ? null : _cursor.getString(_cursorIndexOfCollectionCosyList);
                            _tmpCollectionGuidePage.setCosyList(__cosyPageCollectionConverter.toList(_tmp_3));
                            final String _tmp_4;
                            _tmp_4 = _cursor.isNull(_cursorIndexOfCollectionCosyImageList) ? null : _cursor.getString(_cursorIndexOfCollectionCosyImageList);
                            _tmpCollectionGuidePage.setCosyImageList(__cosyImagePageCollectionConverter.toList(_tmp_4));
                            final String _tmp_5;
                            _tmp_5 = _cursor.isNull(_cursorIndexOfCollectionCompactList) ? null : _cursor.getString(_cursorIndexOfCollectionCompactList);
                            _tmpCollectionGuidePage.setCompactList(__compactPageCollectionConverter.toList(_tmp_5));
                            final String _tmp_6;
                            _tmp_6 = _cursor.isNull(_cursorIndexOfCollectionPhotosList) ? null : _cursor.getString(_cursorIndexOfCollectionPhotosList);
                            _tmpCollectionGuidePage.setPhotosList(__photosPageCollectionConverter.toList(_tmp_6));
                            final String _tmp_7;
                            _tmp_7 = _cursor.isNull(_cursorIndexOfCollectionHighlightList) ? null : _cursor.getString(_cursorIndexOfCollectionHighlightList);
                            _tmpCollectionGuidePage.setHighlightList(__highlightPageCollectionConverter.toList(_tmp_7));
                        } else {
                            _tmpCollectionGuidePage = null;
                        }
                        final CategoryPageModel _tmpPageCategory;
                        // A page category exists only when categoryNumber is non-NULL. A stored 0
                        // still yields a CategoryPageModel with number 0, so NULL and 0 are not
                        // the same here.
                        if (!_cursor.isNull(_cursorIndexOfCategoryNumber)) {
                            _tmpPageCategory = new CategoryPageModel();
                            _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfCategoryNumber));
                        } else {
                            _tmpPageCategory = null;
                        }
                        final GuidePageModel _item;
                        _item = new GuidePageModel();
                        final boolean _tmpHasPicture;
                        // hasPicture is stored as an integer, and any non-zero value means true.
                        // This getInt is not NULL-checked, so a NULL hasPicture comes out as
                        // false.
                        _tmpHasPicture = _cursor.getInt(_cursorIndexOfHasPicture) != 0;
                        _item.setHasPicture(_tmpHasPicture);
                        final String _tmpTitle;
                        _tmpTitle = (_cursor.isNull(_cursorIndexOfTitle)) ? null : _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpShortTitle;
                        _tmpShortTitle = (_cursor.isNull(_cursorIndexOfShortTitle)) ? null : _cursor.getString(_cursorIndexOfShortTitle);
                        _item.setShortTitle(_tmpShortTitle);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        _item.setDescription(_tmpDescription);
                        final String _tmpIntroduction;
                        _tmpIntroduction = _cursor.isNull(_cursorIndexOfIntroduction) ? null : _cursor.getString(_cursorIndexOfIntroduction);
                        _item.setIntroduction(_tmpIntroduction);
                        // slug is written straight to the field instead of through a setter,
                        // unlike the other text columns.
                        if (_cursor.isNull(_cursorIndexOfSlug)) {
                            _item.slug = null;
                        } else {
                            _item.slug = _cursor.getString(_cursorIndexOfSlug);
                        }
                        final String _tmpKeywords;
                        _tmpKeywords = _cursor.isNull(_cursorIndexOfKeywords) ? null : _cursor.getString(_cursorIndexOfKeywords);
                        _item.setKeywords(_tmpKeywords);
                        final String _tmpLocationTextDescription;
                        _tmpLocationTextDescription = _cursor.isNull(_cursorIndexOfLocationTextDescription) ? null : _cursor.getString(_cursorIndexOfLocationTextDescription);
                        _item.setLocationTextDescription(_tmpLocationTextDescription);
                        final String _tmpTransportDescription;
                        _tmpTransportDescription = _cursor.isNull(_cursorIndexOfTransportDescription) ? null : _cursor.getString(_cursorIndexOfTransportDescription);
                        _item.setTransportDescription(_tmpTransportDescription);
                        final String _tmpScheduleDescription;
                        _tmpScheduleDescription = _cursor.isNull(_cursorIndexOfScheduleDescription) ? null : _cursor.getString(_cursorIndexOfScheduleDescription);
                        _item.setScheduleDescription(_tmpScheduleDescription);
                        final String _tmpPriceDescription;
                        _tmpPriceDescription = _cursor.isNull(_cursorIndexOfPriceDescription) ? null : _cursor.getString(_cursorIndexOfPriceDescription);
                        _item.setPriceDescription(_tmpPriceDescription);
                        final String _tmp_8;
                        _tmp_8 = _cursor.isNull(_cursorIndexOfNearbyPlaces) ? null : _cursor.getString(_cursorIndexOfNearbyPlaces);
                        // nearbyPlaces is held as one string and turned into a list by the
                        // converter. A NULL column hands null to the converter.
                        _item.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_8));
                        final double _tmpLatitude;
                        // The numeric columns are not NULL-checked, so a NULL latitude, longitude
                        // or trig value comes out as 0.0, not as a missing value.
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.setLatitude(_tmpLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _item.setLongitude(_tmpLongitude);
                        final double _tmpLatitudeSinRad;
                        // The sine and cosine columns are read as stored and not recomputed from
                        // latitude and longitude here. If the two disagree in the table, they
                        // disagree in the model as well.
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
                        // zoom, positionInRoute and id are read as int. Because they are not
                        // NULL-checked, a NULL in any of them reads as 0.
                        _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
                        _item.setZoom(_tmpZoom);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
                        _item.setImageUrl(_tmpImageUrl);
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                        _item.setLanguage(_tmpLanguage);
                        final String _tmp_9;
                        _tmp_9 = _cursor.isNull(_cursorIndexOfActivitiesRelated) ? null : _cursor.getString(_cursorIndexOfActivitiesRelated);
                        // activitiesRelated goes through its converter in the same way as
                        // nearbyPlaces, and a NULL column passes null.
                        _item.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmp_9));
                        final int _tmpPositionInRoute;
                        _tmpPositionInRoute = _cursor.getInt(_cursorIndexOfPositionInRoute);
                        _item.setPositionInRoute(_tmpPositionInRoute);
                        final long _tmp_10;
                        // updatedAt is stored as a long and read without a NULL check. A NULL
                        // therefore reaches DateConverter.toDate as 0.
                        _tmp_10 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        _item.setUpdatedAt(DateConverter.toDate(_tmp_10));
                        final String _tmpUrlRelative;
                        _tmpUrlRelative = _cursor.isNull(_cursorIndexOfUrlRelative) ? null : _cursor.getString(_cursorIndexOfUrlRelative);
                        _item.setUrlRelative(_tmpUrlRelative);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        // The collection and category objects are built before the page but
                        // attached last. Either one may be null, according to the checks above.
                        _item.setCollectionGuidePage(_tmpCollectionGuidePage);
                        _item.setPageCategory(_tmpPageCategory);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a converter or getter
                    // throws partway through the rows.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
        return _result;
    }
}
