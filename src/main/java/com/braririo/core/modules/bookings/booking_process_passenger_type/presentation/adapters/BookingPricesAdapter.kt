/*
 * Shows one row per passenger ticket type, with its label, unit price, count and row total. Minus
 * and plus taps go to the callbacks given by the screen. setData copies the given list into
 * productsTypes and redraws every row. The copy is a new list holding the same row objects, so a
 * caller that changes a row's fields and then calls notifyDataSetChanged sees the change on
 * rebind. Each button's enabled state comes from that row's canSubtract or canAdd flag, and the
 * adapter never changes counts itself.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.presentation.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.R
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.commons.price.CorePriceUtilsImpl
import com.braririo.core.app.presentation.adapters.CoreBaseAdapter
import com.braririo.core.modules.bookings.booking_process_passenger_type.presentation.models.BookingPassengerPriceTypeAdapterModel
import com.braririo.kosmo.of

import kotlin.properties.Delegates

class BookingPricesAdapter(
    context: Context,
    private val onClickMinus: (BookingPassengerPriceTypeAdapterModel, Int) -> Unit,
    private val onClickPlus: (BookingPassengerPriceTypeAdapterModel, Int) -> Unit
) : CoreBaseAdapter<BookingPricesAdapter.BookingPricesViewHolder>(context),
    AutoUpdatableAdapter {

    private var productsTypes: MutableList<BookingPassengerPriceTypeAdapterModel>

    /**
     * Assigning items runs autoNotify with rows treated as equal when their people match. The rows
     * that onBindViewHolder draws come from productsTypes, which only setData replaces.
     */
    var items: List<BookingPassengerPriceTypeAdapterModel> by Delegates.observable(emptyList()) { _, oldList, newList ->
        autoNotify(oldList, newList) { o, n -> o.people == n.people }
    }

    init {
        productsTypes = mutableListOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingPricesViewHolder {
        val v = inflater.inflate(R.layout.item_booking_process_passenger_type, parent, false)
        return BookingPricesViewHolder(v, onClickMinus, onClickPlus)
    }

    override fun onBindViewHolder(holder: BookingPricesViewHolder, position: Int) {
        holder.bind(productsTypes[position], position)
    }

    /**
     * Empty until the first setData, so nothing is drawn before prices arrive.
     */
    override fun getItemCount() = productsTypes.size

    fun setData(items: List<BookingPassengerPriceTypeAdapterModel>) {
        this.productsTypes = items.toMutableList()
        notifyDataSetChanged()
    }

    class BookingPricesViewHolder(
        val containerView: View,
        private val onClickMinus: (BookingPassengerPriceTypeAdapterModel, Int) -> Unit,
        private val onClickPlus: (BookingPassengerPriceTypeAdapterModel, Int) -> Unit
    )
        : RecyclerView.ViewHolder(containerView) {

        /**
         * Each view is looked up once per holder, on first use, from containerView.
         */
        private val tvTypePassenger by lazy { of<TextView>(R.id.tvTypePassenger, containerView) }
        private val tvPrice by lazy { of<TextView>(R.id.tvPrice, containerView) }
        private val tvPeople by lazy { of<TextView>(R.id.tvPeople, containerView) }
        private val tvTotalPrice by lazy { of<TextView>(R.id.tvTotalPrice, containerView) }
        private val btnMinus by lazy { of<Button>(R.id.btnMinus, containerView) }
        private val btnPlus by lazy { of<Button>(R.id.btnPlus, containerView) }

        /**
         * Listeners are set again on every bind and capture this row object and its position. The
         * callback therefore gets the same object the screen holds, plus the index the screen uses
         * to put it back in its list.
         */
        fun bind(passengerPriceType: BookingPassengerPriceTypeAdapterModel, position: Int) {
            tvTypePassenger.text = passengerPriceType.label
            tvPrice.text =
                CorePriceUtilsImpl().formatPriceWithCurrencySymbol(passengerPriceType.price, coreCurrencyUtils.getCurrentCurrencySymbol())
            tvPeople.text = passengerPriceType.people.toString()
            tvTotalPrice.text =
                CorePriceUtilsImpl().formatPriceWithCurrencySymbol(passengerPriceType.totalPrice, coreCurrencyUtils.getCurrentCurrencySymbol())

            // Minus is enabled only when the row's count is above 0, as the screen's handlers set
            // it.
            btnMinus.isEnabled = passengerPriceType.canSubtract

            btnMinus.setOnClickListener {
                if (it is Button) {
                    onClickMinus(passengerPriceType, position)
                }
            }

            btnPlus.isEnabled = passengerPriceType.canAdd

            btnPlus.setOnClickListener {
                if (it is Button) {
                    onClickPlus(passengerPriceType, position)
                }
            }
        }
    }
}
