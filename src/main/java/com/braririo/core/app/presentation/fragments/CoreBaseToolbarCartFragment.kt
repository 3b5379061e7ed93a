/*
 * Fragment base whose subclasses must provide navigation to the cart.
 */
package com.braririo.core.app.presentation.fragments

abstract class CoreBaseToolbarCartFragment: CoreBaseFragment() {
    abstract fun navigateToCart()
}
