/*
 * Base for an edit-profile screen. Subclasses supply the views and hooks; this class loads the
 * user into a shared CoreEditUserParams, keeps it in step with the form, validates the form and
 * sends the edit. The text listeners and both dialogs write their changes back into that same
 * object and call checkShowSaveProfile. The save menu item runs onEditProfile, which validates the
 * form and then calls callAuthViewModel. handleCallAuthViewModel issues editUser only when
 * updatesAnything reports a change, and calls dataSavedSuccessfully on the SUCCESS that follows
 * that request.
 */
package com.braririo.core.modules.edit_profile.presentation

import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import com.braririo.core.R
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.date.formatDateText
import com.braririo.core.app.commons.date.toLocalDate
import com.braririo.core.app.commons.extensions.updatesAnything
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.modules.birthdate_selector.presentation.BirthDateSelectorDialog
import com.braririo.core.modules.edit_phone.presentation.PhoneDialogFragment
import com.braririo.core.modules.user.data.models.CoreEditUserParams
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.core.modules.user.domain.CoreAuthViewModel
import com.braririo.kosmo.delay
import com.braririo.kosmo.focusChanged
import com.braririo.kosmo.hideKeyboard
import com.braririo.kosmo.isNotEmptyKosmo
import com.braririo.kosmo.isNotNull
import com.braririo.kosmo.onTextChanged
import com.braririo.kosmo.resetTextInputLayout
import com.braririo.kosmo.string
import com.braririo.kosmo.then
import com.braririo.kosmo.trimmedText
import com.braririo.kosmo.validTextInputEditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

abstract class CoreAbsEditProfileActivity: DefaultActivity() {
    /**
     * KEY_FOCUS_ON is read as a boolean intent extra in setFocus; the two Int values are only
     * compared there and never travel through the intent.
     */
    companion object{
        const val KEY_FOCUS_ON = "KEY_FOCUS_ON"
        const val KEY_FOCUS_NOTHING = -1
        const val KEY_FOCUS_PASSWORD = 1
    }

    /**
     * Created on the first showPhoneDialog call and reused afterwards; isPhoneDialogInitialized
     * guards every read before then.
     */
    private lateinit var phoneDialogFragment: PhoneDialogFragment

    /**
     * Replaced by a new dialog on each birth-date click, seeded with the birthday held at that
     * moment.
     */
    lateinit var birthDateSelectorDialog: BirthDateSelectorDialog

    abstract val imgBack: ImageView

    abstract val inputName: TextInputLayout
    abstract val inputSurname: TextInputLayout
    abstract val inputEmail: TextInputLayout
    abstract val inputInstagram: TextInputLayout

    abstract val edtName: TextInputEditText
    abstract val edtSurname: TextInputEditText
    abstract val edtEmail: TextInputEditText
    abstract val edtBirthDate: TextInputEditText
    abstract val edtInstagram: TextInputEditText

    abstract val inputPhone: TextInputLayout

    abstract val edtPhone: TextInputEditText

    abstract val inputCurrentPassword: TextInputLayout
    abstract val inputNewPassword: TextInputLayout
    abstract val inputRepeatNewPassword: TextInputLayout
    abstract val inputBirthDate: TextInputLayout

    abstract val edtCurrentPassword: TextInputEditText
    abstract val edtNewPassword: TextInputEditText
    abstract val edtRepeatNewPassword: TextInputEditText

    abstract fun onClickSave()

    abstract fun showSaveImgProfile()

    abstract fun hideSaveImgProfile()

    abstract fun initAuthObserve()

    abstract fun checkShowSaveProfile()

    abstract fun callAuthViewModel()

    abstract fun dataSavedSuccessfully()

    /**
     * Null until handleUserModel receives a SUCCESS carrying data; the phone dialog falls back to
     * empty strings while it is null.
     */
    protected var userModel: CoreUserModel? = null

    /**
     * Single mutable edit state shared by the load handler, every text listener, both dialogs and
     * the save path, so a later write from any of them overwrites an earlier one.
     */
    protected val editUserParams = CoreEditUserParams()

    private fun isPhoneDialogInitialized(): Boolean{
        return this::phoneDialogFragment.isInitialized
    }

    override
    fun setup() {
        // Loading stays on until handleUserModel sees a status other than LOADING.
        setLoading(true)
        setFocus()
        initToolbar()
        initAuthObserve()
        initPhone()
        initEditListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only actionSave is handled here; every other item goes to the superclass.
        return if (item.itemId == R.id.actionSave) {
            onEditProfile()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setFocus() {
        // focusOn falls back to KEY_FOCUS_NOTHING when then yields null; only KEY_FOCUS_PASSWORD
        // moves focus, to the current-password field.
        val focusOn = then(intent.getBooleanExtra(KEY_FOCUS_ON, false), KEY_FOCUS_PASSWORD) ?: KEY_FOCUS_NOTHING
        if (focusOn == KEY_FOCUS_PASSWORD) {
            edtCurrentPassword.requestFocus()
        }
    }

    private fun initToolbar(){
        // Tapping the back image acts like the system back action.
        imgBack.setOnClickListener(){
            if (it is ImageView) onBackPressed()
        }

        // onClickSave is a subclass hook, called once during setup right after the back button is
        // wired.
        onClickSave()
    }

    private fun openBirthDateSelectorDialog() {
        // The chosen date goes into editUserParams first, then into the field as display text, and
        // the save-button state is rechecked.
        birthDateSelectorDialog = BirthDateSelectorDialog(this, editUserParams.birthday){ date ->
            editUserParams.birthday = date
            edtBirthDate.setText(date.formatDateText())
            checkShowSaveProfile()
        }
        birthDateSelectorDialog.show()
    }

    protected fun handleUserModel(resource: CoreResource<CoreUserModel?>) {
        when (resource.status) {
            Status.LOADING -> {
                setLoading(true)
            }
            Status.SUCCESS -> {
                setLoading(false)
                // A SUCCESS with null data only stops loading and leaves userModel and the fields
                // untouched.
                if (resource.data != null) {
                    userModel = resource.data
                    editUserParams.setUser(userModel!!)
                    defineValues(editUserParams)
                }
            }
            // Network errors show no dialog; only the loading state is cleared.
            Status.ERROR_NETWORK -> {
                setLoading(false)
            }
            else -> {
                setLoading(false)
                // Any other status shows an error dialog only when the resource carries a message.
                resource.message?.let { message ->
                    UnknownErrorDialog(this).apply {
                        setErrorMessage(message)
                    }.show()
                }
            }
        }
    }

    private fun defineValues(editUserParams: CoreEditUserParams) {
        edtName.setText(editUserParams.name)
        edtSurname.setText(editUserParams.surname)
        edtEmail.setText(editUserParams.currentEmail)
        // The birthday is written in DD_MM_YYYY_FORMAT, the same format onEditProfile parses it
        // back with.
        if (isNotNull((editUserParams.birthday))){
            edtBirthDate.setText(editUserParams.birthday!!.formatDateText(CoreDateUtils.DD_MM_YYYY_FORMAT))
        }
        if (isNotEmptyKosmo(editUserParams.phone)) {
            // Shown as "+prefix phone", e.g. prefix 1 and phone 5550100 give "+1 5550100";
            // onEditProfile checks this combined text for emptiness.
            edtPhone.setText("+${editUserParams.prefix} ${editUserParams.phone}")
        }

        if (isNotEmptyKosmo(editUserParams.instagram)) {
            editUserParams.instagram?.let { insta ->
                edtInstagram.setText(then(insta.startsWith("@"), insta) ?: "@$insta")
            }
        }
    }

    protected fun onEditProfile() {
        // Errors from an earlier attempt are cleared before the checks run again.
        hideKeyboard()
        inputName.resetTextInputLayout()
        inputSurname.resetTextInputLayout()
        inputPhone.resetTextInputLayout()
        inputCurrentPassword.resetTextInputLayout()
        inputNewPassword.resetTextInputLayout()
        inputRepeatNewPassword.resetTextInputLayout()
        inputBirthDate.resetTextInputLayout()


        // All four mandatory checks run before the early return, so every empty field shows its
        // error at once.
        val isValidName =
            edtName.validTextInputEditText(inputName, R.string.error_mandatory_field)
        val isValidSurname =
            edtSurname.validTextInputEditText(inputSurname, R.string.error_mandatory_field)
        val isValidPhone =
            edtPhone.validTextInputEditText(inputPhone, R.string.error_mandatory_field)
        val isValidEmail =
            edtEmail.validTextInputEditText(inputEmail, R.string.error_mandatory_field)

        if (!isValidName || !isValidSurname || !isValidPhone || !isValidEmail) return

        // The !! reads require each field to hold an Editable. Name, surname, email and birth date
        // are trimmed; passwords are taken as typed and replace the trimmed values the listeners
        // stored.
        val name = edtName.text!!.toString().trim()
        val surname = edtSurname.text!!.toString().trim()
        val email = edtEmail.text!!.toString().trim()
        val birthDate = edtBirthDate.text!!.toString().trim()
        val currentPassword = edtCurrentPassword.text!!.toString()
        val newPassword = edtNewPassword.text!!.toString()
        val repeatNewPassword = edtRepeatNewPassword.text!!.toString()

        val isNewPasswordEmpty = TextUtils.isEmpty(newPassword)
        val isRepeatNewPasswordEmpty = TextUtils.isEmpty(repeatNewPassword)

        // Typing in either new-password field makes the current password mandatory; with both
        // empty, the password checks below pass and no password change is requested.
        val hasPassword = newPassword.isNotEmpty() || repeatNewPassword.isNotEmpty()

        // The current password is only required when a new one is being set
        if (hasPassword && !edtCurrentPassword.validTextInputEditText(
                inputCurrentPassword,
                R.string.error_mandatory_field,
            )
        ) return

        // One field empty and the other filled is a mismatch, e.g. new "abc12345" with repeat ""
        // sets the match error on both fields.
        if (isNewPasswordEmpty xor isRepeatNewPasswordEmpty || newPassword != repeatNewPassword) {
            val error = getString(R.string.error_passwords_must_match)
            inputRepeatNewPassword.isErrorEnabled = true
            inputRepeatNewPassword.error = error
            inputNewPassword.isErrorEnabled = true
            inputNewPassword.error = error
        } else if (
            !isNewPasswordEmpty &&
            (newPassword.length < 8 ||
                    newPassword.length > 50)
        ) {
            // Bounds are inclusive: 8 and 50 characters pass, while 7 or 51 fail. The error text
            // is given both numbers.
            val error = getString(
                R.string.error_password_invalid_length,
                8,
                50,
            )
            inputNewPassword.isErrorEnabled = true
            inputNewPassword.error = error
            inputRepeatNewPassword.isErrorEnabled = true
            inputRepeatNewPassword.error = error
        } else {
            editUserParams.name = name
            editUserParams.surname = surname
            // The current email keeps the loaded value, and the new email takes the field's text,
            // overwriting the newEmail value the text listener kept up to date.
            editUserParams.newEmail = email
            // Parsed with the format defineValues writes; the date dialog writes with
            // formatDateText's default format instead.
            editUserParams.birthday = birthDate.toLocalDate(CoreDateUtils.DD_MM_YYYY_FORMAT)
            editUserParams.currentPassword = currentPassword
            editUserParams.newPassword = newPassword
            // Gets newPassword, which equals repeatNewPassword in this branch.
            editUserParams.repeatNewPassword = newPassword

            callAuthViewModel()
        }
    }

    /**
     * Makes sure the user observer is registered only once per activity instance, however many
     * saves run.
     */
    private var isSaveObserved = false

    /**
     * True only between an editUser call and the next non-LOADING status, so emissions not caused
     * by a save are ignored.
     */
    private var isSaveRequested = false

    protected fun handleCallAuthViewModel(authViewModel: CoreAuthViewModel) {
        // One observer tied to this activity's lifecycle is added on the first call. Only a
        // SUCCESS that follows an editUser request calls dataSavedSuccessfully.
        if (!isSaveObserved) {
            isSaveObserved = true
            authViewModel.user.observe(this) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> if (isSaveRequested) {
                        isSaveRequested = false
                        dataSavedSuccessfully()
                    }
                    Status.LOADING -> {}
                    else -> isSaveRequested = false
                }
            }
        }
        // When updatesAnything finds no difference, no request is sent and only a toast is shown.
        if (authViewModel.updatesAnything(editUserParams)) {
            // Two nested 200-unit delays: the first turns on loading and shows the updating toast,
            // the second sends the request.
            200.delay {
                setLoading(true)
                Toast.makeText(this, string(R.string.updating_profile), Toast.LENGTH_SHORT).show()
                200.delay {
                    // Set just before editUser so the observer's SUCCESS check belongs to this
                    // request.
                    isSaveRequested = true
                    authViewModel.editUser(editUserParams)
                }
            }
        } else {
            Toast.makeText(this, string(R.string.there_are_no_changes), Toast.LENGTH_SHORT).show()
        }
    }

    open override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initPhone() {
        // Focusing or clicking the phone field both hide the keyboard and open the phone dialog
        // instead of allowing typing.
        edtPhone.focusChanged(){view,hasFocus->
            if (hasFocus){
                view.hideKeyboard()
                showPhoneDialog()
            }
        }
        edtPhone.setOnClickListener {
            if (it is TextInputEditText) {
                it.hideKeyboard()
                showPhoneDialog()
            }
        }
        // With no key listener the field takes no keyboard input; its text changes only through
        // defineValues.
        edtPhone.keyListener = null
    }

    private fun showPhoneDialog(){
        // The dialog is seeded from userModel once; later openings reuse it with its first seed
        // values.
        if (!this.isPhoneDialogInitialized()){
            phoneDialogFragment =
                PhoneDialogFragment(this,
                    userModel?.country ?: "",
                    userModel?.prefix ?: "",
                    userModel?.phone ?: ""){ phonePrefix , phone ->
                        editUserParams.prefix = phonePrefix
                        editUserParams.phone = phone
                    // Re-renders every field from editUserParams, not just the phone, using the
                    // values the listeners last stored.
                    defineValues(editUserParams)
                }
        }
        phoneDialogFragment.show()
    }

    private fun initEditListeners(){
        // Each listener stores the trimmed text in editUserParams and lets the subclass recompute
        // whether saving is offered.
        edtName.onTextChanged {
            editUserParams.name = it.trimmedText()
            checkShowSaveProfile()
        }

        edtSurname.onTextChanged {
            editUserParams.surname = it.trimmedText()
            checkShowSaveProfile()
        }

        edtEmail.onTextChanged {
            editUserParams.newEmail = it.trimmedText()
            checkShowSaveProfile()
        }

        edtBirthDate.setOnClickListener {
            // The birth date is picked only through the dialog; clicking the field opens a freshly
            // seeded one.
            if (it is TextInputEditText) openBirthDateSelectorDialog()
        }

        edtInstagram.onTextChanged {
            editUserParams.instagram = it.trimmedText()
            checkShowSaveProfile()
        }

        edtCurrentPassword.onTextChanged {
            editUserParams.currentPassword = it.trimmedText()
            checkShowSaveProfile()
        }

        edtNewPassword.onTextChanged {
            editUserParams.newPassword = it.trimmedText()
            checkShowSaveProfile()
        }

        edtRepeatNewPassword.onTextChanged {
            editUserParams.repeatNewPassword = it.trimmedText()
            checkShowSaveProfile()
        }
    }
}
