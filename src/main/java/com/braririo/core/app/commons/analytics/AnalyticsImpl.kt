/*
 * Forwards the app's analytics calls to Firebase Analytics, turning each typed call into a
 * Firebase event name plus a Bundle of standard parameters filled from Params enum values. One
 * shared instance is made through getInstance, whose setup call decides once whether a
 * FirebaseAnalytics client is obtained. In test or debug setups the client stays null. Every
 * logging method wraps its work in a null-safe run block, so calls then do nothing instead of
 * failing.
 */
package com.braririo.core.app.commons.analytics

import android.os.Bundle
import com.braririo.core.CoreManager
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsImpl : Analytics {

    /**
     * Null until setup runs with both flags false; every event method reads it through ?. so a
     * null value turns logging into a no-op.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Obtains the client using the context that CoreManager.contextLambda supplies; only
     * getInstance calls this, on first creation, so the flags passed then fix the behaviour for as
     * long as the instance lives.
     */
    private fun setup(isTest: Boolean, isDebug: Boolean) {
        if (!isTest && !isDebug) {
            firebaseAnalytics =
                FirebaseAnalytics.getInstance(CoreManager.contextLambda.invoke())
        }
    }

    /**
     * super runs the interface's own setUserId first; the Firebase user id is then set only if
     * CoreManager.isDebugOrTest() is false at this moment, a check separate from the flags given
     * to getInstance.
     */
    override fun setUserId(identifier: String) {
        super.setUserId(identifier)
        if (!CoreManager.isDebugOrTest()) firebaseAnalytics?.setUserId(identifier)
    }

    /**
     * The enum supplies the METHOD parameter, e.g. Params.Login.GOOGLE sends "google" with the
     * LOGIN event.
     */
    override fun logLoginEvent(method: Params.Login) {
        firebaseAnalytics?.run {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.METHOD, method.value)
            }
            logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
        }
    }

    /**
     * METHOD is fixed to Params.SignUp.EMAIL, so every sign-up is reported as "email" whatever the
     * caller did.
     */
    override fun logSignUpEvent() {
        firebaseAnalytics?.run {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.METHOD, Params.SignUp.EMAIL.value)
            }
            logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
        }
    }

    override fun logQuery(searchTerm: String) {
        firebaseAnalytics?.run {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm)
            }
            logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
        }
    }

    override fun logSelectContent(url: String, contentType: Params.SelectContent.ContentType) {
        firebaseAnalytics?.run {
            val bundle = Bundle().apply {
                // The url is reported as ITEM_ID; logShare and logAddToCart do the same, so one
                // url identifies the item across these events.
                putString(FirebaseAnalytics.Param.ITEM_ID, url)
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType.value)
            }
            logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }
    }

    override fun logShare(url: String, contentType: Params.Share.ContentType) {
        firebaseAnalytics?.run {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, url)
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType.value)
            }
            logEvent(FirebaseAnalytics.Event.SHARE, bundle)
        }
    }

    override fun logTutorialBegin() {
        firebaseAnalytics?.run {
            // Events without parameters pass Bundle.EMPTY rather than building a new Bundle.
            logEvent(FirebaseAnalytics.Event.TUTORIAL_BEGIN, Bundle.EMPTY)
        }
    }

    override fun logTutorialComplete() {
        firebaseAnalytics?.run {
            logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, Bundle.EMPTY)
        }
    }

    override fun logAddPaymentInfo() {
        firebaseAnalytics?.run {
            logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, Bundle.EMPTY)
        }
    }

    override fun logAddToCart(itemCategory: Params.AddToCart.Category, itemName: String, url: String) {
        firebaseAnalytics?.run {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory.value)
                putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                putString(FirebaseAnalytics.Param.ITEM_ID, url)
            }
            logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
        }
    }

    override fun logAddToWishlist(
        itemCategory: Params.AddToWishlist.Category,
        itemName: String,
        url: String,
        price: Double,
        currency: String
    ) {
        firebaseAnalytics?.run {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory.value)
                putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                putString(FirebaseAnalytics.Param.ITEM_ID, url)
                // Price is stored as a Double while the other four fields are strings.
                putDouble(FirebaseAnalytics.Param.PRICE, price)
                putString(FirebaseAnalytics.Param.CURRENCY, currency)
            }
            logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle)
        }
    }

    override fun logBeginCheckout(
        currency: String,
        contentType: Params.BeginCheckout.ContentType,
        cartId: String
    ) {
        firebaseAnalytics?.run {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.CURRENCY, currency)
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType.value)
                putString(FirebaseAnalytics.Param.ITEM_ID, cartId)
            }
            logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
        }
    }

    /**
     * Takes the same Params.BeginCheckout.ContentType as logBeginCheckout, and both put cartId in
     * ITEM_ID, so checkout and purchase events carry matching content type and id.
     */
    override fun logPurchase(
        earning: Double,
        currency: String,
        contentType: Params.BeginCheckout.ContentType,
        cartId: String
    ) {
        firebaseAnalytics?.run {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.CURRENCY, currency)
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType.value)
                putDouble(FirebaseAnalytics.Param.PRICE, earning)
                putString(FirebaseAnalytics.Param.ITEM_ID, cartId)
                // VALUE carries the earned amount, which is also sent in PRICE.
                putDouble(FirebaseAnalytics.Param.VALUE, earning)
            }
            logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
        }
    }

    override fun logViewItem(
        contentType: Params.ViewItem.ContentType,
        url: String,
        itemName: String,
        category: Params.ViewItem.Category,
        currency: String,
        value: Double
    ) {
        firebaseAnalytics?.run {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType.value)
                putString(FirebaseAnalytics.Param.ITEM_ID, url)
                putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category.value)
                putString(FirebaseAnalytics.Param.CURRENCY, currency)
                // VALUE goes as the Double's string form, e.g. 12.5 becomes "12.5", whereas
                // logPurchase stores VALUE as a Double.
                putString(FirebaseAnalytics.Param.VALUE, value.toString())
            }
            logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
        }
    }

    override fun logViewItemList(category: Params.ViewItemList.Category) {
        firebaseAnalytics?.run {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category.value)
            }
            logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle)
        }
    }

    override fun setUserProperty(key: Params.EventKey, value: String) {
        firebaseAnalytics?.run {
            // Inside run the innermost receiver is FirebaseAnalytics, so this resolves to its
            // setUserProperty(String, String) rather than calling this override again.
            setUserProperty(key.value, value)
        }
    }

    override fun logEvent(key: Params.EventKey, params: Bundle) {
        firebaseAnalytics?.run {
            // Resolves to FirebaseAnalytics.logEvent for the same reason; the event name is the
            // key's string, e.g. DEEP_LINK sends "app_deep_link", and the caller's Bundle is
            // passed on unchanged.
            logEvent(key.value, params)
        }
    }

    companion object {

        private lateinit var instance: AnalyticsImpl

        /**
         * Creates and sets up the instance only on the first call; later calls return it and
         * ignore their arguments, e.g. a first call with (false, false) then (true, true) still
         * returns the Firebase-backed instance.
         */
        fun getInstance(isTest: Boolean, isDebug: Boolean):Analytics {
            if (!::instance.isInitialized) {
                instance = AnalyticsImpl()
                instance.setup(isTest, isDebug)
            }
            return instance
        }
    }


}
