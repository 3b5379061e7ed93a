package com.braririo.modules.guide_pages.data.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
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
import com.braririo.modules.what_to_see.data.db.FavouritePageDbModel;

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

  private final EntityInsertionAdapter<GuidePageModel> __insertionAdapterOfGuidePageModel;

  private final EntityInsertionAdapter<FavouritePageDbModel> __insertionAdapterOfFavouritePageDbModel;

  private final EntityDeletionOrUpdateAdapter<FavouritePageDbModel> __deletionAdapterOfFavouritePageDbModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGuidePages;

  public GuidePageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuidePageModel = new EntityInsertionAdapter<GuidePageModel>(__db) {
      @Override
      public String createQuery() {
        // The 35 placeholders follow this column list in order, so bind() must use the same
        // indexes. Adding a column means adding a placeholder and shifting every later index.
        // INSERT OR REPLACE means a row with an existing key is replaced, not reported as a
        // conflict.
        return "INSERT OR REPLACE INTO `guide_pages` (`hasPicture`,`title`,`shortTitle`,`description`,`introduction`,`slug`,`keywords`,`locationDescription`,`transportDescription`,`scheduleDescription`,`priceDescription`,`nearbyPlaces`,`latitude`,`longitude`,`latitudeSinRad`,`latitudeCosRad`,`longitudeSinRad`,`longitudeCosRad`,`zoom`,`imageUrl`,`language`,`activitiesRelated`,`positionInRoute`,`updatedAt`,`urlRelative`,`id`,`collection_comfortList`,`collection_textPageList`,`collection_galleryList`,`collection_cosyList`,`collection_cosyImageList`,`collection_compactList`,`collection_photosList`,`collection_highlightList`,`categoryNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuidePageModel value) {
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(1, value.hasPicture() ? 1 : 0);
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
        // This is the only field read directly rather than through a getter. It binds to the slug
        // column, the same key that the favourites delete matches on.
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
        final String _tmp = __nearbyPlaceConverter.toString(value.getNearbyPlaces());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // Primitive doubles cannot be null, so these columns are always bound. The stored sine and
        // cosine values are copied as given, without any computation in this method.
        stmt.bindDouble(13, value.getLatitude());
        stmt.bindDouble(14, value.getLongitude());
        stmt.bindDouble(15, value.getLatitudeSinRad());
        stmt.bindDouble(16, value.getLatitudeCosRad());
        stmt.bindDouble(17, value.getLongitudeSinRad());
        stmt.bindDouble(18, value.getLongitudeCosRad());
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
        final String _tmp_1 = __activitiesRelatedConverter.toString(value.getActivitiesRelated());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        stmt.bindLong(23, value.getPositionInRoute());
        // The return value of toTimestamp goes straight to bindLong, which needs a primitive long.
        // If updatedAt converts to a null Long, unboxing it throws here before the statement runs.
        stmt.bindLong(24, DateConverter.toTimestamp(value.getUpdatedAt()));
        if (value.getUrlRelative() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUrlRelative());
        }
        stmt.bindLong(26, value.getId());
        // A null collection object leaves all eight collection columns (27 to 34) NULL. That is
        // different from a present object whose lists convert to null one by one. Either way, each
        // of these indexes must be bound on every path.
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
          // Each index has to be bound explicitly. The adapter reuses the statement across rows,
          // so a skipped index could keep a value from the previous row.
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        // Only the category number is persisted, in column 35. A missing category is stored as
        // NULL.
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
        // The five placeholders match slug, email, updatedAt, language and pageId in that order.
        // Saving a favourite that already exists replaces the stored row.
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
        // As with guide pages, a null timestamp from the converter fails on unboxing.
        stmt.bindLong(3, DateConverter.toTimestamp(value.getUpdatedAt()));
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
        stmt.bindLong(5, value.getPageId());
      }
    };
    this.__deletionAdapterOfFavouritePageDbModel = new EntityDeletionOrUpdateAdapter<FavouritePageDbModel>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on slug alone, so every favourite row with this slug is removed,
        // whatever its email or language. A null slug binds NULL, and because "= NULL" is never
        // true in SQL, nothing is deleted.
        return "DELETE FROM `favourite_pages` WHERE `slug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritePageDbModel value) {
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
        // LIKE makes % and _ in the language argument act as wildcards; "%" removes every
        // language. A null argument matches no row. In SQLite, LIKE ignores case for ASCII
        // letters.
        final String _query = "DELETE FROM guide_pages WHERE guide_pages.language LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GuidePageModel... guidePages) {
    // This blocking call throws if it is made from inside a suspending transaction. Running it
    // there could deadlock the connection.
    __db.assertNotSuspendingTransaction();
    // Wrapping the inserts in one transaction makes a varargs batch all-or-nothing. If one row
    // throws, the transaction ends without being marked successful and the whole batch rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuidePageModel.insert(guidePages);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs even on failure; without setTransactionSuccessful it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertFavouritePage(final FavouritePageDbModel favouritePage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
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
      // handle() binds this object's slug and runs the delete shown above.
      __deletionAdapterOfFavouritePageDbModel.handle(favouritePage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllGuidePages(final String language) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired from the pool and must be given back in finally. Otherwise
    // later calls would either stay blocked from reusing it or build new ones.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGuidePages.acquire();
    // Binding happens before the transaction starts. A null language binds NULL, and then the LIKE
    // matches nothing.
    if (language == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, language);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is not reused by another
      // caller while this delete is still pending.
      __preparedStmtOfDeleteAllGuidePages.release(_stmt);
    }
  }

}
