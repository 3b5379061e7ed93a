/*
 * Keeps one process-wide cart in a lazily created LiveData that is filled from shared preferences
 * on first use, and restyles every registered cart view. Reading or writing `cart` first calls
 * startCart. Each write also saves the model through updateCart. processView redraws all
 * registered views from a model and records totalItems. badgeWithData reads that count and the
 * shared selected flag, so it matches the current cart only after processView has run for it.
 * Callers add views to `views`, and nothing here removes them.
 */
package com.braririo.core.app.commons.cart

import android.os.Looper
import android.view.ViewGroup
import android.webkit.CookieManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.braririo.core.R
import com.braririo.core.app.commons.coreSharedPreferences
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.goneAnimated
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.kosmo.Kosmo
import com.braririo.kosmo.then

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

/**
 * Abstracción global del carrito de la aplicación: guarda el carrito actual, lo persiste en las
 * preferencias y actualiza las vistas del carrito registradas.
 */
class CartManager {

    companion object {
        /**
         * Only startCart assigns this. Reading cartData before any startCart call throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var internalCart: MutableLiveData<CoreCartModel>
        internal val cartData: LiveData<CoreCartModel>
            get() = internalCart

        var cart: CoreCartModel
            get() {
                startCart()
                // The non-null assertion throws if the LiveData holds null, for example when
                // nothing usable was seeded from preferences.
                return cartData.value!!
            }
            set(value) {
                startCart()
                // On the main thread the value is set at once, so a read of cart right after
                // assignment sees it; from other threads it is posted to the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) internalCart.value = value else internalCart.postValue(value)
                // Saving happens synchronously on the calling thread. Off the main thread,
                // preferences therefore hold the new cart before the posted LiveData value
                // arrives.
                updateCart(value)
            }
        /**
         * Registered cart views that processView, badgeWithData and clean walk in list order. The
         * list has no synchronization, so it should be touched only from the UI thread.
         */
        val views: MutableList<CartView> = ArrayList()
        /**
         * The count from the last processView call. badgeWithData uses it to choose between the
         * with-data and default styles.
         */
        private var totalItems = 0
        /**
         * Written by badgeWithData and read by processView, so a view stays highlighted across
         * count updates until it is deselected.
         */
        internal var selected = false

        fun removeCart(){
            // The cookie and the stored cart are cleared first. The empty model is then assigned,
            // which saves it again through the setter.
            removeCartCookie()
            coreSharedPreferences.removeNewCart()
            // Assigning through the setter both sets an empty model and saves it, so the removed
            // cart is not restored from preferences on next start.
            cart = CoreCartModel()
        }

        private fun removeCartCookie(){
            // This clears every WebView cookie held by the CookieManager, not only cart-related
            // ones.
            CookieManager.getInstance().removeAllCookie()
        }

        /**
         * Vacía el contador de todas las vistas del carrito y lo oculta.
         */
        fun clean() {
            // Only the badge text and its visibility change. The icon, tint and cart data stay as
            // they were.
            views.forEach {
                it.tvCart.text = ""
                it.tvCart.gone()
            }
        }

        /**
         * Views are matched by equality against any of their three parts. The selected flag is
         * stored even when no view matches. Selected takes precedence, then a non-zero count, then
         * the defaults. For example, selected false with totalItems 3 gives the with-data
         * background and colors.
         */
        fun badgeWithData(view: ViewGroup, selected: Boolean) {
            CartManager.selected = selected
            views.forEach { cartView ->
                if (cartView.imgCart == view || cartView.tvCart == view|| cartView.containerCart == view) {
                    if (selected) {
                        cartView.tvCart.setBackgroundResource(cartView.textBackgroundSelected)
                        cartView.tvCart.textColor =
                            ContextCompat.getColor(
                                Kosmo.context(),
                                cartView.textColorSelected
                            )
                        cartView.tvCart.backgroundResource = cartView.textBackgroundSelected
                        cartView.imgCart.setColorFilter(
                            ContextCompat.getColor(
                                Kosmo.context(),
                                cartView.imgColorSelected
                            )
                        )
                    } else if (totalItems > 0) {
                        cartView.tvCart.setBackgroundResource(cartView.textBackgroundWithData)
                        cartView.tvCart.textColor =
                            ContextCompat.getColor(
                                Kosmo.context(),
                                cartView.textColorWithData
                            )
                        cartView.tvCart.backgroundResource = cartView.textBackgroundWithData
                        cartView.imgCart.setColorFilter(
                            ContextCompat.getColor(
                                Kosmo.context(),
                                cartView.imgColorWithData
                            )
                        )
                    } else {
                        cartView.tvCart.setBackgroundResource(cartView.backgroundDefault)
                        cartView.tvCart.textColor =
                            ContextCompat.getColor(
                                Kosmo.context(),
                                cartView.textColorDefault
                            )
                        cartView.tvCart.backgroundResource = cartView.backgroundDefault
                        cartView.imgCart.setColorFilter(
                            ContextCompat.getColor(
                                Kosmo.context(),
                                cartView.imgColorDefault
                            )
                        )
                    }
                }

            }
        }

        /**
         * Every registered view is updated, not only one. For example, 2 items with selected true
         * shows "2" with the selected background, text color and icon tint.
         */
        internal fun processView(model: CoreCartModel) {
            totalItems = model.totalItems
            if (model.totalItems > 0) {
                views.forEach { cartView ->
                    cartView.tvCart.visible()
                    cartView.tvCart.text = model.totalItems.toString()
                    // When the then call yields null, the elvis operator falls back to the
                    // with-data resource.
                    cartView.tvCart.backgroundResource =
                        selected.then(
                            cartView.textBackgroundSelected
                        ) ?: cartView.textBackgroundWithData
                    cartView.tvCart.textColor =
                        ContextCompat.getColor(
                            Kosmo.context(),
                            selected.then(cartView.textColorSelected)
                                ?: cartView.textColorWithData
                        )
                    cartView.imgCart.imageResource = R.drawable.ic_cart_with_items
                    cartView.imgCart.setColorFilter(
                        ContextCompat.getColor(
                            Kosmo.context(),
                            selected.then(cartView.imgColorSelected) ?: cartView.imgColorWithData
                        )
                    )
                }
            } else {
                // On zero items the icon is reset and the badge hidden. hideOnEmpty views animate
                // their whole container away, and the others fall back to the default tint.
                views.forEach { cartView ->
                    cartView.imgCart.imageResource = R.drawable.ic_cart
                    cartView.tvCart.gone()
                    if (cartView.hideOnEmpty) {
                        cartView.containerCart.goneAnimated()
                    } else {
                        cartView.imgCart.setColorFilter(
                            ContextCompat.getColor(
                                Kosmo.context(),
                                cartView.imgColorDefault
                            )
                        )
                    }
                }
            }
        }

        /**
         * Crea el carrito a partir de las preferencias si aún no existe y lo devuelve.
         */
        fun startCart(): MutableLiveData<CoreCartModel> {
            // Only the first call creates and seeds the LiveData. Setting `value` directly
            // requires the main thread, so this first call must happen there.
            if (!::internalCart.isInitialized) {
                internalCart = MutableLiveData()
                internalCart.value = coreSharedPreferences.newCart

            }
            return internalCart
        }

        private fun updateCart(cart: CoreCartModel) {
            // Called on every assignment to `cart`, so preferences always hold the last assigned
            // model.
            coreSharedPreferences.saveNewCart(cart)
        }
    }
}
