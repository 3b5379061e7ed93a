/*
 * Contract for sending a device payment request and watching the result as LiveData.
 */
package com.braririo.core.modules.device_pay.data

import androidx.lifecycle.LiveData

import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.device_pay.data.api.PaymentFromDevicePayToAdyenRequestModel
import com.braririo.core.modules.device_pay.data.api.PaymentFromDevicePayToAdyenResponseModel

interface CoreAbsDevicePayRepository {

    /**
     * By default, every access returns the shared coreApiApp instance, unless an implementation
     * overrides it.
     */
    val api: CoreApiApp
        get() = coreApiApp

    /**
     * Callers observe the returned LiveData for the wrapped response.
     */
    fun payWithDevice(paymentRequest: PaymentFromDevicePayToAdyenRequestModel): LiveData<CoreResource<PaymentFromDevicePayToAdyenResponseModel>>
}
