/*
 * Provider codes sent with a push token; Android maps to 1.
 */
package com.braririo.core.modules.push_token.data.models

enum class CoreTokenRequestProvider(val value: Int) {
    ANDROID_PROVIDER(1)
}
