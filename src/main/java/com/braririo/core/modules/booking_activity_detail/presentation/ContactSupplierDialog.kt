/*
 * Builds a contact dialog with an optional provider name, a vertical list of provider phones drawn
 * by ContactPhonesAdapter, and a button that hands control back to the caller through a callback.
 * Setup runs these three parts in turn, and each part touches only its own views. The lazy view
 * fields are first read during setup.
 */
package com.braririo.core.modules.booking_activity_detail.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.R
import com.braririo.core.app.presentation.dialogs.CoreAbsBaseDialog
import com.braririo.kosmo.of

import kotlin.LazyThreadSafetyMode

internal class ContactSupplierDialog(
        context : Context,
        private val providerName : String,
        private val providerPhones : List<String>,
        private val onClickOpenContactChat : () -> Unit
) : CoreAbsBaseDialog(context) {

    /**
     * This is assigned only when at least one phone is non-empty, and reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phonesAdapter: ContactPhonesAdapter

    private val containerProvider: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { R.id.containerProvider.of<ViewGroup>(view) }
    private val tvProvider: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvProvider.of<TextView>(view) }
    private val btnOpenContactChat: Button by lazy(LazyThreadSafetyMode.NONE) { R.id.btnOpenContactChat.of<Button>(view) }
    private val containerPhones: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { R.id.containerPhones.of<ViewGroup>(view) }
    private val recyclerPhones: RecyclerView by lazy(LazyThreadSafetyMode.NONE) { R.id.recyclerPhones.of<RecyclerView>(view) }

    override fun style(): Int = R.style.CoreAppTheme_CustomDialog
    override fun contentView(): Int = R.layout.dialog_contact_supplier

    private fun setupProviderName(providerName: String) {
        // With an empty name, the container keeps whatever visibility the layout gives it.
        if (providerName.isNotEmpty()) {
            containerProvider.visibility = View.VISIBLE
            tvProvider.text = providerName
        }
    }

    private fun setupBtnAddToContacts() {
        btnOpenContactChat.setOnClickListener {
            // The chat callback runs only for a Button view, and this listener does not dismiss
            // the dialog.
            if (it is Button) {
                onClickOpenContactChat()
            }
        }
    }

    override fun setup() {
        setupProviderName(providerName)
        setupProviderPhones(providerPhones)
        setupBtnAddToContacts()
    }

    private fun setupProviderPhones(providerPhones: List<String>) {
        // The check ignores blank entries, but the adapter below gets the full list, so ["",
        // "123"] shows two rows with the first one empty. An empty list takes the else branch.
        val hasPhones = providerPhones.any { it.isNotEmpty() }

        if (hasPhones) {
            phonesAdapter = ContactPhonesAdapter(context).also { it.setData(providerPhones) }

            containerPhones.visibility = View.VISIBLE

            recyclerPhones.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerPhones.adapter = phonesAdapter
        } else {
            containerPhones.visibility = View.GONE
        }
    }
}
