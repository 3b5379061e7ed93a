/*
 * Room implementation of FavouritesDao: the interface declares no queries, so this class only
 * keeps the database handle and needs no type converters.
 */
package com.braririo.modules.favourites.data.data.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouritesDao_Impl implements FavouritesDao {
  private final RoomDatabase __db;

  public FavouritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
