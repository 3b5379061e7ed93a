/*
 * RecyclerView adapter that shows transfer vehicles from its own list, which setData replaces as a
 * whole. onBindViewHolder runs the base animated adapter's binding first, then binds the holder
 * with a lambda that forwards to onClick. Each holder finds its child views lazily on first use.
 * Its book button hands the vehicle shown in that row to the callback.
 */
package com.braririo.core.modules.transfers.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.presentation.adapters.CViewHolder
import com.braririo.core.app.presentation.adapters.CoreAbsAnimatedAdapter
import com.braririo.core.modules.transfers.data.api.CoreTransferVehicleModel
import com.braririo.kosmo.cleanRound
import com.braririo.kosmo.of
import com.braririo.kosmo.string

class VehiclesAdapter(context: Context, private val onClick: (CoreTransferVehicleModel) -> Unit) :
    CoreAbsAnimatedAdapter<VehiclesAdapter.VehiclesViewHolder>(context) {

    /**
     * Owned by the adapter: setData copies the items into this list, so later changes to the
     * caller's list do not reach the rows until setData runs again.
     */
    private val data = mutableListOf<CoreTransferVehicleModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehiclesViewHolder {
        val binding =
            LayoutInflater.from(parent.context).inflate(R.layout.item_vehicle, parent, false)
        return VehiclesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VehiclesViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(data[position]) { onClick.invoke(it) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Clears and refills the list, then redraws every row. An empty list leaves zero rows.
     */
    fun setData(items: List<CoreTransferVehicleModel>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    inner class VehiclesViewHolder(itemView: View) :
        CViewHolder<CoreTransferVehicleModel>(itemView) {

        /**
         * Left empty because the lazy fields below resolve the child views when they are first
         * used.
         */
        override fun inflate(itemView: View) {
        }

        /**
         * NONE skips synchronisation, which fits because RecyclerView binds on the main thread.
         * Each lookup runs once per holder, so a recycled holder reuses the views it already
         * found.
         */
        private val ivVehicle: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.transfer_image.of<ImageView>(itemView) }
        private val tvVehicleTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.vehicle_title.of<TextView>(itemView) }
        private val tvNumPersons: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.num_persons.of<TextView>(itemView) }
        private val tvPrice: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.transfer_price.of<TextView>(itemView) }
        private val tvLargeSuitcase: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.large_suitcase.of<TextView>(itemView) }
        private val tvHandSuitcase: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.hand_suitcase.of<TextView>(itemView) }
        private val tvBookTransfer: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvBookTransfer.of<TextView>(itemView) }
        private val tvCancellationInfo: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.cancellation_info.of<TextView>(itemView) }

        override fun bind(
            element: CoreTransferVehicleModel,
            listener: (CoreTransferVehicleModel) -> Unit
        ) {

            // The listener is set again on every bind, so a recycled row books the vehicle it
            // currently shows rather than the one it showed before.
            tvBookTransfer.setOnClickListener {
                if (it is TextView) {
                    listener.invoke(element)
                }
            }

            CoreManager.imageUtils.with(context)
                .load(element.image)
                .into(ivVehicle)

            tvVehicleTitle.text = element.label
            tvNumPersons.text = element.places.toString()
            tvLargeSuitcase.text =
                "${element.largeSuitcase} ${string(R.string.transfer_flow_vehicle_large_suitcase)}"
            tvHandSuitcase.text =
                "${element.handSuitcase} ${string(R.string.transfer_flow_vehicle_hand_suitcase)}"
            // The hour count is passed as a string format argument into the localized cancellation
            // text.
            tvCancellationInfo.text = string(
                R.string.transfer_flow_vehicle_cancellation_info,
                element.cancellationHours.toString()
            )
            // The price is rounded with cleanRound(2), and the current currency symbol is appended
            // with no space between them.
            tvPrice.text =
                "${
                    element.prices.currentPrice.cleanRound(2)
                }${coreCurrencyUtils.getCurrentCurrencySymbol()}"
        }

    }
}
