/*
 * Runs one booking chat screen from a few shared fields. setup reads the booking extras, builds
 * the message list and the pending-attachment list, and then asks for the chat token. A token
 * leads to the thread, which fills the list and marks the provider's unread messages as read.
 * Sending and downloading both need that token. Sending also takes the files held in
 * newAttachments, which onActivityResult fills and the attachments list can shrink. Subclasses
 * supply the application id for the FileProvider authority, how the file chooser is launched and
 * how an image opens in the gallery.
 */
package com.braririo.core.modules.bookings.booking_chat.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.bookings.booking_chat.data.requests.CoreDownloadAttachmentRequest
import com.braririo.core.modules.bookings.booking_chat.data.requests.CoreGetThreadRequest
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreAbsAttachmentUiModel
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreAttachmentFactory
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreFileAttachmentUiModel
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreImageAttachmentUiModel
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreMessageUiModel
import com.braririo.core.modules.bookings.provider_messages.data.CoreProviderMessagesRepository
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreChatAuthorType
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreChatType
import com.braririo.core.modules.bookings.provider_messages.data.models.requests.CoreGetChatTokenRequest
import com.braririo.core.modules.bookings.provider_messages.data.models.requests.CorePutReadMessageRequest
import com.braririo.core.modules.bookings.provider_messages.data.models.requests.CoreSendMessageRequest
import com.braririo.core.modules.bookings.provider_messages.data.models.responses.CoreSendMessageResponse
import com.braririo.kosmo.buildFile
import com.braririo.kosmo.of
import com.braririo.kosmo.saveToFile
import java.io.File
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * Chat between the client and the provider of one booking (extras KEY_BOOKING_ID and
 * KEY_BOOKING_TYPE). The thread is read with the chat token of the booking; messages are sent
 * with the files the user attaches. Image attachments open in the gallery, other files are
 * downloaded and opened through the FileProvider of applicationId.
 */
abstract class CoreAbsBookingChatActivity : DefaultActivity() {

    companion object {
        const val KEY_BOOKING_ID = "KEY_BOOKING_ID"
        const val KEY_BOOKING_TYPE = "KEY_BOOKING_TYPE"
    }

    override val activityLayout: Int = R.layout.activity_booking_chat

    /**
     * Each view is found on first access, so none may be read before the layout is set; the NONE
     * mode skips the locking that lazy would otherwise do.
     */
    private val iconToolbar: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.iconToolbar.of<ImageView>(this) }
    private val tvToolbarTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvToolbarTitle.of<TextView>(this) }
    private val recyclerMessages: RecyclerView by lazy(LazyThreadSafetyMode.NONE) { R.id.recyclerMessages.of<RecyclerView>(this) }
    private val recyclerNewAttachments: RecyclerView by lazy(LazyThreadSafetyMode.NONE) { R.id.recyclerNewAttachments.of<RecyclerView>(this) }
    private val edtMessage: EditText by lazy(LazyThreadSafetyMode.NONE) { R.id.edtMessage.of<EditText>(this) }
    private val imgAttachFile: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.imgAttachFile.of<ImageView>(this) }
    private val imgSendMessage: ImageView by lazy(LazyThreadSafetyMode.NONE) { R.id.imgSendMessage.of<ImageView>(this) }

    private val repository = CoreProviderMessagesRepository()
    private val attachmentFactory = CoreAttachmentFactory()

    private lateinit var messagesAdapter: CoreBookingChatMessagesAdapter
    private lateinit var newAttachmentsAdapter: CoreBookingChatAttachmentsAdapter

    /**
     * Files picked for the next message, by their attachment model.
     */
    private val newAttachments = mutableMapOf<CoreAbsAttachmentUiModel, File>()

    /**
     * Zero until obtainExtras reads the extra during setup.
     */
    private var bookingId: Long = 0
    private lateinit var bookingType: CoreBookingType
    /**
     * Null until the token reply arrives, and set back to null when that reply has no token;
     * sending, downloading and marking messages read all depend on it.
     */
    private var token: String? = null

    /**
     * Read again on each access, so every request carries the language current at that moment.
     */
    private val language: String
        get() = coreLanguageUtils.getCurrentLanguage()

    /**
     * Prefix of the FileProvider authority in openFile, which appends ".provider"; the result has
     * to match the provider declared for the app.
     */
    abstract fun getApplicationId(): String

    /**
     * Receives the chooser built in openFileChooser; the picked file comes back through
     * onActivityResult only when it is launched with the BOOKING_FILE_ATTACHED request code.
     */
    abstract fun showFileChooserFromLocalStorage(intent: Intent)

    abstract fun navigateGalleryActivity(image: CoreImageAttachmentUiModel)

    /**
     * The order matters: the token request needs the extras, and both adapters must exist before
     * the replies that fill them, so getToken runs last.
     */
    override fun setup() {
        obtainExtras()
        initToolbar()
        initRecyclerMessages()
        initRecyclerNewAttachments()
        imgAttachFile.setOnClickListener { openFileChooser() }
        imgSendMessage.setOnClickListener { sendMessage() }
        getToken()
    }

    private fun obtainExtras() {
        bookingId = getExtraLong(KEY_BOOKING_ID)
        // The cast throws when the extra is absent or not a CoreBookingType, so callers must set
        // it.
        bookingType = getExtra(KEY_BOOKING_TYPE) as CoreBookingType
    }

    private fun initToolbar() {
        tvToolbarTitle.text = getString(R.string.chat_with_provider)
        iconToolbar.setOnClickListener { onBackPressed() }
    }

    private fun initRecyclerMessages() {
        messagesAdapter = CoreBookingChatMessagesAdapter(this) { watchAttachment(it) }
        recyclerMessages.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerMessages.adapter = messagesAdapter
    }

    private fun initRecyclerNewAttachments() {
        // Removing a pending attachment also drops its file from newAttachments, so the file is
        // not sent with the next message.
        newAttachmentsAdapter = CoreBookingChatAttachmentsAdapter(this, true, onRemoveAttachment = { newAttachments.remove(it) })
        recyclerNewAttachments.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerNewAttachments.adapter = newAttachmentsAdapter
    }

    //region TOKEN AND THREAD
    private fun getToken() {
        // Loading stays on through getThread and is switched off only when the thread arrives or
        // an error is shown.
        setLoading(true)
        val request = CoreGetChatTokenRequest(language, bookingId, bookingType, CoreChatType.CLIENT, CoreChatAuthorType.CLIENT)
        repository.getToken(request) { resource ->
            token = resource.data?.info?.token
            // A successful status with an empty or absent token counts as a failure and shows the
            // server's errors.
            if (resource.status == Status.SUCCESS && !token.isNullOrEmpty()) {
                getThread()
            } else {
                showError(resource, resource.data?.errors)
            }
        }
    }

    private fun getThread() {
        // Called only after getToken has stored a non-empty token, which the non-null assertion
        // relies on.
        repository.getThread(CoreGetThreadRequest(language, token!!)) { resource ->
            val thread = resource.data?.info
            if (resource.status == Status.SUCCESS && thread != null) {
                setLoading(false)
                // The whole thread replaces the list, so loading it again does not duplicate
                // messages.
                messagesAdapter.setData(thread.messages.map { buildMessage(it) })
                scrollToLastMessage()
                readProviderMessages(thread.messages)
            } else {
                showError(resource, resource.data?.errors)
            }
        }
    }

    /**
     * Messages of the other side that the client has not read yet are marked as read.
     */
    private fun readProviderMessages(messages: List<CoreSendMessageResponse>) {
        // The client's own messages are skipped. Each remaining unread message gets its own
        // request, and the reply is ignored.
        messages.filter { it.authorType != CoreChatAuthorType.CLIENT && it.clientReadTimestamp == null }
            .forEach { repository.readMessage(CorePutReadMessageRequest(language, it.messageId, token!!)) { } }
    }
    //endregion

    //region SEND
    private fun openFileChooser() {
        // Any MIME type is allowed, but only openable content, so the picked uri can be read
        // through the content resolver.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        showFileChooserFromLocalStorage(Intent.createChooser(intent, getString(R.string.attach_file)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Results of other requests, a cancelled pick and a result without a uri are all ignored.
        if (requestCode == NavigatorRequestCode.BOOKING_FILE_ATTACHED.value && resultCode == Activity.RESULT_OK && uri != null) {
            // Only the extensions the chat accepts are copied; any other file gives null.
            val file = try {
                uri.buildFile(contentResolver, parentDir = cacheDir)
            } catch (e: Exception) {
                // A failed copy is recorded and then handled like a rejected extension, with the
                // not-allowed message.
                CoreManager.crashlytics.recordException(e)
                null
            }
            if (file != null) {
                val attachment = CoreFileAttachmentUiModel(
                    filename = file.name,
                    extension = file.extension,
                    canRemoveIt = true,
                    contentType = contentResolver.getType(uri).orEmpty()
                )
                // The attachment model is the key, so the adapter's remove callback can find and
                // drop the same file.
                newAttachments[attachment] = file
                newAttachmentsAdapter.addAttachment(attachment)
            } else {
                showUnknownError(getString(R.string.attach_file_not_allowed))
            }
        }
    }

    private fun sendMessage() {
        val content = edtMessage.text.toString().trim()
        val currentToken = token
        // The text is trimmed first, so blank text with no attachments sends nothing; nothing is
        // sent before a token exists.
        if (currentToken.isNullOrEmpty() || (content.isEmpty() && newAttachments.isEmpty())) return
        setLoading(true)
        val request = CoreSendMessageRequest(language, currentToken, content, newAttachments.values.toList())
        repository.sendMessageToken(request) { resource ->
            val message = resource.data?.info
            if (resource.status == Status.SUCCESS && message != null) {
                setLoading(false)
                // The text and pending files are cleared only on success; after an error they stay
                // so the user can send again.
                edtMessage.text.clear()
                newAttachments.clear()
                newAttachmentsAdapter.removeAll()
                // The message from the reply is appended instead of reloading the thread.
                messagesAdapter.addNewMessage(buildMessage(message))
                scrollToLastMessage()
            } else {
                showError(resource, resource.data?.errors)
            }
        }
    }
    //endregion

    //region ATTACHMENTS
    private fun watchAttachment(attachment: CoreAbsAttachmentUiModel) {
        if (attachment is CoreImageAttachmentUiModel) {
            navigateGalleryActivity(attachment)
        } else {
            downloadAttachment(attachment)
        }
    }

    private fun downloadAttachment(attachment: CoreAbsAttachmentUiModel) {
        // An attachment without an id, or a screen without a token yet, does nothing.
        val attachmentId = attachment.id ?: return
        val currentToken = token ?: return
        setLoading(true)
        val request = CoreDownloadAttachmentRequest(language, currentToken, attachmentId, cacheDir, attachment.filename)
        repository.downloadAttachment(request) { resource ->
            val body = resource.data
            if (resource.status == Status.SUCCESS && body != null) {
                // The stream is written on the disk executor, and the file is opened back on the
                // main thread, where views and activities may be touched.
                CoreManager.executors.diskIO().execute {
                    body.byteStream().saveToFile(request.dir, request.filename)
                    CoreManager.executors.mainThread().execute {
                        setLoading(false)
                        openFile(File(request.dir, request.filename), attachment.contentType)
                    }
                }
            } else {
                showError(resource)
            }
        }
    }

    private fun openFile(file: File, contentType: String) {
        // A content uri is needed, not a file path, so another app can read a file in this app's
        // cache directory.
        val uri = FileProvider.getUriForFile(this, "${getApplicationId()}.provider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, contentType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The read flag lets the viewer open that uri; when no app handles the content type, the
        // user gets a message instead of a crash.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showUnknownError(getString(R.string.no_compatible_application_found))
        }
    }
    //endregion

    private fun buildMessage(message: CoreSendMessageResponse): CoreMessageUiModel {
        // This period type has years, months, days and time fields but no weeks. A message from 9
        // days and 3 hours ago gives daysAgo 9 and hoursAgo 3.
        val period = Period(message.creationTimestamp, DateTime.now(), PeriodType.yearMonthDayTime())
        // Attachment links are built from the short api url, the current language and the chat
        // token; before a token exists, the token part is empty.
        return CoreMessageUiModel(
            urlAvatar = "",
            authorType = message.authorType,
            authorName = getString(
                when (message.authorType) {
                    // Provider and agency have their own labels; every other author type, the
                    // client included, falls to the else label.
                    CoreChatAuthorType.PROVIDER -> R.string.chat_author_provider
                    CoreChatAuthorType.AGENCY -> R.string.chat_author_agency
                    else -> R.string.chat_author_braririo
                }
            ),
            minutesAgo = period.minutes,
            hoursAgo = period.hours,
            daysAgo = period.days,
            monthsAgo = period.months,
            yearsAgo = period.years,
            body = message.content,
            attachments = attachmentFactory.buildAttachmentsUi(
                "${CoreManager.urlUtils.apiShortUrl}$language/chats/downloadAttachment",
                token.orEmpty(),
                message.attachments
            )
        )
    }

    private fun scrollToLastMessage() {
        // The count check avoids scrolling to position -1 on an empty thread.
        if (messagesAdapter.itemCount > 0) recyclerMessages.scrollToPosition(messagesAdapter.itemCount - 1)
    }

    /**
     * A chat reply without its payload carries the server's errors, which are shown instead.
     */
    private fun showError(resource: CoreResource<*>, errors: List<String>? = null) {
        setLoading(false)
        // Server errors are joined with ", ", so ["a", "b"] shows as "a, b"; the resource message
        // is used when there are none.
        if (resource.status == Status.ERROR_NETWORK) showNetworkError()
        else showUnknownError(errors?.joinToString(", ") ?: resource.message)
    }
}
