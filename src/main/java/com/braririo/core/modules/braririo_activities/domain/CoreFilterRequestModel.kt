/*
 * Mutable filter state for an activity search. It holds price and duration bounds, the available
 * and chosen categories and services, a currency code defaulting to the current one, optional
 * date-range relative URLs, and from/to dates. Each bound has a "Show" twin that is set
 * separately, and a value of -1 marks a bound as unset. Updaters change the instance in place and
 * return this, so calls chain on one shared object.
 */
package com.braririo.core.modules.braririo_activities.domain

import com.braririo.core.CoreManager
import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.categories.data.CoreCategoryModel
import com.braririo.core.modules.services.data.CoreServiceModel
import org.joda.time.LocalDate

class CoreFilterRequestModel(
    var minPrice: Double = UNDEFINED_PRICE,
    var minPriceShow: Double = UNDEFINED_PRICE,
    var maxPrice: Double = UNDEFINED_PRICE,
    var maxPriceShow: Double = UNDEFINED_PRICE,
    var minDuration: Int = UNDEFINED_DURATION,
    var minDurationShow: Int = UNDEFINED_DURATION,
    var maxDuration: Int = UNDEFINED_DURATION,
    var maxDurationShow: Int = UNDEFINED_DURATION,
    var categories: List<CoreCategoryModel> = listOf(),
    var selectedCategories: MutableList<CoreCategoryModel> = mutableListOf(),
    var services: List<CoreServiceModel> = listOf(),
    var selectedServices: MutableList<CoreServiceModel> = mutableListOf(),
    var currencyCode: String = CoreManager.currencyUtils.getCurrentCurrencyCode(),
    var relativeUrlsDateRange: List<String>? = null,
    var fromDate: LocalDate? = null,
    var toDate: LocalDate? = null
) : CoreBaseModel() {

    /**
     * The has* methods treat a bound equal to these values as not set.
     */
    companion object {
        private const val UNDEFINED_PRICE = -1.0
        private const val UNDEFINED_DURATION = -1
    }


    /**
     * Only minPrice is checked, so setRangePriceShow never changes this result.
     */
    fun hasMinPrice() = minPrice != UNDEFINED_PRICE

    fun hasMaxPrice() = maxPrice != UNDEFINED_PRICE

    /**
     * Stores both values as given without comparing them. Passing -1.0 for either one makes its
     * has* method return false.
     */
    fun updateRangePrice(minPrice: Double, maxPrice: Double): CoreFilterRequestModel {
        this.minPrice = minPrice
        this.maxPrice = maxPrice
        return this
    }

    /**
     * Touches only the Show pair, so minPrice, maxPrice and their has* checks stay as they were.
     */
    fun setRangePriceShow(minPriceShow: Double, maxPriceShow: Double): CoreFilterRequestModel {
        this.minPriceShow = minPriceShow
        this.maxPriceShow = maxPriceShow
        return this
    }

    fun hasMinDuration() = minDuration != UNDEFINED_DURATION

    fun hasMaxDuration() = maxDuration != UNDEFINED_DURATION

    fun updateRangeDuration(minDuration: Int, maxDuration: Int): CoreFilterRequestModel {
        this.minDuration = minDuration
        this.maxDuration = maxDuration
        return this
    }

    fun setRangeDurationShow(
        minDurationShow: Int,
        maxDurationShow: Int
    ): CoreFilterRequestModel {
        this.minDurationShow = minDurationShow
        this.maxDurationShow = maxDurationShow
        return this
    }

    /**
     * Checking appends without testing whether the category is already there, so it can appear
     * twice. Unchecking removes only the first equal element and does nothing if none matches.
     */
    fun updateSelectedCategory(
        selectedCategory: CoreCategoryModel,
        isChecked: Boolean
    ): CoreFilterRequestModel {
        if (isChecked) {
            selectedCategories.add(selectedCategory)
        } else {
            selectedCategories.remove(selectedCategory)
        }
        return this
    }

    fun hasSelectedCategories(): Boolean {
        return !selectedCategories.isNullOrEmpty()
    }

    /**
     * Same add and first-match removal rules as updateSelectedCategory.
     */
    fun updateSelectedService(
        selectedService: CoreServiceModel,
        isChecked: Boolean
    ): CoreFilterRequestModel {
        if (isChecked) {
            selectedServices.add(selectedService)
        } else {
            selectedServices.remove(selectedService)
        }
        return this
    }

    fun hasSelectedServices(): Boolean {
        return !selectedServices.isNullOrEmpty()
    }

    fun updateCurrencyCode(currencyCode: String) = apply { this.currencyCode = currencyCode }
    fun setCategories(categories: List<CoreCategoryModel>) = apply { this.categories = categories }
    fun setServices(services: List<CoreServiceModel>) = apply { this.services = services }

    fun updateRelativeUrlsDateRange(relativeUrlsDateRange: List<String>) =
        apply { this.relativeUrlsDateRange = relativeUrlsDateRange }

    /**
     * Null means no date range. An empty list still counts as present for
     * hasRelativeUrlsDateRange.
     */
    fun removeRelativeUrlsDateRange() = apply { this.relativeUrlsDateRange = null }
    fun hasRelativeUrlsDateRange() = relativeUrlsDateRange != null
}
