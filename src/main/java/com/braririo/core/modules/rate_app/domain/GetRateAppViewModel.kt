/*
 * Provides the rate-app remote-config result to the UI as LiveData.
 */
package com.braririo.core.modules.rate_app.domain

import androidx.lifecycle.LiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.rate_app.data.RateAppRepository
import com.braririo.core.modules.rate_app.data.models.RateAppModel

class GetRateAppViewModel : CoreBaseKtViewModel() {

    private val repository = RateAppRepository()
    /**
     * Requested once when the view model is built, so repeated getRateApp calls share one lookup
     * rather than starting a new one each time.
     */
    private val rateApp = repository.getRateApp()

    fun getRateApp(): LiveData<CoreResource<RateAppModel>> = rateApp

}
