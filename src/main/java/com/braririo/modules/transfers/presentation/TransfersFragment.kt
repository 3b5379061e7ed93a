/*
 * Transfer details fragment that supplies the core base fragment with its details, promos and FAQ
 * view models, loads the activity model through the details view model, and answers favourite and
 * booking actions by showing a snackbar or delegating to the shared navigator.
 */
package com.braririo.modules.transfers.presentation

import androidx.lifecycle.ViewModelProvider
import com.braririo.core.CoreManager
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.transfers.presentation.CoreAbsTransfersFragment
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.visibilityBy
import com.braririo.modules.transfers.domain.GetTransferDetailsViewModel
import com.braririo.modules.transfers.domain.GetTransferFaqsViewModel
import com.braririo.modules.transfers.domain.GetTransferPromosViewModel

class TransfersFragment : CoreAbsTransfersFragment() {

    /**
     * Created on first access without synchronisation; ViewModelProvider(this) scopes the instance
     * to this fragment, so repeated calls return the same object.
     */
    override val getTransferDetailsViewModel: GetTransferDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(GetTransferDetailsViewModel::class.java).apply {
            // Only Kosmo view models receive a lambda that yields this fragment; the promo and FAQ
            // properties below repeat this pattern.
            if (this is KosmoViewModel) {
                setFragment { this@TransfersFragment }
            }
        }
    }

    override val getPromosViewModel: GetTransferPromosViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(GetTransferPromosViewModel::class.java).apply {
            if (this is KosmoViewModel) {
                setFragment { this@TransfersFragment }
            }
        }
    }

    override val getFaqsViewModel: GetTransferFaqsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(GetTransferFaqsViewModel::class.java).apply {
            if (this is KosmoViewModel) {
                setFragment { this@TransfersFragment }
            }
        }
    }

    companion object {
        fun newInstance() = TransfersFragment()
    }

    override fun initActivity(callback: (CoreResource<LocalActivityModel>) -> Unit) {
        // Hides the app bar and shows the header image before loading starts.
        appBarLayout.visibilityBy { false }
        imgTransferFragment.visibilityBy { true }

        // Each resource from prepareActivity is passed to the callback unchanged.
        getTransferDetailsViewModel.prepareActivity { resource ->
            callback(resource)
        }
    }

    override fun navigateTransferPromo() {
    }

    override fun onFavouriteClicked(isFavourite: Boolean) {
        showSnackFavourite(isFavourite)
    }

    private fun showSnackFavourite(isFavourite: Boolean) {
        CustomSnackBarFavourite.show(rootView, isFavourite)
    }

    /**
     * Navigation goes through CoreManager's shared navigator using the host activity.
     */
    override fun navigateBookTransferProcess(transferActivity: LocalActivityModel) {
        CoreManager.navigator.navigateBookTransferProcess(baseActivity, transferActivity)
    }

}
