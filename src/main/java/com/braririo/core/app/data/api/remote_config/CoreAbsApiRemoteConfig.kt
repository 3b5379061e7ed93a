/*
 * Declares how to read a remote configuration value by key, parsed into a given class, either as
 * observable LiveData or through Listener callbacks.
 */
package com.braririo.core.app.data.api.remote_config

import androidx.lifecycle.LiveData
import com.braririo.core.app.domain.models.CoreResource

abstract class CoreAbsApiRemoteConfig {

    protected val unknownError = "Unknown Error"
    /**
     * Used by the implementation as the minimum fetch interval, in seconds.
     */
    protected val cacheExpiration = 60L

    abstract fun <T> getValue(key: String, clazzSuccessful: Class<T>): LiveData<CoreResource<T>>

    abstract fun <T> getValueBackground(
        key: String,
        clazzSuccessful: Class<T>, listener: Listener
    )

    interface Listener {
        fun <T> addCompleteListener(data: CoreResource<T>)
        fun <T> addErrorListener(data: CoreResource<T>)
    }

}
