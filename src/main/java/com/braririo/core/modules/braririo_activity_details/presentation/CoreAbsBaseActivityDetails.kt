/*
 * Base screen for activity details. setup wires the toolbar back icon and the cart badge, whose
 * click opens the cart. onActivityResult turns an add-to-cart step sent back by a later screen
 * into a success or error dialog, or passes a successful cart result up to the caller. After
 * success, the dialog closes the screen, goes home or defers to the subclass's navigateHomeCart,
 * depending on whether a cart fragment is attached.
 */
package com.braririo.core.modules.braririo_activity_details.presentation

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.cart.prepareCart
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.AddToCartSuccessDialogFragment
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.cart.presentation.fragment.CoreCartFragment
import com.braririo.kosmo.of

abstract class CoreAbsBaseActivityDetails : DefaultActivity() {

    /**
     * Resolved lazily, so the view lookup happens on first access in setup rather than at
     * construction.
     */
    private val imgBack: ImageView by lazy { of<ImageView>(R.id.iconToolbar, this) }

    override fun setup() {
        imgBack.setOnClickListener { view ->
            if (view is ImageView) {
                onBackPressed()
            }
        }
        prepareCart(
            R.id.containerItemCartBadge,
            R.id.imgCart,
            R.id.tvTotalProductsCart,
            R.drawable.bg_menu_badge_default,
            R.drawable.bg_menu_badge_default,
            0,
            R.color.white_100,
            R.color.white_100) {
            CoreManager.navigator.navigateToCart(this, "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A KEY_STEP extra is checked first, so a result carrying a step never reaches the cart
        // branch; a missing value reads as 0, which opens no dialog.
        if (data != null && data.hasExtra("KEY_STEP")) {
            onBackActrivityDetailsWithAddCart(data.getIntExtra("KEY_STEP", 0))
            data.extras!!.clear()
        }else if (resultCode == Activity.RESULT_OK && requestCode == NavigatorRequestCode.REQUEST_NAVIGATE_TO_CART.value) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    // 3: added to cart, 4: cart product overridden, 5: add to cart failed
    private fun onBackActrivityDetailsWithAddCart(extraStep: Int) {
        when (extraStep) {
            3 -> {
                showDialogAddCartOk()
            }
            5 -> {
                showDialogAddCartKo()
            }
            4 -> {
               showDialogAddCartOverride()
            }
        }
    }

    private fun showDialogAddCartOk() {
        // Both callbacks branch on isCartFragmentOpen, so the outcome depends on the fragments
        // attached when the user taps, not when the dialog opened.
        AddToCartSuccessDialogFragment(
            this@CoreAbsBaseActivityDetails,
            moreCallback = {
                if(!isCartFragmentOpen()) {
                    this@CoreAbsBaseActivityDetails.finish()
                }else {
                    CoreManager.navigator.navigateToHome(this@CoreAbsBaseActivityDetails)
                }
            },
            finishCallback = {
                if(isCartFragmentOpen()) {
                    setResult(Activity.RESULT_OK)
                    this.finish()
                }else {
                    navigateHomeCart()
                }
            }
        ).show()
    }

    /**
     * Searches the string form of the attached fragment list for the cart fragment's simple class
     * name, so any fragment whose text contains that name also counts.
     */
    private fun isCartFragmentOpen() : Boolean {
        val fragments = supportFragmentManager.fragments.toString()
        return fragments.contains(CoreCartFragment::class.java.simpleName)
    }

    abstract fun navigateHomeCart()

    private fun showDialogAddCartOverride() {
        val errorMessage = getString(R.string.activity_details_add_to_cart_override)
        showDialogError(errorMessage)
    }

    private fun showDialogAddCartKo() {
        val errorMessage = getString(R.string.activity_details_add_to_cart_ko)
        showDialogError(errorMessage)
    }
    /**
     * Add-to-cart failure and override share this dialog and differ only in the message string.
     */
    private fun showDialogError(errorMessage: String){
        val dialog = UnknownErrorDialog(this)
        dialog.setErrorMessage(errorMessage)
        dialog.show()
    }
}
