/*
 * Supplies the layout and every view binding that CoreAbsEditBillingActivity declares for the
 * billing-edit screen, plus a factory for the intent that opens it. Each view is bound by resource
 * id on first read, and the intent carries one boolean flag.
 */
package com.braririo.modules.edit_billing.presentation

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.braririo.R
import com.braririo.core.app.presentation.spinners.SpinnerHintView
import com.braririo.core.modules.billing_data.presentation.CoreAbsEditBillingActivity
import com.braririo.kosmo.of
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EditBillingActivity : CoreAbsEditBillingActivity() {

    //---------------------------------------------------
    // Variables
    //---------------------------------------------------
    override val activityLayout = R.layout.activity_edit_billing

    //---------------------------------------------------
    // Views
    //---------------------------------------------------
    override val imgBack: ImageView by lazy { of(R.id.imgBack, this) }
    /**
     * Each view uses by lazy, so its lookup runs once per activity instance and the result is
     * cached. A read before the layout is in place would cache whatever the lookup returned at
     * that moment.
     */
    override val imgSave: ImageView by lazy { of(R.id.imgSave, this) }
    /**
     * The property name differs from its id here, so a rename in the layout must follow
     * R.id.radioGroupBillingType, not the property.
     */
    override val radioBillingType: RadioGroup by lazy { of(R.id.radioGroupBillingType, this) }
    override val radioBillingIndividual: RadioButton by lazy { of(R.id.radioBillingIndividual, this) }
    override val radioBillingBusiness: RadioButton by lazy { of(R.id.radioBillingBusiness, this) }
    override val inputBillingName: TextInputLayout by lazy { of(R.id.inputBillingName, this) }
    override val tvBillingName: TextView by lazy { of(R.id.tvBillingName, this) }
    override val edtBillingName: TextInputEditText by lazy { of(R.id.edtBillingName, this) }
    override val tvIdentificationType: TextView by lazy { of(R.id.tvIdentificationType, this) }
    override val spinnerIdentificationType: SpinnerHintView by lazy { of(R.id.spinnerIdentificationType, this) }
    /**
     * Spinner errors get their own TextView, while the text fields are wrapped in TextInputLayout
     * instead.
     */
    override val tvSpinnerIdentificationTypeError: TextView by lazy { of(R.id.tvSpinnerIdentificationTypeError, this) }
    override val tvIdentificationNumber: TextView by lazy { of(R.id.tvIdentificationNumber, this) }
    override val inputIdentificationNumber: TextInputLayout by lazy { of(R.id.inputIdentificationNumber, this) }
    override val edtIdentificationNumber: TextInputEditText by lazy { of(R.id.edtIdentificationNumber, this) }
    override val inputAddress: TextInputLayout by lazy { of(R.id.inputAddress, this) }
    override val tvAddress: TextView by lazy { of(R.id.tvAddress, this) }
    override val edtAddress: TextInputEditText by lazy { of(R.id.edtAddress, this) }
    override val inputPostalCode: TextInputLayout by lazy { of(R.id.inputPostalCode, this) }
    /**
     * Postal code and city have no label TextView, unlike name, identification and address.
     */
    override val edtPostalCode: TextInputEditText by lazy { of(R.id.edtPostalCode, this) }
    override val inputCity: TextInputLayout by lazy { of(R.id.inputCity, this) }
    override val edtCity: TextInputEditText by lazy { of(R.id.edtCity, this) }
    override val spinnerCountry: SpinnerHintView by lazy { of(R.id.spinnerCountry, this) }
    override val tvSpinnerCountryError: TextView by lazy { of(R.id.tvSpinnerCountryError, this) }

    //---------------------------------------------------
    // Companion object
    //---------------------------------------------------
    companion object {
        /**
         * focusOn travels as a boolean extra, so the screen's state at launch depends on it and
         * not on any other extra.
         */
        fun getCallingIntent(context: Context, focusOn: Boolean): Intent {
            return Intent(context, EditBillingActivity::class.java).apply {
                // Whatever reads this extra must use exactly the same key string; a mismatch
                // leaves the flag unread.
                putExtra("KEY_FOCUS_ON", focusOn)
            }
        }
    }
}
