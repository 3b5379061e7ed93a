/*
 * Declares a single mutable integer identifier for remote configuration.
 */
package com.braririo.core.app.data.remote_config

interface RemoteConfig {
    var remoteConfigId: Int
}
