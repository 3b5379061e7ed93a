/*
 * Turns a list of phone strings into RecyclerView rows in the same way as the email adapter, but
 * with its own row layout and formatting. It starts empty, and setData replaces the list and
 * triggers a full rebind.
 */
package com.braririo.core.modules.booking_activity_detail.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.R
import com.braririo.kosmo.of

import kotlin.LazyThreadSafetyMode

internal class ContactPhonesAdapter(context : Context) : RecyclerView.Adapter<ContactPhonesAdapter.ContactPhoneViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var phones = emptyList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactPhoneViewHolder {
        val view = inflater.inflate(R.layout.item_phone_contact_supplier, parent, false)
        return ContactPhoneViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactPhoneViewHolder, position: Int) {
        phones[position].also { phone ->
            holder.tvPhone.text = phone.trim().replace("(", "").replace(")", "")
        }
    }

    /**
     * The row count follows the current list, so an empty list gives no rows.
     */
    override fun getItemCount(): Int = phones.size

    internal fun setData(phones: List<String>) {
        this.phones = phones
        notifyDataSetChanged()
    }

    inner class ContactPhoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPhone: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvPhone.of<TextView>(itemView) }
    }
}
