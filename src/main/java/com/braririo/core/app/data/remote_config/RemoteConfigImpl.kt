/*
 * Lazily creates one shared RemoteConfig, and only the first getInstance argument sets its id:
 * getInstance(5) then getInstance(7) yields 5.
 */
package com.braririo.core.app.data.remote_config

class RemoteConfigImpl : RemoteConfig {

    companion object {
        private lateinit var instance: RemoteConfig

        fun getInstance(remoteConfigId: Int): RemoteConfig {
            if (!this::instance.isInitialized) {
                instance = RemoteConfigImpl()
                instance.remoteConfigId = remoteConfigId
            }
            return instance
        }
    }

    override var remoteConfigId: Int = 0
}
