/*
 * Base screen for signing in with email and password, with a reset-password panel that can be
 * switched on in place of the login panel, plus Facebook and Google sign-in buttons. Subclasses
 * supply every view, the login call, the auth observer and what happens after a login result.
 * setupLayout wires the observers and click listeners, and the single `resettingPass` flag decides
 * which panel is visible and what back does. The reset-password request runs through a lazily
 * created view model whose observer shows dialogs. The Google client is built on the first Google
 * tap, connected and disconnected in onStart and onStop, and each sign-in signs out before
 * launching the sign-in intent.
 */
package com.braririo.core.modules.log_in.presentation

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.R
import com.braririo.core.app.commons.extensions.buildErrorMessage
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.modules.reset_password.domain.CoreResetPasswordViewModel
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.hideKeyboard
import com.braririo.kosmo.of
import com.braririo.kosmo.resetTextInputLayout
import com.braririo.kosmo.then
import com.braririo.kosmo.validTextInputEditText as validTextInputEditTextExt
import com.braririo.kosmo.visibilityBy
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.LazyThreadSafetyMode

/**
 * setupLayout touches every abstract view below, so a subclass must be able to return them by the
 * time setupLayout runs.
 */
abstract class CoreAbsLoginFragment : BaseFragment() {

    abstract val rootContainer: ViewGroup
    abstract val nestedScroll: NestedScrollView
    abstract val edtEmail: TextInputEditText
    abstract val edtPassword: TextInputEditText
    abstract val edtEmailForgot: TextInputEditText
    abstract val btnSignIn: MaterialButton
    abstract val btnSendForgotPassword: MaterialButton
    abstract val containerFacebook: ImageButton
    abstract val containerGoogle: ImageButton
    abstract val tvForgotPassword: TextView
    abstract val tvRegisterWithEmail: TextView
    abstract val containerLogIn: LinearLayout
    abstract val containerResetPassword: LinearLayout
    abstract val inputEmail: TextInputLayout
    abstract val inputEmailForgot: TextInputLayout
    abstract val inputPassword: TextInputLayout
    abstract val imgBack: ImageView

    /**
     * Hooks for subclasses. callLogIn is reached only after both fields pass validation and
     * loading is already shown. finishActivity runs only for a successful result with data while
     * hosted by CoreAbsLogInActivity, and mayRefresh runs in the other outcomes.
     */
    abstract fun logInFacebook()
    abstract fun callLogIn(email: String, password: String)
    abstract fun goSignUp()
    abstract fun initAuthViewModelObserver()
    abstract fun finishActivity(userResource: CoreUserModel)
    abstract fun mayRefresh()

    /**
     * Built only on the first Google tap, so every use is guarded by isInitialized or comes after
     * initGoogleSignIn.
     */
    private lateinit var googleApiClient: GoogleApiClient
    /**
     * True while the reset panel is shown; verifyVisibleContent and onBackView both read it.
     */
    private var resettingPass: Boolean = false
    /**
     * Records a Google tap made before the client is connected, so onConnected can carry on with
     * the sign-in.
     */
    private var showGoogleSignIn: Boolean = false

    /**
     * Created on first access, in initResetPasswordObserver, and scoped to this fragment; a
     * KosmoViewModel also gets a supplier returning this fragment.
     */
    private val coreResetPasswordViewModel: CoreResetPasswordViewModel by lazy(LazyThreadSafetyMode.NONE) { val viewModel = ViewModelProvider(this).get<CoreResetPasswordViewModel>(CoreResetPasswordViewModel::class.java); (viewModel as? KosmoViewModel)?.setFragment { this };viewModel }

    private val imgBackground: ImageView by lazy { of<ImageView>(R.id.imgBackground, this) }
    /**
     * Email last sent for a reset; it is used to word the server's error message and is emptied
     * when validation fails.
     */
    private var currentEmail: String = ""

    override fun setupLayout(
        view: View,
        layoutInflater: LayoutInflater,
        permissionsReady: Boolean,
    ) {
        setBackground(imgBackground)
        initAuthViewModelObserver()
        initResetPasswordObserver()
        initLogInWithFacebook()
        initLogInWithGoogle()
        initOnClicks()
        // resettingPass starts false, so this shows the login panel and hides the reset panel.
        verifyVisibleContent()
        initSignUpWithEmail()


        // The back arrow is shown only when the host is CoreAbsLogInActivity.
        imgBack.visibilityBy { baseActivity is CoreAbsLogInActivity }
    }

    private fun initSignUpWithEmail() {
        tvRegisterWithEmail.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        tvRegisterWithEmail.setOnClickListener {
            (it as? TextView)?.apply {
                goSignUp()
            }
        }
    }

    abstract fun setBackground(img: ImageView)

    /**
     * Maps an auth result to UI. For example, SUCCESS with null data only stops loading, with no
     * finish and no refresh.
     */
    protected fun handleCallAuthViewModelObserver(
        userResource: CoreResource<CoreUserModel?>
    ) {
            when (userResource.status) {
                Status.LOADING -> {
                    setLoading(true)
                }
                Status.SUCCESS -> {
                    setLoading(false)
                    userResource.data?.let { userResponseModel ->
                        if (baseActivity is CoreAbsLogInActivity)
                            finishActivity(userResponseModel)
                        else mayRefresh()
                    }
                }
                // ERROR_DB refreshes silently, without a dialog.
                Status.ERROR_DB -> {
                    setLoading(false)
                    mayRefresh()
                }
                else -> {
                    setLoading(false)
                    // Any other status shows the message only if one exists, then always
                    // refreshes.
                    userResource.message?.let { showCustomDialog(it) }
                    mayRefresh()
                }
            }
    }

    private fun initResetPasswordObserver() {
        coreResetPasswordViewModel.result.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    setLoading(true)
                }
                Status.SUCCESS -> {
                    setLoading(false)

                    val resultResetPassword = it.data
                    // Null data counts as success; when there are errors, only the first is shown,
                    // worded with currentEmail.
                    if (resultResetPassword != null && resultResetPassword.hasErrors()) {
                        showCustomDialog(resultResetPassword.errors.first().buildErrorMessage(currentEmail))
                    } else {
                        showSuccessResetPasswordDialog()
                    }
                }
                else -> {
                    setLoading(false)
                    showUnknownError()
                }
            }
        }
    }

    private fun showSuccessResetPasswordDialog() {
        showCustomDialog(
            getString(R.string.my_profile_reset_password_request_sent),
            object : DialogCallback {
                override fun click() {
                    // On dismiss, the reset email is copied into the login field, all error states
                    // are cleared and the login panel returns. resetsPassword(false) then copies
                    // that same email back into the reset field.
                    val lastEmailUsedForgotSend = edtEmailForgot.text!!.toString()
                    inputEmail.resetTextInputLayout(true)
                    inputEmailForgot.resetTextInputLayout(true)
                    inputPassword.resetTextInputLayout(true)
                    edtEmail.setText(lastEmailUsedForgotSend)
                    resetsPassword(false)
                }
            }
        )
    }

    private fun initOnClicks() {
        btnSignIn.setOnClickListener {
            (it as? MaterialButton)?.apply {
                onClickSignIn()
            }
        }
        btnSendForgotPassword.setOnClickListener {
            (it as? MaterialButton)?.apply {
                onClickForgotPassword()
            }
        }
        imgBack.setOnClickListener {
            (it as? ImageView)?.apply {
                onBackView()
            }
        }
        tvForgotPassword.setOnClickListener {
            (it as? TextView)?.apply {
                resetsPassword(true)
            }
        }
    }

    override fun onBackPressed() {
        onBackView()
    }

    /**
     * Back first closes the reset panel and defers to the base behavior only when the login panel
     * is already showing.
     */
    private fun onBackView() {
        if (resettingPass) {
            // Inside this branch the flag is true, so the toggle always sets it to false.
            resettingPass = !resettingPass
            verifyVisibleContent()
        } else {
            super.onBackPressed()
        }
    }

    private fun onClickSignIn() {
        // All three layouts are cleared first so that errors left over from the other panel
        // disappear.
        rootContainer.hideKeyboard()
        inputEmail.resetTextInputLayout()
        inputEmailForgot.resetTextInputLayout()
        inputPassword.resetTextInputLayout()
        // Both checks run before the `&&`, so an empty email and an empty password are flagged
        // together.
        val isValidEmail = validTextInputEditText(edtEmail, inputEmail, getString(R.string.error_mandatory_field))
        val isValidPassword = validTextInputEditText(edtPassword, inputPassword, getString(R.string.error_mandatory_field))
        if (isValidEmail && isValidPassword) {
            val email = edtEmail.text!!.toString().trim { it <= ' ' }
            val password = edtPassword.text!!.toString().trim { it <= ' ' }
            setLoading(true)
            callLogIn(email, password)
        }
    }

    /**
     * A whitespace-only field counts as empty: it gets the error and returns false, otherwise its
     * error is cleared.
     */
    private fun validTextInputEditText(editText: TextInputEditText, layout: TextInputLayout, message: String): Boolean {
        val text = editText.text!!.toString().trim { it <= ' ' }
        if (text.isEmpty()) {
            layout.setErrorEnabled(true)
            layout.error = message
            return false
        }
        layout.resetTextInputLayout()
        return true
    }

    private fun onClickForgotPassword() {
        rootContainer.hideKeyboard()

        inputEmail.resetTextInputLayout()
        inputEmailForgot.resetTextInputLayout()
        inputPassword.resetTextInputLayout()

        if (edtEmailForgot.validTextInputEditTextExt(
                inputEmailForgot,
                getString(R.string.error_mandatory_field)
            )
        ) {
            // The trimmed email is kept so the result observer can name it in an error.
            currentEmail = edtEmailForgot.editableText.toString().trim { it <= ' ' }
            coreResetPasswordViewModel.setParams(currentEmail)
        } else {
            currentEmail = ""
        }
    }

    private fun initLogInWithFacebook() {
        containerFacebook.setOnClickListener {
            (it as? ImageButton)?.apply {
                logInFacebook()
            }
        }
    }

    private fun initLogInWithGoogle() {
        containerGoogle.setOnClickListener {
            (it as? ImageButton)?.apply {
                logInGoogle()
            }
        }
    }

    /**
     * Every message, success text included, is shown in UnknownErrorDialog; the callback runs
     * whenever the dialog is dismissed.
     */
    private fun showCustomDialog(message: String, callback: DialogCallback? = null) {
        UnknownErrorDialog(baseActivity).apply {
            setErrorMessage(message)
            dismissListener = { callback?.click()}
            show()
        }
    }

    private fun resetsPassword(value: Boolean) {
        resettingPass = value
        // This local value shadows the field, so the field currentEmail is left unchanged here. A
        // null edit text becomes the string "null" through toString.
        val currentEmail = inputEmail.editText?.text.toString().trim { it <= ' ' }
        edtEmailForgot.setText(currentEmail)
        edtEmailForgot.requestFocus()
        // Puts the caret at the end of the prefilled email, or at 0 when the text is null.
        edtEmailForgot.setSelection(edtEmailForgot.text?.length?: 0)
        verifyVisibleContent()
    }

    /**
     * Exactly one of the two panels is visible at a time.
     */
    private fun verifyVisibleContent() {
        containerResetPassword.visibilityBy { resettingPass }
        containerLogIn.visibilityBy { resettingPass.not() }
    }

    interface DialogCallback {
        fun click()
    }

    //google
    override fun onStart() {
        super.onStart()
        // This does nothing until the first Google tap has built the client.
        connectGoogleApiClient()
    }

    override fun onStop() {
        super.onStop()
        disconnectGoogleApiClient()
    }
    /**
     * The first tap only builds the client and leaves showGoogleSignIn true for onConnected. Later
     * taps open sign-in right away, signing out first when connected, and clear the flag.
     */
    private fun logInGoogle() {
        showGoogleSignIn = true
        if (!this::googleApiClient.isInitialized) initGoogleSignIn()
        else {
            if (!googleApiClient.isConnected) {
                navigateSignIn()
                showGoogleSignIn = false
            } else {
                sigInGoogleApiConnected()
                showGoogleSignIn = false
            }
        }
    }

    /**
     * When the host is the login activity the fragment receives the result; otherwise the host
     * activity receives it.
     */
    private fun navigateSignIn() {
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
        if (baseActivity is CoreAbsLogInActivity) startActivityForResult(signInIntent, getRequestCode())
        else baseActivity.startActivityForResult(signInIntent, getRequestCode())
    }

    // The result goes to a different request code when the host is not the login activity
    private fun getRequestCode(): Int =
        (baseActivity is CoreAbsLogInActivity).then(1859) ?: 21859

    /**
     * The cast assumes the host is CoreAbsLogInActivity.
     */
    protected fun isFromSocialAuth(requestCode: Int): Boolean =
        (baseActivity as CoreAbsLogInActivity).isFromSocialAuth(requestCode)

    /**
     * Passed to requestIdToken as the server client id for the Google ID token.
     */
    abstract fun getConfigServer(): String

    //google
    private fun initGoogleSignIn() {
        if (!this::googleApiClient.isInitialized) {
            val gso: GoogleSignInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getConfigServer()).requestEmail().build()

            // enableAutoManage ties the client to the host activity's lifecycle, so that host must
            // be a FragmentActivity.
            googleApiClient = GoogleApiClient.Builder(baseActivity as Context)
                .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(p0: Bundle?) {
                        // A connection that is not triggered by a tap does not open sign-in.
                        if (showGoogleSignIn)  {
                            sigInGoogleApiConnected()
                            showGoogleSignIn = false
                        }
                    }

                    override fun onConnectionSuspended(p0: Int) {
                    }

                }).enableAutoManage(
                    baseActivity as FragmentActivity,
                    GoogleApiClient.OnConnectionFailedListener { },
                )
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
        }
    }

    private fun sigInGoogleApiConnected() {
        // Signing out first clears the last chosen account, and the sign-in intent opens whatever
        // the sign-out status is.
        Auth.GoogleSignInApi.signOut(googleApiClient)
            .setResultCallback(object : ResultCallback<com.google.android.gms.common.api.Status> {
                override fun onResult(p0: com.google.android.gms.common.api.Status) {
                    navigateSignIn()
                }

            })
    }

    private fun connectGoogleApiClient() {
        if (this::googleApiClient.isInitialized) googleApiClient.connect()
    }

    private fun disconnectGoogleApiClient() {
        if (this::googleApiClient.isInitialized) {
            // Auto-management is released before disconnecting, and only if the client was built.
            googleApiClient.stopAutoManage(baseActivity as FragmentActivity)
            googleApiClient.disconnect()
        }
    }

    companion object {
        const val KEY_USER = "KEY_USER"
    }

}
