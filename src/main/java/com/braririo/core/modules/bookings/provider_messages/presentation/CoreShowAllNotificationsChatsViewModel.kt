/*
 * Marks a provider message as read by building a request and sending it through the repository
 * inherited from CoreAbsProviderMessagesViewModel.
 */
package com.braririo.core.modules.bookings.provider_messages.presentation

import androidx.lifecycle.viewModelScope

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.modules.bookings.provider_messages.data.models.requests.CorePutReadMessageRequest
import com.braririo.core.modules.bookings.provider_messages.domain.CoreAbsProviderMessagesViewModel
import com.braririo.kosmo.isNotEmptyKosmo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoreShowAllNotificationsChatsViewModel : CoreAbsProviderMessagesViewModel() {


    fun readMessage(messageId: Int) {
        // Runs on the IO dispatcher inside viewModelScope, so the work is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            if (tokenText.isNotEmptyKosmo()) {
                val body = CorePutReadMessageRequest(
                    coreLanguageUtils.getCurrentLanguage(),
                    messageId,
                    tokenText!!
                )
                // The completion lambda is empty, so the outcome is never passed back to callers.
                repository.readMessage(body) {
                }
            } else {
                // Without a token no request is sent, and the failure is only recorded to
                // Crashlytics.
                CoreManager.crashlytics.recordException(Exception("tokenText cannot be empty o null"))
            }

        }
    }
}
