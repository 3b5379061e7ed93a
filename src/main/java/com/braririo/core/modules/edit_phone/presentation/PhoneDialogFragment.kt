/*
 * Dialog for editing a phone number, built from a country prefix spinner and a text field. `setup`
 * loads the prefix strings from resources, installs a `PrefixesAdapter`, preselects the entry that
 * matches the given prefix and country, and fills in the existing number. On OK, an empty field
 * stops with an error; otherwise the callback gets the prefix without its "+" and the trimmed
 * number, and the dialog hides. `setup` must run before any click, because the spinner and input
 * fields are `lateinit` and are assigned only there.
 */
package com.braririo.core.modules.edit_phone.presentation

import android.content.Context
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.AppCompatSpinner

import com.braririo.core.R
import com.braririo.core.app.presentation.dialogs.CoreAbsBaseDialog
import com.braririo.kosmo.hideKeyboard
import com.braririo.kosmo.of
import com.braririo.kosmo.prefix
import com.braririo.kosmo.resetTextInputLayout
import com.braririo.kosmo.validTextInputEditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PhoneDialogFragment(
    context: Context,
    private val country: String,
    private val prefix: String,
    private val number: String,
    val callback: (String, String) -> Unit = { _, _ -> run {} }
) : CoreAbsBaseDialog(context) {

    companion object {
        /**
         * Fallback spinner position, used when no prefix is given or no entry matches it.
         */
        private const val DEFAULT_PREFIX_CODE_POSITION = 0
    }

    // Scratch list that is refilled from resources every time a country is needed to break a tie.
    private val listIsoCountries = mutableListOf<String>()
    private lateinit var prefixes: Array<String>

    private var okAction: Button? = null
    private var cancelAction: Button? = null
    private lateinit var prefixSpinner: AppCompatSpinner
    private lateinit var tilPhone: TextInputLayout
    private lateinit var tietPhone: TextInputEditText

    override fun style() = R.style.CoreAppTheme_CustomDialog

    override fun contentView() = R.layout.dialog_fragment_phone

    override fun setup() {
        // Loaded first, because both the adapter and `selectPrefix` read this array.
        prefixes = context.resources.getStringArray(R.array.countries_prefix_codes)

        // The handler acts only when the clicked view is a Button.
        of<View>(R.id.ok_action, view).setOnClickListener {
            if (it is Button) {
                onClickAccept()
            }
        }

        of<View>(R.id.cancel_action, view).setOnClickListener {
            if (it is Button) {
                hide()
            }
        }

        prefixSpinner = of(R.id.prefix, view)
        // The same grey is passed for both the default and the selected color.
        prefixSpinner.adapter =
            PrefixesAdapter(
                context,
                prefixes,
                R.color.grey_hint,
                R.drawable.bg_clickable_item_gray,
                R.color.grey_hint
            )
        // Called after the adapter is set, so the selection indexes into a filled spinner.
        selectPrefix()
        tilPhone = of(R.id.inputPhone, view)
        tietPhone = of(R.id.edtPhone, view)
        tietPhone.setText(number)
    }

    private fun onClickAccept() {
        view.hideKeyboard()
        tilPhone.resetTextInputLayout()

        val message = context.getString(R.string.error_mandatory_field)

        // When validation fails, the method returns here and the dialog stays open.
        if (!tietPhone.validTextInputEditText(tilPhone, message)) return

        // Removes every "+" from the prefix value, so "+34" becomes "34".
        val prefixPhone = prefixSpinner.selectedItem.toString().prefix.replace("+", "")
        val phoneNumber = tietPhone.editableText.toString()

        // Only the number is trimmed, and hiding happens after the callback runs.
        callback(prefixPhone, phoneNumber.trim())
        hide()
    }

    private fun selectPrefix() {
        if (prefix.isEmpty()){
            prefixSpinner.setSelection(DEFAULT_PREFIX_CODE_POSITION)
        } else {
            val positions = mutableListOf<Int>()
            prefixes.forEachIndexed { index, s ->
                if (s.contains("(+" + prefix + ")")){
                    positions.add(index)
                }
            }
            when {
                // Nothing found
                positions.size == 0 -> prefixSpinner.setSelection(DEFAULT_PREFIX_CODE_POSITION)
                // Only one found
                positions.size == 1 -> prefixSpinner.setSelection(positions[0])
                // Several found, use the country to pick the right one
                country.isNotEmpty() -> {

                    // Index positions in this ISO array are used directly as spinner positions, so
                    // it must be in the same order as `countries_prefix_codes`.
                    val isoCountriesFromResources = context.resources.getStringArray(R.array.countries_iso_codes)
                    listIsoCountries.clear()
                    listIsoCountries.addAll(isoCountriesFromResources)

                    var index = listIsoCountries.indexOf(country)

                    // With matches at positions [3, 7], a country at index 7 selects 7, while a
                    // country at index 5 or not found selects 3.
                    if (index < 0 || !positions.contains(index)){
                        index = positions[0]
                    }

                    prefixSpinner.setSelection(index)
                }
                // Several found and no country known,
                // by default select the first match
                else -> prefixSpinner.setSelection(positions[0])
            }
        }
    }
}
