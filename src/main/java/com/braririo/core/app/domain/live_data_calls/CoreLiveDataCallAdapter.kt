/*
 * Retrofit CallAdapter that turns a Call into a LiveData<ApiResponse>. The request is enqueued on
 * the first activation only, and the success or failure response is posted to observers.
 */
package com.braririo.core.app.domain.live_data_calls

import androidx.lifecycle.LiveData
import com.braririo.core.app.commons.network.CoreNetworkUtilsImpl
import com.braririo.core.app.data.api.responses.ApiResponse
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the call once, when the LiveData first becomes active, and posts the ApiResponse; a failure
 * records whether the device was online so offline errors can be told apart.
 */
class CoreLiveDataCallAdapter<R>(
    private val responseType: Type,
    private val networkUtils: CoreNetworkUtilsImpl
) : CallAdapter<R, LiveData<ApiResponse<R>>> {

    /**
     * This body type is what Retrofit's converter deserializes the response into.
     */
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            /**
             * A Retrofit Call can run only once, so later activations, after observers leave and
             * come back, must not enqueue it again. They get the last posted value instead.
             */
            private val started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            // postValue is used because it may be called off the main thread.
                            // LiveData hands the value to observers on the main thread.
                            postValue(ApiResponse(call, response))
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            // Connectivity is checked at the moment of failure and kept in the
                            // response.
                            postValue(ApiResponse(call, throwable, networkUtils.isInternetAvailable()))
                        }
                    })
                }
            }
        }
    }
}
