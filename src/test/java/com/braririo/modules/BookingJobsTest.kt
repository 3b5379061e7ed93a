/*
 * Drives the booking screens under Robolectric, with each test resetting StandInServer and the
 * cart before it starts. The helpers chain the screens together: a search link opens the
 * activity's details, whose book button opens the calendar; tapping a day and continuing opens the
 * ticket screen, and addToCart waits until the cart has grown and its dialog is showing.
 * JobScreens records every activity it opens and closes them after the test, and assertStarted
 * waits for each next screen. The checkout is driven partly by HTTP posts straight to the server,
 * with the app's cookies attached where the page needs the cart.
 */
package com.braririo.modules

import android.app.Activity
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.Screen
import com.braririo.Wait
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.presentation.bridges.MobileAppBridge
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.bookings.booking_process_passenger_type.presentation.BookingProcessPassengerTypeActivity
import com.braririo.core.modules.bookings.modify_booking.data.api_models.CoreParentBookingCalendarModel
import com.braririo.core.modules.bookings.modify_booking.data.models.CoreBookingScheduleModel
import com.braririo.core.modules.presentation.CoreBookingCalendarActivity
import com.braririo.modules.JobScreens.Companion.assertStarted
import com.braririo.modules.JobScreens.Companion.row
import com.braririo.modules.JobScreens.Companion.views
import com.braririo.modules.braririo_activity_details.presentation.BraririoActivityDetailsActivity
import com.braririo.modules.bookings_details_completed.presentation.BookingActivityDetailActivity
import com.braririo.modules.bookings_details_completed.presentation.DetailsBookingCompletedActivity
import com.braririo.modules.cart.presentation.CartActivity
import com.braririo.modules.search_braririo_activity.presentation.BraririoActivityDetailsFromSearchActivity
import com.braririo.stubs.server.StandInServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Booking an activity (APP-NOTES C4-C7): its date and time, its tickets into the cart, the cart's
 * web checkout and the purchase's confirmation, with the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookingJobsTest {

    /**
     * A new application for each test, reached through Robolectric.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Keeps every activity controller this test opens, so close() can shut them down in reverse
     * order.
     */
    private val screens = JobScreens()

    @Before
    fun reset() {
        // reset runs before and after each test, and the data property is cleared in between, so a
        // test that points the server at its own data leaves the default data for the next.
        StandInServer.reset()
        // As in a new process: no cart but the one kept in the (new) preferences.
        CartManager.removeCart()
        // idle() with no argument runs only the main-looper tasks already due.
        JobScreens.idle()
    }

    @After
    fun close() {
        screens.close()
        System.clearProperty(StandInServer.DATA_PROPERTY)
        StandInServer.reset()
    }

    @Test
    fun aDayAndTimeOfTheCalendarLeadToItsTickets() {
        val calendar = calendar("brooklyn-bridge-and-dumbo-walking-tour")
        // The first day that the calendar's own schedule extra marks available, so the test does
        // not depend on the current date.
        val day = schedule(calendar).first { it.isAvailable }.date

        tapDay(calendar, day)
        // The second time button of the chosen day; the expected "15:00" comes from the server's
        // data for this tour.
        val second = calendar.findViewById<RadioButton>(R.id.radioBtnSecond)
        assertEquals("15:00", second.text.toString())
        second.performClick()
        calendar.findViewById<View>(R.id.btnContinue).performClick()

        // The ticket screen receives the chosen day and time as a serialized extra, which is
        // checked against what was tapped.
        val chosen = assertStarted(calendar, BookingProcessPassengerTypeActivity::class.java)
            .getSerializableExtra("KEY_BOOKING_SCHEDULE") as CoreBookingScheduleModel
        assertEquals(day, chosen.date)
        assertEquals("15:00", chosen.firstTimeText)
    }

    @Test
    fun aSoldOutDayCannotBePicked() {
        // Other customers have taken the helicopter's six seats at every time three days from now.
        val data = Gson().fromJson(File("stubs/com/braririo/stubs/server/data.json").readText(), JsonObject::class.java)
        // Four copies of the first booking, one for each time, with ids 5900 to 5903, the date
        // "+3" and ticket counts of 6.
        listOf("10:00", "12:00", "14:00", "16:00").forEachIndexed { i, time ->
            data.getAsJsonArray("bookings").add(data.getAsJsonArray("bookings")[0].deepCopy().asJsonObject.apply {
                addProperty("id", 5900 + i); addProperty("activityId", 1011); addProperty("date", "+3"); addProperty("time", time)
                add("tickets", JsonObject().apply { addProperty("1", 6) })
            })
        }
        // The edited data goes into a temp file that is deleted when the JVM exits; the server is
        // reset only after the property points to it.
        val file = File.createTempFile("sold-out", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        System.setProperty(StandInServer.DATA_PROPERTY, file.path)
        StandInServer.reset()

        val calendar = calendar("manhattan-helicopter-tour")
        // single throws unless exactly one day is unavailable, so this also checks that the added
        // bookings closed only that one day.
        tapDay(calendar, schedule(calendar).single { !it.isAvailable }.date)
        calendar.findViewById<View>(R.id.btnContinue).performClick()
        // Continuing from a full day shows the select-date toast and starts no screen.
        assertEquals(app.getString(R.string.booking_activity_select_date), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(calendar).nextStartedActivity)

        // After that, picking an available day on the same calendar still leads on to the tickets.
        tapDay(calendar, schedule(calendar).first { it.isAvailable }.date)
        calendar.findViewById<View>(R.id.btnContinue).performClick()
        assertStarted(calendar, BookingProcessPassengerTypeActivity::class.java)
    }

    @Test
    fun ticketsGoIntoANewCart() {
        // One adult ticket; addToCart returns only once the cart has grown and its dialog is
        // showing.
        val prices = addToCart("brooklyn-bridge-and-dumbo-walking-tour") { tap(it, "Adult", R.id.btnPlus) }

        assertEquals(1, CartManager.cart.totalItems)
        assertTrue(Screen.texts(prices).containsAll(listOf("Total", "23 €")))
        // The dialog's finish button closes the ticket screen with RESULT_OK and the
        // finish-booking flag set.
        dialog().findViewById<View>(R.id.btnFinishBooking).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(prices).resultCode)
        assertTrue(shadowOf(prices).resultIntent.getBooleanExtra(BookingProcessPassengerTypeActivity.KEY_FINISH_BOOKING, false))

        // The calendar and the details pass the result on to the main screen, whose Activities tab opened them.
        val main = screens.openMain()
        // The result is handed to the main screen directly with the cart request code; the main
        // screen should then start the cart.
        shadowOf(main).callOnActivityResult(NavigatorRequestCode.NAVIGATE_TO_HOME_CART.value, Activity.RESULT_OK, shadowOf(prices).resultIntent)
        val cart = screens.open(CartActivity::class.java, assertStarted(main, CartActivity::class.java))
        // The cart page loads only after the screen has drawn a frame.
        drawn(cart)
        val web = cart.findViewById<WebView>(R.id.defaultWebView)
        Wait.until("the cart page") { shadowOf(web).lastLoadedUrl != null }
        // The page is read with the app's cookies, since the cart is found through them.
        assertTrue(readWithCookies(shadowOf(web).lastLoadedUrl).contains("Brooklyn Bridge and DUMBO walking tour"))
    }

    @Test
    fun childrenAloneAreRefused() {
        val prices = prices("brooklyn-bridge-and-dumbo-walking-tour")
        tap(prices, "Adult", R.id.btnPlus)
        tap(prices, "Child (4-12)", R.id.btnPlus)
        // Adding an adult, a child and then removing the adult leaves one child ticket alone.
        tap(prices, "Adult", R.id.btnMinus)

        prices.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(app.getString(R.string.book_without_adult), ShadowToast.getTextOfLatestToast())
        // The refused booking leaves no valid cart.
        assertFalse(CartManager.cart.isValid())
    }

    @Test
    fun aSecondActivityGoesIntoTheSameCart() {
        addToCart("brooklyn-bridge-and-dumbo-walking-tour") { tap(it, "Adult", R.id.btnPlus) }
        // The id is taken after the first add, so the next assertion shows that the second add
        // reused this cart instead of starting a new one.
        val cart = CartManager.cart.cartId

        addToCart("central-park-bike-tour") { tap(it, "Adult", R.id.btnPlus) }
        // Waits until the cart holds both items before the id is compared.
        Wait.until("the second item") { CartManager.cart.totalItems == 2 }
        assertEquals(cart, CartManager.cart.cartId)
    }

    @Test
    fun theCartIsTheServerCartPageAndItsPaymentShowsTheBookings() {
        // @Before removed the cart, so the first cart screen shows its empty view.
        val empty = screens.open(CartActivity::class.java, CartActivity.getCallingIntent(app))
        drawn(empty)
        assertTrue(empty.findViewById<View>(R.id.containerEmptyCart).isShown)

        // Two adult tickets for the same tour.
        addToCart("brooklyn-bridge-and-dumbo-walking-tour") { tap(it, "Adult", R.id.btnPlus); tap(it, "Adult", R.id.btnPlus) }
        val cart = screens.open(CartActivity::class.java, CartActivity.getCallingIntent(app))
        drawn(cart)
        val web = cart.findViewById<WebView>(R.id.defaultWebView)
        Wait.until("the cart page") { shadowOf(web).lastLoadedUrl != null }
        // The page has no cart parameters: it finds the cart from the cookie the app set, none without it.
        val url = shadowOf(web).lastLoadedUrl
        // Without cookies the same address serves the empty-cart page.
        assertTrue(URL(url).readText().contains("Your cart is empty"))
        val page = readWithCookies(url)
        assertTrue(page.contains("Brooklyn Bridge and DUMBO walking tour"))
        // Google Pay answers that it is not ready, so its button stays hidden.
        assertFalse(cart.findViewById<View>(R.id.btnTestGooglePay).isShown)

        // What the page's script hands the app: the cart with its pin.
        val cartStr = Gson().fromJson(Regex("setCartStr\\((\"(?:[^\"\\\\]|\\\\.)*\")\\)").find(page)!!.groupValues[1], String::class.java)
        (shadowOf(web).getJavascriptInterface(MobileAppBridge.BRIDGE_NAME) as MobileAppBridge).setCartStr(cartStr)
        // The pin appears only after the bridge call has been handled, so the test waits for it.
        Wait.until("the cart's pin") { CartManager.cart.cartPin.isNotEmpty() }
        val (id, pin) = CartManager.cart.cartId to CartManager.cart.cartPin

        // The customer fills in the checkout pages; the last one is the confirmation.
        val base = "${StandInServer.baseUrl()}en/checkout"
        // The form is URL-encoded, which is why the phone prefix's plus sign is written as %2B.
        post("$base/information?cart=$id&p=$pin", "name=Ana&surname=Lopez&email=ana@example.com&prefix=%2B34&phone=600111222")
        post("$base/payment?cart=$id&p=$pin", "cardNumber=4111111111111111&expiry=12/39&cvc=123")
        // True means the web view client handles the confirmation address itself rather than
        // loading it, and it starts the completed-booking screen instead.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "$base/confirmation?cart=$id&p=$pin"))

        val done = screens.open(DetailsBookingCompletedActivity::class.java, assertStarted(cart, DetailsBookingCompletedActivity::class.java))
        // Once the purchase is confirmed, the cart is no longer valid.
        assertFalse(CartManager.cart.isValid())
        Wait.until("the bookings") { Screen.texts(done).contains("Brooklyn Bridge and DUMBO walking tour") }
        row(done.window.decorView, "Brooklyn Bridge and DUMBO walking tour").performClick()
        assertStarted(done, BookingActivityDetailActivity::class.java)
    }

    // ---- helpers

    private fun calendar(slug: String): CoreBookingCalendarActivity {
        // The search link is a path under the language and city, followed by the activity's slug.
        val link = screens.open(BraririoActivityDetailsFromSearchActivity::class.java,
            BraririoActivityDetailsFromSearchActivity.getCallingIntent(app, "/en/nueva-york/$slug"))
        val details = screens.open(BraririoActivityDetailsActivity::class.java, assertStarted(link, BraririoActivityDetailsActivity::class.java))
        details.findViewById<View>(R.id.tvBookActivity).performClick()
        return screens.open(CoreBookingCalendarActivity::class.java, assertStarted(details, CoreBookingCalendarActivity::class.java))
    }

    /**
     * The calendar's schedule comes from the serialized extra the details screen put into its
     * intent.
     */
    private fun schedule(calendar: Activity) =
        (calendar.intent.getSerializableExtra("KEY_BOOKING_CALENDAR") as CoreParentBookingCalendarModel).schedule

    /**
     * Delegates to the top-level tapDay with the calendar's view, so the first month defaults to
     * the current one.
     */
    private fun tapDay(calendar: Activity, day: LocalDate) = tapDay(calendar.findViewById<View>(R.id.calendarView), day)

    private fun prices(slug: String): BookingProcessPassengerTypeActivity {
        val calendar = calendar(slug)
        tapDay(calendar, schedule(calendar).first { it.isAvailable }.date)
        calendar.findViewById<View>(R.id.btnContinue).performClick()
        val prices = screens.open(BookingProcessPassengerTypeActivity::class.java, assertStarted(calendar, BookingProcessPassengerTypeActivity::class.java))
        // row throws until a visible "Adult" row exists; runCatching turns that into false, so the
        // wait keeps polling.
        Wait.until("the tickets") { runCatching { row(prices.window.decorView, "Adult") }.isSuccess }
        return prices
    }

    private fun addToCart(slug: String, choose: (Activity) -> Unit): BookingProcessPassengerTypeActivity {
        // The count before the add, so the wait below sees an increase even when the cart already
        // held items.
        val items = CartManager.cart.totalItems
        val prices = prices(slug)
        choose(prices)
        prices.findViewById<View>(R.id.btnContinue).performClick()
        // Both conditions must hold: the item count has grown and the latest dialog is showing.
        Wait.until("the item in the cart") { CartManager.cart.totalItems > items && ShadowDialog.getLatestDialog()?.isShowing == true }
        return prices
    }

    /**
     * Finds the visible row with that ticket's name, then clicks the button with that id inside
     * it.
     */
    private fun tap(prices: Activity, ticket: String, button: Int) =
        row(prices.window.decorView, ticket).findViewById<View>(button).performClick()

    /**
     * The !! fails when the latest dialog has no window.
     */
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** The page as the app's web view asks for it, with the cookies the app set for its address. */
    private fun readWithCookies(url: String) = URL(url).openConnection()
        .apply { setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url)) }.getInputStream().reader().readText()

    /**
     * Sends the form as a POST and fails the test unless the server answers 200.
     */
    private fun post(url: String, form: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
        assertEquals(200, responseCode)
    }
}

/** Taps the day's cell in its month of a calendar whose first month is that of [first]. */
internal fun tapDay(calendar: View, day: LocalDate, first: LocalDate = LocalDate.now()) {
    // The first RecyclerView in depth-first order is the list of months.
    val months = views(calendar).filterIsInstance<RecyclerView>().first()
    // The index is the number of months from the first month to the day's month; for example, from
    // November to February of the next year it is 1 × 12 + 2 − 11 = 3.
    val month = allRows(months)[(day.year - first.year) * 12 + day.monthOfYear - first.monthOfYear]
    // Days are indexed from zero, so the 15th is the cell at index 14.
    allRows(month.findViewById(R.id.rvDays), setOf(1))[day.dayOfMonth - 1].performClick()
}

/** The screen draws a frame, as a device does once it shows it (Robolectric draws none). */
internal fun drawn(activity: Activity) = activity.window.decorView.viewTreeObserver.dispatchOnDraw()
