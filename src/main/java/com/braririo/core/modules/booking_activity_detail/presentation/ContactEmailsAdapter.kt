/*
 * Turns a list of email strings into RecyclerView rows, with one text view per row. The list
 * starts empty, so no rows show until setData supplies one. Each call to setData swaps the whole
 * list and redraws every row.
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

internal class ContactEmailsAdapter(context : Context) : RecyclerView.Adapter<ContactEmailsAdapter.ContactEmailViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var emails = emptyList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactEmailViewHolder {
        val view = inflater.inflate(R.layout.item_email_contact_supplier, parent, false)
        return ContactEmailViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactEmailViewHolder, position: Int) {
        // Double quotes are removed wherever they appear, so "abc" is shown as abc, and all other
        // characters stay as given.
        emails[position].also { email ->
            holder.tvEmail.text = email.replace("\"", "")
        }
    }

    override fun getItemCount(): Int = emails.size

    internal fun setData(emails: List<String>) {
        // The caller's list is kept by reference and is not copied.
        this.emails = emails
        notifyDataSetChanged()
    }

    inner class ContactEmailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvEmail: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvEmail.of<TextView>(itemView) }
    }
}
