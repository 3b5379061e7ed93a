/*
 * Creates Retrofit service instances against `urlUtils.apiUrl` through the core manager's
 * `getInstance`.
 */
package com.braririo.app.data.api

import com.braririo.app.commons.urlUtils
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.impl.CoreApiManagerImpl

class ApiManagerImpl : CoreApiManagerImpl(false, "braririo-android-app/4.2.7-build.519/com.braririo.nyc") {
    /**
     * The reified type lets callers write `getInstance<SomeApi>()` without passing the class.
     */
    inline fun <reified Q> getInstance(): Q = getInstance(Q::class.java, urlUtils.apiUrl)
    
    fun getApiEndPoint(): CoreApiApp {
        return getInstance(CoreApiApp::class.java, urlUtils.apiUrl)
    }
}
