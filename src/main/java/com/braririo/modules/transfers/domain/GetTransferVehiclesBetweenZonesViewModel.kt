/*
 * Connects the core view model for vehicles between transfer zones to this app's
 * TransferRepository, with one repository per view model.
 */
package com.braririo.modules.transfers.domain

import com.braririo.core.modules.transfers.domain.view_models.CoreGetTransferVehiclesBetweenZonesViewModel
import com.braririo.modules.transfers.data.TransferRepository

class GetTransferVehiclesBetweenZonesViewModel :
  CoreGetTransferVehiclesBetweenZonesViewModel() {

  override fun getRepository() = repository


  ///
  /// PRIVATE
  ///

  private val repository = TransferRepository()
}
