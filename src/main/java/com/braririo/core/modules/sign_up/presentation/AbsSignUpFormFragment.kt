/*
 * Shows a sign-up form, checks its fields and hands valid input to CoreSignUpViewModel, then
 * reacts to that view model's login response. setupLayout fills both spinners, attaches listeners
 * that clear a field's error once it is edited, and registers the response observer. A tap on the
 * sign-up button runs signUp, which checks fields one at a time and stops at the first failure.
 * When all checks pass, the privacy box decides between sending the request and showing a toast.
 * The observer shows a loading overlay, then a success dialog that ends the activity, or an error
 * dialog.
 */
package com.braririo.core.modules.sign_up.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast
import com.braririo.core.R
import com.braririo.core.app.commons.extensions.buildErrorMessage
import com.braririo.core.app.components.observe
import com.braririo.core.app.components.viewModel
import com.braririo.core.app.data.api.responses.CoreLoginResponse
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.app.presentation.dialogs.CoreSuccessDialog
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.modules.edit_phone.presentation.NewPrefixesAdapter
import com.braririo.core.modules.sign_up.domain.CoreSignUpViewModel
import com.braririo.kosmo.getPrefix
import com.braririo.kosmo.of
import com.braririo.kosmo.onTextChanged
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

@Suppress("DEPRECATION")
abstract class AbsSignUpFormFragment : BaseFragment() {

    /**
     * MESSAGE_ACTIVATE_ACCOUNT is compared, ignoring case, with each server message on success and
     * is swapped for a localized string.
     */
    companion object {
        //General
        const val MESSAGE_ACTIVATE_ACCOUNT = "Activación requerida."

        //Positions
        private const val DEFAULT_PREFIX_CODE_POSITION = 0

        //Validations
        const val MIN_PASSWORD_LENGTH = 8
        /**
         * Both bounds are inclusive, so an 8-character password passes and a 51-character one
         * fails.
         */
        const val MAX_PASSWORD_LENGTH = 50
        val VALID_EMAIL_ADDRESS_REGEX: Pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)
    }

    //Views
    private val inputEmail by lazy { R.id.inputEmail.of<TextInputLayout>(view!!) }
    /**
     * Each view is looked up in the fragment's view on first access and kept after that. The first
     * access must therefore come after the view exists, or view!! throws.
     */
    private val edtEmail by lazy { R.id.edtEmail.of<EditText>(view!!) }
    private val inputPass by lazy { R.id.inputPass.of<TextInputLayout>(view!!) }
    private val edtPass by lazy { R.id.edtPass.of<EditText>(view!!) }
    private val inputRepeatPass by lazy { R.id.inputRepeatPass.of<TextInputLayout>(view!!) }
    private val edtRepeatPass by lazy { R.id.edtRepeatPass.of<EditText>(view!!) }
    private val inputName by lazy { R.id.inputName.of<TextInputLayout>(view!!) }
    private val edtName by lazy { R.id.edtName.of<EditText>(view!!) }
    private val inputSurname by lazy { R.id.inputSurname.of<TextInputLayout>(view!!) }
    private val edtSurname by lazy { R.id.edtSurname.of<EditText>(view!!) }
    private val spinnerCountries by lazy { R.id.spinnerCountry.of<Spinner>(view!!) }
    private val inputCity by lazy { R.id.inputCity.of<TextInputLayout>(view!!) }
    private val edtCity by lazy { R.id.edtCity.of<EditText>(view!!) }
    private val spinnerPrefixes by lazy { R.id.spinnerPrefixes.of<Spinner>(view!!) }
    private val inputPhone by lazy { R.id.inputPhone.of<TextInputLayout>(view!!) }
    private val edtPhone by lazy { R.id.edtPhone.of<EditText>(view!!) }
    private val btnSignUp by lazy { R.id.btnSignUp.of<Button>(view!!) }
    private val checkPrivacyPolicy by lazy { R.id.checkPrivacyPolicy.of<CheckBox>(view!!) }
    private val imgBack by lazy { R.id.imgBack.of<ImageView>(view!!) }
    private val containerLoading by lazy { R.id.containerLoading.of<ViewGroup>(view!!) }

    //Data
    private val isoCountries = mutableListOf<String>()

    override fun onCreateFragment() {
        withViews(R.layout.activity_sign_up)
    }

    /**
     * The observer is registered before any button can start a request, so the first LOADING state
     * is not missed.
     */
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        initSignUpViewModel()
        initSpinnerCountries()
        initSpinnerPrefixes()

        // An error stays on a field until the user edits that field. Typing then hides only that
        // field's error.
        edtEmail.onTextChanged { if (inputEmail.isErrorEnabled) inputEmail.isErrorEnabled = false }
        edtName.onTextChanged { if (inputName.isErrorEnabled) inputName.isErrorEnabled = false }
        edtSurname.onTextChanged { if (inputSurname.isErrorEnabled) inputSurname.isErrorEnabled = false}
        edtPass.onTextChanged { if (inputPass.isErrorEnabled) inputPass.isErrorEnabled = false }
        edtRepeatPass.onTextChanged { if (inputRepeatPass.isErrorEnabled) inputRepeatPass.isErrorEnabled = false }
        edtCity.onTextChanged { if (inputCity.isErrorEnabled) inputCity.isErrorEnabled = false }
        edtPhone.onTextChanged { if (inputPhone.isErrorEnabled) inputPhone.isErrorEnabled = false }

        imgBack.setOnClickListener {
            activity?.onBackPressed()
        }
        btnSignUp.setOnClickListener {
            signUp()
        }
    }

    private fun initSignUpViewModel() {
        observe(
            CoreSignUpViewModel::class,
            { it.loginResponse }
        ){
            // LOADING shows the overlay, SUCCESS hides it and shows the messages, and every other
            // status hides it and shows an error. On success, data!! requires the response to
            // carry data.
            when (it.status) {
                Status.LOADING -> containerLoading.visibility = View.VISIBLE
                Status.SUCCESS -> {
                    containerLoading.visibility = View.GONE
                    showSuccessMessage(it.data!!.messages)
                }
                else -> {
                    containerLoading.visibility = View.GONE
                    showErrorMessage(it.message)
                }
            }
        }
    }

    /**
     * An empty list becomes a single default "registered" message. Otherwise each message is kept
     * as it is, except the activation notice, which is replaced.
     */
    private fun showSuccessMessage(messages: List<String>) {
        val messagesToShow: MutableList<String> = mutableListOf<String>()
        if (messages.isEmpty()) {
            messagesToShow.add(getString(R.string.my_profile_user_registered))
        } else {
            messages.forEach { message ->
                if (message.equals(MESSAGE_ACTIVATE_ACCOUNT, ignoreCase = true)) {
                    messagesToShow.add(getString(R.string.my_profile_activate_account))
                } else messagesToShow.add(message)
            }
        }
        // No dialog appears if the fragment has no context at that moment.
        context?.let { context ->
            CoreSuccessDialog(context)
                .apply {
                    // Closing the dialog finishes the host activity, so a successful sign-up
                    // always leaves this screen.
                    dismissListener = {
                        activity!!.finish()
                    }
                    // The body is the list's toString(), so two messages appear as "[A, B]",
                    // brackets included.
                    setBody(messagesToShow.toString())
                    show()
                }
        }
    }

    /**
     * A null message leaves the dialog's own text in place. A non-null one is passed to
     * buildErrorMessage together with the trimmed email from the form.
     */
    private fun showErrorMessage(message: String?) {
        val errorToShow =
            if (message != null)
                message.buildErrorMessage(edtEmail.text.toString().trim())
            else null
        context?.let { context ->
            UnknownErrorDialog(context)
                .apply {
                    errorToShow?.let {
                        setErrorMessage(errorToShow)
                    }
                    show()
                }
        }
    }

    private fun initSpinnerCountries() {
        spinnerCountries.adapter = CoreSignUpAdapter(baseActivity,
            resources.getStringArray(R.array.countries_names), R.color.white_100, R.drawable.bg_clickable_item_accent, R.color.white_100)
        // The codes are appended in array order, which keeps them aligned with countries_names.
        isoCountries.addAll(resources.getStringArray(R.array.countries_iso_codes).toList())
    }

    private fun initSpinnerPrefixes() {
        spinnerPrefixes.adapter = NewPrefixesAdapter(context!!,
            resources.getStringArray(R.array.countries_prefix_codes), R.color.white_100, R.drawable.bg_clickable_item_accent, R.color.white_100)
        // Position 0 of countries_prefix_codes is selected first.
        spinnerPrefixes.setSelection(DEFAULT_PREFIX_CODE_POSITION)
    }

    /**
     * Fields are checked in this order: email empty, email format, name, surname, city, phone,
     * password length, password match. Each failure marks one field (both password fields for a
     * bad length) and returns. That way the user sees only one error at a time.
     */
    private fun signUp() {
        val emailInForm = edtEmail.text.toString().trim()
        if (emailInForm.isEmpty()) {
            inputEmail.isErrorEnabled = true
            inputEmail.error = getString(R.string.error_mandatory_field)
            return
        } else if (!isValidEmail(emailInForm)) {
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
        val city = edtCity.text.toString().trim()
        if (city.isEmpty()) {
            inputCity.isErrorEnabled = true
            inputCity.error = getString(R.string.error_mandatory_field)
            return
        }
        val phone = edtPhone.text.toString().trim()
        if (phone.isEmpty()) {
            inputPhone.isErrorEnabled = true
            inputPhone.error = getString(R.string.error_mandatory_field)
            return
        }
        // The same length message goes on both password fields, because the repeat field has to
        // match anyway.
        if (!isPasswordValidLength()) {
            val passwordError = getString(R.string.error_password_invalid_length,
                MIN_PASSWORD_LENGTH, MAX_PASSWORD_LENGTH)
            inputPass.isErrorEnabled = true
            inputPass.error = passwordError
            inputRepeatPass.isErrorEnabled = true
            inputRepeatPass.error = passwordError
            return
        }
        if (!areEqualsPasswords()) {
            inputRepeatPass.isErrorEnabled = true
            inputRepeatPass.error = getString(R.string.error_passwords_must_match)
            return
        }
        val password = edtPass.text.toString().trim()
        // This relies on isoCountries being aligned with the spinner. Selecting the third country
        // yields the third ISO code.
        val countryIso = isoCountries[spinnerCountries.selectedItemPosition]
        // getPrefix extracts the prefix from the selected entry's text. A leading "+" is then
        // removed, so "+34" is sent as "34".
        var prefix = spinnerPrefixes.selectedItem.toString().getPrefix()
        val checkedPrivacyPolicy = checkPrivacyPolicy.isChecked

        if(prefix.startsWith("+")){
            prefix = prefix.substring(1)
        }
        // With the privacy box unchecked, no request is made and only a toast is shown.
        if(checkedPrivacyPolicy) {
            activity?.let{
                // The view model is obtained with the activity as its scope. The factory and
                // signUp receive the same seven values in the same order.
                viewModel<CoreSignUpViewModel>(it) {
                    signUpViewModelFactory(emailInForm, password, name, surname, countryIso, prefix, phone)
                }.signUp(emailInForm, password, name, surname, countryIso, prefix, phone)
            }

        } else Toast.makeText(requireActivity(), R.string.my_profile_should_accept_privacy_policy, Toast.LENGTH_SHORT).show()
    }

    private fun areEqualsPasswords(): Boolean{
        // Compares the raw, untrimmed texts exactly, so a trailing space in only one field makes
        // them differ.
        return edtPass.text.toString() == edtRepeatPass.text.toString()
    }

    private fun isPasswordValidLength(): Boolean{
        val passwordLength = edtPass.text.toString().length
        // Measures the untrimmed text of the first password field.
        return passwordLength in MIN_PASSWORD_LENGTH..MAX_PASSWORD_LENGTH
    }

    private fun isValidEmail(email: String): Boolean {
        return VALID_EMAIL_ADDRESS_REGEX.matcher(email).find()
    }
}
