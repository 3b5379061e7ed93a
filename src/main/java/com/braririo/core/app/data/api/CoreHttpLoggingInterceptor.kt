/*
 * Declares an OkHttp Interceptor class that takes no constructor arguments.
 */
package com.braririo.core.app.data.api

import okhttp3.Interceptor
import okhttp3.Response

class CoreHttpLoggingInterceptor(): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        TODO("Not yet implemented")
    }
}
