/*
 * Exposes read-only queries over favourite guide pages as observable resources. Each method builds
 * an anonymous DbBoundResource around one DAO query, passes in the shared executors and returns
 * its asLiveData() result. Each transformResultFromDb returns its input unchanged, so observers
 * receive the DAO's models exactly as loaded. The location-based queries are scoped to whatever
 * language is current when loadRequestDataFromDb runs.
 */
package com.braririo.modules.favourites.data

import androidx.lifecycle.LiveData
import com.braririo.app.commons.database
import com.braririo.app.commons.executors
import com.braririo.app.domain.repositories.BaseRepository
import com.braririo.core.CoreManager
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.what_to_see.domain.FavouritePageModel

class FavouritePagesRepository : BaseRepository() {

    private val dao = database.guidePageDao

    /**
     * Unlike the location variants, this query takes no language argument, so it covers favourite
     * pages in every language the DAO returns.
     */
    fun getOnlyFavouriteGuidePages(): LiveData<CoreResource<List<FavouritePageModel>>> =
        object : DbBoundResource<List<FavouritePageModel>, List<FavouritePageModel>>(executors) {
            override fun loadRequestDataFromDb(): LiveData<List<FavouritePageModel>> = dao.getOnlyFavouriteGuidePages()

            override fun transformResultFromDb(model: List<FavouritePageModel>): List<FavouritePageModel> = model
        }.asLiveData()

    fun getFavouritePagesWithLocation(): LiveData<CoreResource<List<FavouritePageModel>>> =
        object : DbBoundResource<List<FavouritePageModel>, List<FavouritePageModel>>(executors) {
            // The current language is read inside loadRequestDataFromDb, at the moment the
            // resource loads, not when this method is called.
            override fun loadRequestDataFromDb(): LiveData<List<FavouritePageModel>> =
                dao.getFavouriteGuidePagesWithLocation(CoreManager.languageUtils.getCurrentLanguage())

            override fun transformResultFromDb(model: List<FavouritePageModel>): List<FavouritePageModel> = model
        }.asLiveData()

    /**
     * Emits a single page keyed by slug, and the slug goes to the DAO unchanged.
     */
    fun getFavouritePageBySlug(slug: String): LiveData<CoreResource<FavouritePageModel>> =
        object : DbBoundResource<FavouritePageModel, FavouritePageModel>(executors) {
            override fun loadRequestDataFromDb(): LiveData<FavouritePageModel> = dao.getFavouriteGuidePageBySlug(slug)

            override fun transformResultFromDb(model: FavouritePageModel): FavouritePageModel = model
        }.asLiveData()

    /**
     * Narrows the location query by category, and the category is passed with the current language
     * in that order.
     */
    fun getFavouriteGuidePagesWithLocationByCategory(category: Int): LiveData<CoreResource<List<FavouritePageModel>>> =
        object : DbBoundResource<List<FavouritePageModel>, List<FavouritePageModel>>(executors) {
            override fun loadRequestDataFromDb(): LiveData<List<FavouritePageModel>> =
                dao.getFavouriteGuidePagesWithLocationByCategory(
                    CoreManager.languageUtils.getCurrentLanguage(),
                    category
                )

            override fun transformResultFromDb(model: List<FavouritePageModel>): List<FavouritePageModel> = model
        }.asLiveData()
}
