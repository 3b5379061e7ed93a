/*
 * Shows one labelled text field for each AccommodationModel and writes the user's typing back into
 * that model's value. setData replaces the list and redraws every row. Each bind puts the model's
 * textField in the hint, its value in the field, and flags the field if it is empty. Each bind
 * also appends the row's TextInputLayout to inputs, which this adapter never clears.
 */
package com.braririo.core.modules.modify_booking.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.R
import com.braririo.core.app.presentation.input_texts.onChanged
import com.braririo.core.app.presentation.input_texts.showErrorIfIsEmpty
import com.braririo.core.modules.booking_activity_detail.data.model.AccommodationModel
import com.braririo.kosmo.lazyOn
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class AccommodationInformationAdapter(context: Context) : RecyclerView.Adapter<AccommodationInformationAdapter.AccommodationInformationViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    var accommodations: List<AccommodationModel> = emptyList()
    /**
     * Grows by one on every bind, so a recycled or rebound row adds its layout again, and the list
     * can hold more entries than there are items.
     */
    var inputs = mutableListOf<TextInputLayout>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccommodationInformationViewHolder {
        val view = inflater.inflate(R.layout.item_accommodation_information, parent, false)
        return AccommodationInformationViewHolder(view)
    }

    override fun onBindViewHolder(holder: AccommodationInformationViewHolder, position: Int) {
        val model = accommodations[position]

        inputs.add(holder.inputAccommodationInformation)
        holder.inputAccommodationInformation.hint = model.textField
        // The model is assigned before setText, so any listener from an earlier bind writes into
        // this model rather than the one the holder showed before.
        holder.model = model
        holder.edtAccommodationInformation.setText(model.value)
        holder.edtAccommodationInformation.showErrorIfIsEmpty()
        // Each bind adds another listener; every listener writes into the model currently bound to the holder.
        holder.edtAccommodationInformation.onChanged {
            holder.model?.value = it
        }
    }

    override fun getItemCount() = accommodations.size

    /**
     * Swaps in the new list without copying it, then notifyDataSetChanged rebinds every visible
     * row.
     */
    internal fun setData(accommodations: List<AccommodationModel>) {
        this.accommodations = accommodations

        notifyDataSetChanged()
    }

    inner class AccommodationInformationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var model: AccommodationModel? = null
        /**
         * Both views are looked up in itemView on first access, not when the holder is built.
         */
        val inputAccommodationInformation: TextInputLayout by R.id.inputAccommodationInformation.lazyOn(itemView)
        val edtAccommodationInformation: TextInputEditText by R.id.edtAccommodationInformation.lazyOn(itemView)
    }
}
