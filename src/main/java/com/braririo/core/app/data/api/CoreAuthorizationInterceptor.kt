/*
 * Rewrites outgoing requests so an Authorization header without a "Bearer" prefix gets one, for
 * example "abc" becomes "Bearer abc". Requests with no such header, or one already prefixed, go
 * out unchanged.
 */
package com.braririo.core.app.data.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class CoreAuthorizationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        var new_request: Request? = null

        val requestHeader = chain.request().header("Authorization")

        if(requestHeader!=null){

            // The check is case-sensitive and has no trailing space, so "bearer abc" becomes
            // "Bearer bearer abc".
            if(!requestHeader.startsWith("Bearer")){
                new_request = chain.request().newBuilder()
                    .header("Authorization", "Bearer " + requestHeader)
                    .build()
            }

        }

        val response =
            if(new_request!=null) chain.proceed(new_request) else chain.proceed(chain.request())


        return response
    }

}
