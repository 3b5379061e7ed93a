/*
 * Shows transfer promotions in a RecyclerView, one row per promo with its formatted current price
 * and its from and to labels. setData replaces the whole list and redraws every row.
 * onBindViewHolder fills a holder and wires a click that passes the bound promo to the onClick
 * callback given at construction.
 */
package com.braririo.core.modules.transfers.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.presentation.adapters.CoreBaseAdapter
import com.braririo.core.modules.prices.CorePriceModel
import com.braririo.core.modules.transfers.data.api.CoreTransferPromoModel
import com.braririo.kosmo.of

class CoreTransferPromosAdapter(context: Context,
                                private val onClick: (CoreTransferPromoModel) -> Unit)
    : CoreBaseAdapter<CoreTransferPromosAdapter.TransferPromosViewHolder>(context) {

    private var promos: List<CoreTransferPromoModel> = emptyList()
    /**
     * Overwritten on every bind, so it only ever holds the promo most recently bound.
     */
    private var currentPromo: CoreTransferPromoModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferPromosViewHolder {
        return TransferPromosViewHolder(inflater.inflate(R.layout.item_transfer_promo, parent, false))
    }

    override fun onBindViewHolder(holder: TransferPromosViewHolder, position: Int) {

        currentPromo = promos[position]

        // The promo@ label lets this@promo reach the promo inside holder.apply, where plain this
        // is the holder.
        currentPromo?.apply promo@{

            holder.apply {

                bind(
                    priceFormatted = getPriceFormatted(prices),
                    fromDestination = from.label,
                    toDestination = to.label
                )

                // The listener captures the promo for this position at bind time, and a recycled
                // holder gets a new listener on every rebind.
                setOnClickListener(this@promo, onClick)
            }
        }
    }

    override fun getItemCount(): Int {
        return promos.count()
    }

    private fun getPriceFormatted(prices: CorePriceModel): String {
        // Only currentPrice is shown, formatted with the current currency symbol by
        // CoreManager.priceUtils.
        return CoreManager.priceUtils.formatPriceWithCurrentCurrencySymbol(prices.currentPrice)
    }

    class TransferPromosViewHolder(val containerView: View): RecyclerView.ViewHolder(containerView) {

        /**
         * Lazy delegates look up each TextView once per holder on first use, not on every bind.
         */
        private val tvTransferPromoPrice: TextView by lazy { of(R.id.tvTransferPromoPrice, containerView) }
        private val tvFromPromo: TextView by lazy { of(R.id.tvFromPromo, containerView) }
        private val tvToPromo: TextView by lazy { of(R.id.tvToPromo, containerView) }

        fun bind(priceFormatted: String,
                 fromDestination: String,
                 toDestination: String) {

            tvTransferPromoPrice.text = priceFormatted
            tvFromPromo.text = fromDestination
            tvToPromo.text = toDestination
        }

        fun setOnClickListener(currentPromo: CoreTransferPromoModel,
                               onClick: (CoreTransferPromoModel) -> Unit) {
            containerView.setOnClickListener { onClick(currentPromo) }
        }

    }

    fun setData(data: List<CoreTransferPromoModel>) {
        promos = data
        // Rebinds every row with no diffing, so even a single change redraws the whole list.
        notifyDataSetChanged()
    }
}
