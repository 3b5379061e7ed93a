/*
 * Wraps booking chat endpoints on two API clients into calls that report through a callback. Each
 * method builds one API call inside an orchestrate block from the base repository and takes that
 * call's response body. It then hands the operation's result to the caller's callback through
 * result, typed as a CoreResource. The token, thread, send, download and read calls go through
 * apiShort with a language plus an id or token. The latest-chats list goes through apiApp with the
 * whole request object. The class keeps no state between calls besides the two clients.
 */
package com.braririo.core.modules.bookings.provider_messages.data

import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreApiShort
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.CoreApiShort
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.bookings.booking_chat.data.requests.CoreDownloadAttachmentRequest
import com.braririo.core.modules.bookings.booking_chat.data.requests.CoreGetThreadRequest
import com.braririo.core.modules.bookings.booking_chat.data.respones.CoreGetThreadResponse
import com.braririo.core.modules.bookings.provider_messages.data.models.requests.CoreGetChatTokenRequest
import com.braririo.core.modules.bookings.provider_messages.data.models.requests.CoreGetLastBookingChatsRequest
import com.braririo.core.modules.bookings.provider_messages.data.models.requests.CorePutReadMessageRequest
import com.braririo.core.modules.bookings.provider_messages.data.models.requests.CoreSendMessageRequest
import com.braririo.core.modules.bookings.provider_messages.data.models.responses.CoreGetChatTokenResponse
import com.braririo.core.modules.bookings.provider_messages.data.models.responses.CoreGetLastBookingChatsResponse
import com.braririo.core.modules.bookings.provider_messages.data.models.responses.CoreParentBookingChatResponse
import com.braririo.core.modules.bookings.provider_messages.data.models.responses.CoreSendMessageResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Both clients default to the shared coreApiShort and coreApiApp instances, and either can be
 * passed in instead.
 */
class CoreProviderMessagesRepository(private val apiShort: CoreApiShort = coreApiShort, private val apiApp: CoreApiApp = coreApiApp) : CoreBaseOrchestralRepository() {

    fun getToken(request: CoreGetChatTokenRequest, callback: (CoreResource<CoreParentBookingChatResponse<CoreGetChatTokenResponse>>) -> Unit) {
        val operation = orchestrate {
            // The booking, chat and author types are sent as their values, and for the author type
            // only the second component of its value is used; a null body makes the cast throw
            // inside the orchestrate block.
            apiShort.getChatToken(request.lang, request.bookingId, request.bookingType.value, request.chatType.value, request.authorType.value.second).body() as CoreParentBookingChatResponse<CoreGetChatTokenResponse>
        }
        operation.result(callback)
    }

    fun getThread(request: CoreGetThreadRequest, callback: (CoreResource<CoreParentBookingChatResponse<CoreGetThreadResponse>>) -> Unit) {
        val operation = orchestrate {
            // Only the language and token from the request reach the endpoint.
            apiShort.getThreadInfo(request.lang, request.token).body() as CoreParentBookingChatResponse<CoreGetThreadResponse>
        }
        operation.result(callback)
    }

    fun sendMessageToken(request: CoreSendMessageRequest, callback: (CoreResource<CoreParentBookingChatResponse<CoreSendMessageResponse>>) -> Unit) {
        val operation = orchestrate {
            // The message text travels as its own part with the multipart form media type,
            // separate from the file parts.
            val content = RequestBody.create(MultipartBody.FORM, request.content)
            val attachments = mutableListOf<MultipartBody.Part>()

            // Files become parts named by their position, so two attachments give attached[0] and
            // attached[1]; with no attachments only the content part is sent.
            request.attachments.forEachIndexed { index, file ->
                val body = RequestBody.create(MediaType.parse("*/*"), file)
                val fileBody = MultipartBody.Part.createFormData("attached[$index]", file.name, body)
                attachments.add(fileBody)
            }

            apiShort.sendMessage(request.lang, request.token, content, attachments.toList()).body() as CoreParentBookingChatResponse<CoreSendMessageResponse>
        }
        operation.result(callback)
    }

    fun downloadAttachment(request: CoreDownloadAttachmentRequest, callback: (CoreResource<ResponseBody>) -> Unit) {
        val operation = orchestrate {
            // This returns the raw ResponseBody instead of a parsed reply, and a null body throws
            // at the !! inside the block.
            apiShort.downloadFile(request.lang, request.attachmentId, request.token).body()!!
        }
        operation.result(callback)
    }

    fun getLastBookingChats(request: CoreGetLastBookingChatsRequest, callback: (CoreResource<List<CoreGetLastBookingChatsResponse>>) -> Unit) {
        val operation = orchestrate {
            // The whole request object goes to apiApp rather than being split into separate
            // parameters.
            apiApp.getLastBookingChats(request).body() as List<CoreGetLastBookingChatsResponse>
        }
        operation.result(callback)
    }

    fun readMessage(request: CorePutReadMessageRequest, callback: (CoreResource<CoreParentBookingChatResponse<String>>) -> Unit) {
        val operation = orchestrate {
            // The reply's payload is typed as a plain String.
            apiShort.readMessage(request.lang, request.messageId, request.token).body() as CoreParentBookingChatResponse<String>
        }
        operation.result(callback)
    }
}
