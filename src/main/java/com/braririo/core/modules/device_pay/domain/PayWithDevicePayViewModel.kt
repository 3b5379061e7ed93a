/*
 * Builds an Adyen payment request from a price, currency and wallet token, then exposes the
 * repository's result as LiveData. setPaymentRequest stores the request in paymentRequest, and
 * switchMap reacts by calling payWithDevice and forwarding that LiveData through paymentResponse.
 * The repository is called only while paymentResponse has an active observer, using the latest
 * request.
 */
package com.braririo.core.modules.device_pay.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.core.R
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.device_pay.data.CoreAbsDevicePayRepository
import com.braririo.core.modules.device_pay.data.DevicePayRepositoryImpl
import com.braririo.core.modules.device_pay.data.api.AdyenAmountModel
import com.braririo.core.modules.device_pay.data.api.AdyenPaymentMethodModel
import com.braririo.core.modules.device_pay.data.api.PaymentFromDevicePayToAdyenRequestModel
import com.braririo.core.modules.device_pay.data.api.PaymentFromDevicePayToAdyenResponseModel
import com.braririo.core.modules.device_pay.data.api.PaymentTypes
import com.braririo.kosmo.string

import kotlin.random.Random

class PayWithDevicePayViewModel : CoreBaseKtViewModel() {

    private val repository: CoreAbsDevicePayRepository = DevicePayRepositoryImpl()

    private var paymentRequest: MutableLiveData<PaymentFromDevicePayToAdyenRequestModel> = MutableLiveData()
    /**
     * Each new request replaces the previous repository LiveData, so results of an earlier request
     * stop reaching observers.
     */
    val paymentResponse: LiveData<CoreResource<PaymentFromDevicePayToAdyenResponseModel>> =
        Transformations.switchMap(paymentRequest) { requestModel ->
            repository.payWithDevice(requestModel)
        }


    fun setPaymentRequest(
        amount: Double,
        currency: String,
        token: String,
        paymentType: PaymentTypes
    ) {
        // Assigns through value, so this must be called on the main thread.
        paymentRequest.value = PaymentFromDevicePayToAdyenRequestModel(
            merchantAccount = string(R.string.adyen_merchant_account),
            reference = "200428" + generateRandomReference(),
            amount = transformAmount(amount, currency),
            paymentMethod = buildPaymentMethod(paymentType, token)
        )
    }



    /**
     * Returns a 10-letter lowercase suffix, appended after a fixed prefix to form the reference;
     * letters are picked independently, so suffixes can repeat.
     */
    private fun generateRandomReference(): String {
        val charPool: List<Char> = ('a'..'z').toList()
        return (1..10).map { kotlin.random.Random.nextInt(0, charPool.size) }.map(charPool::get).joinToString("")
    }


    // Converts the amount to minor units (cents)
    private fun transformAmount(
        price: Double,
        currency: String
    ): AdyenAmountModel {
        // Multiplying 19.99 by 100 gives 1998.9999999999998, so Math.round restores 1999 before
        // the Int conversion.
        return AdyenAmountModel(Math.round(price.times(100)).toInt(), currency)
    }



    private fun buildPaymentMethod(
        paymentType: PaymentTypes,
        token: String
    ): AdyenPaymentMethodModel {
        // Sends the enum's string value, not its constant name, as the Adyen type.
        return AdyenPaymentMethodModel(paymentType.value, token)
    }



}
