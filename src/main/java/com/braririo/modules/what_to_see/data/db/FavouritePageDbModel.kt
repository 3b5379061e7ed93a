/*
 * Room row for one favourite page; slug is the only primary key, so each slug is stored once.
 */
package com.braririo.modules.what_to_see.data.db

import androidx.room.Entity
import java.util.Date

@Entity(tableName = "favourite_pages", primaryKeys = ["slug"])
class FavouritePageDbModel(
  var slug: String = "",
  var language: String = "",
  var pageId: Int = 0,
  var email: String = "anonymous"
) {
  
  var updatedAt: Date? = null
}
