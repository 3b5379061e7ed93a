/*
 * Supplies the login screen's layout, views and platform hooks to the abstract login base class,
 * and sends its requests to AuthViewModel. Email/password and Facebook logins go to the view
 * model. The view model's user LiveData is observed and each value is passed back to the base
 * handler. A successful user is returned to the calling activity as a Serializable result extra,
 * and the activity then finishes.
 */
package com.braririo.modules.log_in.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.core.app.commons.extensions.loadRandomBackground
import com.braririo.core.modules.log_in.presentation.CoreAbsLoginFragment
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.core.modules.user.domain.CoreAuthViewModel
import com.braririo.kosmo.lazyOn
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.string
import com.braririo.modules.user.domain.AuthViewModel
import com.facebook.login.LoginManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.Serializable

/**
 * The callback defaults to a no-op and runs only through mayRefresh.
 */
class LogInFragment(val notifyDataObservableChanged: () -> Unit = {}) :
    CoreAbsLoginFragment() {

    companion object {

        fun newInstance(notifyDataObservableChanged: () -> Unit = {}): CoreAbsLoginFragment {
            return LogInFragment(notifyDataObservableChanged)
        }

        /**
         * The started LogInActivity later reports back through finishActivity's RESULT_OK result.
         */
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, LogInActivity::class.java)
        }

    }

    // Each view is delegated by id through lazyOn, so every id here must exist in fragment_log_in,
    // the layout set in onCreateFragment.
    override val rootContainer: CoordinatorLayout by R.id.rootView.lazyOn(this)
    override val nestedScroll: NestedScrollView by R.id.nestedScroll.lazyOn(this)
    override val containerLogIn: LinearLayout by R.id.containerLogIn.lazyOn(this)
    override val containerResetPassword: LinearLayout by R.id.containerResetPassword.lazyOn(this)
    override val inputEmail: TextInputLayout by R.id.inputEmail.lazyOn(this)
    override val edtEmail: TextInputEditText by R.id.edtEmail.lazyOn(this)
    override val inputEmailForgot: TextInputLayout by R.id.inputEmailForgot.lazyOn(this)
    override val edtEmailForgot: TextInputEditText by R.id.edtEmailForgot.lazyOn(this)
    override val inputPassword: TextInputLayout by R.id.inputPassword.lazyOn(this)
    override val edtPassword: TextInputEditText by R.id.edtPassword.lazyOn(this)
    override val btnSignIn: MaterialButton by R.id.btnSignIn.lazyOn(this)
    override val btnSendForgotPassword: MaterialButton by R.id.btnSendForgotPassword.lazyOn(this)
    override val tvRegisterWithEmail: TextView by R.id.btn_register_with_email.lazyOn(this)
    override val tvForgotPassword: TextView by R.id.tvForgotPassword.lazyOn(this)
    override val imgBack: ImageView by R.id.imgBack.lazyOn(this)
    // The Google server client id comes from a string resource, not from code.
    override fun getConfigServer(): String = string(R.string.config_google_server_client_id)
    override val containerFacebook: ImageButton by R.id.containerFacebook.lazyOn(this)
    override val containerGoogle: ImageButton by R.id.containerGoogle.lazyOn(this)

    override fun onCreateFragment() {
        withViews(R.layout.fragment_log_in)
    }

    override fun setBackground(img: ImageView) {
        img.loadRandomBackground()
    }

    override fun goSignUp() {
        navigator.navigateSignUp(baseActivity)
    }

    override fun mayRefresh() {
        notifyDataObservableChanged.invoke()
    }

    // lazyViewModel creates the view model on first access, which is the observer setup or the
    // first login call.
    private val authViewModel: AuthViewModel by lazyViewModel()

    override fun initAuthViewModelObserver() {
        // With the fragment as lifecycle owner, user updates reach handleCallAuthViewModelObserver
        // only while the fragment's lifecycle is active.
        authViewModel.user.observe(this@LogInFragment, Observer { handleCallAuthViewModelObserver(it) })
    }

    // The cast requires the host to be LogInActivity. The user model must also be Serializable at
    // runtime, or the cast on the extra throws.
    override fun finishActivity(userResource: CoreUserModel) {
        val logInActivity = baseActivity as LogInActivity
        logInActivity.setResult(Activity.RESULT_OK, Intent().putExtra("KEY_USER", userResource as Serializable))
        logInActivity.finish()
    }

    override fun callLogIn(email: String, password: String) {
        authViewModel.login(email, password)
    }

    override fun logInFacebook() {
        // Logging out first clears any earlier Facebook session, so the read-permission login
        // starts fresh. The view model then receives the translated city name string.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().logInWithReadPermissions(this, CoreAuthViewModel.FACEBOOK_PERMISSIONS)
        authViewModel.socialAuthFacebook(string(R.string.city_name_translated_image))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes that isFromSocialAuth accepts reach the view model, and for those the
        // result intent is asserted non-null.
        if (isFromSocialAuth(requestCode))
            authViewModel.onActivityResult(requestCode, resultCode, data!!)
    }
}
