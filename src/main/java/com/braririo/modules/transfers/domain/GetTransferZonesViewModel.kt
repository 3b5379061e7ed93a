/*
 * Connects the core transfer-zones view model to this app's TransferRepository, with one
 * repository instance per view model.
 */
package com.braririo.modules.transfers.domain

import com.braririo.core.modules.transfers.domain.view_models.CoreGetTransferZonesViewModel
import com.braririo.modules.transfers.data.TransferRepository

class GetTransferZonesViewModel :
  CoreGetTransferZonesViewModel() {

  override fun getRepository() = repository


  ///
  /// PRIVATE
  ///

  private val repository = TransferRepository()
}
