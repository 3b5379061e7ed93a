/*
 * Holds one LocationLiveData, created in the init block as the view model is built, so location is
 * set before any caller reads it.
 */
package com.braririo.modules.what_to_see.presentation

import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.modules.location.presentation.LocationLiveData

class LocationViewModel : BaseKtViewModel() {

    lateinit var location: LocationLiveData
        private set

    init {
        initLocationObserve()
    }

    private fun initLocationObserve() {
        location = LocationLiveData()
    }
}
