/*
 * An abstract fragment base that drives a toolbar with a back button and a cart badge, and reacts
 * to results coming back from other screens. On each onResume the cart item count is read from
 * CartManager into totalItemsCart, and the badge text, icon and tint are refreshed. A tap on the
 * badge container opens the cart, or shows an "empty cart" tooltip inside rootView when the cached
 * count is zero; the tooltip is styled by typeOfTooltip. onActivityResult either shows an
 * add-to-cart outcome dialog picked by the "KEY_STEP" extra, or passes an OK cart result up to the
 * host activity and finishes it.
 */
package com.braririo.app.presentation.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.app.presentation.FragmentUtils
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.kosmo.of
import com.braririo.kosmo.onClick
import com.braririo.modules.add_cart.presentation.AddToCartSuccessDialogFragment
import com.braririo.modules.error_dialog.presentation.CustomErrorDialogFragment
import com.fenchtose.tooltip.Tooltip
import com.fenchtose.tooltip.TooltipAnimation

import kotlin.LazyThreadSafetyMode

abstract class BasePageToolbarCartFragment : CoreBaseFragment() {

    /**
     * Container the empty-cart tooltip is drawn into; subclasses must have it ready before the
     * badge can be tapped.
     */
    protected abstract val rootView: ViewGroup
    /**
     * Compared only against TooltipType.DARK, so any other value gets the light style.
     */
    protected abstract val typeOfTooltip: Int

    /**
     * Each view is resolved on first access, so it must not be touched before the fragment's view
     * exists; LazyThreadSafetyMode.NONE does no locking, so first access must come from a single
     * thread.
     */
    private val imgBack: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.imgBack.of<ImageView>(this) }
    private val imgCart: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.imgCart.of<ImageView>(this) }
    private val tvTotalProductsCart: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvTotalProductsCart.of<TextView>(this) }

    /**
     * Written only by obtainTotalItemsCart; onClickCart reads this cached value, so a click
     * reflects the count from the last onResume.
     */
    private var totalItemsCart: Int = 0

    /**
     * Used only as a namespace for the typeOfTooltip constants.
     */
    protected interface TooltipType {
        companion object {
            const val LIGHT = 0
            const val DARK = 1
        }
    }

    companion object {
        /**
         * Request code checked in onActivityResult; an OK result carrying it is forwarded to the
         * host activity.
         */
        const val REQUEST_NAVIGATE_TO_CART = 199
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the badge picks up cart changes made while this screen was in
        // the background.
        updateItemCountCart()
    }

    override fun setupLayout(
        view: View,
        layoutInflater: LayoutInflater,
        permissionsReady: Boolean
    ) {
        imgBack.setOnClickListener { onClickBack() }

        // The listener sits on the badge container, not on imgCart, and the clicked view is passed
        // on as the tooltip anchor.
        R.id.containerItemCartBadge.onClick(view) {
            onClickCart(it)
        }
    }

    private fun obtainTotalItemsCart() {
        totalItemsCart = CartManager.cart.totalItems
    }

    private fun updateItemCountCart() {
        obtainTotalItemsCart()
        // Example: totalItems 2 shows a visible badge "2" and the filled icon tinted
        // colorBraririo; 0 hides the badge and shows the plain icon tinted light_gray.
        if (totalItemsCart > 0) {
            tvTotalProductsCart.visibility = View.VISIBLE
            tvTotalProductsCart.text = totalItemsCart.toString()
            imgCart.setImageResource(R.drawable.ic_cart_with_items)
            imgCart.setColorFilter(ContextCompat.getColor(context!!, R.color.colorBraririo))
        } else {
            imgCart.setImageResource(R.drawable.ic_cart)
            tvTotalProductsCart.visibility = View.GONE
            imgCart.setColorFilter(ContextCompat.getColor(context!!, R.color.light_gray))
        }
        // Applied in both branches, so the badge background is reset on every refresh.
        tvTotalProductsCart.setBackgroundResource(R.drawable.bg_menu_badge_default)
    }

    private fun onClickCart(view: View) {
        // A count of zero or less shows the tooltip instead of navigating.
        if (totalItemsCart > 0) {
            navigator.navigateToCart(this)
        } else {
            showTooltipEmptyCart(view)
        }
    }

    private fun showTooltipEmptyCart(view: View) {
        // Inflated with no parent; it is handed to the builder as the tooltip content.
        val viewCustom =
            layoutInflater.inflate(R.layout.tooltip_text_view, null) as ViewGroup
        val tipDimen =
            resources.getDimensionPixelSize(R.dimen.tip_dimen_small)
        val builderTooltip = Tooltip.Builder(context!!)
            .anchor(view, 3)
            .content(viewCustom)
            .animate(TooltipAnimation(2, 200))
            .into(rootView).autoCancel(1000)
        // In both branches the tip colour matches the text background (colorBraririo for dark,
        // white_100 for light), so the tip and the bubble share one colour.
        if (typeOfTooltip == TooltipType.DARK) {
            viewCustom.findViewById<TextView>(R.id.tvTooltipEmptyCart)
                .setTextColor(ContextCompat.getColor(context!!, R.color.white_100))
            viewCustom.findViewById<TextView>(R.id.tvTooltipEmptyCart)
                .setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorBraririo))
            builderTooltip.withTip(Tooltip.Tip(
                tipDimen, tipDimen,
                ContextCompat.getColor(context!!, R.color.colorBraririo)
            ))
        } else {
            viewCustom.findViewById<TextView>(R.id.tvTooltipEmptyCart)
                .setTextColor(ContextCompat.getColor(context!!, R.color.black_100))
            viewCustom.findViewById<TextView>(R.id.tvTooltipEmptyCart)
                .setBackgroundColor(ContextCompat.getColor(context!!, R.color.white_100))
            builderTooltip.withTip(
                Tooltip.Tip(
                    tipDimen, tipDimen,
                    ContextCompat.getColor(context!!, R.color.white_100)
                )
            )
        }
        // Called after withTip so the chosen tip is part of the built tooltip.
        builderTooltip.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the first matching branch runs, so a KEY_STEP extra takes precedence even when the
        // request code is REQUEST_NAVIGATE_TO_CART.
        when {
            data != null && data.hasExtra("KEY_STEP") -> {
                @SuppressLint("WrongConstant")
                onBackActrivityDetailsWithAddCart(data.getIntExtra("KEY_STEP", 0))
                data.extras?.clear()
            }
            resultCode == Activity.RESULT_OK && requestCode == REQUEST_NAVIGATE_TO_CART -> {
                // Hands the cart's OK result and its data to whoever started this activity, then
                // closes it.
                activity!!.setResult(Activity.RESULT_OK, data)
                activity!!.finish()
            }
            requestCode == NavigatorRequestCode.WEB_VIEW.value -> {

            }
        }
    }

    private fun onBackActrivityDetailsWithAddCart(step: Int) {
        // Step 3 shows the success dialog, 4 the override error and 5 the failure error; any other
        // value, including the default 0, shows nothing.
        when (step) {
            3 -> showDialogAddCartOk()
            4 -> showDialogAddCartOverride()
            5 -> showDialogAddCartKo()
        }
    }

    private fun showDialogAddCartOk() {
        val dialog = AddToCartSuccessDialogFragment.newInstance(
            getString(R.string.what_do_you_want_to_do_now)
        )
        // "Book more" closes the host activity, while "finish booking" opens the cart.
        dialog.setCallback(object :
            AddToCartSuccessDialogFragment.Callback {
            override fun onClickBookMore() {
                activity!!.finish()
            }

            override fun onClickFinishBooking() {
                navigateToCart()
            }
        })

        showDialog(dialog)

        // The !! relies on showDialog having created the dialog by this point; any dismissal,
        // including one after a callback button, finishes the host activity.
        dialog.dialog!!.setOnDismissListener {
            activity!!.finish()
        }
    }

    private fun navigateToCart() {
       navigator.navigateToCart(this)
    }

    private fun showDialogAddCartOverride() {
        showDialogError(getString(R.string.activity_details_add_to_cart_override))
    }

    private fun showDialogAddCartKo() {
        showDialogError(getString(R.string.activity_details_add_to_cart_ko))
    }

    /**
     * The override and failure cases share this error dialog and differ only in the message
     * string.
     */
    private fun showDialogError(errorMessage: String) {
        showDialog(CustomErrorDialogFragment.newInstance(errorMessage))
    }

    private fun showDialog(dialogFragment: DialogFragment) {
        FragmentUtils.showDialogFragment(activity!!, dialogFragment)
    }

    private fun onClickBack() {
        // Goes through the activity's back handling instead of popping this fragment directly.
        activity!!.onBackPressed()
    }
}
