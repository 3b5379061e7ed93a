/*
 * Holds the views and colors of one cart widget: prepareCart looks up the container, badge and
 * image views, copies its colors into this object, and keeps it in CartManager.views until the
 * lifecycle owner is destroyed.
 */
package com.braririo.core.app.commons.cart

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

class CartView {

    internal var internalContainerCart: ViewGroup? = null
    /**
     * Reading this before internalContainerCart is set throws; prepareCart sets it before it adds
     * the click listener.
     */
    internal val containerCart: ViewGroup
        get() = internalContainerCart ?: throw Exception("Cart container not defined yet")

    internal var internalTvCart: TextView? = null
    internal val tvCart: TextView
        get() = internalTvCart ?: throw Exception("Cart TextView not defined yet")

    internal var internalIvCart: ImageView? = null
    internal val imgCart: ImageView
        get() = internalIvCart ?: throw Exception("Cart ImageView not defined yet")

    /**
     * Each color stays 0 until prepareCart copies in its argument.
     */
    internal var backgroundDefault: Int = 0
    internal var backgroundWithData: Int = 0
    internal var backgroundSelected: Int = 0
    internal var textColorDefault: Int = 0
    internal var textColorWithData: Int = 0
    internal var textColorSelected: Int = 0
    internal var textBackgroundWithData: Int = 0
    internal var textBackgroundSelected: Int = 0
    internal var imgColorDefault: Int = 0
    internal var imgColorWithData: Int = 0
    internal var imgColorSelected: Int = 0
    internal var hideOnEmpty: Boolean = false
}
