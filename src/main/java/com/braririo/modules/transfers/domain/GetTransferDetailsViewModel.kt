/*
 * Transfer-details view model that plugs this app's TransferRepository into the core logic.
 * prepareActivity looks up a transfer by the slug in the city_name_search string resource. The
 * result goes to the caller's callback.
 */
package com.braririo.modules.transfers.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braririo.R
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.transfers.domain.view_models.CoreAbsGetTransferDetailsViewModel
import com.braririo.kosmo.string
import com.braririo.modules.transfers.data.TransferRepository

class GetTransferDetailsViewModel :
  CoreAbsGetTransferDetailsViewModel() {

  /**
   * repository is assigned after the base constructor finishes, so getRepository must not be
   * called before this class's initializers run.
   */
  override fun getRepository() = repository


  ///
  /// LIVE DATA
  ///

  val transferActivity: LiveData<CoreResource<LocalActivityModel>> =
    MutableLiveData()


  ///
  /// PRIVATE
  ///

  private val repository = TransferRepository()


  ///
  /// PUBLIC
  ///

  fun prepareActivity(callback: (CoreResource<LocalActivityModel>) -> Unit) {
    // The result reaches the callback passed in and is not posted to transferActivity.
    getRepository().getTransferBySlug(
      string(R.string.city_name_search),
      callback
    )
  }
}
