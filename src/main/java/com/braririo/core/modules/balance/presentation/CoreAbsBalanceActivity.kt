package com.braririo.core.modules.balance.presentation

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.commons.extensions.loadRandomBackground
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.modules.user.data.models.CoreUserModel
import java.text.NumberFormat

/**
 * Wallet balance of the signed-in user, with the entry to redeem a gift code. Subclasses supply
 * the views and load the user into handleUserModel.
 */
abstract class CoreAbsBalanceActivity : DefaultActivity() {

    abstract val imgBack: ImageView
    abstract val imgBackground: ImageView
    abstract val containerIntroduceCode: RelativeLayout
    abstract val amount: TextView
    abstract val currencySymbol: TextView

    abstract fun initAuthObserve()

    abstract fun callAuthViewModel()

    /**
     * initAuthObserve runs before callAuthViewModel, so the observer is in place when the first
     * result arrives.
     */
    override fun setup() {
        imgBackground.loadRandomBackground()
        imgBack.setOnClickListener { onBackPressed() }
        containerIntroduceCode.setOnClickListener { CoreManager.navigator.navigateBalanceCode(this) }
        initAuthObserve()
        callAuthViewModel()
    }

    protected fun handleUserModel(resource: CoreResource<CoreUserModel?>) {
        when (resource.status) {
            Status.LOADING -> setLoading(true)
            Status.SUCCESS -> {
                setLoading(false)
                resource.data?.let { showBalance(it) }
            }
            // A network error only hides the loader and shows no dialog.
            Status.ERROR_NETWORK -> setLoading(false)
            else -> {
                setLoading(false)
                // Any other status shows the dialog only when it carries a message.
                resource.message?.let { message ->
                    UnknownErrorDialog(this).apply {
                        setErrorMessage(message)
                        show()
                    }
                }
            }
        }
    }

    /**
     * A user without a wallet has no amount (the profile adapter turns an empty one into -1), so
     * the balance shows as 0 in the currency chosen in the app.
     */
    private fun showBalance(user: CoreUserModel) {
        // Missing and negative amounts both show as 0.
        val walletAmount = user.walletAmount?.takeIf { it >= 0 } ?: 0.0
        // Uses the default locale with at most two decimals and none forced. For example, 1234.5
        // shows as "1,234.5" in English, and 12.0 as "12".
        val format = NumberFormat.getNumberInstance()
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = 2
        amount.text = format.format(walletAmount)
        // An empty currency code falls back to the app's current currency, like a missing one.
        currencySymbol.text = user.walletCurrency?.takeIf { it.isNotEmpty() }
            ?.let { coreCurrencyUtils.getSymbolForCurrencyCode(it) }
            ?: coreCurrencyUtils.getCurrentCurrencySymbol()
    }
}
