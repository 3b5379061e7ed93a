package com.braririo.core.modules.push_token.data.api

/**
 * API to obtain the current push token, it has one handler:
 * [Callback].
 * @property setup initialize the API.
 * @property getToken get the current token.
 * @property Callback handler on the result.
 */
interface TokenApi {

    /**
     * Must run before getToken, which reads the instance it prepares.
     */
    fun setup()

    /***
     * Get current token
     */
    fun getToken(callback: Callback)

    /**
     * Receives the token asynchronously; with an empty token it is never called.
     */
    interface Callback {

        /**
         * Current push token, only delivered when it is not empty.
         */
        fun getToken(token: String)
    }
}
