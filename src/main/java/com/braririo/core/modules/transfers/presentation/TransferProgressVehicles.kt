/*
 * Builds the vehicle step view each time view() is called. It inflates the layout and attaches a
 * list whose rows book through the host flow activity. It then asks the view model for the
 * vehicles between the selected zones. The loading overlay follows the request status, and a
 * failure is reported through the flow activity.
 */
package com.braririo.core.modules.transfers.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.R
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.modules.transfers.domain.view_models.CoreGetTransferVehiclesBetweenZonesViewModel
import com.braririo.kosmo.on

/**
 * Last step of the transfer flow: lists the vehicles between the chosen zones, and booking one
 * adds the transfer to the cart.
 */
internal class TransferProgressVehicles(
    activity: BaseActivity,
    private val vehiclesViewModel: CoreGetTransferVehiclesBetweenZonesViewModel,
    progress: TransferProgress
) : TransferProgressViewBuilder(activity, progress) {

    override val layout: Int = R.layout.content_transfer_state_vehicles

    override fun view(): ViewGroup {
        // Inflated without a parent; the caller places the returned group.
        val view: ViewGroup =
            LayoutInflater.from(activity).inflate(layout, null) as ViewGroup
        // The host must be the transfer flow activity, since booking and error reporting go
        // through it.
        val flowActivity = activity as CoreAbsBookTransferFlowActivity

        // Tapping a vehicle sends it straight to addTransferCart, which builds the cart requests
        // from the progress.
        val adapter = VehiclesAdapter(activity) { vehicle ->
            flowActivity.addTransferCart(vehicle)
        }
        val recyclerVehicles: RecyclerView = R.id.recyclerVehicles.on(view)
        recyclerVehicles.layoutManager = LinearLayoutManager(activity)
        recyclerVehicles.adapter = adapter

        // City id, origin and destination must be set by earlier steps, and a null one throws
        // here.
        vehiclesViewModel.getAvailableVehicles(
            progress.transferActivity.cityId!!,
            progress.fromSelected!!.id,
            progress.toSelected!!.id
        ) { resource ->
            when (resource.status) {
                Status.LOADING -> activity.setLoading(true)
                Status.SUCCESS -> {
                    activity.setLoading(false)
                    // A success without data shows an empty list.
                    adapter.setData(resource.data ?: listOf())
                }
                else -> {
                    activity.setLoading(false)
                    flowActivity.showUnknownError(resource.message)
                }
            }
        }
        return view
    }
}
