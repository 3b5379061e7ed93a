/*
 * Room DAO for guide pages and their favourite marks, stored in two tables joined on slug. Queries
 * that return LiveData emit again when their tables change, while the plain-return methods run
 * synchronously on the caller's thread. The favourite queries read GuidePageModel columns and map
 * them onto FavouritePageModel. The nearby search works out, in SQL, a great-circle angle cosine
 * from sines and cosines stored on each row.
 */
package com.braririo.modules.guide_pages.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.braririo.modules.guide_pages.domain.models.GuidePageModel
import com.braririo.modules.nearby.domain.LocationPageModel
import com.braririo.modules.what_to_see.data.db.FavouritePageDbModel
import com.braririo.modules.what_to_see.domain.FavouritePageModel

@Dao
interface GuidePageDao {

    /**
     * Both parameters are compared with LIKE, so callers supply the wildcards; GuidePageRepository
     * passes %text%. SQLite's LIKE ignores case for ASCII letters.
     */
    @Query("select * from GuidePageModel where language like :language and (title like :queryText or subtitle like :queryText)")
    fun filterBy(language: String, queryText: String): LiveData<List<GuidePageModel>>

    /**
     * REPLACE makes a re-insert with an existing primary key overwrite that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: GuidePageModel)

    @Query("select * from GuidePageModel")
    fun all(): LiveData<List<GuidePageModel>>

    @Query("select * from GuidePageModel")
    fun all2(): List<GuidePageModel>

    @Query("select * from GuidePageModel where slug like :slug")
    fun getGuidePage(slug: String): LiveData<GuidePageModel>

    @Query(
        "select GuidePageModel.slug, title, subtitle, latitude, longitude, mediumThumbnailPath, GuidePageModel.tags, FavouritePageDbModel.slug as isFavourite from GuidePageModel " +
                "left join favouritepagedbmodel on GuidePageModel.slug = favouritepagedbmodel.slug where GuidePageModel.slug like :slug"
    )
    /**
     * The left join keeps pages that are not favourites. For those, isFavourite is null; otherwise
     * it holds the favourite's slug.
     */
    fun getGuidePageWithFavouriteState(slug: String): FavouritePageModel

    @Query("select * from favouritepagedbmodel where slug like :slug")
    fun getFavouriteGuidePageBySlug(slug: String): LiveData<FavouritePageModel>

    /**
     * Pages with a latitude or longitude of zero or below are excluded.
     */
    @Query(
        "select GuidePageModel.slug, title, subtitle, latitude, longitude, mediumThumbnailPath, GuidePageModel.tags from GuidePageModel " +
                "inner join favouritepagedbmodel on GuidePageModel.slug = favouritepagedbmodel.slug where language like :language and latitude > 0 and longitude > 0"
    )
    fun getFavouriteGuidePagesWithLocation(language: String): LiveData<List<FavouritePageModel>>

    /**
     * tags is cast to an integer before the comparison, so a tags value of "3" matches category 3.
     */
    @Query(
        "select GuidePageModel.slug, title, subtitle, latitude, longitude, mediumThumbnailPath, GuidePageModel.tags from GuidePageModel " +
                "inner join favouritepagedbmodel on GuidePageModel.slug = favouritepagedbmodel.slug " +
                "where language like :language and cast(tags as int) = :category and latitude > 0 and longitude > 0"
    )
    fun getFavouriteGuidePagesWithLocationByCategory(
        language: String,
        category: Int
    ): LiveData<List<FavouritePageModel>>

    /**
     * Orders by the favourite row's date, with the newest favourite first.
     */
    @Query(
        "select GuidePageModel.slug, title, subtitle, latitude, longitude, mediumThumbnailPath, tags, FavouritePageDbModel.slug as isFavourite from GuidePageModel " +
                "inner join favouritepagedbmodel on GuidePageModel.slug = favouritepagedbmodel.slug order by favouritepagedbmodel.date desc"
    )
    fun getOnlyFavouriteGuidePages(): LiveData<List<FavouritePageModel>>

    @Insert
    fun insertFavouritePage(favouritePage: FavouritePageDbModel)

    @Delete
    fun deleteFavouritePage(favouritePage: FavouritePageDbModel)

    /**
     * The expression is sin φ1·sin φ2 + cos φ1·cos φ2·cos Δλ, with cos Δλ expanded as cos λ1·cos
     * λ2 + sin λ1·sin λ2. A larger value means a closer page, and a page at the caller's exact
     * spot scores 1 and comes first. The filter keeps central angles up to 0.5/3958.8 radians.
     */
    @Query(
        "SELECT GuidePageModel.slug, title, subtitle," +
                " tags, latitude, longitude, mediumThumbnailPath, guidePageTargetUrl," +
                " :latitudeSinRad * latitudeSinRad + :latitudeCosRad * latitudeCosRad * (:longitudeCosRad * longitudeCosRad + :longitudeSinRad * longitudeSinRad) AS distanceAngleCosineDouble FROM GuidePageModel" +
                " WHERE language LIKE :language AND (latitude > 0 AND longitude > 0) AND distanceAngleCosineDouble >= cos(0.5 / 3958.8) ORDER BY distanceAngleCosineDouble DESC"
    )
    /**
     * The caller passes the sine and cosine of its own latitude and longitude, in radians. The
     * rows supply theirs from stored columns.
     */
    fun getNearbyPages(
        language: String,
        latitudeSinRad: Double,
        latitudeCosRad: Double,
        longitudeSinRad: Double,
        longitudeCosRad: Double
    ): LiveData<List<LocationPageModel>>

    /**
     * The language is matched with LIKE, so any wildcard in it widens the set of rows deleted.
     */
    @Query("delete from GuidePageModel WHERE language like :language")
    fun deleteAllGuidePages(language: String)
}
