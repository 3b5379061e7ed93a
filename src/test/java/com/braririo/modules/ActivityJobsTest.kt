/*
 * Drives the Activities screens under Robolectric at a fixed screen size. The StandInServer is
 * reset before each test, and whatever JobScreens opened is closed after it. Most tests start from
 * activitiesTab: it stores an AppDataModel, rebuilds the main tab fragments, opens MainActivity,
 * taps the second bottom-navigation item and waits until activity rows are bound. Rows and names
 * are read with allRows, which binds every adapter position into a fresh view rather than reading
 * only what is on screen. Started screens are checked through the intents assertStarted returns,
 * and such an intent can be passed to screens.open to run the next screen. Results that arrive
 * later are polled with Wait.until instead of being asserted at once.
 */
package com.braririo.modules

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braririo.R
import com.braririo.Screen
import com.braririo.Wait
import com.braririo.app.commons.GuidesFragmentManager
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.presentation.CoreBookingCalendarActivity
import com.braririo.modules.JobScreens.Companion.assertStarted
import com.braririo.modules.JobScreens.Companion.frame
import com.braririo.modules.JobScreens.Companion.grantLocation
import com.braririo.modules.JobScreens.Companion.idle
import com.braririo.modules.JobScreens.Companion.moveDevice
import com.braririo.modules.JobScreens.Companion.textView
import com.braririo.modules.app_data.data.models.AppDataModel
import com.braririo.modules.app_data.data.shared_preferences.AppDataSharedPreferences
import com.braririo.modules.braririo_activities.presentation.BraririoActivitiesFragment
import com.braririo.modules.braririo_activity_details.presentation.BraririoActivityDetailsActivity
import com.braririo.modules.favourites.presentation.FavouriteActivitiesFragment
import com.braririo.modules.favourites.presentation.FavouritesActivity
import com.braririo.modules.main.presentation.MainActivity
import com.braririo.modules.search_braririo_activity.presentation.BraririoActivityDetailsFromSearchActivity
import com.braririo.modules.splash.presentation.SplashActivity
import com.braririo.modules.transfers.presentation.TransfersActivity
import com.braririo.stubs.server.StandInServer
import com.google.android.material.tabs.TabLayout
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

/**
 * Activities (APP-NOTES C1-C3, C8): the Activities tab with its sort and filters, an activity's
 * details, an activity opened by its address and favourite activities, with the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ActivityJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Receives every screens.open call in a test and is closed once in close(); JUnit 4 builds a
     * new test instance per test method, so no opened screen outlives its test.
     */
    private val screens = JobScreens()

    @Before
    fun reset() = StandInServer.reset()

    @After
    fun close() = screens.close()

    @Test
    fun activitiesTabListsTheCityActivitiesAndOpensOne() {
        val (main, tab) = activitiesTab()

        val names = names(tab)
        // The list keeps the server's order, so the ferry is expected at the top, while the other
        // two names may appear anywhere in the list.
        assertEquals("Statue of Liberty and Ellis Island ferry", names.first())
        assertTrue(names.containsAll(listOf("Harlem gospel tour", "Philadelphia historic walking tour")))
        rows(tab).first().performClick()
        val details = assertStarted(main, BraririoActivityDetailsActivity::class.java)
        // The detail intent carries the whole LocalActivityModel under KEY_ACTIVITY, so the id of
        // the tapped first row (1001) can be checked without opening the details screen.
        assertEquals(1001, (details.getSerializableExtra("KEY_ACTIVITY") as LocalActivityModel).id)

        // The transfer among them opens the transfer's page.
        row(tab, "Airport transfers in New York").performClick()
        // The transfer row starts TransfersActivity instead of the details screen; its intent is
        // replayed through screens.open so that the page's text can be checked.
        val transfer = screens.open(TransfersActivity::class.java, assertStarted(main, TransfersActivity::class.java))
        Wait.until("the transfer's page") { Screen.texts(transfer).contains("Airport transfers in New York") }
    }

    @Test
    fun sortingShowsTheCheapestOrTheNearestFirst() {
        // Location is granted before the tab opens, because the distance sort checked later needs
        // the device's position.
        grantLocation()
        val (main, tab) = activitiesTab()
        tab.requireView().findViewById<View>(R.id.containerOrder).performClick()
        // Lets the order list that containerOrder reveals be laid out before its adapter is read.
        idle()

        val options = tab.requireView().findViewById<ListView>(R.id.listItemOrder)
        // The option is found by its label rather than by a fixed index, so reordering the options
        // does not break the test; first throws if no option has the label.
        val price = (0 until options.count).first { options.adapter.getItem(it) == app.getString(R.string.price) }
        // performItemClick needs the row's view, which the adapter builds on demand; the position
        // doubles as the item id.
        options.performItemClick(options.adapter.getView(price, null, options), price, price.toLong())

        Wait.until("the cheapest first") { names(tab).first() == "Free walking tour of Lower Manhattan" }

        // At the Empire State Building, by distance: its ticket comes first.
        frame(main)
        moveDevice(40.7484, -73.9857)
        // The same options list is reused after the device has moved, so the distance sort is
        // applied to the new position.
        val distance = (0 until options.count).first { options.adapter.getItem(it) == app.getString(R.string.distance) }
        options.performItemClick(options.adapter.getView(distance, null, options), distance, distance.toLong())
        Wait.until("the nearest first") { names(tab).first() == "Empire State Building observatory ticket" }
    }

    @Test
    fun filtersKeepOnlyTheChosenCategoryOrDay() {
        val (_, tab) = activitiesTab()
        tab.requireView().findViewById<View>(R.id.containerFilters).performClick()
        // The filters open in a dialog; its decor view is searched for the category and service
        // texts tapped below.
        val filters = ShadowDialog.getLatestDialog().window!!.decorView

        textView(filters, "Museums").performClick()
        val museums = listOf("The Metropolitan Museum of Art admission", "9/11 Memorial Museum admission")
        // List equality also checks order, so exactly these two museums must remain, in this
        // order.
        Wait.until("the museums only") { names(tab) == museums }
        // The dialog's button counts the matching activities (2), while the tab's badge counts the
        // chosen filters (1).
        assertEquals("See 2 activities", filters.findViewById<TextView>(R.id.btnSeeActivities).text.toString())
        assertEquals("1", tab.requireView().findViewById<TextView>(R.id.tvNumberFilters).text.toString())

        // Tapping the same category a second time removes that filter again.
        textView(filters, "Museums").performClick()
        Wait.until("all the activities again") { names(tab).contains("Manhattan helicopter tour") }
        // Today: the helicopter is booked two days ahead, the Empire State Building any day.
        filters.findViewById<View>(R.id.tvToday).performClick()
        Wait.until("today's activities") { !names(tab).contains("Manhattan helicopter tour") }
        assertTrue(names(tab).contains("Empire State Building observatory ticket"))

        // No activity offers both services: the list is left as it was, with no error.
        textView(filters, "Hotel pick-up").performClick()
        textView(filters, "Skip the line").performClick()
        // Reads the view model rather than the rows: any null in the chain makes the check false,
        // so this waits for an actual empty result, not for data that has not arrived yet.
        Wait.until("no activities") { tab.activitiesViewModel.activities.value?.data?.activities?.isEmpty() == true }
        // The latest dialog is still the filter dialog; an error dialog would have replaced it and
        // made this lookup non-null.
        assertNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvErrorMessage))
    }

    @Test
    fun detailsShowTheActivityFavouriteItAndBookOpensTheCalendar() {
        // detailsIntent goes through the Activities tab and a row tap, so this test also depends
        // on the list path working.
        val details = screens.open(BraririoActivityDetailsActivity::class.java, detailsIntent("Empire State Building observatory ticket"))
        val description = details.findViewById<WebView>(R.id.webViewDescription)
        // The description is HTML passed to loadDataWithBaseURL; the Robolectric shadow records
        // the last such call and stays null until the content is loaded.
        Wait.until("the description") { shadowOf(description).lastLoadDataWithBaseURL != null }

        assertTrue(Screen.texts(details).contains("Empire State Building observatory ticket"))
        assertTrue(shadowOf(description).lastLoadDataWithBaseURL.data.contains("86th floor"))
        assertTrue(shadowOf(details.findViewById<WebView>(R.id.webViewPrices)).lastLoadDataWithBaseURL.data.contains("Adult"))
        assertTrue(shadowOf(details.findViewById<WebView>(R.id.webViewDetails)).lastLoadDataWithBaseURL.data
            .contains("20 West 34th Street, Empire State Building entrance."))
        (textView(details.findViewById(R.id.expandableCancellations), app.getString(R.string.cancellations)).parent as View).performClick()
        // Tapping the header's parent jumps to the cancellations section, and the sticky bar then
        // shows that section's title.
        assertEquals(app.getString(R.string.cancellations), details.findViewById<TextView>(R.id.tvSticky).text.toString())

        details.findViewById<View>(R.id.imgFavourite).performClick()
        Wait.until("the favourite") {
            // Checks the database directly: exactly one favourite_activities row for 1002, the id
            // of the activity opened above; use closes the cursor after counting.
            JobScreens.database.openHelper.readableDatabase.query("SELECT * FROM favourite_activities WHERE activityId = 1002").use { it.count == 1 }
        }

        details.findViewById<View>(R.id.tvBookActivity).performClick()
        val calendar = assertStarted(details, CoreBookingCalendarActivity::class.java)
        // The booking calendar only needs the KEY_BOOKING_CALENDAR extra to be present; its
        // contents are not checked here.
        assertTrue(calendar.hasExtra("KEY_BOOKING_CALENDAR"))
    }

    @Test
    fun anAddressOpensItsActivityOrElseTheStart() {
        val link = screens.open(BraririoActivityDetailsFromSearchActivity::class.java,
            BraririoActivityDetailsFromSearchActivity.getCallingIntent(app, "/en/nueva-york/manhattan-helicopter-tour/"))
        val details = assertStarted(link, BraririoActivityDetailsActivity::class.java)
        assertEquals(1011, (details.getSerializableExtra("KEY_ACTIVITY") as LocalActivityModel).id)
        // The address screen only hands off and finishes itself, in both the found and the unknown
        // case.
        assertTrue(link.isFinishing)

        val unknown = screens.open(BraririoActivityDetailsFromSearchActivity::class.java,
            BraririoActivityDetailsFromSearchActivity.getCallingIntent(app, "/en/nueva-york/no-such-tour"))
        // A path that matches no activity falls back to SplashActivity instead of showing an
        // error.
        assertStarted(unknown, SplashActivity::class.java)
        assertTrue(unknown.isFinishing)
    }

    @Test
    fun aFavouriteActivityIsListedInFavouritesUntilRemoved() {
        val (_, tab) = activitiesTab()
        // The heart is tapped on the row view that allRows bound, which runs the same listener as
        // the on-screen row.
        row(tab, "Central Park bike tour").findViewById<View>(R.id.imgFavoriteBraririoActivity).performClick()

        // Each call opens a new FavouritesActivity, so its list reflects what is stored at that
        // moment.
        val list = favouriteActivities().findViewById<RecyclerView>(R.id.recyclerFavourites)
        Wait.until("the favourite") { rowNames(list) == listOf("Central Park bike tour") }

        // single fails if more than one favourite row exists, which catches a duplicate save.
        allRows(list).single().findViewById<View>(R.id.imgFavoriteBraririoActivity).performClick()
        // A fresh Favourites screen is opened to see the state after removal, and its empty panel
        // is then expected to be shown.
        val empty = favouriteActivities().findViewById<View>(R.id.nestedEmptyFavourites)
        Wait.until("no favourites") { empty.isShown }
        // Removing the favourite leaves the main list's activities in place.
        assertFalse(names(tab).isEmpty())
    }

    // ---- helpers

    /** The app on its second start, on the Activities tab, once the list is in. */
    private fun activitiesTab(): Pair<MainActivity, BraririoActivitiesFragment> {
        // Written before MainActivity is opened, so the stored app data is already there when it
        // starts.
        AppDataSharedPreferences().persist(AppDataModel(1))
        // A new process has new tabs: the ones an earlier test's MainActivity held keep its views.
        (GuidesFragmentManager.mainFragments as MutableList<CoreBaseFragment>).replaceAll { it.javaClass.getDeclaredConstructor().newInstance().apply { arguments = it.arguments } }
        val main = screens.open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // A longer idle than elsewhere gives the main screen time to start before the tab is
        // tapped.
        idle(5000)
        // Child 1 is the second bottom-navigation item, the one paired with mainFragments[1].
        main.findViewById<android.view.ViewGroup>(R.id.bottomNavigation).getChildAt(1).performClick()
        // The cast throws if the second main fragment is not the Activities fragment.
        val tab = GuidesFragmentManager.mainFragments[1] as BraririoActivitiesFragment
        Wait.until("the activities") { names(tab).isNotEmpty() }
        return main to tab
    }

    /** Account's Favourites screen, on its Activities tab. */
    private fun favouriteActivities(): View {
        val favourites = screens.open(FavouritesActivity::class.java, FavouritesActivity.getCallingIntent(app))
        favourites.findViewById<TabLayout>(R.id.tabFavourites).getTabAt(1)!!.select()
        idle()
        return favourites.supportFragmentManager.fragments.filterIsInstance<FavouriteActivitiesFragment>().single().requireView()
    }

    /** The intent the list starts for the activity of that name. */
    private fun detailsIntent(name: String): Intent {
        // Builds the whole tab and returns the started intent without opening it, so the caller
        // decides whether to open the details screen.
        val (main, tab) = activitiesTab()
        row(tab, name).performClick()
        return assertStarted(main, BraririoActivityDetailsActivity::class.java)
    }

    private fun row(tab: BraririoActivitiesFragment, name: String) =
        rows(tab).first { it.findViewById<TextView>(R.id.tvName)?.text.toString() == name }

    /** The activity rows (of the city, then nearby). */
    private fun rows(tab: BraririoActivitiesFragment) = allRows(tab.requireView().findViewById(R.id.recyclerActivities), setOf(1, 2))

    /**
     * Unlike rowNames, this uses a non-null lookup, so every row of types 1 and 2 must have a
     * tvName.
     */
    private fun names(tab: BraririoActivitiesFragment) = rows(tab).map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    /**
     * mapNotNull skips rows without a name view, so every view type can be passed through here.
     */
    private fun rowNames(list: RecyclerView) = allRows(list).mapNotNull { it.findViewById<TextView>(R.id.tvName)?.text?.toString() }
}

/** Every row of a list as its adapter draws it, on screen or not. */
internal fun allRows(list: RecyclerView, types: Set<Int>? = null): List<View> {
    // An empty list is returned when no adapter is set, so the Wait.until callers keep polling
    // until one is.
    val adapter = list.adapter ?: return emptyList()
    // Each position gets its own new holder, created and bound, so off-screen rows are included.
    // With types {1, 2} and view types [0, 1, 2, 1], positions 1, 2 and 3 are kept; a null types
    // keeps all of them.
    return (0 until adapter.itemCount).filter { types == null || adapter.getItemViewType(it) in types }.map { position ->
        adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }
}
