/*
 * Shows a dialog with one row per entry of the currency-to-balance map, each row holding the
 * amount, the code, its symbol and a radio button. The chosen code starts from the user's saved
 * preference and lives in currencyCurrent, which row clicks overwrite. OK passes that code to
 * currencySelected and hides the dialog, while Cancel only hides it. setup must run before any
 * click, since it assigns currencyCurrent and attaches every listener.
 */
package com.braririo.core.modules.currency_selector_balance.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.view.children

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.presentation.dialogs.CoreAbsBaseDialog
import com.braririo.kosmo.of
import com.google.android.material.button.MaterialButton

class CurrencyBalanceDialog(
    context: Context,
    private val currencies: Map<String, Double>,
    private val currencySelected : (String)->Unit
    ) : CoreAbsBaseDialog(context) {

    /**
     * Each row's radio button sits inside a LinearLayout rather than directly in the RadioGroup,
     * so the group cannot make them exclusive and this list is used to uncheck them by hand.
     */
    private val buttons = mutableListOf<RadioButton>()
    private lateinit var currencyCurrent : String

    override fun contentView() = R.layout.dialog_select_currency_balance

    override fun style() = R.style.CoreAppTheme_CustomDialog

    override fun setup() {

        setCancelable(false)

        currencyCurrent = CoreManager.sharedPreferences.currencyCodeSelectedByUser

        initRadioCurrencies(currencyCurrent)

        val group : RadioGroup = R.id.currencies.of(view)


        var index = 0

        for (currency in currencies){

            // Inflating with the group as root attaches the row and returns the group, so the new
            // row is fetched as the index-th child. This only matches when the group starts with
            // no children.
            LayoutInflater.from(context).inflate(R.layout.dialog_select_currency_balance_item, group)

            val linearLayout = group.children.toList()[index] as LinearLayout

            R.id.tvAmount.of<TextView>(linearLayout).text = currency.value.toString()
            R.id.tvCurrency.of<TextView>(linearLayout).text = currency.key
            R.id.tvCurrencySymbol.of<TextView>(linearLayout).text = coreCurrencyUtils.getSymbolForCurrencyCode(currency.key)
            val btn = R.id.btnRadio.of<RadioButton>(linearLayout)
            // With a saved code of "EUR", only the EUR row starts checked, and if no key matches,
            // no row is checked.
            val isCurrentCurrencySelected = currency.key == currencyCurrent
            btn.isChecked = isCurrentCurrencySelected

            val elementsPress = listOf(linearLayout, btn)

            for (element in elementsPress){
                // The row and its button share one handler, which unchecks every button added so
                // far, records this row's code and checks this row's button.
                element.setOnClickListener {
                    if (it is View) {
                        buttons.forEach { btn -> btn.isChecked = false }
                        currencyCurrent = currency.key
                        btn.isChecked = true
                    }
                }
            }

            buttons.add(btn)
            index++
        }


        // The callback gets whichever code was clicked last, or the saved code if nothing was
        // clicked. The dialog is hidden, not dismissed.
        R.id.btnOk.of<View>(view).setOnClickListener {
            if (it is MaterialButton){
                currencySelected.invoke(currencyCurrent)
                initRadioCurrencies(currencyCurrent)
                this.hide()
            }
        }

        // Cancel skips the callback but leaves currencyCurrent at the last clicked code.
        R.id.btnCancel.of<View>(view).setOnClickListener {
            if (it is MaterialButton){
                initRadioCurrencies(currencyCurrent)
                this.hide()
            }
        }


    }

    private fun initRadioCurrencies(currencyCurrent: String) {

    }
}
