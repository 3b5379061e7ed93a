/*
 * Room data access for the cities table. Writes replace a stored row when its key conflicts, and
 * reads filter by language, mostly sorting by name with the LOCALIZED collation. Queries that
 * return LiveData are re-run by Room whenever the table changes. Queries that return plain values
 * run on the calling thread. The country lookup accepts both forms that CitiesByCountryRequest
 * builds, an absolute country URL and its last segment with a slash.
 */
package com.braririo.core.modules.cities.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.braririo.core.modules.cities.data.models.CoreCityModel

@Dao
interface CityDao{
    /**
     * On a key conflict, REPLACE deletes the stored row and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(city: CoreCityModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cities: List<CoreCityModel>)

    @Transaction
    fun replaceCities(cities: List<CoreCityModel>) {
        insert(cities)
    }

    /**
     * Returns the cities of the given language, ordered by name.
     */
    @Query("SELECT * FROM cities WHERE language = :language ORDER BY name COLLATE LOCALIZED ASC")
    fun getCities(language: String): List<CoreCityModel>

    /**
     * Returns the row for the URL in the given language.
     */
    @Query("SELECT * FROM CITIES WHERE " + CoreCityModel.CITY_URL + " = :url AND language = :language")
    fun getTranslatedCityOld(url: String, language: String) : LiveData<CoreCityModel>

    /**
     * Same query as getTranslatedCityOld, but this version returns the row directly instead of
     * observing it.
     */
    @Query("SELECT * FROM CITIES WHERE " + CoreCityModel.CITY_URL + " = :url AND language = :language")
    fun getTranslatedCity(url: String, language: String) : CoreCityModel

    /**
     * A matching countryUrlAbsolute or countryUrlRelativeWithSlash returns cities of the given
     * language only.
     */
    @Query("SELECT * " +
            "FROM CITIES " +
            "WHERE language = :language " +
            "AND (countryUrlAbsolute = :countryUrlAbsolute " +
            "OR countryUrlRelativeWithSlash = :countryUrlRelativeWithSlash) " +
            "ORDER BY name COLLATE LOCALIZED ASC" )
    /**
     * A row matches on either URL form. For ".../mx", it matches on the absolute URL or on "/mx".
     */
    fun getCitiesByLanguageAndCountryFix(language: String, countryUrlAbsolute: String, countryUrlRelativeWithSlash: String): LiveData<List<CoreCityModel>>

    /**
     * Same rows as getCities, wrapped in LiveData.
     */
    @Query("SELECT * FROM CITIES WHERE language = :language ORDER BY name COLLATE LOCALIZED ASC")
    fun getCitiesLiveData(language: String): LiveData<List<CoreCityModel>>

    /**
     * Names must match exactly, and an empty list matches no rows.
     */
    @Query("SELECT * FROM CITIES WHERE language = :language AND name IN (:namesTranslated) ORDER BY name COLLATE LOCALIZED ASC")
    fun getCitiesByNameTranslated(namesTranslated: List<String>, language: String): LiveData<List<CoreCityModel>>
}
