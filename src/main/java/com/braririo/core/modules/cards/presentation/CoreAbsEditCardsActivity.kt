/*
 * Supplies the base of a screen whose subclasses provide the back and save icons, the card field
 * with its layout, and the auth view model hookup. setup turns the loading indicator on and wires
 * the controls, then calls initAuthObserve before callAuthViewModel, so the observer is registered
 * before the load starts. Each CoreResource that comes back is passed to handleUserModel, which
 * drives the indicator and any error dialog.
 */
package com.braririo.core.modules.cards.presentation

import android.widget.ImageView
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.core.modules.user.domain.CoreAuthViewModel
import com.braririo.kosmo.onTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Saved cards of the signed-in user. Subclasses supply the views and the auth view model; the
 * server offers no call that stores a card, so the save icon stays hidden.
 */
abstract class CoreAbsEditCardsActivity : DefaultActivity() {

    /**
     * setup reads all four views, so the subclass must have them ready by the time setup runs.
     */
    abstract val imgBack: ImageView
    abstract val imgSave: ImageView
    abstract val inputCard: TextInputLayout
    abstract val edtCard: TextInputEditText

    abstract fun initAuthObserve()

    abstract fun callAuthViewModel()

    override fun setup() {
        setLoading(true)
        imgBack.setOnClickListener { if (it is ImageView) onBackPressed() }
        imgSave.gone()
        // Typing clears an error shown on inputCard; the check skips the reset while no error is
        // enabled.
        edtCard.onTextChanged { if (inputCard.isErrorEnabled) inputCard.isErrorEnabled = false }
        initAuthObserve()
        callAuthViewModel()
    }

    /**
     * LOADING shows the indicator, and SUCCESS or ERROR_NETWORK only hide it. Every other status
     * hides it and, if the resource carries a message, shows that message in an
     * UnknownErrorDialog; a null message shows no dialog.
     */
    protected fun handleUserModel(resource: CoreResource<CoreUserModel?>) {
        when (resource.status) {
            Status.LOADING -> setLoading(true)
            Status.SUCCESS, Status.ERROR_NETWORK -> setLoading(false)
            else -> {
                setLoading(false)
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
     * Reloads the stored user, whose result reaches handleUserModel through initAuthObserve.
     */
    protected fun handleCallAuthViewModel(authViewModel: CoreAuthViewModel) {
        authViewModel.refresh()
    }

    /**
     * The toolbar up arrow acts as a back press and reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
