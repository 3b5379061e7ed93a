/*
 * Stores a few app settings in the `preferences` store inherited from
 * CoreSharedPreferencesManager, each under a private key from the companion object. Reads fall
 * back to a default when a key is absent. The tooltip and guide-version writes use apply() and
 * return nothing, while the currency and first-launch setters use commit() and report whether the
 * write succeeded. The remaining overrides never touch storage.
 */
package com.braririo.app.commons.preferences

import com.braririo.core.app.commons.preferences.CoreSharedPreferencesManager

class SharedPreferencesManagerImpl : CoreSharedPreferencesManager() {

    companion object {
        private val TAG = SharedPreferencesManagerImpl::class.java.canonicalName
        val PREF_NAME = "PrefsBraririo"

        /**
         * These strings are the names values are saved under, so renaming one makes previously
         * saved values unreachable.
         */
        private const val KEY_IS_FIRST_TIME_LAUNCH = "isFirstTimeLaunch"
        private const val KEY_CURRENCY_CODE_SELECTED = "currencyCodeSelected"
        private const val KEY_CART_INFO = "cartInfo"
        private const val KEY_TOOLTIP_MAP = "tooltipMapShown"
        private const val KEY_JSON_GUIDE_VERSION = "jsonGuideVersion"
    }
    
    //Obtenemos si ya se mostró el tooltip del mapa
    val isTooltipMapShown: Boolean
        get() = preferences.getBoolean(KEY_TOOLTIP_MAP, false)

    //Guardamos que se mostró el tooltip
    fun setTooltipMapShown() {
        preferences.edit().putBoolean(KEY_TOOLTIP_MAP, true).apply()
    }

    override val currencyCodeSelectedByUser: String get() {
        // Falls back to EUR both when the key is absent and when the lookup yields null, so
        // callers never get null.
        return preferences.getString(KEY_CURRENCY_CODE_SELECTED, "EUR") ?: "EUR"
    }

    override fun setCurrencyCodeSelected(currency: String): Boolean {
        return preferences.edit().putString(KEY_CURRENCY_CODE_SELECTED, currency).commit()
    }

    /**
     * Reads true until setFirstTimeLaunch(false) is stored, because a missing key defaults to
     * true.
     */
    override val isFirstTimeLaunch: Boolean get() = preferences.getBoolean(KEY_IS_FIRST_TIME_LAUNCH, true)

    override fun setFirstTimeLaunch(value: Boolean): Boolean = preferences.edit().putBoolean(KEY_IS_FIRST_TIME_LAUNCH, value).commit()

    /**
     * Reads 1 until a value has been stored.
     */
    var jsonGuideVersion: Long
        get() = preferences.getLong(KEY_JSON_GUIDE_VERSION, 1)
        set(value) {
            preferences.edit().putLong(KEY_JSON_GUIDE_VERSION, value).apply()
        }

    //Implementaciones fijas: devuelven siempre valores por defecto
    override val currencyCodeSelected: String get() = ""

    override val langApp: String get() = ""

    override fun getPermissionRequestTimes(name: String): Int = 0

    override val pushToken: String get() = ""

    /**
     * The save methods store nothing and return false, so langApp and pushToken stay empty
     * whatever is passed.
     */
    override fun saveLangApp(langApp: String): Boolean = false

    override fun savePushToken(fcmToken: String): Boolean = false

    override fun setPermissionRequestTimes(name: String, times: Int): Boolean = false
}
