/*
 * Retrofit factory that builds a CoreLiveDataCallAdapter for service methods returning
 * LiveData<ApiResponse<T>>. It pulls T out of the nested generic types.
 */
package com.braririo.core.app.domain.live_data_calls

import androidx.lifecycle.LiveData
import com.braririo.core.app.commons.network.CoreNetworkUtilsImpl
import com.braririo.core.app.data.api.responses.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets Retrofit services return LiveData<ApiResponse<T>>; any other return type is left to
 * Retrofit's own adapters.
 */
class CoreLiveDataCallAdapterFactory(private val networkUtils: CoreNetworkUtilsImpl) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit ask its other factories.
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        // For LiveData<ApiResponse<List<User>>>, observableType is ApiResponse<List<User>> and
        // bodyType becomes List<User>.
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        require(getRawType(observableType) == ApiResponse::class.java) { "type must be an ApiResponse" }
        // A raw LiveData<ApiResponse> fails here, since T cannot be found.
        require(observableType is ParameterizedType) { "ApiResponse must be parameterized" }
        val bodyType = getParameterUpperBound(0, observableType)
        return CoreLiveDataCallAdapter<Any>(bodyType, networkUtils)
    }
}
