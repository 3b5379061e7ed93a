/*
 * Stores and reads guide pages and favourite marks in SQLite through Room, turning each
 * guide_pages row into a GuidePageModel and back. Writes go through insertion, deletion and shared
 * statements that are bound field by field and run inside a transaction, which is ended in a
 * finally block. Reads first map each result column name to its cursor index. They then copy every
 * row into a GuidePageModel with an optional embedded collection and category, wrapping it in
 * FavouritePageModel or LocationPageModel when the SQL adds favourite, email or distance columns.
 * Methods returning LiveData re-run their query whenever the tables they name change, while the
 * two reads that return plain values run once on the calling thread. The converter fields are
 * shared by all these paths, so the string a converter writes must be one it can read back.
 */
package com.braririo.modules.guide_pages.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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
import com.braririo.modules.what_to_see.data.db.FavouritePageDbModel;
import com.braririo.modules.what_to_see.domain.FavouritePageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GuidePageDao_Impl implements GuidePageDao {
  // This object holds one instance of each list converter. It uses that instance both when binding
  // inserts and when mapping rows in every read, including reads that LiveData re-runs on Room's
  // background executor. Any mutable state inside a converter would therefore be shared across
  // those paths.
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

  // Every statement, transaction and invalidation-tracker call goes through this database. It also
  // backs the shared statements created in the constructor, which compile their SQL against it the
  // first time they are acquired.
  private final RoomDatabase __db;

  // Owns the compiled INSERT OR REPLACE for guide_pages. insert() reuses this one statement for
  // every page passed in a call, binding each page with the bind method defined below before
  // running it.
  private final EntityInsertionAdapter<GuidePageModel> __insertionAdapterOfGuidePageModel;

  // Writes one favourite_pages row per call to insertFavouritePage. A row that collides with an
  // existing one on a uniqueness constraint of that table replaces it instead of failing.
  private final EntityInsertionAdapter<FavouritePageDbModel> __insertionAdapterOfFavouritePageDbModel;

  // Deletes favourite rows by slug alone. Nothing else in the passed FavouritePageDbModel is
  // consulted, so two models with the same slug delete the same rows.
  private final EntityDeletionOrUpdateAdapter<FavouritePageDbModel> __deletionAdapterOfFavouritePageDbModel;

  // A reusable DELETE bound to a language pattern, acquired, bound and released on each call of
  // deleteAllGuidePages. When one caller still holds the cached statement, acquire hands a second
  // caller a freshly compiled one, so overlapping calls never share bindings.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGuidePages;

  // Only wires up the adapters and the shared delete. No SQL is compiled here: each statement is
  // prepared from its createQuery text the first time it is acquired, so a syntax error would
  // surface on first use, not at construction.
  public GuidePageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuidePageModel = new EntityInsertionAdapter<GuidePageModel>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind index of each property: 1 is hasPicture, 12 nearbyPlaces,
        // 13 to 18 the coordinates, 26 id, 27 to 34 the eight collection_ columns and 35
        // categoryNumber. Reordering columns here without shifting the bind calls writes values
        // into the wrong columns. With OR REPLACE, a page that clashes on a uniqueness constraint
        // deletes the old row before inserting, so a repeated write overwrites rather than throws.
        return "INSERT OR REPLACE INTO `guide_pages` (`hasPicture`,`title`,`shortTitle`,`description`,`introduction`,`slug`,`keywords`,`locationDescription`,`transportDescription`,`scheduleDescription`,`priceDescription`,`nearbyPlaces`,`latitude`,`longitude`,`latitudeSinRad`,`latitudeCosRad`,`longitudeSinRad`,`longitudeCosRad`,`zoom`,`imageUrl`,`language`,`activitiesRelated`,`positionInRoute`,`updatedAt`,`urlRelative`,`id`,`collection_comfortList`,`collection_textPageList`,`collection_galleryList`,`collection_cosyList`,`collection_cosyImageList`,`collection_compactList`,`collection_photosList`,`collection_highlightList`,`categoryNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The adapter's insert loop calls this once per page on the same reused statement. All 35
      // indexes are bound on every path, including the null branches, so no value from the
      // previously bound page can leak into the next row.
      @Override
      public void bind(SupportSQLiteStatement stmt, GuidePageModel value) {
        // The boolean is stored as an integer, 1 for true and 0 for false. Every reader below
        // turns any non-zero stored value back into true.
        stmt.bindLong(1, value.hasPicture() ? 1 : 0);
        // Each nullable string is bound as SQL NULL when absent rather than as an empty string.
        // Reads check isNull before getString, so the two states stay distinct after a round trip.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getIntroduction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIntroduction());
        }
        // The slug is read from the public field, not through a getter. It is the value that
        // favourite_pages rows, getGuidePage and the favourite lookups compare against.
        if (value.slug == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.slug);
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKeywords());
        }
        // The property named location text description is stored in a column called
        // locationDescription. Every reader looks that column up by the same name and hands it to
        // setLocationTextDescription.
        if (value.getLocationTextDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocationTextDescription());
        }
        if (value.getTransportDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTransportDescription());
        }
        if (value.getScheduleDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getScheduleDescription());
        }
        if (value.getPriceDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPriceDescription());
        }
        // The nearby-place list is flattened into one string by its converter, and a null result
        // from the converter becomes SQL NULL. Readers pass that stored text straight back to the
        // same converter's toList.
        final String _tmp = __nearbyPlaceConverter.toString(value.getNearbyPlaces());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // The coordinates and their precomputed sine and cosine values are primitive doubles, so
        // they are never bound as NULL. The location queries below treat a latitude or longitude
        // of exactly 0 as meaning the page has no location, and getNearbyPages multiplies the four
        // trigonometric columns by the caller's values.
        stmt.bindDouble(13, value.getLatitude());
        stmt.bindDouble(14, value.getLongitude());
        stmt.bindDouble(15, value.getLatitudeSinRad());
        stmt.bindDouble(16, value.getLatitudeCosRad());
        stmt.bindDouble(17, value.getLongitudeSinRad());
        stmt.bindDouble(18, value.getLongitudeCosRad());
        // Zoom, and later positionInRoute and id, are primitive ints widened to long for binding.
        // They can never be NULL in a row written by this adapter.
        stmt.bindLong(19, value.getZoom());
        if (value.getImageUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getImageUrl());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLanguage());
        }
        // Related activities are stored as one text column. Whatever string this converter
        // produces must be accepted by its toList, since every read method below feeds the stored
        // text directly into that method.
        final String _tmp_1 = __activitiesRelatedConverter.toString(value.getActivitiesRelated());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        stmt.bindLong(23, value.getPositionInRoute());
        // updatedAt is written as the integer DateConverter returns for the Date. Every reader
        // turns that integer back into a Date with DateConverter.toDate, so the two methods must
        // stay inverse to each other.
        stmt.bindLong(24, DateConverter.toTimestamp(value.getUpdatedAt()));
        if (value.getUrlRelative() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUrlRelative());
        }
        // id is bound at 26, the last of the page's own columns, just before the embedded
        // collection columns begin.
        stmt.bindLong(26, value.getId());
        // The collection model is embedded rather than stored in its own table: its eight lists
        // become eight collection_-prefixed columns of the same guide_pages row, each converted to
        // text separately.
        final CollectionGuidePageModel _tmpCollectionGuidePage = value.getCollectionGuidePage();
        if (_tmpCollectionGuidePage != null) {
          final String _tmp_3 = __comfortPageCollectionConverter.toString(_tmpCollectionGuidePage.getComfortList());
          if (_tmp_3 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_3);
          }
          final String _tmp_4 = __textPageCollectionConverter.toString(_tmpCollectionGuidePage.getTextPageList());
          if (_tmp_4 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_4);
          }
          final String _tmp_5 = __galleryPageCollectionConverter.toString(_tmpCollectionGuidePage.getGalleryList());
          if (_tmp_5 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_5);
          }
          final String _tmp_6 = __cosyPageCollectionConverter.toString(_tmpCollectionGuidePage.getCosyList());
          if (_tmp_6 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_6);
          }
          final String _tmp_7 = __cosyImagePageCollectionConverter.toString(_tmpCollectionGuidePage.getCosyImageList());
          if (_tmp_7 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_7);
          }
          final String _tmp_8 = __compactPageCollectionConverter.toString(_tmpCollectionGuidePage.getCompactList());
          if (_tmp_8 == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_8);
          }
          final String _tmp_9 = __photosPageCollectionConverter.toString(_tmpCollectionGuidePage.getPhotosList());
          if (_tmp_9 == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmp_9);
          }
          final String _tmp_10 = __highlightPageCollectionConverter.toString(_tmpCollectionGuidePage.getHighlightList());
          if (_tmp_10 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_10);
          }
        } else {
          // A missing collection stores all eight columns as NULL. Readers rebuild the collection
          // only when at least one of them is non-NULL, so a null collection reads back as null. A
          // present collection whose eight converters all return null is also read back as null,
          // not as an empty object.
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        // Only the category's number is persisted, in categoryNumber. Readers rebuild a
        // CategoryPageModel that holds just that number; a null category is stored as NULL and
        // reads back as null.
        final CategoryPageModel _tmpPageCategory = value.getPageCategory();
        if (_tmpPageCategory != null) {
          stmt.bindLong(35, _tmpPageCategory.getNumber());
        } else {
          stmt.bindNull(35);
        }
      }
    };
    this.__insertionAdapterOfFavouritePageDbModel = new EntityInsertionAdapter<FavouritePageDbModel>(__db) {
      @Override
      public String createQuery() {
        // The five columns map to bind indexes 1 to 5 in the order listed. OR REPLACE lets a
        // favourite that clashes with an existing row on a uniqueness constraint overwrite it
        // instead of throwing.
        return "INSERT OR REPLACE INTO `favourite_pages` (`slug`,`email`,`updatedAt`,`language`,`pageId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritePageDbModel value) {
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        // A favourite's updatedAt uses the same DateConverter integer encoding as guide pages.
        stmt.bindLong(3, DateConverter.toTimestamp(value.getUpdatedAt()));
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
        // pageId comes from a primitive getter and is always bound, never NULL.
        stmt.bindLong(5, value.getPageId());
      }
    };
    this.__deletionAdapterOfFavouritePageDbModel = new EntityDeletionOrUpdateAdapter<FavouritePageDbModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on slug only, so every favourite row carrying that slug is removed, not
        // just the one the model came from.
        return "DELETE FROM `favourite_pages` WHERE `slug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritePageDbModel value) {
        // A null slug binds NULL. Because slug = NULL is never true in SQL, such a call deletes
        // nothing.
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
      }
    };
    this.__preparedStmtOfDeleteAllGuidePages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The language argument is a LIKE pattern, not a plain value. SQLite matches it ignoring
        // ASCII case, and % or _ inside it act as wildcards. A null argument makes the comparison
        // NULL for every row, so nothing is deleted.
        final String _query = "DELETE FROM guide_pages WHERE guide_pages.language LIKE ?";
        return _query;
      }
    };
  }

  // All pages passed in one call are written in a single transaction: either every row is stored
  // or, if any insert throws, none are. An empty argument list opens and commits a transaction
  // that writes nothing.
  @Override
  public void insert(final GuidePageModel... guidePages) {
    // Throws when called inside a suspending coroutine transaction of this database, where this
    // blocking method may not be used. The other blocking methods make the same check before
    // touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuidePageModel.insert(guidePages);
      // Marking success is the last step inside try. If the insert throws, this line is skipped
      // and endTransaction rolls back every page written so far in this call.
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally closes it on every path, so a failed write never leaves
      // the database holding an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void insertFavouritePage(final FavouritePageDbModel favouritePage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts a single favourite row with the same commit-or-roll-back pattern as insert(); a
      // constraint clash replaces the existing row rather than failing.
      __insertionAdapterOfFavouritePageDbModel.insert(favouritePage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavouritePage(final FavouritePageDbModel favouritePage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the slug and runs the delete. It returns the number of removed rows, which is
      // discarded here, so a caller cannot tell whether anything matched.
      __deletionAdapterOfFavouritePageDbModel.handle(favouritePage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every guide page whose language matches the pattern. favourite_pages rows are left
  // untouched, so their slugs can remain after the pages they name are gone.
  @Override
  public void deleteAllGuidePages(final String language) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. acquire returns
    // the cached compiled statement when no other caller holds it, and a new one otherwise.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGuidePages.acquire();
    if (language == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, language);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in the same finally block, so the statement returns to the
      // cache even when the delete throws. Without it the cached statement would stay marked as in
      // use and every later call would compile a fresh one.
      __preparedStmtOfDeleteAllGuidePages.release(_stmt);
    }
  }

  // Lists guide pages that have a matching favourite row, sorted by title, each wrapped with its
  // favourite flag and the favourite's email. The list is recomputed whenever guide_pages or
  // favourite_pages changes.
  @Override
  public LiveData<List<FavouritePageModel>> getOnlyFavouriteGuidePages() {
    // favourite is 1 when some favourite_pages slug matches the page's slug under LIKE and 0
    // otherwise, and the WHERE keeps only rows where it is 1. email is a scalar subquery on exact
    // slug equality. It yields NULL when no row matches and, when several do, SQLite takes the
    // first one it finds.
    final String _sql = "SELECT guide_pages.*, (SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE guide_pages.slug LIKE favourite_pages.slug)) AS favourite, (SELECT email FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug) AS email FROM guide_pages WHERE favourite LIKE 1 ORDER BY title";
    // No arguments are bound, so the pooled query is acquired with zero slots. It stays with this
    // LiveData for its whole life and is executed again on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched because the result reads both; a change to any other table does not
    // trigger a re-run. The false flag means the callable is not wrapped in its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_pages","guide_pages"}, false, new Callable<List<FavouritePageModel>>() {
      @Override
      public List<FavouritePageModel> call() throws Exception {
        // Each run opens a fresh cursor over the whole result. false tells DBUtil not to copy the
        // cursor into memory first, and the null signal means the query cannot be cancelled
        // midway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow fails fast if a name is absent, for example after a column
          // rename that was not carried into these strings.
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
          final int _cursorIndexOfCategoryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
          // favourite and email are the two computed columns from the subqueries. They follow the
          // guide_pages columns and feed the FavouritePageModel wrapper rather than the page.
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          // The list is sized to the row count up front, so it never has to grow while rows are
          // copied.
          final List<FavouritePageModel> _result = new ArrayList<FavouritePageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GuidePageModel _item;
            // The embedded guide page is null only when every one of its 35 columns is NULL in
            // this row. Any single non-NULL column, a title for example, produces a full
            // GuidePageModel with all remaining fields copied.
            if (! (_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationTextDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCollectionComfortList) && _cursor.isNull(_cursorIndexOfCollectionTextPageList) && _cursor.isNull(_cursorIndexOfCollectionGalleryList) && _cursor.isNull(_cursorIndexOfCollectionCosyList) && _cursor.isNull(_cursorIndexOfCollectionCosyImageList) && _cursor.isNull(_cursorIndexOfCollectionCompactList) && _cursor.isNull(_cursorIndexOfCollectionPhotosList) && _cursor.isNull(_cursorIndexOfCollectionHighlightList) && _cursor.isNull(_cursorIndexOfCategoryNumber))) {
              final CollectionGuidePageModel _tmpCollectionGuidePage;
              // The nested collection follows the same rule one level down: it is null only when
              // all eight collection_ columns are NULL, and otherwise all eight lists are set,
              // some possibly from null text.
              if (_cursor.isNull(_cursorIndexOfCollectionComfortList) && _cursor.isNull(_cursorIndexOfCollectionTextPageList) && _cursor.isNull(_cursorIndexOfCollectionGalleryList) && _cursor.isNull(_cursorIndexOfCollectionCosyList) && _cursor.isNull(_cursorIndexOfCollectionCosyImageList) && _cursor.isNull(_cursorIndexOfCollectionCompactList) && _cursor.isNull(_cursorIndexOfCollectionPhotosList) && _cursor.isNull(_cursorIndexOfCollectionHighlightList)) {
                _tmpCollectionGuidePage = null;
              } else {
                _tmpCollectionGuidePage = new CollectionGuidePageModel();
                final String _tmp;
                // Each present column is handed to its converter's toList, while a NULL column
                // passes null. Whatever toList returns for null decides which list the model ends
                // up with for that slot.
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
              // A NULL categoryNumber gives the page no category. Otherwise a new
              // CategoryPageModel is created holding only the stored number.
              if (_cursor.isNull(_cursorIndexOfCategoryNumber)) {
                _tmpPageCategory = null;
              } else {
                _tmpPageCategory = new CategoryPageModel();
                _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfCategoryNumber));
              }
              _item = new GuidePageModel();
              final boolean _tmpHasPicture;
              // Any non-zero stored integer counts as true, which matches the 1 the insert writes
              // for true.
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
              // slug is assigned straight to the public field, mirroring how the insert reads it
              // without a getter.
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
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfNearbyPlaces)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfNearbyPlaces);
              }
              // The stored text goes back through the same nearby-place converter instance that
              // wrote it.
              _item.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_8));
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
              // updatedAt is read as a long and rebuilt into a Date with DateConverter.toDate.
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
              // The collection and category built earlier are attached last, after all scalar
              // fields have been copied from the row.
              _item.setCollectionGuidePage(_tmpCollectionGuidePage);
              _item.setPageCategory(_tmpPageCategory);
            } else {
              // For an all-NULL row the page stays null, but a wrapper is still created below for
              // the row.
              _item = null;
            }
            // A wrapper is built for every row whether or not the page was null, so the result
            // always has one entry per returned row.
            final FavouritePageModel _item_1 = new FavouritePageModel();
            final boolean _tmpFavourite;
            // favourite comes from EXISTS, which is always 0 or 1, so under this query's WHERE
            // clause every wrapper here reads true.
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
            _item_1.setFavourite(_tmpFavourite);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            // A NULL email, meaning no favourite slug matched exactly, stays null in the model.
            _item_1.setEmail(_tmpEmail);
            _item_1.setGuidePage(_item);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even when mapping throws. The query object
          // itself is kept for the next refresh.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this callable is garbage-collected,
      // because the LiveData may re-run it at any moment until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every guide page without filtering or ordering, so row order is whatever SQLite
  // returns. Only changes to guide_pages trigger a refresh.
  @Override
  public LiveData<List<GuidePageModel>> all() {
    final String _sql = "SELECT * FROM guide_pages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final LiveData<List<GuidePageModel>> _result = __db.getInvalidationTracker().createLiveData(new String[]{"guide_pages"}, false, new Callable<List<GuidePageModel>>() {
      @Override
      public List<GuidePageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfCategoryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
          final List<GuidePageModel> _result = new ArrayList<GuidePageModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CollectionGuidePageModel _tmpCollectionGuidePage;
            // The collection test here is written in negated form, building the collection when
            // any of its eight columns holds data. The outcome is the same as the if/else form
            // used by the other readers.
            if (!(_cursor.isNull(_cursorIndexOfCollectionComfortList) && _cursor.isNull(_cursorIndexOfCollectionTextPageList) && _cursor.isNull(_cursorIndexOfCollectionGalleryList) && _cursor.isNull(_cursorIndexOfCollectionCosyList) && _cursor.isNull(_cursorIndexOfCollectionCosyImageList) && _cursor.isNull(_cursorIndexOfCollectionCompactList) && _cursor.isNull(_cursorIndexOfCollectionPhotosList) && _cursor.isNull(_cursorIndexOfCollectionHighlightList))) {
              _tmpCollectionGuidePage = new CollectionGuidePageModel();
              final String _tmp;
              // The ternary turns a NULL column into null before conversion, exactly as the longer
              // if/else blocks elsewhere do.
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
            // This query has no wrapper, so a GuidePageModel is created for every row, even one
            // whose columns are all NULL.
            if (!_cursor.isNull(_cursorIndexOfCategoryNumber)) {
              _tmpPageCategory = new CategoryPageModel();
              _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfCategoryNumber));
            } else {
              _tmpPageCategory = null;
            }
            final GuidePageModel _item;
            _item = new GuidePageModel();
            final boolean _tmpHasPicture;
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
            _item.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_8));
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
            _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
            _item.setLanguage(_tmpLanguage);
            final String _tmp_9;
            _tmp_9 = _cursor.isNull(_cursorIndexOfActivitiesRelated) ? null : _cursor.getString(_cursorIndexOfActivitiesRelated);
            _item.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmp_9));
            final int _tmpPositionInRoute;
            _tmpPositionInRoute = _cursor.getInt(_cursorIndexOfPositionInRoute);
            _item.setPositionInRoute(_tmpPositionInRoute);
            final long _tmp_10;
            _tmp_10 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(DateConverter.toDate(_tmp_10));
            final String _tmpUrlRelative;
            _tmpUrlRelative = _cursor.isNull(_cursorIndexOfUrlRelative) ? null : _cursor.getString(_cursorIndexOfUrlRelative);
            _item.setUrlRelative(_tmpUrlRelative);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _item.setCollectionGuidePage(_tmpCollectionGuidePage);
            _item.setPageCategory(_tmpPageCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
    // The LiveData is returned without a value. It gets its first list when it becomes active and
    // the callable runs for the first time.
    return _result;
  }

  // Blocking counterpart of all(): it runs the same query once on the calling thread and returns a
  // plain list that does not follow later changes.
  @Override
  public List<GuidePageModel> all2() {
    final String _sql = "SELECT * FROM guide_pages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final List<GuidePageModel> _result = new ArrayList<GuidePageModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GuidePageModel _item;
        // The collection starts as null and is replaced only when some collection_ column holds
        // data, which is why this local is not final.
        CollectionGuidePageModel _tmpCollectionGuidePage = null;
        if (!(_cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList))) {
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
        // The category number is read into a boxed Integer, so a NULL column can be told apart
        // from a stored 0. The category is then built from that value only when it is non-null.
        Integer _tmpNumber;
        if (!_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        } else {
          _tmpNumber = null;
        }
        CategoryPageModel _tmpPageCategory;
        if (_tmpNumber != null) {
          _tmpPageCategory = new CategoryPageModel();
          Integer _tmpInt;
          _tmpInt = _tmpNumber.intValue();
          _tmpPageCategory.setNumber(_tmpInt);
        } else {
          _tmpPageCategory = null;
        }
        _item = new GuidePageModel();
        final boolean _tmpHasPicture;
        final int _tmp_8;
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
        _item.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_9));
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
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfActivitiesRelated)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfActivitiesRelated);
        }
        _item.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmp_10));
        final int _tmpPositionInRoute;
        _tmpPositionInRoute = _cursor.getInt(_cursorIndexOfPositionInRoute);
        _item.setPositionInRoute(_tmpPositionInRoute);
        final long _tmp_11;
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
        _item.setCollectionGuidePage(_tmpCollectionGuidePage);
        _item.setPageCategory(_tmpPageCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released here because nothing keeps it alive after this method
      // returns, unlike the LiveData readers, which hold theirs until finalize.
      _statement.release();
    }
  }

  // Observes the single page whose slug equals the argument. The value is null while no such page
  // exists and is recomputed whenever guide_pages changes.
  @Override
  public LiveData<GuidePageModel> getGuidePage(final String slug) {
    final String _sql = "SELECT * FROM guide_pages WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null slug the WHERE compares against NULL, which matches no row, so observers receive
    // null.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"guide_pages"}, false, new Callable<GuidePageModel>() {
      @Override
      public GuidePageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Only the first row is mapped. If several rows share a slug, the one SQLite returns
          // first is used and the rest are ignored.
          if(_cursor.moveToFirst()) {
            final CollectionGuidePageModel _tmpCollectionGuidePage;
            // A page found by slug can still lack its collection: when every collection_ column is
            // NULL, the page's collection is null, the same state a page inserted without one has.
            if (! (_cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList))) {
              _tmpCollectionGuidePage = new CollectionGuidePageModel();
              final String __tmp;
              if (_cursor.isNull(_cursorIndexOfComfortList)) {
                __tmp = null;
              } else {
                __tmp = _cursor.getString(_cursorIndexOfComfortList);
              }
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
            if (!(_cursor.isNull(_cursorIndexOfNumber))) {
              _tmpPageCategory = new CategoryPageModel();
              _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfNumber));
            } else {
              _tmpPageCategory = null;
            }
            _result = new GuidePageModel();
            final int _tmp_8;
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
            _result.setNearbyPlaces(__nearbyPlaceConverter.toList(__tmp_9));
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
            final double _tmpLatitudeSinRad;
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
            _result.setCollectionGuidePage(_tmpCollectionGuidePage);
            _result.setPageCategory(_tmpPageCategory);
          } else {
            // An empty result yields null rather than an empty model, so observers must handle a
            // null value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the pages of one language whose title or keywords match the search pattern,
  // recomputed on any guide_pages change.
  @Override
  public LiveData<List<GuidePageModel>> filterBy(final String language, final String query) {
    // Both language and query are LIKE patterns used exactly as given, with no wildcards added
    // here. For example query "park" matches a title of exactly "Park" but not "City Park"; to
    // search inside titles the caller must pass "%park%". Matching ignores case for ASCII letters
    // only.
    final String _sql = "SELECT * FROM guide_pages WHERE language LIKE ? AND (title LIKE ? OR keywords LIKE ?)";
    // Three slots: one for the language and two for the same search pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The same query string fills the second and third placeholders, so a single pattern is tested
    // against both title and keywords, and a row matches if either does.
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Only guide_pages is watched, since this query never reads favourite_pages.
    return __db.getInvalidationTracker().createLiveData(new String[]{"guide_pages"}, false, new Callable<List<GuidePageModel>>() {
      @Override
      public List<GuidePageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<GuidePageModel> _result = new ArrayList<GuidePageModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The embedded collection stays null when all of its columns are null
            final CollectionGuidePageModel _tmpCollectionGuidePage;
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
            if (!_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpPageCategory = new CategoryPageModel();
              _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfNumber));
            } else {
              _tmpPageCategory = null;
            }
            final GuidePageModel _item = new GuidePageModel();
            final boolean _tmpHasPicture;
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
            _item.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_8));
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
            _item.setCollectionGuidePage(_tmpCollectionGuidePage);
            _item.setPageCategory(_tmpPageCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of one page together with its favourite state. It returns null when no page has
  // the slug, otherwise a FavouritePageModel whose flag, email and page all come from that single
  // row.
  @Override
  public FavouritePageModel getGuidePageWithFavouriteState(final String slug) {
    // Both subqueries here compare slugs with =, not LIKE, so % or _ in a stored favourite slug
    // has no wildcard meaning. email is NULL when no favourite row matches.
    final String _sql = "SELECT guide_pages.*, (SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug)) AS favourite, (SELECT email FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug) AS email FROM guide_pages WHERE guide_pages.slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfComfortList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_comfortList");
      final int _cursorIndexOfTextPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_textPageList");
      final int _cursorIndexOfGalleryList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_galleryList");
      final int _cursorIndexOfCosyList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyList");
      final int _cursorIndexOfCosyImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyImageList");
      final int _cursorIndexOfCompactList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_compactList");
      final int _cursorIndexOfPhotosList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_photosList");
      final int _cursorIndexOfHighlightList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_highlightList");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final FavouritePageModel _result;
      // Only the first row is used, so the wrapper exists only when the slug matched a page.
      if(_cursor.moveToFirst()) {
        final GuidePageModel _tmpGuidePageModel;
        // This reader states the null test directly: the page is null only if all 35 page columns
        // are NULL, and otherwise it is fully rebuilt in the else branch.
        if (_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfNumber)) {
          _tmpGuidePageModel = null;
        } else {
          final CollectionGuidePageModel _tmpCollectionGuidePage;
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
          if (!(_cursor.isNull(_cursorIndexOfNumber))) {
            _tmpPageCategory = new CategoryPageModel();
            _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfNumber));
          } else {
            _tmpPageCategory = null;
          }
          _tmpGuidePageModel = new GuidePageModel();
          final boolean _tmpHasPicture;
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
          _tmpGuidePageModel.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_8));
          // The coordinates are copied straight from the cursor with no NULL check, as the insert
          // always stores them from primitive doubles.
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
          _tmpGuidePageModel.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmp_9));
          _tmpGuidePageModel.setPositionInRoute(_cursor.getInt(_cursorIndexOfPositionInRoute));
          final long _tmp_10;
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
        // The wrapper is created once a row exists; favourite reads 0 or 1 from EXISTS and email
        // may be null.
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
        _result.setGuidePage(_tmpGuidePageModel);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observes one page and whether a favourite exists for the given slug. Both tables are watched,
  // so adding or removing a favourite updates the observed value.
  @Override
  public LiveData<FavouritePageModel> getFavouriteGuidePageBySlug(final String slug) {
    // Here favourite tests favourite_pages against the argument rather than the row's own slug.
    // Because the outer WHERE also requires slug = ?, the two agree whenever a row is returned.
    // email still comes from a correlated subquery on the row's slug.
    final String _sql = "SELECT guide_pages.*,(SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE favourite_pages.slug = ?)) AS favourite, (SELECT email FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug) AS email FROM guide_pages WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // The same slug fills both placeholders: first the one in the favourite subquery, then the one
    // in the outer WHERE, following their order in the SQL text.
    _argIndex = 2;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_pages","guide_pages"}, false, new Callable<FavouritePageModel>() {
      @Override
      public FavouritePageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfComfortList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_comfortList");
          final int _cursorIndexOfTextPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_textPageList");
          final int _cursorIndexOfGalleryList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_galleryList");
          final int _cursorIndexOfCosyList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyList");
          final int _cursorIndexOfCosyImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cosyImageList");
          final int _cursorIndexOfCompactList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_compactList");
          final int _cursorIndexOfPhotosList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_photosList");
          final int _cursorIndexOfHighlightList = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_highlightList");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final FavouritePageModel _result;
          // An unknown slug gives an empty cursor, and observers receive null.
          if(_cursor.moveToFirst()) {
            final GuidePageModel _tmpGuidePage;
            if (_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfNumber)) {
              _tmpGuidePage = null;
            } else {
              final CollectionGuidePageModel _tmpCollectionGuidePage;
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
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpCategoryPage = null;
              } else {
                _tmpCategoryPage = new CategoryPageModel();
                // The number is read as a primitive int only after the NULL check, so a 0 here
                // means a stored 0, not a missing category.
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _tmpCategoryPage.setNumber(_tmpNumber);
              }
              _tmpGuidePage = new GuidePageModel();
              final boolean _tmpHasPicture;
              final int _tmp_8;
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
              _tmpGuidePage.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmp_9));
              final double _tmpLatitude;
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
              _tmpGuidePage.setActivitiesRelated(__activitiesRelatedConverter.toList(_tmp_10));
              final int _tmpPositionInRoute;
              _tmpPositionInRoute = _cursor.getInt(_cursorIndexOfPositionInRoute);
              _tmpGuidePage.setPositionInRoute(_tmpPositionInRoute);
              final Date _tmpUpdatedAt;
              final long _tmp_11;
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
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpGuidePage.setId(_tmpId);
              _tmpGuidePage.setCollectionGuidePage(_tmpCollectionGuidePage);
              _tmpGuidePage.setPageCategory(_tmpCategoryPage);
            }
            _result = new FavouritePageModel();
            final boolean _tmpFavourite;
            // The favourite flag passes through an int, and any non-zero value means true.
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp_12 != 0;
            _result.setFavourite(_tmpFavourite);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            _result.setGuidePage(_tmpGuidePage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the pages of one language that have a usable location, each wrapped with its
  // favourite state and email, recomputed when either table changes.
  @Override
  public LiveData<List<FavouritePageModel>> getFavouriteGuidePagesWithLocation(final String language) {
    // Rows with a NULL or exactly 0 latitude or longitude are left out, so a page lying exactly on
    // the equator or on the prime meridian is excluded too. language is matched with =, so the
    // argument must equal the stored value exactly. favourite and email both use exact slug
    // equality.
    final String _sql = "SELECT guide_pages.*, (SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug)) AS favourite, (SELECT email FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug) AS email FROM guide_pages WHERE language = ? AND guide_pages.latitude NOT NULL AND guide_pages.latitude != 0 AND guide_pages.longitude NOT NULL AND guide_pages.longitude != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null language turns the test into language = NULL, which is never true, so the list is
    // empty.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_pages","guide_pages"}, false, new Callable<List<FavouritePageModel>>() {
      @Override
      public List<FavouritePageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final List<FavouritePageModel> _result = new ArrayList<FavouritePageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GuidePageModel _item;
            if (! (_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationTextDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfNumber))) {
              final CollectionGuidePageModel _tmpCollectionGuidePageModel;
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
              _tmp_23 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _item.setUpdatedAt(DateConverter.toDate(_tmp_23));
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfUrlRelative);
              }
              _item.setUrlRelative(_tmp_24);
              _item.setId(_cursor.getInt(_cursorIndexOfId));
              _item.setCollectionGuidePage(_tmpCollectionGuidePageModel);
              _item.setPageCategory(_tmpCategoryPageModel);
            } else {
              _item = null;
            }
            // Wrappers keep SQLite's row order, since this query has no ORDER BY.
            final FavouritePageModel _item_1 = new FavouritePageModel();
            final boolean _tmp_25;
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same shape as getFavouriteGuidePagesWithLocation, further limited to pages whose
  // categoryNumber equals the given number.
  @Override
  public LiveData<List<FavouritePageModel>> getFavouriteGuidePagesWithLocationByCategory(
      final String language, final int category) {
    // Pages with a NULL categoryNumber never satisfy categoryNumber = ?, because comparing NULL
    // yields NULL. Pages without a category are therefore absent for every category value passed.
    final String _sql = "SELECT guide_pages.*, (SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE guide_pages.slug LIKE '%' || favourite_pages.slug || '%')) AS favourite, (SELECT email FROM favourite_pages WHERE guide_pages.slug = favourite_pages.slug) AS email FROM guide_pages WHERE language = ? AND guide_pages.latitude NOT NULL AND guide_pages.latitude != 0 AND guide_pages.longitude NOT NULL AND guide_pages.longitude != 0 AND guide_pages.categoryNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    _argIndex = 2;
    // The int category is widened to long for binding, so any int value is bound exactly.
    _statement.bindLong(_argIndex, category);
    // favourite_pages is watched along with guide_pages because the flag and email read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_pages","guide_pages"}, false, new Callable<List<FavouritePageModel>>() {
      @Override
      public List<FavouritePageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final List<FavouritePageModel> _result = new ArrayList<FavouritePageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GuidePageModel _item;
            if (! (_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationTextDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfNumber))) {
              final CollectionGuidePageModel _tmpCollectionGuidePage;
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
              if (! _cursor.isNull(_cursorIndexOfNumber)) {
                _tmpPageCategory = new CategoryPageModel();
                _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfNumber));
              } else {
                _tmpPageCategory = null;
              }
              _item = new GuidePageModel();
              final boolean _tmpHasPicture;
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
              _item.setNearbyPlaces(__nearbyPlaceConverter.toList(_tmpNearbyPlaces));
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
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
            _item_1.setFavourite(_tmpFavourite);
            final String _tmpEmail;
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the located pages of one language, nearest first to the point whose sines and cosines
  // are passed in. Each result holds a favourite wrapper and a closeness score.
  @Override
  public LiveData<List<LocationPageModel>> getNearbyPages(final String language,
      final double latitudeSinRad, final double latitudeCosRad, final double longitudeSinRad,
      final double longitudeCosRad) {
    // distanceAcos is the spherical law of cosines without the arccos: sin(lat1)sin(lat2) +
    // cos(lat1)cos(lat2)(sin(lon1)sin(lon2) + cos(lon1)cos(lon2)), where the inner sum is cos(lon1
    // − lon2). If the stored and passed values are sines and cosines of radian coordinates, it
    // gives the cosine of the angle between the two points. A smaller angle gives a larger cosine,
    // so ORDER BY DESC puts the closest page first. Example: the same point gives sin² + cos²·1 =
    // 1; two equator points 90° apart give 0 + 1·1·(0·1 + 1·0) = 0.
    final String _sql = "SELECT *, (SELECT EXISTS (SELECT 1 FROM favourite_pages WHERE guide_pages.slug LIKE '%' || favourite_pages.slug || '%')) AS favourite, (latitudeSinRad * ? + latitudeCosRad * ? * (longitudeSinRad * ? + longitudeCosRad * ?)) AS \"distanceAcos\" FROM guide_pages WHERE language LIKE ? AND latitude != 0 AND longitude != 0 ORDER BY distanceAcos DESC";
    // Five slots match the five placeholders. The WHERE has no NOT NULL tests, yet a NULL latitude
    // or longitude still drops out, because NULL != 0 evaluates to NULL, not true.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Placeholders are numbered in text order. The four distance factors appear in the SELECT
    // before the language in the WHERE, so the language is bound last, at 5.
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, latitudeSinRad);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, latitudeCosRad);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, longitudeSinRad);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, longitudeCosRad);
    // language is a LIKE pattern here, unlike the = used by the two favourite location queries. A
    // null binds NULL, and no row matches.
    _argIndex = 5;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The reference point is bound once when this method is called. Moving to a new location needs
    // a new call and a new LiveData, because table changes only re-run the query with the old
    // point.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_pages","guide_pages"}, false, new Callable<List<LocationPageModel>>() {
      @Override
      public List<LocationPageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // distanceAcos is the only extra column LocationPageModel receives. No email column is
          // selected in this query, so the favourite wrapper built below never has an email set.
          final int _cursorIndexOfDistanceAcos = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceAcos");
          // One LocationPageModel is added per row, in the distance order produced by the SQL.
          final List<LocationPageModel> _result = new ArrayList<LocationPageModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavouritePageModel _tmpFavouritePage;
            // The favourite wrapper would be null only if favourite and all 35 page columns were
            // NULL. favourite comes from EXISTS and is never NULL, so every row gets a wrapper.
            if (!(_cursor.isNull(_cursorIndexOfFavourite) && _cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationTextDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfCategoryNumber))) {
              final GuidePageModel _tmpGuidePage;
              // Inside the wrapper the page follows the usual rule: it is null only when all of
              // its own columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfHasPicture) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfShortTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfKeywords) && _cursor.isNull(_cursorIndexOfLocationTextDescription) && _cursor.isNull(_cursorIndexOfTransportDescription) && _cursor.isNull(_cursorIndexOfScheduleDescription) && _cursor.isNull(_cursorIndexOfPriceDescription) && _cursor.isNull(_cursorIndexOfNearbyPlaces) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfZoom) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfActivitiesRelated) && _cursor.isNull(_cursorIndexOfPositionInRoute) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfComfortList) && _cursor.isNull(_cursorIndexOfTextPageList) && _cursor.isNull(_cursorIndexOfGalleryList) && _cursor.isNull(_cursorIndexOfCosyList) && _cursor.isNull(_cursorIndexOfCosyImageList) && _cursor.isNull(_cursorIndexOfCompactList) && _cursor.isNull(_cursorIndexOfPhotosList) && _cursor.isNull(_cursorIndexOfHighlightList) && _cursor.isNull(_cursorIndexOfCategoryNumber))) {
                final CollectionGuidePageModel _tmpCollectionGuidePage;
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
                if (!(_cursor.isNull(_cursorIndexOfCategoryNumber))) {
                  _tmpPageCategory = new CategoryPageModel();
                  _tmpPageCategory.setNumber(_cursor.getInt(_cursorIndexOfCategoryNumber));
                } else  {
                  _tmpPageCategory = null;
                }
                _tmpGuidePage = new GuidePageModel();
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
                _tmp_21 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmpGuidePage.setUpdatedAt(DateConverter.toDate(_tmp_21));
                final String _tmp_22;
                _tmp_22 = _cursor.isNull(_cursorIndexOfUrlRelative) ? null : _cursor.getString(_cursorIndexOfUrlRelative);
                _tmpGuidePage.setUrlRelative(_tmp_22);
                _tmpGuidePage.setId(_cursor.getInt(_cursorIndexOfId));
                _tmpGuidePage.setCollectionGuidePage(_tmpCollectionGuidePage);
                _tmpGuidePage.setPageCategory(_tmpPageCategory);
              } else  {
                _tmpGuidePage = null;
              }
              _tmpFavouritePage = new FavouritePageModel();
              _tmpFavouritePage.setFavourite(_cursor.getInt(_cursorIndexOfFavourite) != 0);
              _tmpFavouritePage.setGuidePage(_tmpGuidePage);
            } else  {
              _tmpFavouritePage = null;
            }
            final LocationPageModel _item;
            _item = new LocationPageModel();
            // The score is kept as the raw cosine. Turning it into a distance takes arccos of it
            // times the sphere's radius; for example arccos(0) = π/2, a quarter of a great circle.
            _item.setDistanceAcos(_cursor.getDouble(_cursorIndexOfDistanceAcos));
            _item.setFavouritePage(_tmpFavouritePage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns no classes, so the database is not asked to supply converter instances for this DAO.
  // Every converter it uses is either created in its own fields or, like DateConverter, called
  // statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
