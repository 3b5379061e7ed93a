/*
 * Lets the user pick one of eight currencies from radio buttons and saves the choice. Setup reads
 * the stored code and checks the matching radio. It then keeps two values: the committed currency
 * and a pending one. Radio clicks change only the pending value. OK stores it and reports it
 * through the callback, but only if it differs from the committed one. Cancel puts the radios back
 * to the committed currency.
 */
package com.braririo.core.modules.currency_selector.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RadioButton

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.currency.CoreCurrenciesCodes
import com.braririo.core.app.presentation.dialogs.CoreAbsBaseDialog
import com.braririo.kosmo.of
import com.google.android.material.button.MaterialButton

/**
 * currencyChanged gets the new code only after it has been written to shared preferences.
 */
class CurrencyDialog(
    context: Context,
    private val currencyChanged: (abbreviation: String) -> Unit
) : CoreAbsBaseDialog(context) {

    /**
     * Pending choice, overwritten by each radio click and read by OK.
     */
    private lateinit var currencySelected: String
    /**
     * Committed choice, which Cancel restores and OK compares against.
     */
    private lateinit var currencyCurrent: String


    override fun contentView(): Int = R.layout.dialog_select_currency


    override fun style(): Int = R.style.CoreAppTheme_CustomDialog


    @SuppressLint("NonConstantResourceId")
    override fun setup() {

        // Back press and outside taps do not close the dialog, so it closes only through OK or
        // Cancel.
        setCancelable(false)

        currencyCurrent = CoreManager.sharedPreferences.currencyCodeSelectedByUser
        // Both values start equal, so OK with no radio click neither writes preferences nor calls
        // the callback.
        currencySelected = currencyCurrent

        initRadioCurrencies(currencyCurrent)


        // Each radio listener only records its code, and nothing is saved here. Example: with USD
        // stored, tapping Pound and then OK stores the GBP_CODE value and passes it to
        // currencyChanged.
        of<RadioButton>(R.id.radioCurrencyEuro, view).setOnClickListener {
            if (it is RadioButton) {
                currencySelected = CoreCurrenciesCodes.EUR_CODE.value
            }
        }

        of<RadioButton>(R.id.radioCurrencyDollar, view).setOnClickListener {
            if (it is RadioButton) {
                currencySelected = CoreCurrenciesCodes.USD_CODE.value
            }
        }

        of<RadioButton>(R.id.radioCurrencyPound, view).setOnClickListener {
            if (it is RadioButton) {
                currencySelected = CoreCurrenciesCodes.GBP_CODE.value
            }
        }

        of<RadioButton>(R.id.radioCurrencyBrazilianReal, view).setOnClickListener {
            if (it is RadioButton) {
                currencySelected = CoreCurrenciesCodes.BRL_CODE.value
            }
        }

        of<RadioButton>(R.id.radioCurrencyMexicanPeso, view).setOnClickListener {
            if (it is RadioButton) {
                currencySelected = CoreCurrenciesCodes.MXN_CODE.value
            }
        }

        of<RadioButton>(R.id.radioCurrencyColombianPeso, view).setOnClickListener {
            if (it is RadioButton) {
                currencySelected = CoreCurrenciesCodes.COP_CODE.value
            }
        }

        of<RadioButton>(R.id.radioCurrencyChileanPeso, view).setOnClickListener {
            if (it is RadioButton) {
                currencySelected = CoreCurrenciesCodes.CLP_CODE.value
            }
        }

        of<RadioButton>(R.id.radioCurrencyPeruvianSol, view).setOnClickListener {
            if (it is RadioButton) {
                currencySelected = CoreCurrenciesCodes.PEN_CODE.value
            }
        }

        of<MaterialButton>(R.id.btnOk, view).setOnClickListener {
            if (it is MaterialButton) {
                // Picking the already stored currency again counts as no change, so the write and
                // the callback are both skipped.
                if (currencyCurrent != currencySelected) {
                    CoreManager.sharedPreferences
                        .setCurrencyCodeSelected(currencySelected)
                    currencyChanged(currencySelected)
                    // Move the committed value forward so that a later Cancel restores this
                    // currency and not the older one.
                    currencyCurrent = currencySelected
                }
                // The dialog hides whether or not the currency changed.
                hide()
            }
        }

        of<MaterialButton>(R.id.btnCancel, view).setOnClickListener {
            if (it is MaterialButton) {
                // Only the radios are reset here; currencySelected is left as it is.
                initRadioCurrencies(currencyCurrent)
                hide()
            }
        }


    }

    /**
     * The parameter shadows the field of the same name, and either value may be passed in. The
     * chain checks exactly one radio for any input.
     */
    private fun initRadioCurrencies(currencyCurrent: String) {
        if (currencyCurrent == CoreCurrenciesCodes.USD_CODE.value) {
            of<RadioButton>(R.id.radioCurrencyDollar, view).isChecked = true
        } else if (currencyCurrent == CoreCurrenciesCodes.GBP_CODE.value) {
            of<RadioButton>(R.id.radioCurrencyPound, view).isChecked = true
        } else if (currencyCurrent == CoreCurrenciesCodes.BRL_CODE.value) {
            of<RadioButton>(R.id.radioCurrencyBrazilianReal, view).isChecked = true
        } else if (currencyCurrent == CoreCurrenciesCodes.MXN_CODE.value) {
            of<RadioButton>(R.id.radioCurrencyMexicanPeso, view).isChecked = true
        } else if (currencyCurrent == CoreCurrenciesCodes.COP_CODE.value) {
            of<RadioButton>(R.id.radioCurrencyColombianPeso, view).isChecked = true
        } else if (currencyCurrent == CoreCurrenciesCodes.CLP_CODE.value) {
            of<RadioButton>(R.id.radioCurrencyChileanPeso, view).isChecked = true
        } else if (currencyCurrent == CoreCurrenciesCodes.PEN_CODE.value) {
            of<RadioButton>(R.id.radioCurrencyPeruvianSol, view).isChecked = true
        } else {
            // Any code not matched above, including an empty one, checks Euro. currencySelected
            // still holds the unmatched code, so OK without a click stores nothing.
            of<RadioButton>(R.id.radioCurrencyEuro, view).isChecked = true
        }
    }


}
