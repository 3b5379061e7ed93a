package com.braririo.core.app.presentation.spinners

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.braririo.core.R

/**
 * Spinner whose first row is a hint: the dropdown list set with setDropdownList is shown after it,
 * so the item at position n of the list is at spinner position n + 1. The hint starts as the
 * spinner's prompt.
 */
class SpinnerHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    interface OnItemSelectedListener {
        /**
         * isNothingSelected is true when the hint row is the selection; item is the text shown.
         */
        fun onItemSelected(isNothingSelected: Boolean, view: View?, position: Int, item: String?)
    }

    /**
     * Read during construction, so this is the prompt from the layout attributes, or empty when
     * there is none.
     */
    private var hintText: String = prompt?.toString() ?: ""
    private var dropdownList: List<String> = emptyList()

    fun setHintText(hintText: String) {
        this.hintText = hintText
        // The hint row is rebuilt, keeping the current selection.
        if (adapter != null) {
            // Read before the adapter is replaced, since a new adapter starts the spinner at its
            // first row again.
            val selected = selectedItemPosition
            setDropdownList(dropdownList)
            setSelection(selected)
        }
    }

    fun getHintText(): String = hintText

    fun setDropdownList(items: List<String>) {
        dropdownList = items
        val hintAdapter = HintArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, R.color.grey_bbb, hintText)
        // Row 0 is the hint, and the list follows from row 1.
        hintAdapter.add(hintText)
        hintAdapter.addAll(items)
        adapter = hintAdapter
    }

    /**
     * The text of the selected row; the hint text while nothing is selected.
     */
    fun getItemSelected(): String = (selectedItem as? String) ?: ""

    /**
     * The list index is shifted by one for the hint row. An item not in the list leaves the
     * selection as it is.
     */
    fun setItemSelected(item: String) {
        val position = dropdownList.indexOf(item)
        if (position >= 0) setSelection(position + 1)
    }

    /**
     * Unlike the other overload, this takes a spinner position: 0 is the hint and list item n is n
     * + 1. Positions outside the adapter are ignored.
     */
    fun setItemSelected(position: Int) {
        if (position in 0 until (adapter?.count ?: 0)) setSelection(position)
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position counts the hint row. item is the hint text when position is 0.
                listener.onItemSelected(position == 0, view, position, adapter?.getItem(position) as? String)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // No row is selected at all, so this is reported as nothing selected, with no view
                // and no item.
                listener.onItemSelected(true, null, INVALID_POSITION, null)
            }
        }
    }
}
