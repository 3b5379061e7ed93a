/*
 * Holds the filter state of an activity search across several cities: price and duration bounds,
 * sort order, currency, location and category lists. Each bound has a matching *Show value. The
 * has* checks treat a bound as set only when it differs from that value and from UNDEFINED, and
 * resetData copies the *Show values back. Checked categories sit in a private nullable list that
 * callers change only through the set and toggle methods.
 */
package com.braririo.core.modules.braririo_activities_filters.domain

import androidx.annotation.IntDef
import com.braririo.core.CoreManager
import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.categories.data.CoreCategoryModel
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.location.data.CoreLocationModel

open class CoreActivitiesFilteredPriceAndDurationMultipleCitiesRequest : CoreBaseModel() {
    var currency: String? = null
    var cities: List<CoreCityModel>? = null
        private set
    var minPrice = 0.0
    var maxPrice = 0.0
    var minDuration = 0
    var maxDuration = 0
    @OrderBy
    var orderBy = OrderBy.POPULARITY
    private var checkedCategories: MutableList<CoreCategoryModel>? = null
    var email = "anonymous"
    var minPriceShow = 0.0
    var maxPriceShow = 0.0
    var minDurationShow = 0
    var maxDurationShow = 0
    var categories: List<CoreCategoryModel>? = null
    var lastLocation: CoreLocationModel? = null

    fun setCity(cities: List<CoreCityModel>) {
        this.cities = cities
    }

    /**
     * Throws if setCity was never called; a city with no image slug adds an empty string, so there
     * is still one entry per city, in order.
     */
    fun getUrlImageCities(): List<String> {
        val urlImageCities = arrayListOf<String>()
        cities!!.forEach {
            urlImageCities.add(it.imageSlugCity ?: "")
        }
        return urlImageCities
    }

    /**
     * Keeps urlPartial when it is non-empty and holds no base URL; otherwise strips the base URL,
     * the current language and a slash from url, so base + "en/" + "city/tours" yields
     * "city/tours".
     */
    fun getUrlPartialCities(): List<String> {
        val urlPartialCities = arrayListOf<String>()
        cities!!.forEach {
            if (it.urlPartial.isNotEmpty() && !it.urlPartial.contains(CoreManager.urlUtils.urlBase.toString())) {
                urlPartialCities.add(it.urlPartial)
            } else {
                urlPartialCities.add(it.url.replace(CoreManager.urlUtils.urlBase.toString() + CoreManager.languageUtils.getCurrentLanguage() + "/", ""))
            }
        }
        return urlPartialCities
    }

    fun hasLocation(): Boolean {
        return lastLocation != null
    }

    /**
     * For example, after resetData minPrice equals minPriceShow, so this returns false; the same
     * rule holds for the other three has* methods.
     */
    fun hasMinPrice(): Boolean {
        return minPrice != UNDEFINED.toDouble() && minPriceShow != minPrice
    }

    fun hasMaxPrice(): Boolean {
        return maxPrice != UNDEFINED.toDouble() && maxPriceShow != maxPrice
    }

    fun hasMinDuration(): Boolean {
        return minDuration != UNDEFINED && minDuration != minDurationShow
    }

    fun hasMaxDuration(): Boolean {
        return maxDuration != UNDEFINED && maxDuration != maxDurationShow
    }

    /**
     * Never null: an empty list before any set or toggle call, otherwise the stored list itself.
     */
    val categoriesChecked: List<CoreCategoryModel>
        get() = if (checkedCategories == null) emptyList() else checkedCategories!!

    fun setCategoriesChecked(categoriesChecked: MutableList<CoreCategoryModel>) {
        checkedCategories = categoriesChecked
    }

    fun hasCategoriesChecked(): Boolean {
        return checkedCategories != null && checkedCategories!!.isNotEmpty()
    }

    /**
     * Creates the list on first use; adding a category already present or removing one that is
     * absent, judged by equals, changes nothing.
     */
    fun toggleCategoryChecked(category: CoreCategoryModel, isChecked: Boolean) {
        if (checkedCategories == null) checkedCategories = ArrayList()

        if (isChecked && !checkedCategories!!.contains(category)) {
            checkedCategories!!.add(category)
        } else if (!isChecked && checkedCategories!!.contains(category)) {
            checkedCategories!!.remove(category)
        }
    }

    fun resetData(currency: String) {
        this.currency = currency
        minDuration = minDurationShow
        maxDuration = maxDurationShow
        minPrice = minPriceShow
        maxPrice = maxPriceShow
        checkedCategories = ArrayList<CoreCategoryModel>()
    }

    fun updateCategories(categories: List<CoreCategoryModel>) {
        // If categories is still null, the ?. chain yields null and nothing is kept; otherwise
        // existing entries come first and only the first per categoryId stays.
        val newCategories = this.categories?.plus(categories)?.distinctBy { it.categoryId }
        this.categories = newCategories
    }

    /**
     * Source-retained, so it only lets tools check that orderBy holds one of these five values.
     */
    @IntDef(OrderBy.POPULARITY, OrderBy.RATING, OrderBy.PRICE_ASC, OrderBy.DISTANCE_ASC, OrderBy.CREATED_ASC)
    @Retention(AnnotationRetention.SOURCE)
    annotation class OrderBy {
        companion object {
            const val POPULARITY = 0
            const val RATING = 1
            const val PRICE_ASC = 2
            const val DISTANCE_ASC = 3
            const val CREATED_ASC = 4
        }
    }

    companion object {
        const val UNDEFINED = -9
    }

    override fun toString(): String {
        var nameCities = ""
        cities?.forEach {
            nameCities += it.name
        }
        var nameCategories = ""
        categories?.forEach {
            nameCategories += it.name
        }
        var selectedCategoriesNames = ""
        checkedCategories?.forEach {
            selectedCategoriesNames += it.name
        }

        return """
            $nameCities,
            $orderBy,
            $minPrice,
            $maxPrice,
            $minDuration,
            $maxDuration,
            $lastLocation
            $email
            $nameCategories
            $selectedCategoriesNames
        """.trimIndent()
    }
}
