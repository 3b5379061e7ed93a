/*
 * Provides a billing-data edit screen whose views come from a subclass through abstract
 * properties. setup fills both dropdowns and attaches observers to a load view model and a save
 * view model. When loaded user data arrives, its billing data is copied into billingDataModified,
 * the form is filled, and only then are change listeners attached. From then on, each edit writes
 * into the copy, and the save icon shows only while the copy differs from user.billingData. Saving
 * validates every field, stores a fresh copy on the user and hands the user to the save view
 * model, whose observer reports the outcome.
 */
package com.braririo.core.modules.billing_data.presentation

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.braririo.core.R
import com.braririo.core.app.commons.coreGson
import com.braririo.core.app.commons.extensions.goneFastAnimated
import com.braririo.core.app.commons.extensions.showFastAnimated
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.app.presentation.spinners.SpinnerHintView
import com.braririo.core.modules.billing_data.domain.CoreGetUserBillingDataViewModel
import com.braririo.core.modules.billing_data.domain.CoreSaveBillingDataViewModel
import com.braririo.core.modules.edit_billing.data.CoreBillingDataModel
import com.braririo.core.modules.edit_billing.data.CoreBillingDataType
import com.braririo.core.modules.edit_billing.data.CoreDocumentType
import com.braririo.core.modules.edit_billing.data.api.CoreBillingDataResponse
import com.braririo.core.modules.log_in.presentation.CoreAbsLoginFragment
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.kosmo.hideKeyboard
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.onTextChanged
import com.braririo.kosmo.resetTextInputLayout
import com.braririo.kosmo.string
import com.braririo.kosmo.trimmedText
import com.braririo.kosmo.validTextInputEditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Subclasses provide the layout-bound views below; all of them must be resolvable by the time
 * setup runs.
 */
abstract class CoreAbsEditBillingActivity : DefaultActivity() {

    abstract val imgBack: ImageView
    abstract val imgSave: ImageView
    abstract val radioBillingType: RadioGroup
    abstract val radioBillingIndividual: RadioButton
    abstract val radioBillingBusiness: RadioButton
    abstract val tvBillingName: TextView
    abstract val edtBillingName: TextInputEditText
    abstract val inputBillingName: TextInputLayout
    abstract val tvIdentificationType: TextView
    abstract val spinnerIdentificationType: SpinnerHintView
    abstract val tvSpinnerIdentificationTypeError: TextView
    abstract val tvIdentificationNumber: TextView
    abstract val edtIdentificationNumber: TextInputEditText
    abstract val inputIdentificationNumber: TextInputLayout
    abstract val tvAddress: TextView
    abstract val edtAddress: TextInputEditText
    abstract val inputAddress: TextInputLayout
    abstract val edtPostalCode: TextInputEditText
    abstract val inputPostalCode: TextInputLayout
    abstract val edtCity: TextInputEditText
    abstract val inputCity: TextInputLayout
    abstract val spinnerCountry: SpinnerHintView
    abstract val tvSpinnerCountryError: TextView

    /**
     * Holds the loaded user; its billingData stays as loaded until a save and is the baseline that
     * checkShowImgSaveProfile compares edits against.
     */
    private lateinit var user: CoreUserModel
    /**
     * Working copy that every listener writes into; it is lateinit and assigned only in
     * onSuccessGetBillingData, so handlers touching it depend on data having loaded.
     */
    private lateinit var billingDataModified: CoreBillingDataModel
    private lateinit var billingIdentificationTypes: List<String>
    var identificationTypeSelected:CoreDocumentType = CoreDocumentType.NOT_SELECTED

    private val billingDataViewModel: CoreGetUserBillingDataViewModel by lazyViewModel()
    private val saveBillingDataViewModel: CoreSaveBillingDataViewModel by lazyViewModel()
    /**
     * Supplies the country names for the dropdown, maps a stored code to a dropdown position
     * (findCountry) and maps a picked name back to a code (getCountryCode).
     */
    private val countryMapNames = CoreCountryMapNames()

    override fun setup() {
        // Loaded before setupViews because initRadioBillingIdentificationType hands this list to
        // the spinner.
        billingIdentificationTypes =
            resources.getStringArray(R.array.billing_identification_types).toList()
        // The spinner stays on until the load observer reports SUCCESS, ERROR or another status.
        setLoading(true)
        setupViews()
        initViewModels()
    }

    private fun setupViews() {
        initToolbar()
        initRadioBillingType()
        initRadioBillingIdentificationType()
        initSpinnerCountries()
    }

    private fun initToolbar() {
        imgBack.onClick { onBackPressed() }
        imgSave.onClick { onSaveBillingData() }
    }

    /**
     * Each radio button sets the type on the working copy, refreshes the save icon and swaps
     * labels and hints to match.
     */
    private fun initRadioBillingType() {
        //check which radiobutton was pressed
        radioBillingIndividual.onClick {

            billingDataModified.billingDataType = CoreBillingDataType.PARTICULAR
            checkShowImgSaveProfile()
            changeEdtLabels()
        }

        radioBillingBusiness.onClick {
            billingDataModified.billingDataType = CoreBillingDataType.BUSINESS
            checkShowImgSaveProfile()
            changeEdtLabels()
        }
    }

    /**
     * Only labels and hints change with the type; field values and the working copy's other fields
     * are kept.
     */
    private fun changeEdtLabels() {
        if (billingDataModified.billingDataType == CoreBillingDataType.BUSINESS){
            tvBillingName.text = R.string.billing_fiscal_name.string()
            edtBillingName.hint = R.string.billing_data_enter_your_fiscal_name.string()
            tvIdentificationType.text = R.string.billing_data_tax_document_type.string()
            tvIdentificationNumber.text = R.string.billing_identification_number.string()
            edtIdentificationNumber.hint = R.string.billing_data_enter_your_tax_identifier.string()
            tvAddress.text = R.string.billing_data_fiscal_address.string()
            edtAddress.hint = R.string.billing_data_enter_your_tax_address.string()
        } else {
            tvBillingName.text = R.string.billing_data_name_and_surname.string()
            edtBillingName.hint = R.string.billing_data_enter_your_name_and_surname.string()
            tvIdentificationType.text = R.string.billing_identification_type.string()
            tvIdentificationNumber.text = R.string.billing_identification_number.string()
            edtIdentificationNumber.hint = R.string.billing_data_enter_your_tax_identifier.string()
            tvAddress.text = R.string.billing_data_address.string()
            edtAddress.hint = R.string.billing_data_enter_your_address.string()
        }
    }

    private fun initRadioBillingIdentificationType() {
        spinnerIdentificationType.setDropdownList(billingIdentificationTypes)
    }

    private fun initSpinnerCountries() {
        spinnerCountry.setDropdownList(countryMapNames.getCountryNames())
    }

    private fun initViewModels() {
        initGetBillingDataViewModel()
        initSaveBillingDataViewModel()
    }

    private fun initGetBillingDataViewModel() {
        // A SUCCESS without data and an ERROR without a message both fall back to the generic
        // error, so every non-loading status clears the spinner and either shows data or reports a
        // problem.
        billingDataViewModel.billingData.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> setLoading(true)

                Status.SUCCESS -> {
                    setLoading(false)
                    it.data?.let { onSuccessGetBillingData(it) } ?: showUnknownError()
                }

                Status.ERROR -> {
                    setLoading(false)
                    it.message?.let {
                        UnknownErrorDialog(this)
                            .setErrorMessage(it)
                            .show()
                    } ?: showUnknownError()
                }

                else -> {
                    setLoading(false)
                    showUnknownError()
                }
            }
        })
    }

    private fun initSaveBillingDataViewModel() {
        // Mirrors the load observer; only a SUCCESS carrying a response reaches
        // handledSaveBillingDataResponse.
        saveBillingDataViewModel.billingData.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> setLoading(true)

                Status.SUCCESS -> {
                    setLoading(false)
                    it.data?.let { handledSaveBillingDataResponse(it) } ?: showUnknownError()
                }

                Status.ERROR -> {
                    setLoading(false)
                    it.message?.let {
                        UnknownErrorDialog(this)
                            .setErrorMessage(it)
                            .show()
                    } ?: showUnknownError()
                }

                else -> {
                    setLoading(false)
                    showUnknownError()
                }
            }
        })
    }

    /**
     * Messages take precedence over errors; if either list is non-empty its lines are joined with
     * newlines into one dialog and the save icon stays visible. Only when both lists are empty is
     * the save treated as done, hiding the icon and showing a toast.
     */
    private fun handledSaveBillingDataResponse(response: CoreBillingDataResponse) {
        if (response.messages.isNotEmpty())
            showCustomDialog(response.messages.joinToString("\n"), null)
        else if (response.errors.isNotEmpty())
            showCustomDialog(response.errors.joinToString("\n"), null)
        else {
            imgSave.goneFastAnimated()
            Toast.makeText(
                this,
                R.string.data_saved_successfully.string(),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * callback is optional; when it is null, dismissing the dialog does nothing further, and both
     * callers here pass null.
     */
    private fun showCustomDialog(message: String, callback: CoreAbsLoginFragment.DialogCallback?) {
        UnknownErrorDialog(this).apply {
            setErrorMessage(message)
            dismissListener = {
                callback?.click()
            }
        }.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_profile, menu)
        return true
    }

    /**
     * Runs for every SUCCESS with data, replacing the user and the working copy.
     */
    private fun onSuccessGetBillingData(it: CoreUserModel) {
        user = it
        // Builds a separate model by passing the string form of billingData to coreGson, so edits
        // change billingDataModified while user.billingData keeps the loaded values.
        billingDataModified =
            coreGson.fromJson(it.billingData.toString(), CoreBillingDataModel::class.java)

        // An unset type is shown as PARTICULAR so one radio button is always checked;
        // user.billingData keeps NOT_SELECTED, so the copy already differs from the baseline.
        if (billingDataModified.billingDataType == CoreBillingDataType.NOT_SELECTED)
            billingDataModified.billingDataType = CoreBillingDataType.PARTICULAR

        if (billingDataModified.billingDataType == CoreBillingDataType.PARTICULAR)
            radioBillingIndividual.isChecked = true
        else radioBillingBusiness.isChecked = true

        // Fills fields from the original billing data before listeners exist, so filling the form
        // does not run the listeners or write into the copy.
        defineValues(it.billingData)
        initListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return if (item.itemId == R.id.actionSave) {
            onSaveBillingData()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Empty or null values are skipped, leaving the field's hint visible; NOT_SELECTED leaves the
     * document spinner on its hint.
     */
    private fun defineValues(billingData: CoreBillingDataModel) {
        if (!billingData.billingName.isNullOrEmpty())
            edtBillingName.setText(billingData.billingName)

        if (billingData.documentType != CoreDocumentType.NOT_SELECTED)
            // Selects by the enum's value converted to an Int, while the selection listener maps
            // back by position minus one into declaration order.
            spinnerIdentificationType.setItemSelected(billingData.documentType.value.toInt())

        if (!billingData.identification.isNullOrEmpty())
            edtIdentificationNumber.setText(billingData.identification)

        if (!billingData.billingName.isNullOrEmpty())
            edtBillingName.setText(billingData.billingName)

        if (!billingData.address.isNullOrEmpty())
            edtAddress.setText(billingData.address)

        if (!billingData.postalCode.isNullOrEmpty())
            edtPostalCode.setText(billingData.postalCode)

        if (!billingData.billingCity.isNullOrEmpty())
            edtCity.setText(billingData.billingCity)

        if (!billingData.billingCountry.isNullOrEmpty())
            // The !! is covered by the isNullOrEmpty check just above.
            spinnerCountry.setItemSelected(countryMapNames.findCountry(billingData.billingCountry!!))
    }

    private fun initListeners() {
        edtBillingName.onTextChanged {
            // Stores the trimmed text, so edits that only add or remove surrounding spaces do not
            // show the save icon if the trimmed text matches the baseline.
            billingDataModified.billingName = it.trimmedText()
            checkShowImgSaveProfile()
        }

        spinnerIdentificationType.setOnItemSelectedListener(object : SpinnerHintView.OnItemSelectedListener {
            override fun onItemSelected(
                isNothingSelected: Boolean, view: View?, position: Int, item: String?
            ) {
                item?.let {
                    // Position is shifted by one before indexing values(); for example, position 1
                    // gives values()[0] and position 3 gives values()[2]. A null item skips the
                    // update.
                    billingDataModified.documentType = CoreDocumentType.values()[position - 1]
                    checkShowImgSaveProfile()
                }
            }
        })

        edtIdentificationNumber.onTextChanged {
            billingDataModified.identification = it.trimmedText()
            checkShowImgSaveProfile()
        }

        edtAddress.onTextChanged {
            billingDataModified.address = it.trimmedText()
            checkShowImgSaveProfile()
        }

        edtPostalCode.onTextChanged {
            billingDataModified.postalCode = it.trimmedText()
            checkShowImgSaveProfile()
        }

        edtCity.onTextChanged {
            billingDataModified.billingCity = it.trimmedText()
            checkShowImgSaveProfile()
        }

        spinnerCountry.setOnItemSelectedListener(object : SpinnerHintView.OnItemSelectedListener {
            override fun onItemSelected(
                isNothingSelected: Boolean, view: View?, position: Int, item: String?
            ) {
                item?.let {
                    // The picked display name is turned back into a country code before it is
                    // stored, so the copy holds codes, matching what findCountry reads in
                    // defineValues.
                    billingDataModified.billingCountry = countryMapNames.getCountryCode(it)
                    checkShowImgSaveProfile()
                }
            }
        })
    }

    /**
     * The keyboard is hidden and earlier field errors are reset before validation, so only errors
     * from this attempt remain visible.
     */
    private fun onSaveBillingData() {
        hideKeyboard()

        inputBillingName.resetTextInputLayout()
        inputIdentificationNumber.resetTextInputLayout()
        inputAddress.resetTextInputLayout()
        inputPostalCode.resetTextInputLayout()
        inputCity.resetTextInputLayout()

        val isNameOk = edtBillingName.validTextInputEditText(
            inputBillingName, R.string.error_mandatory_field
        )

        // A spinner counts as chosen only when its text is non-empty and differs from its hint
        // text; the error label is hidden only if it is showing, to avoid replaying the animation.
        val isDocumentTypeOK = if (spinnerIdentificationType.getItemSelected().isNotEmpty()
            && spinnerIdentificationType.getItemSelected() != spinnerIdentificationType.getHintText()
        ) {
            if (tvSpinnerIdentificationTypeError.isVisible)
                tvSpinnerIdentificationTypeError.goneFastAnimated()

            true
        } else {
            tvSpinnerIdentificationTypeError.showFastAnimated()
            false
        }

        val isIdentifierOk = edtIdentificationNumber.validTextInputEditText(
            inputIdentificationNumber, R.string.error_mandatory_field
        )

        val isAddressOk = edtAddress.validTextInputEditText(
            inputAddress, R.string.error_mandatory_field
        )

        val isPostalCodeOk = edtPostalCode.validTextInputEditText(
            inputPostalCode, R.string.error_mandatory_field
        )

        val isCityOk = edtCity.validTextInputEditText(inputCity, R.string.error_mandatory_field)

        val isCountryOk = if (spinnerCountry.getItemSelected().isNotEmpty()
            && spinnerCountry.getItemSelected() != spinnerCountry.getHintText()
        ) {
            if (tvSpinnerCountryError.isVisible)
                tvSpinnerCountryError.goneFastAnimated()

            true
        } else {
            tvSpinnerCountryError.showFastAnimated()
            false
        }

        // Every check is stored in its own val before they are combined, so all failing fields
        // show their errors in one pass instead of stopping at the first.
        if (isNameOk && isDocumentTypeOK && isIdentifierOk
            && isAddressOk && isCityOk && isPostalCodeOk && isCountryOk
        ) {
            // Assigns a parsed copy rather than billingDataModified itself, so later edits to the
            // working copy do not change the user's stored billing data.
            user.billingData = coreGson.fromJson(
                billingDataModified.toString(),
                CoreBillingDataModel::class.java
            )

            // Nothing is sent when any check fails; the result comes back through the save
            // observer.
            saveBillingDataViewModel.saveUser(user)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Shows the save icon only while the working copy differs from the baseline, so reverting
     * every edit hides the icon again.
     */
    private fun checkShowImgSaveProfile() {
        if (billingDataModified.isEquals(user.billingData)) imgSave.goneFastAnimated()
        else imgSave.showFastAnimated()
    }

    companion object {

        const val KEY_FOCUS_ON = "KEY_FOCUS_ON"
    }
}
