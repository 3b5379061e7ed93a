/*
 * Supplies the concrete profile-editing screen on top of CoreAbsEditProfileActivity by naming its
 * layout, binding each input and icon lazily by view id, and plugging in an AuthViewModel for user
 * data and logout. The overridden hooks connect the base class to that view model: initAuthObserve
 * forwards user updates, callAuthViewModel hands the model over, and onClickSave wires the save
 * icon. Tapping the logout row ends the screen with RESULT_OK and KEY_LOG_OUT set to true, so the
 * caller can tell a logout apart from a normal close.
 */
package com.braririo.modules.edit_profile.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.braririo.R
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.modules.edit_profile.presentation.CoreAbsEditProfileActivity
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.hideKeyboard
import com.braririo.kosmo.of
import com.braririo.modules.user.domain.AuthViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.LazyThreadSafetyMode

class EditProfileActivity : CoreAbsEditProfileActivity() {

    companion object{
        const val KEY_LOG_OUT = "KEY_LOG_OUT"

        /**
         * The focus flag goes under the literal key "KEY_FOCUS_ON", which has no constant here, so
         * the reader of this extra must use the same string.
         */
        fun getCallingIntent(context: Context, focusOn: Boolean): Intent {
            return Intent(context, EditProfileActivity::class.java).apply {
                putExtra("KEY_FOCUS_ON", focusOn)
            }
        }
    }

    /**
     * Built on first access without locking, so it must only be touched from one thread; a
     * KosmoViewModel is also given a provider that returns this activity.
     */
    private val authViewModel: AuthViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[AuthViewModel::class.java].apply {
            if (this is KosmoViewModel) {
                setActivity { this@EditProfileActivity }
            }
        }
    }

    override val activityLayout: Int
        get() = R.layout.activity_edit_profile

    /**
     * Each view is found through of with this activity on first read rather than at construction,
     * so the lookup happens only once something uses the property.
     */
    override val imgBack: ImageView by lazy { of(R.id.imgBack, this) }
    private val imgSave: ImageView by lazy { of(R.id.imgSave, this) }
    override val inputName: TextInputLayout by lazy { of(R.id.inputName, this) }
    override val edtName: TextInputEditText by lazy { of(R.id.edtName, this) }
    override val inputSurname: TextInputLayout by lazy { of(R.id.inputSurname, this) }
    override val edtSurname: TextInputEditText by lazy { of(R.id.edtSurname, this) }
    override val inputEmail: TextInputLayout by lazy { of(R.id.inputEmail, this) }
    override val edtEmail: TextInputEditText by lazy { of(R.id.edtEmail, this) }
    override val inputBirthDate: TextInputLayout by lazy { of(R.id.inputBirth, this) }
    override val edtBirthDate: TextInputEditText by lazy { of(R.id.edtBirth, this) }
    override val inputInstagram: TextInputLayout by lazy { of(R.id.inputInstagram, this) }
    override val edtInstagram: TextInputEditText by lazy { of(R.id.edtInstagram, this) }
    override val inputCurrentPassword: TextInputLayout by lazy { of(R.id.inputCurrentPassword, this) }
    override val edtCurrentPassword: TextInputEditText by lazy { of(R.id.edtCurrentPassword, this) }
    override val inputPhone: TextInputLayout by lazy { of(R.id.inputPhone, this) }
    override val edtPhone: TextInputEditText by lazy { of(R.id.edtPhone, this) }
    override val inputNewPassword: TextInputLayout by lazy { of(R.id.inputNewPassword, this) }
    override val edtNewPassword: TextInputEditText by lazy { of(R.id.edtNewPassword, this) }
    override val inputRepeatNewPassword: TextInputLayout by lazy { of(R.id.inputRepeatNewPassword, this) }
    override val edtRepeatNewPassword: TextInputEditText by lazy { of(R.id.edtRepeatNewPassword, this) }

    private val containerLogout: LinearLayout by lazy { of(R.id.containerLogOut, this) }

    override fun setup() {
        super.setup()
        // Steps run in order: the view model logs out, the keyboard is hidden, then the result is
        // set and the activity finishes.
        containerLogout.setOnClickListener {
            authViewModel.logOut()
            hideKeyboard()
            logOut()
        }
    }

    override fun initAuthObserve() {
        // Each user value emitted while this activity's lifecycle allows it is passed to
        // handleUserModel.
        authViewModel.user.observe(this, { next ->
            handleUserModel(next)
        })
    }

    override fun callAuthViewModel() {
        handleCallAuthViewModel(authViewModel)
    }


    private fun logOut() {
        setResult(Activity.RESULT_OK,
            Intent().apply { putExtra(KEY_LOG_OUT, true) })
        finish()
    }


    override fun showSaveImgProfile() {
        imgSave.visible()
    }

    override fun hideSaveImgProfile() {
        imgSave.gone()
    }

    override fun checkShowSaveProfile() {

    }

    override fun onClickSave() {
        // This only registers the listener; each later tap on the save icon calls onEditProfile.
        imgSave.setOnClickListener {
            onEditProfile()
        }
    }

    override fun dataSavedSuccessfully() {

    }

}
