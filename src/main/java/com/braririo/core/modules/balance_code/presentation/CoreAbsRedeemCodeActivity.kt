/*
 * Base screen for entering and redeeming a code; subclasses supply the views, the view models and
 * an auth observer. Pressing redeem sends the typed code through CoreRedeemCodeViewModel, and one
 * observer on redeemResult decides the outcome. Errors show the first message on the input field.
 * A result with neither wallet amount nor wallet currency opens a currency dialog that resubmits
 * the same code with the chosen currency. Any other successful result closes the screen.
 * handleUserModel turns user resources into loading and error UI.
 */
package com.braririo.core.modules.balance_code.presentation

import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.modules.balance_code.domain.CoreRedeemCodeViewModel
import com.braririo.core.modules.currency_selector_balance.presentation.CurrencyBalanceDialog
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.core.modules.user.domain.CoreAuthViewModel
import com.braririo.kosmo.hideKeyboard
import com.braririo.kosmo.onTextChanged
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

abstract class CoreAbsRedeemCodeActivity: DefaultActivity() {

    abstract val authViewModel: CoreAuthViewModel
    abstract val redeemCodeViewModel: CoreRedeemCodeViewModel
    abstract val imgBack: ImageView
    abstract val inputCode: TextInputLayout
    abstract val edtCode: TextInputEditText
    abstract val btnRedeem: MaterialButton
    /**
     * Assigned only in openSelectCurrencyDialog, so reading it before the dialog has opened
     * throws.
     */
    lateinit var currencyBalanceDialog: CurrencyBalanceDialog

    override fun setup() {
        initToolbar()
        initAuthObserve()
        edtCode.requestFocus()
        edtCode.onTextChanged {
            // Any edit clears the error shown by a previous failed attempt.
            inputCode.error = ""
        }
        btnRedeem.setOnClickListener {
            redeemCode()
        }

        // The observer is bound to this activity's lifecycle.
        redeemCodeViewModel.redeemResult.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { model ->
                        if (model.hasErrors()) {
                            // Only the first error is shown, and focus returns to the field so the
                            // code can be corrected.
                            inputCode.error = model.errors.first()
                            edtCode.requestFocus()
                            setLoading(false)
                        } else if (model.walletAmount.isNullOrEmpty() &&
                                    model.walletCurrency.isNullOrEmpty()) {
                            // No wallet balance yet: the user has to pick a currency first
                            setLoading(false)
                            openSelectCurrencyDialog()
                        } else {
                            // Any result with a wallet amount or a wallet currency counts as done.
                            finish()
                        }
                    }
                }
                // The view model posts LOADING before each request, so this repeats the
                // setLoading(true) call made in redeemCode().
                Status.LOADING -> setLoading(true)
                else -> { setLoading(false) }
            }
        }
    }

    private fun openSelectCurrencyDialog() {
        // The non-null assertions require the latest redeemResult to hold data with
        // walletCurrencies; it is called right after such a SUCCESS value is handled.
        currencyBalanceDialog = CurrencyBalanceDialog(
            this,
            redeemCodeViewModel.redeemResult.value!!.data!!.walletCurrencies!!
        ) {
            // The code is read from the field when a currency is picked, so edits made while the
            // dialog is open are sent.
            redeemCodeViewModel.redeemCode(edtCode.text.toString(), it)
        }
        currencyBalanceDialog.show()
    }

    private fun redeemCode() {
        // Loading is shown at once, before the view model's LOADING state arrives through the
        // observer.
        hideKeyboard()
        setLoading(true)
        redeemCodeViewModel.redeemCode(edtCode.text.toString())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Subclasses observe their auth view model here and can pass user resources to
     * handleUserModel.
     */
    abstract fun initAuthObserve()

    private fun initToolbar() {
        imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    protected fun handleUserModel(resource: CoreResource<CoreUserModel?>) {
        when (resource.status) {
            Status.LOADING -> {
                setLoading(true)
            }
            Status.SUCCESS -> {
                setLoading(false)
                resource.data
            }
            // Network errors only end loading; no dialog is shown.
            Status.ERROR_NETWORK -> {
                setLoading(false)
            }
            else -> {
                setLoading(false)
                // The error dialog appears only when the resource carries a message.
                resource.message?.let { message ->
                    UnknownErrorDialog(this).apply {
                        setErrorMessage(message)
                        show()
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up action behaves the same as the back image.
        onBackPressed()
        return true
    }
}
