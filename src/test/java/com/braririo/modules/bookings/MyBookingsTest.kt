/*
 * Drives the booking screens end to end under Robolectric for one traveller, who is logged in
 * through CoreUserRepository before each test. Tests open activities with open(), click rows and
 * buttons, and follow the intents each screen starts, opening them in turn to go from the list to
 * details, changes, cancellation, vouchers and chats. Rows are found by their exact text: lists()
 * returns the two booking lists of the bookings screen, texts() lays a list out tall enough to
 * create all its rows, and row() picks the row showing a given text. Server answers come later, so
 * checks on them go through Wait.until.
 */
package com.braririo.modules.bookings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.Screen
import com.braririo.Wait
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.presentation.activities.CoreDefaultWebViewActivity
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.QrImageActivity
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.VoucherQrBarcodeActivity
import com.braririo.core.modules.bookings.not_modify_booking.NotModifyBookingActivity
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import com.braririo.core.modules.bookings.provider_messages.presentation.models.CoreBookingNotificationUiModel
import com.braririo.core.modules.cancel_bookings.presentation.CancelBookingActivity
import com.braririo.core.modules.confirm_booking_changes.presentation.ConfirmBookingChangesActivity
import com.braririo.core.modules.modify_booking.presentation.CoreModifyBookingActivity
import com.braririo.core.modules.user.data.CoreUserRepository
import com.braririo.modules.booking_transfer_detail.presentation.BookingTransferDetailsActivity
import com.braririo.modules.bookings.booking_chat.presentation.BookingChatActivity
import com.braririo.modules.bookings.presentation.BookingsActivity
import com.braririo.modules.bookings.provider_messages.presentation.ShowAllNotificationsChatsActivity
import com.braririo.modules.bookings_details_completed.presentation.BookingActivityDetailActivity
import com.braririo.stubs.server.StandInServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.Executors

/**
 * My bookings (APP-NOTES F1-F8) for the traveller of the stand-in server: the lists, a booking's
 * details and voucher, changing, cancelling and deleting it, and the chat with its provider.
 */
@RunWith(RobolectricTestRunner::class)
class MyBookingsTest {

    /**
     * Booking titles exactly as the rows show them; row() and texts() match them as whole strings.
     */
    companion object {
        const val FERRY = "Statue of Liberty and Ellis Island ferry"
        const val TOP_OF_THE_ROCK = "Top of the Rock observation deck"
        const val MET = "The Metropolitan Museum of Art admission"
        const val BIKE_TOUR = "Central Park bike tour"
        const val BROOKLYN_BRIDGE = "Brooklyn Bridge and DUMBO walking tour"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    /**
     * The Robolectric application of the running test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built by open(), closed after each test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() {
        // Resets the server data before logging in, so a booking deleted or cancelled in one test
        // is back for the next.
        StandInServer.reset()
        var done = false
        // done turns true only once the server answers with a user.
        CoreUserRepository().login("traveller@example.com", "nyc-pass-2024") { done = it.data != null }
        Wait.until("the login") { done }
        Wait.until("the user to be stored") {
            // Reads the database on another thread and blocks on get(), passing once a user row
            // exists.
            Executors.newSingleThreadExecutor().submit<Boolean> { coreDatabase.userDao.getUserBackground() != null }.get()
        }
    }

    @After
    fun closeScreens() {
        // Controllers are closed newest first, so screens opened on top are destroyed before the
        // ones under them.
        screens.reversed().forEach { it.close() }
    }

    @Test
    fun myBookingsListsUpcomingAndPastAndOpensABooking() {
        val bookings = open<BookingsActivity>(BookingsActivity.getCallingIntent(app))
        // The bookings screen holds two lists with the same id; lists() returns them in view-tree
        // order as upcoming and past.
        val (upcoming, past) = lists(bookings)
        Wait.until("the upcoming bookings") { texts(upcoming).containsAll(listOf(FERRY, TOP_OF_THE_ROCK)) }
        Wait.until("the past bookings") { texts(past).containsAll(listOf(MET, BIKE_TOUR)) }
        // A booking appears in only one of the two lists.
        assertFalse(FERRY in texts(past))

        row(upcoming, FERRY).findViewById<View>(R.id.container).performClick()
        val details = shadowOf(bookings).nextStartedActivity
        assertEquals(BookingActivityDetailActivity::class.java.name, details.component!!.className)
        // Both extras default to 0, so an intent without them fails the checks.
        assertEquals(5001, details.getIntExtra("bookingId", 0))
        assertEquals(481516, details.getIntExtra("bookingPin", 0))
    }

    @Test
    fun unpaidAndTransferBookingsLeadToPayingAndToTheTransfer() {
        val bookings = open<BookingsActivity>(BookingsActivity.getCallingIntent(app))
        val upcoming = lists(bookings).first
        Wait.until("the bookings") { TOP_OF_THE_ROCK in texts(upcoming) }

        row(upcoming, TOP_OF_THE_ROCK).findViewById<View>(R.id.btnPay).performClick()
        val pay = shadowOf(bookings).nextStartedActivity
        assertEquals(CoreDefaultWebViewActivity::class.java.name, pay.component!!.className)
        // The pay URL is a format string filled with the booking's id and pin as text.
        assertEquals(app.getString(R.string.url_pay_activity, "5002", "235711"), pay.getStringExtra("KEY_URL"))

        // The transfer row has no title constant; it is found by the place it shows.
        row(upcoming, "Midtown Manhattan").findViewById<View>(R.id.container).performClick()
        val transfer = shadowOf(bookings).nextStartedActivity
        assertEquals(BookingTransferDetailsActivity::class.java.name, transfer.component!!.className)
        assertEquals(7001, transfer.getIntExtra("bookingId", 0))
    }

    @Test
    fun anUnpaidBookingCanBeDeleted() {
        val bookings = open<BookingsActivity>(BookingsActivity.getCallingIntent(app))
        val upcoming = lists(bookings).first
        Wait.until("the upcoming bookings") { TOP_OF_THE_ROCK in texts(upcoming) }

        row(upcoming, TOP_OF_THE_ROCK).findViewById<View>(R.id.imgDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        // After the delete is confirmed, the bookings screen finishes instead of updating its
        // list.
        Wait.until("the list to close") { bookings.isFinishing }

        // A new bookings screen loads the list again; the ferry is awaited first, so the list has
        // loaded before the deleted booking is checked as absent.
        val again = open<BookingsActivity>(BookingsActivity.getCallingIntent(app))
        val list = lists(again).first
        Wait.until("the upcoming bookings") { FERRY in texts(list) }
        assertFalse(TOP_OF_THE_ROCK in texts(list))
    }

    @Test
    fun bookingDetailsShowTheBookingAndItsQrVoucher() {
        val details = open<BookingActivityDetailActivity>(BookingActivityDetailActivity.getCallingIntent(app, 5001, 481516))
        Wait.until("the booking") { text(details, R.id.tvTitleActivityBookingDetail) == FERRY }
        // The booking number is shown inside a longer text, so only its presence is checked.
        assertTrue(text(details, R.id.tvBookingNumber).contains("5001"))

        details.findViewById<View>(R.id.btnSeeVoucher).performClick()
        val voucher = open<VoucherQrBarcodeActivity>(shadowOf(details).nextStartedActivity)
        assertTrue(voucher.findViewById<View>(R.id.imgQr).isShown)

        voucher.findViewById<View>(R.id.imgQr).performClick()
        val qr = shadowOf(voucher).nextStartedActivity
        assertEquals(QrImageActivity::class.java.name, qr.component!!.className)
        // Opening the QR screen from its own intent checks that it can start with the extras the
        // voucher sends.
        open<QrImageActivity>(qr)
    }

    @Test
    fun changingABookingSendsTheChangesToTheProvider() {
        val details = open<BookingActivityDetailActivity>(BookingActivityDetailActivity.getCallingIntent(app, 5001, 481516))
        Wait.until("the booking") { text(details, R.id.tvTitleActivityBookingDetail) == FERRY }

        details.findViewById<View>(R.id.imgEdit).performClick()
        // The change screen is started after the click's work finishes, so the test peeks until
        // its intent is queued.
        Wait.until("the change screen") { shadowOf(details).peekNextStartedActivity() != null }
        val modify = open<CoreModifyBookingActivity>(shadowOf(details).nextStartedActivity)
        modify.findViewById<EditText>(R.id.edtComments).setText("Two of us need wheelchairs.")
        modify.findViewById<View>(R.id.btnSaveChanges).performClick()

        // Saving with a change opens the confirmation screen, which lists the changes before they
        // are sent.
        val confirm = open<ConfirmBookingChangesActivity>(shadowOf(modify).nextStartedActivity)
        assertTrue("Two of us need wheelchairs." in texts(confirm.findViewById(R.id.recyclerBookingChanges)))
        confirm.findViewById<View>(R.id.btnSaveChanges).performClick()
        Wait.until("the change to be confirmed") { confirm.isFinishing }
        // The confirmation finishes with RESULT_OK once the provider has the change.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
    }

    @Test
    fun aBookingThatHasTakenPlaceCannotBeChanged() {
        val details = open<BookingActivityDetailActivity>(BookingActivityDetailActivity.getCallingIntent(app, 5003, 314159))
        Wait.until("the booking") { text(details, R.id.tvTitleActivityBookingDetail) == MET }

        details.findViewById<View>(R.id.imgEdit).performClick()
        Wait.until("the explanation") { shadowOf(details).peekNextStartedActivity() != null }
        // A booking that has already taken place opens an explanation screen instead of the change
        // screen.
        assertEquals(NotModifyBookingActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun cancellingABookingCancelsItOnTheServer() {
        val details = open<BookingActivityDetailActivity>(BookingActivityDetailActivity.getCallingIntent(app, 5001, 481516))
        Wait.until("the booking") { text(details, R.id.tvTitleActivityBookingDetail) == FERRY }
        details.findViewById<View>(R.id.imgEdit).performClick()
        Wait.until("the change screen") { shadowOf(details).peekNextStartedActivity() != null }
        val modify = open<CoreModifyBookingActivity>(shadowOf(details).nextStartedActivity)

        modify.findViewById<View>(R.id.btnCancelBooking).performClick()
        val cancel = open<CancelBookingActivity>(shadowOf(modify).nextStartedActivity)
        cancel.findViewById<View>(R.id.btnCancelBooking).performClick()
        // Cancelling asks for confirmation in a dialog; its accept button sends the cancellation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAccept).performClick()

        Wait.until("the cancellation") { cancel.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).resultCode)
        // My bookings now show it cancelled.
        val bookings = open<BookingsActivity>(BookingsActivity.getCallingIntent(app))
        val upcoming = lists(bookings).first
        Wait.until("the cancelled booking") {
            // The ferry stays in the upcoming list, now with the cancelled mark on its row.
            FERRY in texts(upcoming) && row(upcoming, FERRY).findViewById<View>(R.id.containerBookingCancelled).isShown
        }
    }

    @Test
    fun aBookingWithAnIrishPhoneCanBeChangedAndCancelled() {
        val bookings = open<BookingsActivity>(BookingsActivity.getCallingIntent(app))
        val upcoming = lists(bookings).first
        Wait.until("the bookings") { BROOKLYN_BRIDGE in texts(upcoming) }
        row(upcoming, BROOKLYN_BRIDGE).findViewById<View>(R.id.container).performClick()
        val details = open<BookingActivityDetailActivity>(shadowOf(bookings).nextStartedActivity)
        Wait.until("the booking") { text(details, R.id.tvTitleActivityBookingDetail) == BROOKLYN_BRIDGE }
        details.findViewById<View>(R.id.imgEdit).performClick()
        Wait.until("the change screen") { shadowOf(details).peekNextStartedActivity() != null }
        val modify = open<CoreModifyBookingActivity>(shadowOf(details).nextStartedActivity)
        // The phone prefix spinner starts on the entry matching the booking's own prefix.
        assertEquals("Ireland (+353)", modify.findViewById<Spinner>(R.id.spinnerPhonePrefixes).selectedItem)
        // Nothing changed: only a toast.
        modify.findViewById<View>(R.id.btnSaveChanges).performClick()
        assertEquals(app.getString(R.string.booking_not_modify), ShadowToast.getTextOfLatestToast())
        // With nothing changed, saving shows a toast and starts no screen, so the shadow has no
        // intent queued.
        assertEquals(null, shadowOf(modify).nextStartedActivity)

        modify.findViewById<EditText>(R.id.edtComments).setText("We arrive from Dublin.")
        modify.findViewById<View>(R.id.btnSaveChanges).performClick()
        val confirm = open<ConfirmBookingChangesActivity>(shadowOf(modify).nextStartedActivity)
        // Only the comment differs, so the confirmation lists exactly one change.
        assertEquals(1, confirm.findViewById<RecyclerView>(R.id.recyclerBookingChanges).adapter!!.itemCount)
        assertTrue("We arrive from Dublin." in texts(confirm.findViewById(R.id.recyclerBookingChanges)))
        confirm.findViewById<View>(R.id.btnSaveChanges).performClick()
        Wait.until("the change to be confirmed") { confirm.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)

        modify.findViewById<View>(R.id.btnCancelBooking).performClick()
        val cancel = open<CancelBookingActivity>(shadowOf(modify).nextStartedActivity)
        // The refund text is shown before the cancellation is confirmed.
        assertEquals("You will get back $50.", text(cancel, R.id.tvCancelInfoRefund))
        cancel.findViewById<View>(R.id.btnCancelBooking).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAccept).performClick()
        Wait.until("the cancellation") { cancel.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).resultCode)

        // A prefix that no entry of the list has: none is chosen, and the booking keeps its own.
        val data = Gson().fromJson(File("stubs/com/braririo/stubs/server/data.json").readText(), JsonObject::class.java)
        // The first booking of the data file gets a prefix none of the spinner's entries has.
        data.getAsJsonArray("bookings")[0].asJsonObject.addProperty("phonePrefix", "+999")
        // The changed data goes into a temporary file, deleted when the JVM exits, whose path is
        // handed over through StandInServer.DATA_PROPERTY.
        System.setProperty(StandInServer.DATA_PROPERTY, File.createTempFile("prefix", ".json").apply { deleteOnExit(); writeText(data.toString()) }.path)
        // signIn() calls StandInServer.reset() while the property is set; the property is cleared
        // straight after.
        signIn()
        System.clearProperty(StandInServer.DATA_PROPERTY)
        val ferry = open<BookingActivityDetailActivity>(BookingActivityDetailActivity.getCallingIntent(app, 5001, 481516))
        Wait.until("the booking") { text(ferry, R.id.tvTitleActivityBookingDetail) == FERRY }
        ferry.findViewById<View>(R.id.imgEdit).performClick()
        Wait.until("the change screen") { shadowOf(ferry).peekNextStartedActivity() != null }
        val unlisted = open<CoreModifyBookingActivity>(shadowOf(ferry).nextStartedActivity)
        // With no entry matching, the spinner stays on position 0.
        assertEquals(0, unlisted.findViewById<Spinner>(R.id.spinnerPhonePrefixes).selectedItemPosition)
        unlisted.findViewById<View>(R.id.btnSaveChanges).performClick()
        // Saving without a change still gives the no-change toast, as the booking's own prefix has
        // not changed.
        assertEquals(app.getString(R.string.booking_not_modify), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun transferDetailsDownloadTheVoucherPdf() {
        val bookings = open<BookingsActivity>(BookingsActivity.getCallingIntent(app))
        val upcoming = lists(bookings).first
        Wait.until("the bookings") { "Midtown Manhattan" in texts(upcoming) }
        row(upcoming, "Midtown Manhattan").findViewById<View>(R.id.container).performClick()
        val details = open<BookingTransferDetailsActivity>(shadowOf(bookings).nextStartedActivity)
        Wait.until("the transfer") { text(details, R.id.tvBookingNumber).contains("7001") }
        // Loading the transfer leaves no dialog showing, so the error dialog checked at the end
        // can only come from the unknown pin.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        details.findViewById<View>(R.id.containerDownloadPdf).performClick()
        Wait.until("the PDF to open") { shadowOf(details).peekNextStartedActivity() != null }
        val view = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // The PDF is saved under the app's files directory, with the last segment of the view
        // intent's URI as its name.
        val pdf = File(app.filesDir, view.data!!.lastPathSegment!!)
        // A PDF file starts with the five bytes of its "%PDF-" signature.
        assertTrue(pdf.readBytes().decodeToString(0, 5) == "%PDF-")

        // A pin the server does not know.
        open<BookingTransferDetailsActivity>(BookingTransferDetailsActivity.getCallingIntent(app, 7001, 1, 0))
        // A pin of 1 is not one the server has, so an error dialog is shown.
        Wait.until("the error") { ShadowDialog.getShownDialogs().any { it.isShowing } }
    }

    @Test
    fun aBookingWithoutQrOffersItsVoucherPdf() {
        val details = open<BookingActivityDetailActivity>(BookingActivityDetailActivity.getCallingIntent(app, 5003, 314159))
        Wait.until("the booking") { text(details, R.id.tvTitleActivityBookingDetail) == MET }
        // Bookings without a QR voucher show the PDF download instead.
        assertTrue(details.findViewById<View>(R.id.containerDownloadPdf).isShown)

        details.findViewById<View>(R.id.containerDownloadPdf).performClick()
        Wait.until("the PDF to open") { shadowOf(details).peekNextStartedActivity() != null }
        val view = shadowOf(details).nextStartedActivity
        assertEquals("application/pdf", view.type)
        assertTrue(File(app.filesDir, view.data!!.lastPathSegment!!).readBytes().decodeToString(0, 5) == "%PDF-")
    }

    @Test
    fun theChatShowsTheProviderMessagesAndSendsOne() {
        val chat = open<BookingChatActivity>(BookingChatActivity.getCallingIntent(app, 5001, CoreBookingType.ACTIVITY))
        // The provider's message is matched by its beginning only.
        Wait.until("the provider's message") { texts(chat.findViewById(R.id.recyclerMessages)).any { it.startsWith("Hello Alex, please be at Castle Clinton") } }

        chat.findViewById<EditText>(R.id.edtMessage).setText("We will be there at 8:30.")
        chat.findViewById<View>(R.id.imgSendMessage).performClick()
        Wait.until("the message sent") { "We will be there at 8:30." in texts(chat.findViewById(R.id.recyclerMessages)) }
        // The message field is emptied once the message is sent.
        assertEquals("", text(chat, R.id.edtMessage))
    }

    @Test
    fun unreadProviderMessagesOpenTheirChat() {
        // The unread message is built directly instead of being fetched, and the screen is given
        // it through its intent.
        val message = CoreBookingNotificationUiModel(
            1, false, 5001, CoreBookingType.ACTIVITY, FERRY,
            "Hello Alex, please be at Castle Clinton 30 minutes before your ferry.", DateTime.now(), 0, 1, 0, 0, 0
        )
        val all = open<ShowAllNotificationsChatsActivity>(ShowAllNotificationsChatsActivity.getCallingIntent(app, listOf(message)))
        assertTrue(FERRY in Screen.texts(all))

        // The row is found inside the screen's list of chats by the booking's title.
        row(all.findViewById(R.id.recyclerNotificationsChats), FERRY).performClick()
        Wait.until("the chat to open") { shadowOf(all).peekNextStartedActivity() != null }
        val chat = shadowOf(all).nextStartedActivity
        assertEquals(BookingChatActivity::class.java.name, chat.component!!.className)
        // The chat is given the booking id as a Long extra.
        assertEquals(5001L, chat.getLongExtra("KEY_BOOKING_ID", 0))
    }

    // ---- helpers

    /** The upcoming and the past lists of the bookings screen. */
    private fun lists(bookings: Activity): Pair<RecyclerView, RecyclerView> {
        // Both lists carry the recyclerBookings id, so they are found by walking the whole window.
        val found = views(bookings.window.decorView).filter { it.id == R.id.recyclerBookings }.map { it as RecyclerView }
        // Any count other than two fails here, before the pair is built.
        assertEquals(2, found.size)
        return found[0] to found[1]
    }

    /**
     * The view itself, then each child's subtree in order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts of a list's rows, all laid out (a tall list, as if scrolled through). */
    private fun texts(list: RecyclerView): List<String> {
        // Laid out 1080 wide and 6000 tall, the list creates rows far below the screen's height,
        // since a RecyclerView only keeps views for rows within its bounds.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return views(list).filterIsInstance<TextView>().map { it.text.toString() }
    }

    /** The row of a list that shows the text. */
    private fun row(list: RecyclerView, text: String): View {
        // Lays the list out first, so every row exists as a child before the search.
        texts(list)
        // The first row with a TextView showing exactly the text; first() throws when none does.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> views(row).any { it is TextView && it.text.toString() == text } }
    }

    /**
     * Reads the current text of a TextView or any subclass.
     */
    private fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /**
     * The intent must name a component; the activity class is loaded by that name.
     */
    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent)
        // Registered before setup, so it is closed after the test even if setup throws.
        screens.add(controller)
        return controller.setup().get()
    }
}
