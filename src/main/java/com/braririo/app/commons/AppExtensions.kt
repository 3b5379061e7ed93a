/*
 * Exposes app-wide services as top-level properties, so callers can reach them without holding the
 * CoreManager. Every property except cityTextsImpl has a getter, so each access reads CoreManager
 * again. Most of them cast the stored interface to this app's implementation type, and an `as`
 * cast throws ClassCastException at the access site if CoreManager holds another type. Two small
 * extensions convert search results and locations.
 */
package com.braririo.app.commons

import android.content.Context
import android.location.Location

import com.braririo.app.commons.currency_utils.CurrencyUtilsImpl
import com.braririo.app.commons.date_utils.DateUtilsImpl
import com.braririo.app.commons.language_utils.LanguageUtilsImpl
import com.braririo.app.commons.string_utils.CityTextsImpl
import com.braririo.app.commons.string_utils.StringsTextsUtils
import com.braririo.app.commons.url_utils.UrlUtilsImpl
import com.braririo.app.data.api.ApiEndPoint
import com.braririo.app.data.api.ApiManagerImpl
import com.braririo.app.data.db.AppDatabase
import com.braririo.app.presentation.image_loading.ImageToolsImpl
import com.braririo.app.presentation.navigators.Navigator
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.crashlytics.Crashlytics
import com.braririo.core.app.commons.logger.Logger
import com.braririo.core.app.commons.logger.LoggerImpl
import com.braririo.core.app.commons.price.CorePriceUtilsImpl
import com.braririo.core.app.data.api.CoreApiAuth
import com.braririo.core.app.data.api.impl.CoreApiManagerImpl
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.data.models.SearchResult
import com.braririo.kosmo.removeLastBar
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

/**
 * Unlike the getter properties below, this instance is created once when the file's top-level
 * state is first initialized, and is then shared.
 */
val cityTextsImpl = CityTextsImpl()

val context: Context get() = CoreManager.contextLambda()
val languageUtils: LanguageUtilsImpl get() = CoreManager.languageUtils as LanguageUtilsImpl
val stringUtils: StringsTextsUtils
    get() = CoreManager.stringTextUtils as StringsTextsUtils
val urlUtils: UrlUtilsImpl get() = CoreManager.urlUtils as UrlUtilsImpl
val priceUtils: CorePriceUtilsImpl get() = CoreManager.priceUtils as CorePriceUtilsImpl
val imageUtils: ImageToolsImpl get() = CoreManager.imageUtils as ImageToolsImpl
val dateUtils: DateUtilsImpl get() = CoreManager.dateUtils as DateUtilsImpl
val currencyUtils: CurrencyUtilsImpl get() = CoreManager.currencyUtils as CurrencyUtilsImpl
val gson: Gson get() = CoreManager.gson
val database: AppDatabase get() = CoreManager.database as AppDatabase
val executors: AppExecutors get() = CoreManager.executors
val navigator: Navigator get() = CoreManager.navigatorAs(Navigator::class.java)
val logger: Logger get() = CoreManager.logger as LoggerImpl
val crashlytics: Crashlytics get() = CoreManager.crashlytics

/**
 * Strips a trailing bar from the result's url via removeLastBar and returns the resulting String.
 */
fun SearchResult.cleanUrl(): String = this.url.removeLastBar()

/**
 * Copies only latitude and longitude, so altitude, accuracy and time are dropped.
 */
fun Location.toLatLng() = LatLng(this.latitude, this.longitude)

/**
 * api and apiManager cast the same CoreManager.apiManager to two different types, so each getter
 * succeeds only if that object is an instance of its own target type.
 */
val api: CoreApiManagerImpl get() = CoreManager.apiManager as CoreApiManagerImpl
val apiManager: ApiManagerImpl get() = CoreManager.apiManager as ApiManagerImpl
/**
 * Calls getInstance on every access with the current urlUtils.apiUrl, so the base URL is read anew
 * each time.
 */
val apiApp: ApiEndPoint get() = apiManager.getInstance(ApiEndPoint::class.java, urlUtils.apiUrl)
val apiAuth: CoreApiAuth get() = apiManager.coreApiAuth
