package com.braririo.modules

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.Wait
import com.braririo.app.commons.GuidesFragmentManager
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.modules.JobScreens.Companion.assertStarted
import com.braririo.modules.JobScreens.Companion.idle
import com.braririo.modules.app_data.data.models.AppDataModel
import com.braririo.modules.app_data.data.shared_preferences.AppDataSharedPreferences
import com.braririo.modules.cart.presentation.CartActivity
import com.braririo.modules.main.presentation.MainActivity
import com.braririo.modules.transfers.presentation.BookTransferFlowActivity
import com.braririo.modules.transfers.presentation.TransfersFragment
import com.braririo.stubs.server.StandInServer
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Transfers (APP-NOTES D1-D2): the Transfers tab with its offers and questions, and booking a
 * transfer step by step into the cart, with the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TransferJobsTest {

    /**
     * The Robolectric application; it is used only as the context of the MainActivity intent.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val screens = JobScreens()

    @Before
    fun reset() {
        // The server and the cart are cleared before any screen opens, so the cart counts asserted
        // later (1 and 2) cannot include items from an earlier test.
        StandInServer.reset()
        CartManager.removeCart()
        idle()
    }

    @After
    fun close() = screens.close()

    @Test
    fun transfersTabShowsItsOffersAndQuestionsAndBooks() {
        val (main, tab) = transfersTab()

        val promos = allRows(tab.requireView().findViewById(R.id.recyclerTransferPromos))
        assertEquals(3, promos.size)
        assertEquals("John F. Kennedy Airport (JFK)", promos[0].findViewById<TextView>(R.id.tvFromPromo).text.toString())
        val faqs = tab.requireView().findViewById<ExpandableListView>(R.id.expandableFaqs)
        // The questions arrive after the tab is shown. A missing adapter counts as zero groups, so
        // the wait keeps polling instead of failing.
        Wait.until("the questions") { (faqs.expandableListAdapter?.groupCount ?: 0) > 0 }
        assertEquals("Where will the driver wait for me?",
            faqs.expandableListAdapter.getGroupView(0, false, null, faqs).findViewById<TextView>(R.id.tvFaqQuestion).text.toString())

        tab.requireView().findViewById<View>(R.id.tvBookTransfer).performClick()
        // assertStarted checks that the tap started BookTransferFlowActivity from main.
        assertStarted(main, BookTransferFlowActivity::class.java)
    }

    @Test
    fun aTransferBookedStepByStepGoesIntoTheCart() {
        val flow = bookingFlow()
        step(flow, "John F. Kennedy Airport (JFK)")
        step(flow, "Midtown Manhattan")
        // One tap on plus takes the passenger count from its start of 1 to 2, as the next line
        // checks.
        flow.findViewById<View>(R.id.mbPersonPlus).performClick()
        assertEquals("2", flow.findViewById<TextView>(R.id.tvPersonCount).text.toString())
        flow.findViewById<View>(R.id.nextButton).performClick()
        // An arrival three days after today is in the future on any day the test runs.
        arrival(flow, LocalDate.now().plusDays(3))
        flow.findViewById<View>(R.id.nextButton).performClick()

        // book returns only once the flow is finishing, so the cart checks below see the booked
        // transfer.
        book(flow, "Private car")
        assertEquals(1, CartManager.cart.totalItems)
        assertStarted(flow, CartActivity::class.java)
        // shadowOf reads the result the flow set before it finished. It must be RESULT_OK,
        // alongside the started CartActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        assertTrue(flow.isFinishing)
    }

    @Test
    fun aReturnTripAddsBothTransfersToOneCart() {
        val flow = bookingFlow()
        step(flow, "Newark Liberty Airport (EWR)")
        step(flow, "Downtown Manhattan")
        flow.findViewById<View>(R.id.nextButton).performClick()
        val arrival = LocalDate.now().plusDays(3)
        arrival(flow, arrival)
        // Ticking same start and end turns the booking into a return trip, and the pickup row used
        // below belongs to that trip.
        flow.findViewById<CheckBox>(R.id.checkSameStartEnd).performClick()
        idle()
        // Done without a day picks the arrival day; the pickup row opens the calendar again.
        flow.findViewById<View>(R.id.dateDone).performClick()
        flow.findViewById<View>(R.id.timeDone).performClick()
        // Before the calendar is reopened, the pickup row shows the same date as the arrival row.
        assertEquals(dateShown(flow, R.id.container_reach_date), dateShown(flow, R.id.container_pick_date))
        (flow.findViewById<View>(R.id.container_pick_date).parent as View).performClick()
        idle()
        // Pickup is four days after arrival, seven days after today.
        tapDay(flow.findViewById(R.id.calendarPicker), arrival.plusDays(4), arrival)
        flow.findViewById<View>(R.id.dateDone).performClick()
        flow.findViewById<View>(R.id.timeDone).performClick()
        flow.findViewById<View>(R.id.nextButton).performClick()

        book(flow, "Shared shuttle")
        // Both legs of the return trip go into the one cart, so there are 2 items, against 1 for a
        // one-way booking.
        assertEquals(2, CartManager.cart.totalItems)
    }

    // ---- helpers

    private fun transfersTab(): Pair<MainActivity, TransfersFragment> {
        // The shared mainFragments list is refilled in place with new instances of the same
        // classes, each keeping its arguments. This way no test reuses a fragment object from an
        // earlier test. Each fragment class needs a no-argument constructor, or
        // getDeclaredConstructor throws.
        AppDataSharedPreferences().persist(AppDataModel(1))
        (GuidesFragmentManager.mainFragments as MutableList<CoreBaseFragment>)
            .replaceAll { it.javaClass.getDeclaredConstructor().newInstance().apply { arguments = it.arguments } }
        val main = screens.open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        idle(5000)
        // Navigation child 2 opens the fragment at index 2 of mainFragments. The cast below fails
        // with ClassCastException if that fragment is not the TransfersFragment.
        main.findViewById<ViewGroup>(R.id.bottomNavigation).getChildAt(2).performClick()
        val tab = GuidesFragmentManager.mainFragments[2] as TransfersFragment
        // The tab counts as ready only when it shows both the New York title and at least one
        // promo row.
        Wait.until("the transfer") {
            tab.requireView().findViewById<TextView>(R.id.tvActivityName).text.toString() == "Airport transfers in New York" &&
                (tab.requireView().findViewById<RecyclerView>(R.id.recyclerTransferPromos).adapter?.itemCount ?: 0) > 0
        }
        return main to tab
    }

    private fun bookingFlow(): BookTransferFlowActivity {
        val (main, tab) = transfersTab()
        tab.requireView().findViewById<View>(R.id.tvBookTransfer).performClick()
        // assertStarted returns the Intent it found, and screens.open launches the flow activity
        // with that Intent.
        val flow = screens.open(BookTransferFlowActivity::class.java, assertStarted(main, BookTransferFlowActivity::class.java))
        // Any exception from row counts as "not shown yet", so polling goes on until the JFK row
        // exists.
        Wait.until("the places") { runCatching { row(flow, "John F. Kennedy Airport (JFK)") }.isSuccess }
        return flow
    }

    /** The row of the current step that names the place. */
    private fun row(flow: Activity, place: String): View {
        var view: View = JobScreens.textView(flow.findViewById(R.id.contentDynamic), place)
        // The loop climbs from the text to the ancestor that sits directly in contentItems, which
        // is the row that step clicks. If no such ancestor exists, the parent cast throws at the
        // root.
        while ((view.parent as View).id != R.id.contentItems) view = view.parent as View
        return view
    }

    private fun step(flow: Activity, place: String) = row(flow, place).performClick()

    /** Arrival on that day, at the time the picker starts at. */
    private fun arrival(flow: Activity, day: LocalDate) {
        tapDay(flow.findViewById(R.id.calendarPicker), day)
        flow.findViewById<View>(R.id.dateDone).performClick()
        flow.findViewById<View>(R.id.timeDone).performClick()
    }

    /** The date a summary row shows. */
    private fun dateShown(flow: Activity, container: Int) =
        flow.findViewById<View>(container).findViewById<TextView>(R.id.tvDate).text.toString()

    private fun book(flow: Activity, vehicle: String) {
        val vehicles = flow.findViewById<RecyclerView>(R.id.recyclerVehicles)
        // Vehicle rows load asynchronously, so the search starts only once at least one row
        // exists.
        Wait.until("the vehicles") { allRows(vehicles).isNotEmpty() }
        // first throws NoSuchElementException when no row has exactly this title, and that ends
        // the test there.
        allRows(vehicles).first { it.findViewById<TextView>(R.id.vehicle_title).text.toString() == vehicle }
            .findViewById<View>(R.id.tvBookTransfer).performClick()
        // The flow finishes only after booking, so this wait marks the point where the cart can be
        // checked.
        Wait.until("the transfer in the cart") { flow.isFinishing }
    }
}
