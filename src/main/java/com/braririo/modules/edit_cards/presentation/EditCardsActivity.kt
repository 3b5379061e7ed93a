/*
 * Gives the shared card-editing screen its layout, its back, save and card-input views, and its
 * auth view model. Each view is looked up by id on first access, and the auth view model is built
 * lazily for this activity.
 */
package com.braririo.modules.edit_cards.presentation

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.braririo.R
import com.braririo.core.modules.cards.presentation.CoreAbsEditCardsActivity
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.of
import com.braririo.modules.user.domain.AuthViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EditCardsActivity : CoreAbsEditCardsActivity() {

    companion object {
        /**
         * The focusOn flag is stored under the extra "KEY_FOCUS_ON", so the reading side must use
         * the same key.
         */
        fun getCallingIntent(context: Context, focusOn: Boolean): Intent {
            val intent = Intent(context, EditCardsActivity::class.java)
            intent.putExtra("KEY_FOCUS_ON", focusOn)
            return intent
        }
    }

    /**
     * Created without synchronization on first access, so it should only be touched from one
     * thread. When it is a KosmoViewModel it receives a callback returning this activity.
     */
    private val authViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[AuthViewModel::class.java].apply {
            if (this is KosmoViewModel) { this.setActivity { this@EditCardsActivity } }
        }
    }

    override val imgBack: ImageView by lazy { R.id.imgBack.of(this) }
    override val imgSave: ImageView by lazy { R.id.imgSave.of(this) }

    override val inputCard: TextInputLayout by lazy { R.id.inputCard.of(this) }
    override val edtCard: TextInputEditText by lazy { R.id.edtCard.of(this) }

    override fun initAuthObserve() {
        // Each emitted user value is passed to handleUserModel.
        authViewModel.user.observe(this) { handleUserModel(it) }
    }

    override fun callAuthViewModel() {
        handleCallAuthViewModel(authViewModel)
    }

    override fun getActivityLayout(): Int { return R.layout.activity_edit_cards }

}
