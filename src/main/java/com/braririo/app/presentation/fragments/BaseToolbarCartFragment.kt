/*
 * A base fragment with the same add-to-cart result handling as BasePageToolbarCartFragment but no
 * toolbar, badge or tooltip. onActivityResult either shows a dialog picked by the "KEY_STEP"
 * extra, or forwards an OK result for REQUEST_NAVIGATE_TO_CART to the host activity and finishes
 * it.
 */
package com.braririo.app.presentation.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent

import androidx.fragment.app.DialogFragment

import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.app.presentation.FragmentUtils
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.modules.add_cart.presentation.AddToCartSuccessDialogFragment
import com.braririo.modules.error_dialog.presentation.CustomErrorDialogFragment

abstract class BaseToolbarCartFragment : CoreBaseFragment() {


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Only the first matching branch runs, so a KEY_STEP extra wins over the cart request
            // code.
            data != null && data.hasExtra("KEY_STEP") -> {
                @SuppressLint("WrongConstant")
                onBackActrivityDetailsWithAddCart(data.getIntExtra("KEY_STEP", 0))
                data.extras?.clear()
            }
            // Reuses the constant from BasePageToolbarCartFragment so both bases match the same
            // cart result.
            resultCode == Activity.RESULT_OK && requestCode == BasePageToolbarCartFragment.REQUEST_NAVIGATE_TO_CART -> {
                activity!!.setResult(Activity.RESULT_OK, data)
                activity!!.finish()
            }
            requestCode == NavigatorRequestCode.WEB_VIEW.value -> {

            }
        }
    }

    private fun onBackActrivityDetailsWithAddCart(step: Int) {
        // Step 3 shows success, 4 the override error and 5 the failure error; other values are
        // ignored.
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
        dialog.setCallback(object :
            AddToCartSuccessDialogFragment.Callback {
            override fun onClickBookMore() {
                activity!!.finish()
            }

            override fun onClickFinishBooking() {
                // Unlike the page variant, the cart navigation is started with the fragment's
                // context rather than the fragment itself.
                navigator.navigateToCart(context!!)
            }
        })

        showDialog(dialog)

        // Any dismissal, including one after either callback, finishes the host activity.
        dialog.dialog!!.setOnDismissListener {
            activity!!.finish()
        }
    }

    private fun showDialogAddCartOverride() {
        showDialogError(getString(R.string.activity_details_add_to_cart_override))
    }

    private fun showDialogAddCartKo() {
        showDialogError(getString(R.string.activity_details_add_to_cart_ko))
    }

    private fun showDialogError(errorMessage: String) {
        showDialog(CustomErrorDialogFragment.newInstance(errorMessage))
    }

    private fun showDialog(dialogFragment: DialogFragment) {
        FragmentUtils.showDialogFragment(activity!!, dialogFragment)
    }
}
