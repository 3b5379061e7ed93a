/*
 * Supplies activity data for the current language by building absolute activity URLs and exposing
 * two database queries as LiveData through DbBoundResource. filterBy runs a text search through
 * the activity DAO. getFavouriteActivitiesRelated assembles a raw SQL query and runs it through
 * the same DAO. In that query each activity gets a favourite flag, set when its absolute URL
 * matches a slug in favourite_activities. Both resources pass database rows through unchanged in
 * transformResultFromDb, so callers observe the DAO result wrapped in CoreResource.
 */
package com.braririo.modules.braririo_activities.data

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery

import com.braririo.app.commons.executors
import com.braririo.app.commons.urlUtils
import com.braririo.core.CoreManager
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.braririo_activities.data.CoreAbsBraririoActivitiesRepository
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.modules.guide_pages.domain.models.GuidePageActivityRelatedModel

import java.util.Random

class BraririoActivityRepository: CoreAbsBraririoActivitiesRepository() {

    /**
     * Example: relativeUrl "/tours/a", language "en", cityName "rome", areCloseActivities false
     * gives "/rome/tours/a", ignoring baseUrl. With areCloseActivities true and baseUrl "B", the
     * language is added because "/en/" is absent, giving "B/en/tours/a" after duplicate slashes
     * are collapsed.
     */
    override fun buildAbsoluteUrl(baseUrl: String, relativeUrl: String, language: String, cityName: String, areCloseActivities: Boolean): String {
        var url = baseUrl

        if (!relativeUrl.contains("/$language/")) {
            url = "$url/$language"
        }

        return if (!areCloseActivities && !relativeUrl.contains(cityName)) {
            "/${cityName}$relativeUrl"
        } else {
            urlUtils.removeDuplicateSlashes("$url$relativeUrl")
        }
    }

    fun filterBy(queryText: String): LiveData<CoreResource<List<CoreBraririoActivityModel>>> {
        return object : DbBoundResource<List<CoreBraririoActivityModel>, List<CoreBraririoActivityModel>>(executors) {

            override fun loadRequestDataFromDb(): LiveData<List<CoreBraririoActivityModel>> {
                // Wrapping queryText in % matches it anywhere in the searched columns, and the
                // language is read each time the resource loads.
                return activityDao.filterBy(CoreManager.languageUtils.getCurrentLanguage(), "%$queryText%")
            }

            override fun transformResultFromDb(model: List<CoreBraririoActivityModel>): List<CoreBraririoActivityModel> {
                return model
            }

        }.asLiveData()
    }

    fun getFavouriteActivitiesRelated(activitiesRelated: List<GuidePageActivityRelatedModel>?): LiveData<CoreResource<List<LocalActivityModel>>> {
        return object : DbBoundResource<List<LocalActivityModel>, List<LocalActivityModel>>(executors){

            override fun loadRequestDataFromDb(): LiveData<List<LocalActivityModel>> {
                // EXISTS yields 1 or 0, which fills the favourite column of LocalActivityModel.
                var whereText = "SELECT activities.*, (SELECT EXISTS (SELECT 1 FROM favourite_activities " +
                        "WHERE activities.urlAbsolute LIKE favourite_activities.slug)) AS favourite FROM activities " +
                        "WHERE activities.language LIKE '${CoreManager.languageUtils.getCurrentLanguage()}' "

                // Slug patterns are passed as bind arguments instead of being inlined in the SQL
                val bindArgs = mutableListOf<Any?>()

                // Builds one LIKE per related activity, joined by OR. For slugs "a" and "b" this
                // gives "AND (activities.urlRelative LIKE ? OR activities.urlRelative LIKE ?)"
                // with arguments "%a" and "%b". Placeholders and bindArgs must stay in the same
                // order.
                if (!activitiesRelated.isNullOrEmpty()) {
                    whereText += "AND (activities.urlRelative LIKE "

                    var query = ""

                    activitiesRelated.forEach { activity ->
                        if (query.isNotEmpty()) query += " OR activities.urlRelative LIKE "
                        query += "?"
                        // The leading % makes the pattern match any urlRelative that ends with the
                        // slug.
                        bindArgs.add("%${activity.slug}")
                    }

                    whereText += "$query)"
                } else {
                    // With no related activities, it returns up to 3 rows starting at a random
                    // offset from 0 to 16. The list is empty if fewer rows exist past the offset.
                    whereText += "LIMIT ${Random().nextInt(17)},3"
                }

                // In the LIMIT branch bindArgs is empty, which matches the query having no
                // placeholders.
                return activityDao.getListFavouriteActivitiesRelated(SimpleSQLiteQuery(whereText, bindArgs.toTypedArray()))
            }

            override fun transformResultFromDb(model: List<LocalActivityModel>): List<LocalActivityModel> {
                return model
            }
        }.asLiveData()
    }
}
