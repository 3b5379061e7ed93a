/*
 * Declares the push-service contract: config check, token handling, worker dispatch, notification
 * display and failure reporting for incoming messages.
 */
package com.braririo.core.modules.push_token.presentation

interface CoreAbsPushService {

    fun validConfig(channel: String): Boolean
    fun onNewToken(token: String)
    fun callSendTokenWorker(token: String)
    fun sendNotification(data: Map<String, String>)
    fun <T> sendException(e: Exception, remoteMessage: T)

}
