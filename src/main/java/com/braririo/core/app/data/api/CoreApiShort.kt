/*
 * Declares booking-chat endpoints, each with the language code as the first path segment. The flow
 * starts at getChatToken, which is keyed by booking id, booking type, chat type and author type.
 * Its token is then passed into the thread, post, read and download paths. No Authorization header
 * is declared here, and each method returns a Response, so an HTTP error status does not throw.
 */
package com.braririo.core.app.data.api

import com.braririo.core.modules.bookings.booking_chat.data.respones.CoreGetThreadResponse
import com.braririo.core.modules.bookings.provider_messages.data.models.responses.CoreGetChatTokenResponse
import com.braririo.core.modules.bookings.provider_messages.data.models.responses.CoreParentBookingChatResponse
import com.braririo.core.modules.bookings.provider_messages.data.models.responses.CoreSendMessageResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming

interface CoreApiShort {


    //CHAT
    @GET("{lang}/chats/getToken/{bookingId}/{bookingType}/{chatType}/{authorType}")
    suspend fun getChatToken(
        @Path("lang") lang:String,
        @Path("bookingId") bookingId:Long,
        @Path("bookingType") bookingType:Int,
        @Path("chatType") chatType:Int,
        @Path("authorType") authorType:String
    ):Response<CoreParentBookingChatResponse<CoreGetChatTokenResponse>>

    /**
     * Takes the chat token as a path segment; the body's payload type is CoreGetThreadResponse.
     */
    @GET("{lang}/chats/getThreadInfo/{token}")
    suspend fun getThreadInfo(
        @Path("lang") lang:String,
        @Path("token") token:String
    ): Response<CoreParentBookingChatResponse<CoreGetThreadResponse>>

    /**
     * Sends content as a part named "content", while each attachment Part carries its own headers.
     * An empty list sends only the text.
     */
    @Multipart
    @POST("{lang}/chats/postMessage/{token}")
    suspend fun sendMessage(
        @Path("lang")  lang: String,
        @Path("token")  token: String,
        @Part("content") content: RequestBody,
        @Part attachments: List<MultipartBody.Part>

    ): Response<CoreParentBookingChatResponse<CoreSendMessageResponse>>


    /**
     * Marking a message read is a GET with both ids in the path; the payload is a plain String.
     */
    @GET("{lang}/chats/readMessage/{messageId}/{token}")
    suspend fun readMessage(
        @Path("lang")  lang: String,
        @Path("messageId")  messageId: Int,
        @Path("token")  token: String
    ): Response<CoreParentBookingChatResponse<String>>

    @Streaming
    @GET("{lang}/chats/downloadAttachment/{attachmentId}/{token}")
    suspend fun downloadFile(
        @Path("lang") lang: String,
        @Path("attachmentId") attachmentId: Int,
        @Path("token") token: String
    ): Response<ResponseBody>

    /**
     * Same URL as downloadFile, but returned as a Call for callers outside coroutines.
     */
    @Streaming
    @GET("{lang}/chats/downloadAttachment/{attachmentId}/{token}")
    fun downloadAttachmentAnother(
        @Path("lang") lang: String,
        @Path("attachmentId") attachmentId: Int,
        @Path("token") token: String
    ): Call<ResponseBody>


}
