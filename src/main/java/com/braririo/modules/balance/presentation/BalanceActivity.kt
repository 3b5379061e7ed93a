/*
 * Shows the balance screen. It fills in the view fields the base activity declares, using views
 * from activity_balance, and feeds it user data from a redeem-code view model. initAuthObserve
 * subscribes to the view model's user LiveData before asking it to refresh, so the refreshed
 * result reaches handleUserModel. callAuthViewModel is left empty.
 */
package com.braririo.modules.balance.presentation

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.braririo.R
import com.braririo.core.modules.balance.presentation.CoreAbsBalanceActivity
import com.braririo.core.modules.balance_code.domain.CoreRedeemCodeViewModel
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.of
import kotlin.LazyThreadSafetyMode

class BalanceActivity : CoreAbsBalanceActivity() {
    companion object {
        /**
         * @param context
         * Contexto desde el que se llama a la actividad
         * @return Intent usado para lanzar la actividad
         */
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, BalanceActivity::class.java)
        }
    }

    /**
     * The view model is created on first use and scoped to this activity by ViewModelProvider.
     * NONE skips synchronization, so the first read must come from a single thread.
     */
    private val redeemCodeViewModel: CoreRedeemCodeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = ViewModelProvider(this).get(CoreRedeemCodeViewModel::class.java)
        // Kosmo view models get a provider of the hosting activity
        if (model is KosmoViewModel) {
            model.setActivity { this }
        }
        model
    }

    /**
     * Each view is resolved on first access from whatever layout is the activity's content view at
     * that moment, and then kept.
     */
    override val imgBack: ImageView by lazy { R.id.imgBack.of<ImageView>(this) }
    override val imgBackground: ImageView by lazy { R.id.imgBackground.of<ImageView>(this) }
    override val containerIntroduceCode: RelativeLayout by lazy(LazyThreadSafetyMode.NONE) { R.id.containerIntroduceCode.of<RelativeLayout>(this) }
    override val amount: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.amount.of<TextView>(this) }
    override val currencySymbol: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.currencySymbol.of<TextView>(this) }

    override fun initAuthObserve() {
        // The observer is registered before updateUser() so that the result of the update is
        // delivered to handleUserModel.
        redeemCodeViewModel.user.observe(this) {handleUserModel(it)}
        redeemCodeViewModel.updateUser()
    }
    override fun callAuthViewModel() {}

    //region GETTERS
    override fun getActivityLayout() = R.layout.activity_balance
    //endregion
}
