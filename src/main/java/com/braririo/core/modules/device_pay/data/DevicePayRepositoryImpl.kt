/*
 * Sends the payment request through an ApiBoundResource that runs on CoreManager.executors and
 * exposes its result with asLiveData. The request goes to a fixed endpoint URL through
 * api.payWithGooglePay, and the response model is returned unchanged.
 */
package com.braririo.core.modules.device_pay.data

import androidx.lifecycle.LiveData

import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.ApiBoundResource
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.device_pay.data.api.PaymentFromDevicePayToAdyenRequestModel
import com.braririo.core.modules.device_pay.data.api.PaymentFromDevicePayToAdyenResponseModel

class DevicePayRepositoryImpl : CoreAbsDevicePayRepository {

    override fun payWithDevice(paymentRequest: PaymentFromDevicePayToAdyenRequestModel): LiveData<CoreResource<PaymentFromDevicePayToAdyenResponseModel>> {

        return object : ApiBoundResource<PaymentFromDevicePayToAdyenResponseModel, PaymentFromDevicePayToAdyenResponseModel>(CoreManager.executors) {

            override fun createApiCall(): LiveData<ApiResponse<PaymentFromDevicePayToAdyenResponseModel>> {
                // The request captured from payWithDevice is posted to the hard-coded URL each
                // time the resource makes the call.
                return api.payWithGooglePay("https://checkout-test.adyen.com/v52/payments", paymentRequest)
            }

            /**
             * Both type parameters are the same model, so no mapping is needed and the parsed
             * response is passed through as is.
             */
            override fun transformResultFromApi(model: PaymentFromDevicePayToAdyenResponseModel): PaymentFromDevicePayToAdyenResponseModel {
                return model
            }
        }.asLiveData()

    }
}
