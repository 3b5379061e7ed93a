package com.braririo.core.modules.bookings.provider_messages.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.bookings.provider_messages.data.CoreProviderMessagesRepository
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreChatAuthorType
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreChatType
import com.braririo.core.modules.bookings.provider_messages.data.models.requests.CoreGetChatTokenRequest

/**
 * Base for the view models that talk to the provider chat: it asks the chat token of a booking,
 * as the client, and keeps it in tokenText for the later chat calls.
 */
abstract class CoreAbsProviderMessagesViewModel : CoreBaseKtViewModel() {

    protected val repository = CoreProviderMessagesRepository()

    /**
     * Null until getToken succeeds.
     */
    protected var tokenText: String? = null

    private val tokenMutable = MutableLiveData<CoreResource<String>>()
    val token: LiveData<CoreResource<String>> = tokenMutable

    /**
     * Each call replaces the token kept from the previous one.
     */
    fun getToken(bookingId: Long, bookingType: CoreBookingType) {
        // Loading is posted before the request so observers can show progress.
        tokenMutable.value = CoreResource.loading()
        val request = CoreGetChatTokenRequest(
            coreLanguageUtils.getCurrentLanguage(),
            bookingId,
            bookingType,
            CoreChatType.CLIENT,
            CoreChatAuthorType.CLIENT
        )
        repository.getToken(request) {
            // Overwritten even on failure, so a stale token is not kept.
            tokenText = it.data?.info?.token
            // A reply without a token carries the server's errors instead.
            tokenMutable.value = if (it.status == Status.SUCCESS && tokenText.isNullOrEmpty()) {
                // For example, errors ["a", "b"] give the message "a, b". Other statuses pass
                // through with the token, which is null on failure.
                CoreResource.error(it.data?.errors?.joinToString(", "))
            } else CoreResource(it.status, tokenText, it.message)
        }
    }
}
