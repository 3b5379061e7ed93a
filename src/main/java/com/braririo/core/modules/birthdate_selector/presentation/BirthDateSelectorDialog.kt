/*
 * Shows a dialog that cannot be cancelled, with a date picker for choosing a birth date, and
 * passes the confirmed date to onDateSelected. setup seeds the picker from the given date or a
 * default. Picker changes that pass isValidDateSelected update dateSelected. OK checks the date
 * again before calling back and hiding, while Cancel only hides. Future dates are refused with a
 * toast, both when picked and when confirmed.
 */
package com.braririo.core.modules.birthdate_selector.presentation

import android.content.Context
import android.widget.DatePicker
import android.widget.Toast

import com.braririo.core.R
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.date.toLocalDate
import com.braririo.core.app.presentation.dialogs.CoreAbsBaseDialog
import com.braririo.kosmo.of
import com.braririo.kosmo.string
import com.google.android.material.button.MaterialButton

import org.joda.time.LocalDate

class BirthDateSelectorDialog(
    context: Context,
    private val date: LocalDate?,
    private val onDateSelected: (date: LocalDate) -> Unit
) :
    CoreAbsBaseDialog(context) {

    private val datePickerView: DatePicker by lazy { of(R.id.datePickerView, view) }
    private val btnOk: MaterialButton by lazy { of(R.id.btnOk, view) }
    private val btnCancel: MaterialButton by lazy { of(R.id.btnCancel, view) }

    /**
     * Starts as the date first shown in the picker and follows each valid change the user makes.
     */
    private var dateSelected: LocalDate = LocalDate.now()

    override fun contentView(): Int {
        return R.layout.dialog_select_birth_date
    }

    override fun style(): Int {
        return R.style.CoreAppTheme_CustomDialog
    }

    override fun setup() {
        setCancelable(false)
        val now = LocalDate.now()
        // Without a given date the picker starts 18 years back from today
        datePickerView.init(
            date?.year ?: (now.year - 18),
            date?.monthOfYear?.minus(1) ?: (now.monthOfYear.minus(1)),
            date?.dayOfMonth ?: now.dayOfMonth
        )
        { view, year, month, day ->
            val dateString = "$year-${month + 1}-${day}"
            // Picker months count from zero, so month + 1 turns index 0 into month 1 in the text
            // that is parsed here.
            val dateFormat = CoreDateUtils.YYYY_MM_DD_FORMAT
            val pickedDate = dateString.toLocalDate(dateFormat)
            if (isValidDateSelected(pickedDate)) {
                dateSelected = pickedDate!!
            }
        }
        // Seeds dateSelected from what the picker actually shows, adding one to its zero-based
        // month. This way OK works even if the user never changes the picker.
        dateSelected = LocalDate(datePickerView.year, datePickerView.month + 1, datePickerView.dayOfMonth)
        btnOk.setOnClickListener {
            // Checked again because the seeded date is not validated, so a future date passed in
            // as date would reach this point.
            if (isValidDateSelected(dateSelected)) {
                onDateSelected.invoke(dateSelected)
                hide()
            }
        }
        btnCancel.setOnClickListener {
            hide()
        }
    }

    // Future dates are rejected with a toast
    private fun isValidDateSelected(currentDateSelected: LocalDate?): Boolean {
        var valid = true
        // A null date counts as valid, and only a date strictly after today fails, so today's date
        // passes.
        if (currentDateSelected?.isAfter(LocalDate.now()) == true) {
            Toast.makeText(context, R.string.invalid_date.string(), Toast.LENGTH_SHORT).show()
            valid = false
        }
        return valid
    }

}
