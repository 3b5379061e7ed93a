package com.braririo.core.app.commons.cart

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.kosmo.of
import com.braririo.kosmo.on

/**
 * Activity entry point. Unset selected colors fall back to the with-data ones, but
 * imgColorSelected falls back to imgColorDefault, so a selected cart shows the default icon color
 * unless one is given.
 */
fun <T : BaseActivity> T.prepareCart(container: Int, imageId: Int, badgeId: Int, backgroundDefault: Int, backgroundWithData: Int,
                                     backgroundSelected: Int = backgroundWithData, textColorDefault: Int, textColorWithData: Int,
                                     textColorSelected: Int = textColorWithData, textBackgroundWithData: Int = backgroundDefault,
                                     textBackgroundSelected: Int = backgroundSelected, imgColorDefault: Int = textColorDefault,
                                     imgColorWithData: Int = textColorWithData, imgColorSelected: Int = imgColorDefault,
                                     hideOnEmpty: Boolean = false, navigateToCart: (cartItemCount: Int) -> Unit = {}) {
    // Looks up the views under the activity's content root. If the lookup returns null, the safe
    // call skips setup and nothing is registered.
    on<View>(android.R.id.content, this as AppCompatActivity)?.prepareCart(
            this as LifecycleOwner, container, imageId, badgeId, backgroundDefault, backgroundWithData, backgroundSelected, textColorDefault,
            textColorWithData, textColorSelected, textBackgroundWithData, textBackgroundSelected, imgColorDefault, imgColorWithData,
            imgColorSelected, hideOnEmpty, navigateToCart)
}

/**
 * Fragment entry point. It takes the same defaults as the activity overload, so both behave alike.
 */
fun <T : CoreBaseFragment> T.prepareCart(container: Int, imageId: Int, badgeId: Int, backgroundDefault: Int, backgroundWithData: Int,
                                         backgroundSelected: Int = backgroundWithData, textColorDefault: Int, textColorWithData: Int,
                                         textColorSelected: Int = textColorWithData, textBackgroundWithData: Int = backgroundDefault,
                                         textBackgroundSelected: Int = backgroundSelected, imgColorDefault: Int = textColorDefault,
                                         imgColorWithData: Int = textColorWithData, imgColorSelected: Int = imgColorDefault,
                                         hideOnEmpty: Boolean = false, navigateToCart: (cartItemCount: Int) -> Unit = {}) {
    // A fragment's view is null before onCreateView and after onDestroyView, so calling this
    // outside that window does nothing.
    this.view?.prepareCart(
            this as LifecycleOwner, container, imageId, badgeId, backgroundDefault, backgroundWithData, backgroundSelected, textColorDefault,
            textColorWithData, textColorSelected, textBackgroundWithData, textBackgroundSelected, imgColorDefault, imgColorWithData,
            imgColorSelected, hideOnEmpty, navigateToCart)
}


/**
 * This function will prepare the cart for the view given, using the colors specified.
 *
 * It can be called at any moment. If the cart information is already available, it is injected
 * into the view immediately.
 * @param [container] The container element
 * @param [imageId] The imageView in which the icon will be shown
 * @param [badgeId] The TextView in which the amount of items will be shown
 * @param [backgroundDefault] The background color for when the cart is not selected and has no items
 * @param [backgroundWithData] The background color for when the cart is has items and is not
 * selected
 * @param [backgroundSelected] The background color for when the cart is selected (Optional)
 * @param [textColorDefault] The text color for when the cart is not selected and has no items
 * @param [textColorWithData] The text color for when the cart is has items and is not selected
 * @param [textColorSelected] The text color for when the cart is selected
 * @param [textBackgroundWithData] The backgound color of the numeric badge text for when the cart is has items and is not selected (Optional)
 * @param [textBackgroundSelected] The backgound color of the numeric badge text for when the cart is selected and has items (Optional)
 * @param [imgColorDefault] The ImageView icon color for when the cart is not selected and has no items (Optional)
 * @param [imgColorWithData] The ImageView icon color for when the cart is has items and is not selected (Optional)
 * @param [imgColorSelected] The ImageView icon color for when the cart is selected (Optional)
 * @param [hideOnEmpty] Flag to indicate if the cart should be hidden when it's empty. Will be shown
 * as soon as an item is added. Default: false, the cart will always be shown
 * @param [navigateToCart] Action that will be triggered when an user clicks on the cart.
 */
fun <T : View> T.prepareCart(lifecycleOwner: LifecycleOwner, container: Int, imageId: Int, badgeId: Int, backgroundDefault: Int,
                             backgroundWithData: Int, backgroundSelected: Int = backgroundWithData, textColorDefault: Int,
                             textColorWithData: Int, textColorSelected: Int = textColorWithData, textBackgroundWithData: Int = backgroundDefault,
                             textBackgroundSelected: Int = backgroundSelected, imgColorDefault: Int = textColorDefault,
                             imgColorWithData: Int = textColorWithData, imgColorSelected: Int = imgColorDefault, hideOnEmpty: Boolean = false,
                             navigateToCart: (cartItemCount: Int) -> Unit = {}) {
    // Runs inside CartManager, so views, cartData, startCart, processView, badgeWithData and
    // selected all come from that object.
    with(CartManager) {
        // Every call appends a new CartView and adds a new observer. Calling this twice for the
        // same layout registers the same views twice.
        val cartView = CartView().apply {
            // The cast is to a nullable type, so a missing container stays null here. It then
            // fails when containerCart is read just below.
            this.internalContainerCart = on(container, this@prepareCart) as ViewGroup?
            this.internalTvCart = on(badgeId, this@prepareCart)
            this.internalIvCart = on(imageId, this@prepareCart)
            this.hideOnEmpty = hideOnEmpty
            // Add action on click
            this.containerCart.setOnClickListener {
                (it as? ViewGroup)?.let {
                    // The let runs even when cartData has no value yet, so the handler always
                    // fires. A missing count is passed on as 0.
                    cartData.value?.totalItems.let {
                        navigateToCart(it ?: 0)
                    }
                }

            }
            // The colors are copied into the CartView so that later cart updates can restyle it
            // without the caller's arguments.
            this.backgroundDefault = backgroundDefault
            this.backgroundWithData = backgroundWithData
            this.backgroundSelected = backgroundSelected
            this.textColorDefault = textColorDefault
            this.textColorWithData = textColorWithData
            this.textColorSelected = textColorSelected
            this.textBackgroundWithData = textBackgroundWithData
            this.textBackgroundSelected = textBackgroundSelected
            this.imgColorDefault = imgColorDefault
            this.imgColorWithData = imgColorWithData
            this.imgColorSelected = imgColorSelected
        }
        views.add(cartView)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) views.remove(cartView)
        })
        // Start the cart
        startCart()
        // Observe the cart
        cartData.observe(lifecycleOwner, Observer { cartData ->
            // Process the view
            processView(cartData)
            // Make sure the badge is shown/hidden
            badgeWithData(of(container, this@prepareCart) as ViewGroup, selected)
        }
        )
        // Use the cart data already loaded, if any
        cartData.value?.let { cart ->
            // Process the view
            processView(cart)
            // Make sure the badge is shown/hidden
            badgeWithData(of(container, this@prepareCart) as ViewGroup, selected)
        }
    }
}
