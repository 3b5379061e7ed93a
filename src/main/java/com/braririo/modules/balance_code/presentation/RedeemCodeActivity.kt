/*
 * Supplies the concrete views, layout id and view models for a code-redemption screen whose
 * behaviour lives in CoreAbsRedeemCodeActivity. Each view is looked up by id through `of` on first
 * access, so the layout must already be set by then. Both view models come from ViewModelProvider
 * scoped to this activity and, when they are KosmoViewModel, get a lambda returning this activity.
 * initAuthObserve passes each emitted user to handleUserModel.
 */
package com.braririo.modules.balance_code.presentation

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.braririo.R
import com.braririo.core.modules.balance_code.domain.CoreRedeemCodeViewModel
import com.braririo.core.modules.balance_code.presentation.CoreAbsRedeemCodeActivity
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.of
import com.braririo.modules.user.domain.AuthViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RedeemCodeActivity : CoreAbsRedeemCodeActivity(){

    companion object{

        /**
         * Adds no extras, so the screen starts with no preset code.
         */
        fun getCallingIntent(context: Context): Intent{
            return Intent(context, RedeemCodeActivity::class.java)
        }
    }

    override val imgBack: ImageView by lazy {
        of<ImageView>(R.id.imgBack, this)
    }

    override val inputCode: TextInputLayout by lazy {
        of<TextInputLayout>(R.id.inputCode, this)
    }

    override val edtCode: TextInputEditText by lazy {
        of<TextInputEditText>(R.id.edtCode, this)
    }

    override val btnRedeem: MaterialButton by lazy {
        of<MaterialButton>(R.id.btnRedeem, this)
    }

    override val activityLayout: Int
        get() = R.layout.activity_balance_code

    /**
     * NONE skips lazy's locking, so the first access must come from a single thread.
     */
    override val authViewModel: AuthViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[AuthViewModel::class.java].apply {
            if (this is KosmoViewModel) {
                setActivity { this@RedeemCodeActivity }
            }
        }
    }

    override val redeemCodeViewModel: CoreRedeemCodeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CoreRedeemCodeViewModel::class.java].apply {
            if(this is KosmoViewModel) {
                setActivity { this@RedeemCodeActivity }
            }
        }
    }

    /**
     * Passing this as the owner ties the observation to the activity's lifecycle.
     */
    override fun initAuthObserve() {
        authViewModel.user.observe(this){ user ->
            handleUserModel(user)
        }
    }
}
