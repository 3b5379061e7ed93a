/*
 * Runs a step-by-step transfer booking wizard inside one activity. Step views write the user's
 * choices into the shared fields and then call nextStep, which works out the next TransferState
 * from which fields are filled. On each state change the listener is notified, the summary in
 * contentTransfer is rebuilt from the filled fields, and contentDynamic is swapped for that
 * state's view. withActivity must run before any step or refresh call, since activity is lateinit
 * and every one of those calls reads it.
 */
package com.braririo.core.modules.transfers.presentation

import android.view.ViewGroup
import android.widget.LinearLayout
import com.braririo.core.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.transfers.data.api.CoreTransferZoneModel
import com.braririo.core.modules.transfers.domain.view_models.CoreGetTransferVehiclesBetweenZonesViewModel
import com.braririo.core.modules.transfers.presentation.TransferState.*
import com.braririo.kosmo.isNotNull
import com.braririo.kosmo.on
import org.joda.time.DateTime

class TransferProgress {

	private var state = TransferState.UNDEFINED
	lateinit var activity: BaseActivity

	lateinit var vehiclesViewModel: CoreGetTransferVehiclesBetweenZonesViewModel

	lateinit var transferActivity: LocalActivityModel

	var startFromList: List<CoreTransferZoneModel> = ArrayList()
	var startToList: List<CoreTransferZoneModel> = ArrayList()

	var fromSelected: CoreTransferZoneModel? = null
	var toSelected: CoreTransferZoneModel? = null
	/**
	 * -1 means no count chosen yet; getState and the summary both test for it.
	 */
	var numPersons = -1
	var reachDate: DateTime? = null
	var reachTime: DateTime? = null
	/**
	 * null means the question is unanswered; true leads on to the pickup steps, false goes
	 * straight to VEHICLES.
	 */
	var sameTransfers: Boolean? = null
	var pickupDate: DateTime? = null
	var pickupTime: DateTime? = null

	var listener: (TransferState) -> Unit = {}

	/**
	 * Clears the summary, then adds one row per filled field in wizard order; in VEHICLES the
	 * summary stays empty.
	 */
	private fun prepareTransferResume(state: TransferState, view: ViewGroup) {

		view.removeAllViews()

		if (state == TransferState.VEHICLES) {
			return
		}

		if (fromSelected != null) {
			view.addView(
				TransferResumeFrom(activity, this).view()
			)
		}

		if (toSelected != null) {
			view.addView(
				TransferResumeTo(activity, this).view()
			)
		}

		if (numPersons != -1) {
			view.addView(
				TransferResumeNumPersons(activity, this).view()
			)
		}

		if (reachDate != null || reachTime != null) {
			view.addView(
				TransferResumeReachTime(activity, this).view()
			)
		}

		if (sameTransfers != null) {
			view.addView(
				TransferResumeSameTransfer(activity, this).view()
			)
		}

		if (pickupDate != null || pickupTime != null) {
			view.addView(
				TransferResumePickupTime(activity, this).view()
			)
		}
	}

	fun withActivity(activity: BaseActivity) {
		this.activity = activity
	}

	fun withStateListener(listener: (TransferState) -> Unit) {
		this.listener = listener
	}

	fun withVehicleViewModel(vehiclesViewModel: CoreGetTransferVehiclesBetweenZonesViewModel) {
		this.vehiclesViewModel = vehiclesViewModel
	}

	fun withTransferActivity(transferActivity: LocalActivityModel) {
		this.transferActivity = transferActivity
	}

	/**
	 * All three fields must be set; a false sameTransfers still counts as set here.
	 */
	fun hasPickup(): Boolean {
		return sameTransfers.isNotNull() &&

		pickupDate.isNotNull() &&

		pickupTime.isNotNull()
	}

	private fun getDynamicView(): ViewGroup? {

		// SAME_TRANSFER and SAME_CONFIRM share one view; UNDEFINED gives no view, so
		// contentDynamic is left empty.
		return when (state) {
			FROM -> TransferProgressStartFrom(activity, this).view()
			TO -> TransferProgressStartTo(activity, this).view()
			NUM_PERSONS -> TransferProgressNumPersons(activity, this).view()
			REACH_TIME -> TransferProgressCalendarReach(activity, this).view()
			PICKUP_TIME -> TransferProgressCalendarPickup(activity, this).view()
			SAME_TRANSFER,
			SAME_CONFIRM -> TransferProgressSameStartEnd(activity, this).view()
			VEHICLES -> TransferProgressVehicles(activity, vehiclesViewModel, this).view()
			UNDEFINED -> null
		}
	}

	fun refreshResume() {
		val resume: LinearLayout = on(R.id.contentTransfer, activity)
		prepareTransferResume(state, resume)
	}

	/**
	 * The summary is rebuilt even when the state stays the same, so edited fields show up; the
	 * listener and the dynamic view run only when the state actually changes.
	 */
	fun nextStep() {

		val next = getState()

		val resume: LinearLayout = on(R.id.contentTransfer, activity)
		prepareTransferResume(next, resume)

		if (state != next) {
			state = next
			listener.invoke(state)
			refreshDynamicViews()
		}
	}

	/**
	 * Jumps to the given state without checking the fields; the listener fires before either view
	 * is rebuilt.
	 */
	fun goStep(next: TransferState) {

		if (state == next) {
			return
		}

		val resume: LinearLayout = on(R.id.contentTransfer, activity)
		state = next

		listener.invoke(state)

		prepareTransferResume(state, resume)

		refreshDynamicViews()
	}

	private fun refreshDynamicViews() {
		val contentDynamic = on<LinearLayout>(R.id.contentDynamic, activity)

		contentDynamic.removeAllViews()

		val dynamic = getDynamicView()

		dynamic?.let { contentDynamic.addView(it) }
	}

	fun getCurrentState(): TransferState {
		return state
	}

	/**
	 * Checks run from the last step back to the first, so the furthest filled field decides. For
	 * example, with pickup date and time set while in SAME_TRANSFER this gives SAME_CONFIRM, and
	 * calling nextStep again from SAME_CONFIRM gives VEHICLES.
	 */
	private fun getState(): TransferState {

		return when {
			/**Estoy en confirmar fecha de recogida*/
			pickupDate.isNotNull() && pickupTime.isNotNull() && state == SAME_CONFIRM -> {
				VEHICLES
			}
			/**Ya tengo fecha de recogida*/
			pickupDate.isNotNull() && pickupTime.isNotNull() -> {
				SAME_CONFIRM
			}
			/**Tengo información si es el mismo transfer o no*/
			sameTransfers.isNotNull() -> if (sameTransfers == true) PICKUP_TIME else VEHICLES
			/**Tengo información de la hora de llegada*/
			reachDate.isNotNull() && reachTime.isNotNull() -> SAME_TRANSFER
			/**Numero de personas seleccionadas*/
			numPersons != -1 -> REACH_TIME
			/**Destino seleccionado*/
			toSelected.isNotNull() -> NUM_PERSONS
			/**Inicio seleccionado*/
			fromSelected.isNotNull() -> TO
			/**Comprobación inicial*/
			else -> FROM
		}
	}
}
