/*
 * Shows booking changes in a RecyclerView, one row per change: the field name, the old value
 * struck through, and the new value. setData replaces the whole list and redraws every row. Each
 * holder looks up its views lazily.
 */
package com.braririo.core.modules.confirm_booking_changes.presentation

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.R
import com.braririo.kosmo.of

import kotlin.LazyThreadSafetyMode

class BookingChangesAdapter(context: Context) :
    RecyclerView.Adapter<BookingChangesAdapter.ContactEmailViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var changes: List<BookingChangeModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactEmailViewHolder {
        val view = inflater.inflate(R.layout.item_booking_change, parent, false)
        return ContactEmailViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactEmailViewHolder, position: Int) {
        val model = changes[position]

        holder.apply {
            tvField.text = model.field
            tvOriginalChange.text = model.originalValue
            // Assigning the flag, rather than OR-ing it in, leaves strikethrough as the only paint
            // flag on this view.
            tvOriginalChange.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            tvNewChange.text = model.newValue
        }
    }

    override fun getItemCount() = changes.size

    internal fun setData(changes: List<BookingChangeModel>){
        this.changes = changes
        // Without this full refresh, the RecyclerView would keep showing rows from the old list.
        notifyDataSetChanged()
    }

    inner class ContactEmailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup runs once, on first access, and is reused when the holder is rebound; no
         * locking is done.
         */
        val tvField by lazy(LazyThreadSafetyMode.NONE) { R.id.tvField.of<TextView>(itemView) }
        val tvOriginalChange by lazy(LazyThreadSafetyMode.NONE) { R.id.tvOriginalChange.of<TextView>(itemView) }
        val tvNewChange by lazy(LazyThreadSafetyMode.NONE) { R.id.tvNewChange.of<TextView>(itemView) }
    }

}
