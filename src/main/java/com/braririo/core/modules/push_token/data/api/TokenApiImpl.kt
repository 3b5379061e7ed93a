/*
 * Fetches the Firebase instance ID token and passes it to a TokenApi.Callback; a shared instance
 * is built lazily, and setup must run before getToken since the Firebase handle is lateinit.
 */
package com.braririo.core.modules.push_token.data.api

import com.braririo.core.CoreManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId

class TokenApiImpl : TokenApi {

    companion object {
        private lateinit var instance: TokenApiImpl

        fun getInstance(): TokenApi {

            // On the first call setup runs here, so the returned instance is ready for getToken.
            if (!::instance.isInitialized) {
                instance = TokenApiImpl()
                instance.setup()
            }
            return instance
        }
    }

    private lateinit var firebaseInstanceId: FirebaseInstanceId

    override fun setup() {
        firebaseInstanceId = FirebaseInstanceId.getInstance()
    }

    override fun getToken(callback: TokenApi.Callback) {
        firebaseInstanceId.instanceId
                .addOnSuccessListener(OnSuccessListener { instance ->
                    val newToken = instance.token
                    // Failed lookups and empty tokens never reach the callback, so it may not run.
                    if (newToken.isNotEmpty()) {
                        CoreManager.logger.d("Current Google token is $newToken")
                        callback.getToken(newToken)
                    } else {
                        CoreManager.logger.d("Current Google token is empty")
                    }
                })
    }
}
