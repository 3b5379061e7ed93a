/*
 * Base for screens with a collapsing toolbar, a back icon and a cart badge. setupLayout wires the
 * back icon and builds the cart badge, which opens the cart when tapped. onActivityResult turns a
 * KEY_STEP extra into a success, overwritten or error dialog. A RESULT_OK from the cart request is
 * passed up by finishing the host activity. The success dialog's buttons either finish, go home or
 * return a result, depending on whether a CoreCartFragment is among the parent manager's
 * fragments.
 */
package com.braririo.core.app.presentation.toolbar_cart

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.cart.prepareCart
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.app.presentation.dialogs.AddToCartSuccessDialogFragment
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.cart.presentation.fragment.CoreCartFragment
import com.braririo.core.modules.braririo_activity_details.presentation.CoreAbsBraririoActivityDetailsActivity
import com.braririo.kosmo.of

/**
 * Base de las pantalla con toolbar y carrito
 *
 */
abstract class BaseCollapseToolbarCartFragment : BaseFragment() {

    /**
     * Root container that each subclass must supply.
     */
    protected abstract val rootView: ViewGroup


    /**
     * Lazy lookup that uses view!!, so it must first be read only after the fragment view exists,
     * as it is in setupLayout.
     */
    private val imgBack: ImageView by lazy {
        R.id.iconToolbar.of(view!!)
    }


    override fun setupLayout(
        view: View,
        layoutInflater: LayoutInflater,
        permissionsReady: Boolean
    ) {

        imgBack.setOnClickListener {
            if (it is ImageView) activity?.onBackPressed()
        }

        setupCart()
    }


    private fun setupCart() {

        // Both badge states use the same drawable and white text; the click lambda opens the cart
        // with an empty string argument.
        prepareCart(
            container = R.id.containerItemCartBadge,
            imageId = R.id.imgCart,
            badgeId = R.id.tvTotalProductsCart,
            backgroundWithData = R.drawable.bg_menu_badge_default,
            backgroundDefault = R.drawable.bg_menu_badge_default,
            textColorDefault = R.color.white_100,
            textColorWithData = R.color.white_100,
            hideOnEmpty = true
        ) {

            CoreManager.navigator.navigateToCart(context!!, "")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // This branch is checked first, so a result carrying KEY_STEP never reaches the cart
            // branch even with RESULT_OK. A missing step defaults to 0, which shows no dialog, and
            // the extras are cleared once handled.
            data?.hasExtra("KEY_STEP") == true -> {
                onBackActrivityDetailsWithAddCart(data.getIntExtra("KEY_STEP", 0))
                data.extras!!.clear()
            }
            // Forwards the cart screen's successful result and data to whoever started the host
            // activity.
            resultCode == Activity.RESULT_OK && requestCode == NavigatorRequestCode.REQUEST_NAVIGATE_TO_CART.value -> {
                activity?.setResult(Activity.RESULT_OK, data)
                activity?.finish()
            }
        }
    }

    // step: 3 = añadido correctamente, 4 = sobrescrito, 5 = error
    private fun onBackActrivityDetailsWithAddCart(step: Int) {
        // Any step other than 3, 4 or 5 is ignored.
        when (step) {
            3 -> showDialogAddCartOk()
            4 -> showDialogAddCartOverride()
            5 -> showDialogAddCartKo()
        }
    }

    private fun showDialogAddCartOk(){
        AddToCartSuccessDialogFragment(baseActivity,
            moreCallback = {
                if (isCartFragmentOpen() == false && activity != null) {
                    activity!!.finish()
                } else {
                    CoreManager.navigator.navigateToHome(requireContext())
                }
            },
            finishCallback = {
                if (isCartFragmentOpen() == true && activity != null) {
                    activity!!.setResult(Activity.RESULT_OK)
                    activity!!.finish()
                } else {
                    (activity as? CoreAbsBraririoActivityDetailsActivity)?.navigateHomeCart() ?: baseActivity.finish()
                }
            }
        ).show()
    }

    private fun isCartFragmentOpen() : Boolean{
        // Matches by the class's simple name inside the fragment list's string form, so any
        // fragment whose string contains that name counts as open.
        return parentFragmentManager.fragments.toString().contains(
            CoreCartFragment::class.java.simpleName
        )
    }


    private fun showDialogAddCartOverride() {
        showDialogError(getString(R.string.activity_details_add_to_cart_override))
    }

    private fun showDialogAddCartKo() {
        showDialogError(getString(R.string.activity_details_add_to_cart_ko))
    }

    private fun showDialogError(errorMessage: String) {
        // With no context, because the fragment is detached, no dialog is shown.
        context?.let {
            UnknownErrorDialog(it).also { d ->
                d.setErrorMessage(errorMessage)
                d.show()
            }
        }
    }

}
