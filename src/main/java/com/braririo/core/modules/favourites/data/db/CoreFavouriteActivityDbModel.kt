/*
 * Room entity for one favourited activity, keyed by slug and tagged with the language and owner
 * email in effect when it was saved.
 */
package com.braririo.core.modules.favourites.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "favourite_activities")
class CoreFavouriteActivityDbModel() {
    var updatedAt: Date? = null

    @PrimaryKey(autoGenerate = false)
    var slug: String = ""

    @ColumnInfo(name = "language")
    var language = ""

    var activityId = 0

    @ColumnInfo(name = "email")
    var email: String = ANONYMOUS_EMAIL

    companion object {
        const val ANONYMOUS_EMAIL = "anonymous"
    }

    constructor(slug: String, language: String, activityId: Int, email: String) : this() {
        this.slug = slug
        this.language = language
        this.activityId = activityId
        this.email = email
    }
}
