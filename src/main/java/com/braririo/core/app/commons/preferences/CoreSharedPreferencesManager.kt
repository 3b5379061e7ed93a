/*
 * Keeps app settings in one private SharedPreferences file, with a typed getter and setter for
 * each key. Location and the four notification flags default to true when unset. The Adjust and
 * Didomi flags default to false, and the two dates default to 0. The cart and the geofence list
 * are stored as JSON strings through CoreManager.gson, so every geofence change reads the whole
 * list, edits it and writes it all back. Subclasses supply push token, language, currency,
 * first-launch and permission-count storage; setters here either commit and return success or
 * apply and return nothing.
 */
package com.braririo.core.app.commons.preferences

import android.content.SharedPreferences
import com.braririo.core.CoreManager
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.modules.geofencing.data.models.BraririoGeofenceModel
import com.braririo.kosmo.replace
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

abstract class CoreSharedPreferencesManager {
    companion object {
        /**
         * These public keys can also be passed to the generic get helper by outside callers. The
         * private keys below are reached only through this class's accessors.
         */
        const val KEY_LOCATION = "enabledLocation"
        const val KEY_IS_FIRST_TIME_FAVOURITE = "isFirstTimeFavourite"
        const val KEY_CART_INFO = "cart"
        const val KEY_NOTIFICATIONS = "enabledNotifications"
        const val KEY_NOTIFICATIONS_REMINDER = "enabledReminderNotifications"
        const val KEY_NOTIFICATIONS_REVIEW = "enabledReviewNotifications"
        const val KEY_NOTIFICATIONS_NEWSLETTER = "enabledNewsletterNotifications"

        private const val KEY_DATE_UPDATE_DATABASE_IN_MILLIS = "DATE_UPDATE_DATABASE_IN_MILLIS"
        private const val KEY_DATE_SHOW_ASK_UPDATE = "DATE_SHOW_ASK_UPDATE"
        private const val FILE_NAME_SHARED_PREFERENCES = "PrefsBraririo"

        private const val KEY_GEOFENCES = "geofences"
        private const val KEY_INIT_DIDOMI = "isInitDidomi"
        /**
         * Only setTrackAdjust writes this flag, through enableTrackAdjust and disableTrackAdjust,
         * and isAdjustCookieEnabled reads it with a default of false.
         */
        private const val KEY_TRACK_ADJUST = "enabledTrackAdjust"

        /**
         * The value 0 equals Context.MODE_PRIVATE, so only this app can read the file.
         */
        private const val PRIVATE_MODE = 0
    }

    /**
     * The file is opened while the instance is being built, so CoreManager.contextLambda must
     * already return a usable context before any subclass is constructed.
     */
    private var internalSharedPreferences: SharedPreferences? =
        CoreManager.contextLambda().getSharedPreferences(
            FILE_NAME_SHARED_PREFERENCES,
            PRIVATE_MODE
        )

    /**
     * Every accessor below goes through this property. Assigning it redirects all later reads and
     * writes to the new store, and the getter throws only if the backing field is null.
     */
    var preferences: SharedPreferences
        get() = internalSharedPreferences ?: throw Exception("SharedPreferences not defined yet")
        set(value) {
            internalSharedPreferences = value
        }

    /**
     * Reads from the snapshot returned by all. The cast is unchecked because of type erasure, so a
     * stored value of a different type fails only where the caller uses it. A missing key returns
     * defaultValue unchanged.
     */
    fun <T> get(key: String, defaultValue: T): T =
        if (preferences.all.containsKey(key)){
            preferences.all[key] as T
        } else {
            defaultValue
        }

    fun <T> set(key: String, value: T) {
        preferences.all[key]
    }

    /**
     * The returned Editor holds its changes until the caller calls commit or apply.
     */
    fun editor(): SharedPreferences.Editor = preferences.edit()

    abstract fun savePushToken(fcmToken: String): Boolean
    abstract fun saveLangApp(langApp: String): Boolean

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    fun saveNewCart(cart: CoreCartModel) : Boolean =
        preferences
            .edit()
            .putString(KEY_CART_INFO, CoreManager.gson.toJson(cart))
            .commit()

    /**
     * Each read parses the stored JSON again, so changes to a returned model are not persisted
     * until it is passed to saveNewCart.
     */
    val newCart: CoreCartModel
        get() {
            val newCart = preferences.getString(KEY_CART_INFO, "")!!
            return if (newCart.isEmpty()) {
                CoreCartModel()
            } else {
                // An empty stored string means no cart and gives a fresh CoreCartModel. Only
                // IllegalStateException and JsonParseException are caught; the raw JSON is attached to the crash report
                // and an empty cart is returned instead.
                try {
                    CoreManager.gson.fromJson(newCart, CoreCartModel::class.java)
                } catch (exception: IllegalStateException) {
                    CoreManager.crashlytics.setCustomKey(KEY_CART_INFO, newCart)
                    CoreManager.crashlytics.recordException(exception)
                    CoreCartModel()
                } catch (exception: JsonParseException) {
                    CoreManager.crashlytics.setCustomKey(KEY_CART_INFO, newCart)
                    CoreManager.crashlytics.recordException(exception)
                    CoreCartModel()
                }
            }
        }

    /**
     * After removal the key is absent, so the next newCart read gives a fresh CoreCartModel.
     */
    fun removeNewCart() {
        preferences.edit().remove(KEY_CART_INFO).commit()
    }

    /**
     * The setter uses apply, so the write is asynchronous and reports no result. An unset key
     * reads as true.
     */
    var enabledLocation: Boolean
        get() = preferences.getBoolean(KEY_LOCATION, true)
        set(active) {
            preferences
                .edit()
                .putBoolean(KEY_LOCATION, active)
                .apply()
        }

    // *****PushToken****
    abstract val pushToken: String

    /**
     * Preferencia que indica si es la primera vez que se abre
     * la aplicación.
     *
     * @return true en caso de que sea la primera vez.
     */
    abstract val isFirstTimeLaunch: Boolean

    abstract fun getPermissionRequestTimes(name: String): Int

    /**
     * This stays true until setFirstFavourite(false) has been committed.
     */
    val isFirstTimeFavourite: Boolean
        /**
         * @return true en caso de que sea la primera vez.
         */
        get() = preferences.getBoolean(KEY_IS_FIRST_TIME_FAVOURITE, true)

    abstract fun setFirstTimeLaunch(value: Boolean): Boolean

    fun setFirstFavourite(value: Boolean): Boolean =
            preferences
                .edit()
                .putBoolean(KEY_IS_FIRST_TIME_FAVOURITE, value)
                .commit()

    abstract fun setPermissionRequestTimes(name: String, times: Int): Boolean

    /**
     * Devuelve el código de la divisa seleccionada
     */
    abstract val currencyCodeSelected: String

    abstract val currencyCodeSelectedByUser: String

    abstract fun setCurrencyCodeSelected(currency: String): Boolean

    abstract val langApp: String?

    var enabledNotifications: Boolean
        get() = preferences.getBoolean(KEY_NOTIFICATIONS, true)
        set(active) {
            preferences
                .edit()
                .putBoolean(KEY_NOTIFICATIONS, active)
                .apply()
        }

    var enabledReminderNotifications: Boolean
        get() = preferences.getBoolean(KEY_NOTIFICATIONS_REMINDER, true)
        set(active) {
            preferences
                .edit()
                .putBoolean(KEY_NOTIFICATIONS_REMINDER, active)
                .apply()
        }

    var enabledReviewNotifications: Boolean
        get() = preferences.getBoolean(KEY_NOTIFICATIONS_REVIEW, true)
        set(active) {
            preferences
                .edit()
                .putBoolean(KEY_NOTIFICATIONS_REVIEW, active)
                .apply()
        }

    var enabledNewsletterNotifications: Boolean
        get() = preferences.getBoolean(KEY_NOTIFICATIONS_NEWSLETTER, true)
        set(active) {
            preferences
                .edit()
                .putBoolean(KEY_NOTIFICATIONS_NEWSLETTER, active)
                .apply()
        }

    /**
     * Reads 0 until setDateUpdateDatabase has stored a value, which is saved exactly as passed.
     */
    val dateUpdateDatabase: Long
        get() = preferences.getLong(KEY_DATE_UPDATE_DATABASE_IN_MILLIS, 0)

    fun setDateUpdateDatabase(date: Long): Boolean =
        preferences
            .edit()
            .putLong(KEY_DATE_UPDATE_DATABASE_IN_MILLIS, date)
            .commit()

    val dateShowAskUpdate: Long
        get() = preferences.getLong(KEY_DATE_SHOW_ASK_UPDATE, 0)

    fun setDateShowAskUpdate(date: Long): Boolean =
        preferences
            .edit()
            .putLong(KEY_DATE_SHOW_ASK_UPDATE, date)
            .commit()

    /**
     * Guarda un Geofence
     */
    fun saveGeofence(geofence: BraririoGeofenceModel){
        // contains relies on the model's equals, so saving an equal geofence twice writes nothing
        // the second time. plusElement builds a new list rather than mutating the parsed one.
        val geofences = getGeofences()
        if (!geofences.contains(geofence)) {
            preferences.edit().putString(
                KEY_GEOFENCES,
                CoreManager.gson.toJson(geofences.plusElement(geofence))
            ).apply()
        }
    }

    /**
     * Elimina un Geofence a través de su clase
     */
    fun removeGeofence(geofence: BraririoGeofenceModel){
        val geofences = getGeofences()
        // minus removes only the first element equal to geofence, and nothing is written when no
        // element matches.
        if (geofences.contains(geofence)) {
            preferences.edit().putString(
                KEY_GEOFENCES,
                CoreManager.gson.toJson(geofences.minus(geofence))).apply()

        }
    }

    /**
     * Elimina los Geofences a través de sus Ids
     */
    fun removeGeofences(geofencesId: List<String>){
        // Nothing is written unless some id matches. The list shrinks by one per match and is
        // written after each one, so the last write holds the final result. For example, stored
        // [a, b, c] with ids [a, c] writes [b, c] and then [b].
        val geofences = getGeofences()
        var remainingGeofences = geofences
        for (item in geofences){
            if (geofencesId.contains(item.id)){
                remainingGeofences = remainingGeofences.minus(item)
                preferences.edit().putString(
                    KEY_GEOFENCES,
                    CoreManager.gson.toJson(remainingGeofences)).apply()
            }
        }
    }

    /**
     * Elimina todos los Geofences guardados
     */
    fun removeAllGeofences(){
        // This stores an empty JSON array rather than removing the key, so getGeofences parses it
        // to an empty list.
        preferences.edit().putString(KEY_GEOFENCES, CoreManager.gson.toJson(emptyList<BraririoGeofenceModel>())).apply()
    }

    /**
     * Devuelve una lista de los geofences guardados
     */
    fun getGeofences(): List<BraririoGeofenceModel>{
        // A missing key and a null parse result both give an empty list. Malformed JSON is not
        // caught here, so Gson's parse exception reaches the caller.
        val geofences = preferences.getString(KEY_GEOFENCES,null)
        if (geofences != null) {
            return CoreManager.gson.fromJson(geofences, object : TypeToken<List<BraririoGeofenceModel>>(){}.type) ?: listOf()
        }else{
            return listOf()
        }
    }

    /**
     * Devuelve un geofence buscado por su Id
     */
    fun getGeofence(id: String): BraririoGeofenceModel? =
        getGeofences().findLast { item ->
            item.id == id
        }

    /**
     * Suma una vez más el número de vecs que se ha mostrando la notificación de un geofence
     */
    fun plusTimeShowNotificationGeofence(oldGeofence: BraririoGeofenceModel){
        // This takes the first stored geofence with the same id and increments its counter in
        // place. If no id matches, model is null.
        val model = getGeofences().firstOrNull { item ->
            item.id == oldGeofence.id
        }?.let {
            it.timesShowNotification++
            it
        }
        // The list is read again here, so the incremented instance from the first read is not in
        // it. That fresh list, oldGeofence and model are passed to replace, and the result is
        // written back with apply.
        preferences.edit().putString(KEY_GEOFENCES, CoreManager.gson.toJson(getGeofences().replace(oldGeofence, model))).apply()
    }

    /**
     * Setea el ask de track adjust
     */
    private fun setTrackAdjust(active: Boolean) =
        preferences.edit().putBoolean(KEY_TRACK_ADJUST, active).apply()

    /**
     * Habilita el ask de track adjust
     */
    fun enableTrackAdjust() = setTrackAdjust(true)

    /**
     * Deshabilita el ask de track adjust
     */
    fun disableTrackAdjust() = setTrackAdjust(false)

    /**
     * Devuelve si está activo el ask de track adjust
     */
    fun isAdjustCookieEnabled(): Boolean =
        preferences.getBoolean(KEY_TRACK_ADJUST, false)

    /**
     * Devuelve si se inicia Didomi
     */
    val isInitDidomi: Boolean
        get() = preferences.getBoolean(KEY_INIT_DIDOMI, false)

    /**
     * With no argument this records true, and isInitDidomi reads false until the first call.
     */
    fun setInitDidomi(show: Boolean = true) {
        preferences
            .edit()
            .putBoolean(KEY_INIT_DIDOMI, show)
            .apply()
    }
}
