/*
 * Passes false and a fixed client identifier string to the core Accept-Language header
 * interceptor.
 */
package com.braririo.app.data.api

import com.braririo.core.app.data.api.CoreAcceptLanguageHeaderInterceptor

class AcceptLanguageHeaderInterceptor
    : CoreAcceptLanguageHeaderInterceptor(false, "braririo-android-app/4.2.7-build.519/com.braririo.nyc")
