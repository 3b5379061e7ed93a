/*
 * A tap on the send button reads and trims the email. A blank field gets a mandatory-field error
 * and sends nothing. Otherwise the fragment observes the LiveData returned by
 * RecoverPasswordRepository.recoverPassword. handleRecoverPassword maps each status to one of
 * three outcomes: a loader, a success dialog whose dismissal closes the screen, or an error
 * dialog. The error dialog falls back to a generic unknown-error text.
 */
package com.braririo.modules.forgot_password.presentation

import android.view.LayoutInflater
import android.view.View
import com.braririo.R
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.dialogs.CoreSuccessDialog
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.kosmo.lazyOn
import com.braririo.modules.forgot_password.data.RecoverPasswordRepository
import com.braririo.modules.forgot_password.domain.LoginMessageErrors
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Asks the server to send a password reset to the email typed in; the server's error is shown
 * translated by LoginMessageErrors.
 */
class ForgotPasswordFragment : CoreBaseFragment() {

    companion object {
        fun newInstance() = ForgotPasswordFragment()
    }

    private val inputEmail: TextInputLayout by R.id.inputEmail.lazyOn(this)
    private val edtEmail: TextInputEditText by R.id.edtEmail.lazyOn(this)
    private val btnSendForgotPassword: MaterialButton by R.id.btnSendForgotPassword.lazyOn(this)

    /**
     * One repository per fragment instance; every send starts a new request through it.
     */
    private val recoverPasswordRepository = RecoverPasswordRepository()

    override fun onCreateFragment() {
        withViews(R.layout.fragment_forgot_password)
    }

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        btnSendForgotPassword.setOnClickListener { sendRecoverPassword() }
    }

    private fun sendRecoverPassword() {
        // Trimming makes input of only spaces count as empty, e.g. "  " becomes "" and hits the
        // mandatory-field error.
        val email = edtEmail.text.toString().trim()
        if (email.isEmpty()) {
            inputEmail.error = getString(R.string.error_mandatory_field)
            return
        }
        // Clears a previous mandatory-field error once a non-blank email is present.
        inputEmail.error = null
        // Tied to the view lifecycle, so updates stop once the fragment's view is destroyed.
        recoverPasswordRepository.recoverPassword(email).observe(viewLifecycleOwner) {
            handleRecoverPassword(it, email)
        }
    }

    private fun handleRecoverPassword(resource: CoreResource<CoreUserModel?>, email: String) {
        // Any status other than LOADING and SUCCESS goes to the error branch.
        when (resource.status) {
            Status.LOADING -> showLoading()
            Status.SUCCESS -> {
                hideLoading()
                CoreSuccessDialog(requireContext()).apply {
                    // The screen closes once the confirmation is dismissed.
                    dismissListener = { activity?.finish() }
                    setBody(getString(R.string.my_profile_reset_password_request_sent))
                    show()
                }
            }
            else -> {
                hideLoading()
                // A null message skips LoginMessageErrors entirely and shows the generic
                // unknown-error string.
                UnknownErrorDialog(requireContext())
                    .setErrorMessage(
                        resource.message?.let { LoginMessageErrors(requireContext()).getErrorMessageByLang(it, email) }
                            ?: getString(R.string.error_unknown)
                    )
                    .show()
            }
        }
    }
}
