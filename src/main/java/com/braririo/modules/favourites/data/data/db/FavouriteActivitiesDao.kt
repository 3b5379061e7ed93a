/*
 * Declares queries over locally stored favourite activities, each returning LiveData that
 * observers watch for results; callers narrow them by language, absolute URL, a list of URLs or a
 * list of cities.
 */
package com.braririo.modules.favourites.data.data.db

import androidx.lifecycle.LiveData
import com.braririo.core.modules.favourites.data.LocalActivityModel

interface FavouriteActivitiesDao {

    fun getFavouriteActivities(): LiveData<List<LocalActivityModel>>


    fun getTranslatedFavouriteActivityByUrlAbsolute(
        language: String,
        urlAbsolute: String
    ): LiveData<MutableList<LocalActivityModel>>


    fun getFavouriteActivitiesByUrls(urls: List<String>): LiveData<MutableList<LocalActivityModel>>


    fun getListFavouriteActivityDetails(
        language: String,
        cities: MutableList<String>
    ): LiveData<MutableList<LocalActivityModel>>


    fun getOnlyFavouriteActivities(): LiveData<MutableList<LocalActivityModel>>


}
