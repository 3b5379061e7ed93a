/*
 * Room implementation of MenuGuidePageDao over the menu_page table, whose rows carry a language
 * column. Inserts go through an adapter that overwrites rows sharing a key. Deletes use one shared
 * statement filtered by language, and both kinds of write run inside a transaction. The two reads
 * return LiveData from the invalidation tracker, so their query reruns whenever menu_page changes
 * while observed. Each row is mapped column by column into a MenuGuidePageModel. The options text
 * becomes the children list through ChildMenuPageConverter, and the updatedAt number becomes a
 * date through DateConverter.
 */
package com.braririo.modules.main.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braririo.app.data.db.converters.ChildMenuPageConverter;
import com.braririo.app.data.db.converters.DateConverter;
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuGuidePageDao_Impl implements MenuGuidePageDao {
  // Every method runs against this handle; transactions and the invalidation tracker both come
  // from it.
  private final RoomDatabase __db;

  // Binds one model to the 13 placeholders of the INSERT OR REPLACE below, reused by both insert
  // overloads.
  private final EntityInsertionAdapter<MenuGuidePageModel> __insertionAdapterOfMenuGuidePageModel;

  // The sub-menu (options) is stored as one JSON text column.
  private final ChildMenuPageConverter __childMenuPageConverter = new ChildMenuPageConverter();

  // A single DELETE statement reused across calls; acquire hands it out and release takes it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMenuGuide;

  public MenuGuidePageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Both statements are only described here; their SQL is compiled on first use.
    this.__insertionAdapterOfMenuGuidePageModel = new EntityInsertionAdapter<MenuGuidePageModel>(__db) {
      @Override
      public String createQuery() {
        // The key is (id, parentId), so the same page may be stored once under each parent.
        return "INSERT OR REPLACE INTO `menu_page` (`id`,`parentId`,`itemOrder`,`iconName`,`title`,`slug`,`imageUrl`,`shortTitle`,`options`,`language`,`updatedAt`,`parentSlug`,`urlRelative`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuGuidePageModel value) {
        // Placeholders 1 to 13 follow the column order in createQuery. A null property binds SQL
        // NULL instead of a string.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentId());
        }
        // order is a primitive int, bound with no null check into the itemOrder column.
        stmt.bindLong(3, value.getOrder());
        if (value.getIconName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSlug());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShortTitle());
        }
        // The children list passes through the converter first; if that yields null, the options
        // column stores NULL.
        final String _tmp = __childMenuPageConverter.toString(value.getChildren());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLanguage());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(11);
        } else {
          // A non-null date is stored as the long that DateConverter.toTimestamp returns.
          stmt.bindLong(11, DateConverter.toTimestamp(value.getUpdatedAt()));
        }
        if (value.getParentSlug() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getParentSlug());
        }
        if (value.getUrlRelative() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUrlRelative());
        }
      }
    };
    // LIKE lets % and _ in the argument act as wildcards, ignores ASCII case in SQLite, and
    // matches no row for a null language.
    this.__preparedStmtOfDeleteAllMenuGuide = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menu_page WHERE language LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MenuGuidePageModel... items) {
    // Room's check against running this blocking call inside a suspending transaction; all items
    // go into one transaction, so a failure keeps none of them.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuGuidePageModel.insert(items);
      // Only a transaction marked successful commits; if insert throws, endTransaction in finally
      // rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<MenuGuidePageModel> items) {
    // Same steps as the varargs overload, for a List of models.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuGuidePageModel.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMenuGuide(final String language) {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before binding and handed back in finally, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMenuGuide.acquire();
    int _argIndex = 1;
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    __db.beginTransaction();
    try {
      // Removes all rows of the matching language in one statement, e.g. "en" removes every "en"
      // row whatever its parentId.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMenuGuide.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MenuGuidePageModel>> getMenuPageList(final String parentMenuSelected) {
    // Children of one parent in itemOrder; rows with the same itemOrder come back in no fixed
    // order. A null parent binds NULL, and parentId = NULL is never true, so the list is then
    // empty.
    final String _sql = "SELECT * FROM menu_page WHERE parentId = ? ORDER BY itemOrder";
    // Takes a pooled query with one argument slot, bound once and reused on every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentMenuSelected == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentMenuSelected);
    }
    // false runs the query outside a transaction; the Callable runs again on each change to
    // menu_page while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"menu_page"}, false, new Callable<List<MenuGuidePageModel>>() {
      @Override
      public List<MenuGuidePageModel> call() throws Exception {
        // Runs on Room's query executor, not on the thread that called getMenuPageList.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name on each run, so the table's column order does not
          // matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "itemOrder");
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfParentSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSlug");
          final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "urlRelative");
          // Sized to the row count; no rows give an empty list, never null.
          final List<MenuGuidePageModel> _result = new ArrayList<MenuGuidePageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MenuGuidePageModel _item;
            _item = new MenuGuidePageModel();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            _item.setParentId(_tmpParentId);
            final int _tmpOrder;
            // getInt on a NULL itemOrder reads 0.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final String _tmpIconName;
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _tmpIconName = null;
            } else {
              _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
            }
            _item.setIconName(_tmpIconName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _item.setSlug(_tmpSlug);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpShortTitle;
            if (_cursor.isNull(_cursorIndexOfShortTitle)) {
              _tmpShortTitle = null;
            } else {
              _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
            }
            _item.setShortTitle(_tmpShortTitle);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfChildren)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfChildren);
            }
            // The options text becomes the children list; a NULL column passes null to the
            // converter.
            _item.setChildren(__childMenuPageConverter.toList(_tmp));
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // DateConverter.toDate receives null for a NULL updatedAt.
            _item.setUpdatedAt(DateConverter.toDate(_tmp_1));
            final String _tmpParentSlug;
            if (_cursor.isNull(_cursorIndexOfParentSlug)) {
              _tmpParentSlug = null;
            } else {
              _tmpParentSlug = _cursor.getString(_cursorIndexOfParentSlug);
            }
            _item.setParentSlug(_tmpParentSlug);
            final String _tmpUrlRelative;
            if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
              _tmpUrlRelative = null;
            } else {
              _tmpUrlRelative = _cursor.getString(_cursorIndexOfUrlRelative);
            }
            _item.setUrlRelative(_tmpUrlRelative);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      // The pooled query must stay bound for every rerun, so it is released only when this
      // Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<MenuGuidePageModel> getMenuPageBySlug(final String slug) {
    // slug is not part of the (id, parentId) key, so several rows may match; only the first row
    // returned is used.
    final String _sql = "SELECT * FROM menu_page WHERE slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"menu_page"}, false, new Callable<MenuGuidePageModel>() {
      @Override
      public MenuGuidePageModel call() throws Exception {
        // Queried on Room's executor each time menu_page changes while observed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "itemOrder");
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfParentSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSlug");
          final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "urlRelative");
          final MenuGuidePageModel _result;
          // An unknown slug gives no row, and the observers receive null.
          if(_cursor.moveToFirst()) {
            final MenuGuidePageModel _item;
            _item = new MenuGuidePageModel();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            _item.setParentId(_tmpParentId);
            final int _tmpOrder;
            // As in the list query, a NULL itemOrder reads as 0.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item.setOrder(_tmpOrder);
            final String _tmpIconName;
            if (_cursor.isNull(_cursorIndexOfIconName)) {
              _tmpIconName = null;
            } else {
              _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
            }
            _item.setIconName(_tmpIconName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _item.setSlug(_tmpSlug);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpShortTitle;
            if (_cursor.isNull(_cursorIndexOfShortTitle)) {
              _tmpShortTitle = null;
            } else {
              _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
            }
            _item.setShortTitle(_tmpShortTitle);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfChildren)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfChildren);
            }
            // The options JSON is turned back into children exactly as in getMenuPageList.
            _item.setChildren(__childMenuPageConverter.toList(_tmp));
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // A NULL updatedAt gives DateConverter.toDate a null.
            _item.setUpdatedAt(DateConverter.toDate(_tmp_1));
            final String _tmpParentSlug;
            if (_cursor.isNull(_cursorIndexOfParentSlug)) {
              _tmpParentSlug = null;
            } else {
              _tmpParentSlug = _cursor.getString(_cursorIndexOfParentSlug);
            }
            _item.setParentSlug(_tmpParentSlug);
            final String _tmpUrlRelative;
            if (_cursor.isNull(_cursorIndexOfUrlRelative)) {
              _tmpUrlRelative = null;
            } else {
              _tmpUrlRelative = _cursor.getString(_cursorIndexOfUrlRelative);
            }
            _item.setUrlRelative(_tmpUrlRelative);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so a mapping failure does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is collected, because each rerun reuses the bound query.
        _statement.release();
      }
    });
  }

  // Nothing has to be supplied from outside; both converters are used directly by this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
