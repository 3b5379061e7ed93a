/*
 * Room data access implementation that exposes, as observable data, the distinct category numbers
 * of guide pages that carry a location. The query runs again whenever the guide_pages table is
 * invalidated. Each resulting row becomes a CategoryPageModel holding only that number.
 */
package com.braririo.modules.map_activities.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.braririo.modules.map_activities.domain.models.CategoryPageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CategoryPageDao_Impl implements CategoryPageDao {
  private final RoomDatabase db;

  public CategoryPageDao_Impl(RoomDatabase db) {
    this.db = db;
  }

  @Override
  public LiveData<List<CategoryPageModel>> getCategoriesPagesWithLocation() {
    // Rows need a non-null, nonzero latitude, longitude and category number; grouping by category
    // yields one row per category number.
    final String _sql = "SELECT guide_pages.categoryNumber FROM guide_pages WHERE guide_pages.latitude NOT NULL AND guide_pages.latitude != 0 AND guide_pages.longitude NOT NULL AND guide_pages.longitude != 0 AND guide_pages.categoryNumber NOT NULL AND guide_pages.categoryNumber != 0 GROUP BY guide_pages.categoryNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns whenever the guide_pages table changes; false means it does not run
    // inside a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"guide_pages"}, false, new Callable<List<CategoryPageModel>>() {
      @Override
      public List<CategoryPageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryNumber");
          // Sized to the row count so the list does not need to grow.
          final List<CategoryPageModel> _result = new ArrayList<CategoryPageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryPageModel _item;
            _item = new CategoryPageModel();
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when the column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable is garbage collected, since the statement
        // is reused on every rerun.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because the query reads only an int column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
