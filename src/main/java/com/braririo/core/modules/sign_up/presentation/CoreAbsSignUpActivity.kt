/*
 * Implements a sign-up screen that collects email, name, surname, phone, country, phone prefix and
 * password, checks them locally and hands them to CoreSignUpViewModel. setup loads the background,
 * registers the view-model observer, fills both spinners and wires the listeners. signUp validates
 * the fields one at a time and calls the view model only when every check passes and the privacy
 * box is ticked. The observed loginResponse drives the loading overlay and then shows either a
 * success dialog that closes the screen or an error dialog. isoCountries is filled in the same
 * order as the country spinner and is later read by spinner position.
 */
package com.braririo.core.modules.sign_up.presentation

import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.braririo.core.R
import com.braririo.core.app.commons.extensions.buildErrorMessage
import com.braririo.core.app.commons.extensions.loadRandomBackground
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.CoreSuccessDialog
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.modules.edit_phone.presentation.NewPrefixesAdapter
import com.braririo.core.modules.sign_up.domain.CoreSignUpViewModel
import com.braririo.kosmo.getPrefix
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.of
import com.braririo.kosmo.onTextChanged
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

open class CoreAbsSignUpActivity : DefaultActivity() {

    companion object {
        /**
         * Server messages are compared against this text ignoring case in showSuccessMessage, and
         * any match is replaced with a localized string.
         */
        const val MESSAGE_ACTIVATE_ACCOUNT = "Activación requerida."
        /**
         * Inclusive bounds that are also passed as format arguments to the length error text: 8
         * characters passes, 7 or 51 fail.
         */
        const val MIN_PASSWORD_LENGTH = 8
        const val MAX_PASSWORD_LENGTH = 50
        private const val DEFAULT_PREFIX_CODE_POSITION = 0
        val VALID_EMAIL_ADDRESS_REGEX: Pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)
    }



    override val activityLayout: Int = R.layout.activity_sign_up

    private val inputEmail: TextInputLayout by lazy { of(R.id.inputEmail, this) }
    private val edtEmail: EditText by lazy { of(R.id.edtEmail, this) }

    private val inputPass: TextInputLayout by lazy { of(R.id.inputPass, this) }
    private val edtPass: EditText by lazy { of(R.id.edtPass, this) }

    private val inputRepeatPass: TextInputLayout by lazy { of(R.id.inputRepeatPass, this) }
    private val edtRepeatPass: EditText by lazy { of(R.id.edtRepeatPass, this) }

    private val inputName: TextInputLayout by lazy { of(R.id.inputName, this) }
    private val edtName: EditText by lazy { of(R.id.edtName, this) }

    private val inputSurname: TextInputLayout by lazy { of(R.id.inputSurname, this) }
    private val edtSurname: EditText by lazy { of(R.id.edtSurname, this) }

    private val spinnerCountries: Spinner by lazy { of(R.id.spinnerCountry, this) }
    private val spinnerPrefixes: Spinner by lazy { of(R.id.spinnerPrefixes, this) }

    private val inputPhone: TextInputLayout by lazy { of(R.id.inputPhone, this) }
    private val edtPhone: EditText by lazy { of(R.id.edtPhone, this) }

    private val btnSignUp: Button by lazy { of(R.id.btnSignUp, this) }
    private val checkPrivacyPolicy: CheckBox by lazy { of(R.id.checkPrivacyPolicy, this) }
    private val imgBack: ImageView by lazy { of(R.id.imgBack, this) }

    private val containerLoading: ViewGroup by lazy { of(R.id.containerLoading, this) }
    private val imgBackground: ImageView by lazy { of(R.id.imgBackground, this) }

    private val coreSignUpViewModel: CoreSignUpViewModel by lazyViewModel()

    /**
     * Indexed by the country spinner's selected position in signUp, so it must line up with
     * countries_names entry for entry.
     */
    private val isoCountries = mutableListOf<String>()

    /**
     * Open so subclasses can supply a different background, and setup calls it before anything
     * else.
     */
    protected open fun setBackground(img: ImageView) {
        img.loadRandomBackground()
    }

    override fun setup() {
        setBackground(imgBackground)
        initSignUpViewModel()

        initSpinnerCountries()
        initSpinnerPrefixes()

        // Each listener turns off a field's error as soon as the user edits that field, so an
        // error set by signUp disappears while the user types.
        edtEmail.onTextChanged { if (inputEmail.isErrorEnabled) inputEmail.isErrorEnabled = false }
        edtName.onTextChanged { if (inputName.isErrorEnabled) inputName.isErrorEnabled = false }
        edtSurname.onTextChanged { if (inputSurname.isErrorEnabled) inputSurname.isErrorEnabled = false }
        edtPass.onTextChanged { if (inputPass.isErrorEnabled) inputPass.isErrorEnabled = false }
        edtRepeatPass.onTextChanged { if (inputRepeatPass.isErrorEnabled) inputRepeatPass.isErrorEnabled = false }
        edtPhone.onTextChanged { if (inputPhone.isErrorEnabled) inputPhone.isErrorEnabled = false }

        imgBack.setOnClickListener { onBackPressed() }
        btnSignUp.setOnClickListener { signUp() }
    }

    private fun initSignUpViewModel() {
        // Observed with this activity as owner; the status picks which view and dialog the user
        // sees.
        coreSignUpViewModel.loginResponse.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    containerLoading.isVisible = true
                }
                Status.SUCCESS -> {
                    containerLoading.isGone = true
                    // Non-null asserted, so a SUCCESS that carries no data would throw here.
                    showSuccessMessage(it.data!!.messages)
                }
                else -> {
                    containerLoading.isGone = true
                    showErrorMessage(it.message)
                }
            }
        }
    }

    /**
     * Builds the dialog text. ["Activación requerida.", "OK"] becomes [localized activation text,
     * "OK"], and an empty list becomes the single "user registered" string.
     */
    private fun showSuccessMessage(messages: List<String>) {

        val messagesNewList = mutableListOf<String>()

        if(messages.isNotEmpty()) {
            messages.forEach { message ->

                if(message.equals(MESSAGE_ACTIVATE_ACCOUNT, true)) {

                    messagesNewList.add(getString(R.string.my_profile_activate_account))

                } else {
                    messagesNewList.add(message)
                }
            }

        } else {
            messagesNewList.add(getString(R.string.my_profile_user_registered))
        }

        val dialog = CoreSuccessDialog(this)
        // Closing the success dialog also finishes the activity, so the user leaves the screen.
        dialog.dismissListener = {
            finish()
        }
        // The list's toString adds brackets and commas, e.g. "[a, b]".
        dialog.setBody(messagesNewList.toString())
        dialog.show()
    }

    private fun showErrorMessage(message: String?) {

        // The trimmed email is passed to buildErrorMessage. When message is null, the dialog is
        // shown without setErrorMessage being called.
        val buildErrorMessage = message?.buildErrorMessage(edtEmail.text.toString().trim())

        val dialog = UnknownErrorDialog(this)
        if(buildErrorMessage != null) {
            dialog.setErrorMessage(buildErrorMessage)
        }
        dialog.show()
    }

    private fun initSpinnerCountries() {

        val countries = resources.getStringArray(R.array.countries_names)

        spinnerCountries.adapter = CoreSignUpAdapter(
            this,
            countries,
            R.color.white_100,
            R.drawable.bg_clickable_item_accent,
            R.color.white_100
        )

        // Appended after the adapter is built, so the country position used in signUp maps onto
        // this list.
        isoCountries.addAll(resources.getStringArray(R.array.countries_iso_codes).toList())
    }

    private fun initSpinnerPrefixes() {
        spinnerPrefixes.adapter = NewPrefixesAdapter(
            this,
            resources.getStringArray(R.array.countries_prefix_codes),
            R.color.white_100,
            R.drawable.bg_clickable_item_accent,
            R.color.white_100
        )

        // Starts the prefix spinner on its first entry.
        spinnerPrefixes.setSelection(DEFAULT_PREFIX_CODE_POSITION)
    }

    /**
     * Open for subclasses. Checks run as email empty, email format, name, surname, phone, password
     * length and password match, and each failure returns at once, so only the first problem is
     * flagged.
     */
    open fun signUp() {
        //verify if can sign up
        val email = edtEmail.text.toString().trim()
        if (email.isEmpty()) {
            inputEmail.isErrorEnabled = true
            inputEmail.error = getString(R.string.error_mandatory_field)
            return
        }

        if (!isValidEmail(email)) {
            inputEmail.isErrorEnabled = true
            inputEmail.error = getString(R.string.error_invalid_email)
            return
        }

        val name = edtName.text.toString().trim()
        if (name.isEmpty()) {
            inputName.isErrorEnabled = true
            inputName.error = getString(R.string.error_mandatory_field)
            return
        }

        val surname = edtSurname.text.toString().trim()
        if (surname.isEmpty()) {
            inputSurname.isErrorEnabled = true
            inputSurname.error = getString(R.string.error_mandatory_field)
            return
        }

        val phone = edtPhone.text.toString().trim()

        if (phone.isEmpty()) {
            inputPhone.isErrorEnabled = true
            inputPhone.error = getString(R.string.error_mandatory_field)
            return
        }

        if (!isPasswordValidLength()) {
            // Length errors are set on both password fields with the same text.
            val errorInvalidPasswordLength = getString(R.string.error_password_invalid_length, MIN_PASSWORD_LENGTH, MAX_PASSWORD_LENGTH)

            inputPass.isErrorEnabled = true
            inputPass.error = errorInvalidPasswordLength

            inputRepeatPass.isErrorEnabled = true
            inputRepeatPass.error = errorInvalidPasswordLength
            return
        }

        if(!areEqualsPasswords()) {
            inputRepeatPass.isErrorEnabled = true
            inputRepeatPass.error = getString(R.string.error_passwords_must_match)
            return
        }

        val password = edtPass.text.toString().trim()
        // Maps the selected country row to its ISO code by position.
        val countryIso = isoCountries[spinnerCountries.selectedItemPosition]
        // The prefix is taken from the displayed spinner item through getPrefix.
        var prefix = spinnerPrefixes.selectedItem.toString().getPrefix()
        val isPrivacyPolicyAccepted = checkPrivacyPolicy.isChecked

        // Drops a leading plus, e.g. "+34" becomes "34".
        if(prefix.startsWith("+")) {
            prefix = prefix.substring(1)
        }

        // The privacy check runs last, so field errors appear before this toast is ever shown.
        if (isPrivacyPolicyAccepted) {
            coreSignUpViewModel.signUp(email, password, name, surname, countryIso, prefix, phone)
        } else {
            Toast.makeText(this, R.string.my_profile_should_accept_privacy_policy, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Measures the untrimmed text, so leading and trailing spaces count toward the limits.
     */
    private fun isPasswordValidLength(): Boolean {
        val length = edtPass.text.toString().length

        return length in MIN_PASSWORD_LENGTH..MAX_PASSWORD_LENGTH
    }

    /**
     * An exact, case-sensitive comparison of the raw text of both fields.
     */
    private fun areEqualsPasswords(): Boolean = edtPass.text.toString() == edtRepeatPass.text.toString()

    private fun isValidEmail(email: String): Boolean {
        val matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email)
        return matcher.find()
    }
}
