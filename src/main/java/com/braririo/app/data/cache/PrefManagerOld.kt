/*
 * Keeps the first-launch flag, the currency code and the cart as JSON in a private file named by
 * package plus ".CartPreferences". Each setter commits synchronously. If opening the file fails,
 * the error goes to crashlytics; `pref` then stays uninitialized and `editor` stays null, so later
 * reads or writes throw.
 */
package com.braririo.app.data.cache

import android.content.Context
import android.content.SharedPreferences
import com.braririo.app.commons.crashlytics
import com.braririo.app.data.GsonManager
import com.braririo.modules.cart.domain.CartResponseModel
import com.braririo.modules.cart.domain.CartUtils

@Deprecated("")
class PrefManagerOld(var _context: Context?) {
    private val PREFERENCES_NAME = "Preferences_Guide_%s"
    lateinit var pref: SharedPreferences
    var editor: SharedPreferences.Editor? = null
    var PRIVATE_MODE = 0

    init {
        try {
            // `preferencesName` is a getter with no backing field, so it can be read here although
            // declared below. `PRIVATE_MODE`, declared above, already holds 0.
            pref = _context!!.getSharedPreferences(preferencesName, PRIVATE_MODE)
            editor = pref.edit()
        } catch (e: Exception) { // Report the failure instead of crashing
            crashlytics.setCustomKey("isContextNull", _context == null)
            crashlytics.recordException(e)
        }
    }

    private val preferencesName: String
        private get() = _context!!.packageName + ".CartPreferences"

    /**
     * Returns true until the flag has been written.
     */
    val isFirstTimeLaunch: Boolean
        get() = pref.getBoolean(IS_FIRST_TIME_LAUNCH, true)

    fun setFirstTimeLaunch(isFirstTime: Boolean) {
        editor!!.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime)
        editor!!.commit()
    }

    /**
     * Defaults to "EUR". Setting null removes the key, so the next read returns "EUR" again.
     */
    var divisa: String?
        get() = pref.getString(DIVISA, "EUR")
        set(divisa) {
            editor!!.putString(DIVISA, divisa)
            editor!!.commit()
        }
    /**
     * A missing key yields "", which is passed to `CartUtils.parseCartInfoString` unchanged.
     */
    private val cartInfoStr: String
        get() = pref.getString(CART_INFO, "")!!

    @Deprecated("")
    fun getCartInfo(): CartResponseModel? {
        return CartUtils.parseCartInfoString(cartInfoStr)
    }

    @Deprecated("")
    fun setCartInfo(cartResponse: CartResponseModel?) {
        // Uses the shared Gson, so only @Expose fields are stored, and a null cart is written as
        // "null".
        editor!!.putString(CART_INFO, GsonManager.gson!!.toJson(cartResponse))
        editor!!.commit()
    }

    @Deprecated("")
    val numberOfCartItems: Int
        get() {
            val cartResponse = getCartInfo()
            // Returns 0 when no cart can be parsed.
            return cartResponse?.getNumberOfCartItems() ?: 0
        }

    companion object {
        private val TAG = PrefManagerOld::class.java.canonicalName
        private const val IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch"
        private const val DIVISA = "divisa"
        private const val CART_INFO = "CART_INFO"
    }
}
