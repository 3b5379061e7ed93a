/*
 * Exposes shared services held by CoreManager as top-level getters that re-read CoreManager on
 * every access, and adds location-permission checks for activities and CoreBaseFragment. Several
 * getters cast to concrete types, so CoreManager must hold those implementations. Both permission
 * checks return true only when the list is non-empty, every entry is coarse or fine location, and
 * checkPermissions then succeeds for both.
 */
package com.braririo.core.app.commons

import android.Manifest
import android.app.Activity
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.currency.CoreCurrencyUtilsImpl
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.date.CoreDateUtilsImpl
import com.braririo.core.app.commons.language.CoreLanguageUtilsImpl
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.commons.preferences.CoreSharedPreferencesManager
import com.braririo.core.app.commons.url.CoreUrlUtils
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.CoreApiAuth
import com.braririo.core.app.data.api.CoreApiShort
import com.braririo.core.app.data.api.impl.CoreApiManagerImpl
import com.braririo.core.app.data.db.CoreDatabase
import com.braririo.core.app.data.remote_config.RemoteConfig
import com.braririo.core.app.presentation.CoreNavigator
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.kosmo.checkPermissions
import com.google.gson.Gson

/*********************************************************************
 * Obtener singletons
 *********************************************************************/
val coreNavigator: CoreNavigator get() = CoreManager.navigator

val coreUrlUtils: CoreUrlUtils get() = CoreManager.urlUtils as CoreUrlUtils

/**
 * The declared type is the interface but the cast is to CoreDateUtilsImpl, so another
 * implementation fails here when read.
 */
val coreDateUtils: CoreDateUtils get() = CoreManager.dateUtils as CoreDateUtilsImpl

val coreLanguageUtils: CoreLanguageUtilsImpl get() = CoreManager.languageUtils as CoreLanguageUtilsImpl

val coreSharedManager: CoreSharedPreferencesManager get() = CoreManager.sharedPreferences

val coreCurrencyUtils: CoreCurrencyUtilsImpl get() = CoreManager.currencyUtils

/**
 * The three API getters below go through this cast, so each needs apiManager to be a
 * CoreApiManagerImpl.
 */
val coreApi: CoreApiManagerImpl get() = CoreManager.apiManager as CoreApiManagerImpl

val coreApiApp: CoreApiApp get() = coreApi.coreApiApp

val coreApiAuth: CoreApiAuth get() = coreApi.coreApiAuth

val coreApiShort: CoreApiShort get() = coreApi.coreApiShort

val coreDatabase: CoreDatabase get() = CoreManager.database as CoreDatabase

val coreGson: Gson get() = CoreManager.gson

val coreRemoteConfig: RemoteConfig get() = CoreManager.remoteConfig

fun <T: Activity> T.checkLocationPermissions(permissions: List<PermissionModel>): Boolean{
    val requiredPermissions = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    // An empty list starts as false, so nothing requested means false.
    var allLocationPermissions = permissions.isNotEmpty()

    // Any other name makes the result false, e.g. coarse plus camera gives false without calling
    // checkPermissions.
    permissions.forEach {
       if (it.name !in requiredPermissions)
           allLocationPermissions = false
    }

    if (allLocationPermissions)
        // Both location permissions are passed, whichever ones the list named, so a list holding
        // only fine still checks coarse.
        allLocationPermissions = checkPermissions(requiredPermissions)

    return allLocationPermissions
}

fun <T: CoreBaseFragment> T.checkLocationPermissions(): Boolean{
    val requiredPermissions = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    // Here permissions is the fragment's own property, not a parameter.
    var allLocationPermissions = permissions.isNotEmpty()

    permissions.forEach {
        if (it.name !in requiredPermissions)
            allLocationPermissions = false
    }

    // With no attached activity, checkPermissions is never called and the list-only result is
    // returned, which can be true.
    if (allLocationPermissions && activity != null)
        allLocationPermissions = activity!!.checkPermissions(requiredPermissions)

    return allLocationPermissions
}

/**
 * Same value as coreSharedManager.
 */
val coreSharedPreferences: CoreSharedPreferencesManager get() = CoreManager.sharedPreferences
