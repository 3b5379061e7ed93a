/*
 * Base activity whose setup() prepares the toolbar cart icon. The cart views are looked up by id
 * on first use. prepareCart receives the icon's view ids, colour and badge resources, and a click
 * callback. The callback gets an Int: above zero it navigates to the cart, otherwise it shows the
 * empty-cart tooltip on the badge container.
 */
package com.braririo.app.presentation.activities

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.app.presentation.fragments.showTooltipEmptyCart
import com.braririo.core.app.commons.cart.prepareCart
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.kosmo.of

abstract class BaseToolbarActivity : DefaultActivity() {

    /**
     * A subclass that overrides setup() without calling super or setupCart() leaves the cart icon
     * unprepared.
     */
    override fun setup() {
        setupCart()
    }

    /**
     * NONE mode skips synchronization, so this view must be read on one thread only; the other
     * three use the default synchronized lazy.
     */
    private val layoutIconCart by lazy(LazyThreadSafetyMode.NONE) { of<ViewGroup>(R.id.layoutIconCart, this) }
    protected val containerItemCartBadge by lazy { of<ViewGroup>(R.id.containerItemCartBadge, this) }
    protected val imgCart by lazy { of<ImageView>(R.id.imgCart, this) }
    protected val tvTotalProductsCart by lazy { of<TextView>(R.id.tvTotalProductsCart, this) }

    internal fun setupCart() {
        layoutIconCart.prepareCart(
            this,
            R.id.layoutIconCart,
            R.id.imgCart,
            R.id.tvTotalProductsCart,
            R.color.transparent,
            R.color.transparent,
            R.color.transparent,
            R.color.transparent,
            R.color.white_100,
            R.color.white_100,
            R.drawable.bg_menu_badge_default,
            R.drawable.bg_menu_badge_default,
            R.color.grey_06,
            R.color.colorBraririo,
            R.color.colorBraririo,
            false
        ) {
            // Both zero and negative values take the tooltip branch.
            if (it > 0) {
                navigator.navigateToCart(this)
            } else {
                this.showTooltipEmptyCart(containerItemCartBadge, containerItemCartBadge)
            }
        }
    }
}
