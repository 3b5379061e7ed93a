/*
 * Drives the map screens under Robolectric: the Map tab, its place search, a category map, a page
 * on the interactive map, nearby, and a meeting point. Most tests grant location, open a screen,
 * call frame on it and then moveDevice, so that distances, walking times and order can be asserted
 * for a known position. Map state is read through mapOf, and markers are tapped with tapMarker,
 * which is given a condition to wait for. Hand-offs to other apps are checked through
 * shadowOf(...).nextStartedActivity. Database reads for inputs go through onBackground.
 */
package com.braririo.modules

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.braririo.R
import com.braririo.Wait
import com.braririo.core.app.components.BottomNavigation
import com.braririo.core.app.components.ItemBottomNavigation
import com.braririo.core.modules.map_meeting_point.presentation.MapMeetingPointActivity
import com.braririo.modules.JobScreens.Companion.assertStarted
import com.braririo.modules.JobScreens.Companion.database
import com.braririo.modules.JobScreens.Companion.frame
import com.braririo.modules.JobScreens.Companion.grantLocation
import com.braririo.modules.JobScreens.Companion.idle
import com.braririo.modules.JobScreens.Companion.mapOf
import com.braririo.modules.JobScreens.Companion.moveDevice
import com.braririo.modules.JobScreens.Companion.onBackground
import com.braririo.modules.JobScreens.Companion.row
import com.braririo.modules.JobScreens.Companion.rowTexts
import com.braririo.modules.JobScreens.Companion.tapMarker
import com.braririo.modules.JobScreens.Companion.texts
import com.braririo.modules.braririo_activity_details.presentation.BraririoActivityDetailsActivity
import com.braririo.modules.guide_pages.presentation.GuidePageActivity
import com.braririo.modules.guide_pages.presentation.GuidePageFromSearchActivity
import com.braririo.modules.map_activities.domain.models.CategoryPageModel
import com.braririo.modules.map_activities.presentation.MapPagesAndActivitiesFragment
import com.braririo.modules.map_filter_pages.presentation.MapFilterPagesActivity
import com.braririo.modules.map_page_point.MapInteractiveActivity
import com.braririo.modules.nearby.presentation.NearbyActivitiesFragment
import com.braririo.modules.nearby.presentation.NearbyActivity
import com.braririo.modules.nearby.presentation.NearbyPagesFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The city map and nearby (APP-NOTES B1-B5): the Map tab with the guide's places and the city's
 * activities from the server, one category's places, a page on the interactive map, what is near
 * the device, and an activity's meeting point.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MapJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val home = app.getString(R.string.url_inicio)
    private val screens = JobScreens()
    /**
     * Shared by the marker tap, the camera move and the camera checks, so all of them use the same
     * point.
     */
    private val statueOfLiberty = LatLng(40.6892, -74.0445)

    @After
    fun close() = screens.close()

    @Test
    fun mapTabShowsTheGuidesPlacesAndTheCitysActivitiesWithTheWalkToThem() {
        grantLocation()
        val main = screens.openMain()
        val bar = main.findViewById<BottomNavigation>(R.id.bottomNavigation)
        (0 until bar.childCount).map { bar.getChildAt(it) as ItemBottomNavigation<*> }
            .first { it.textView!!.text.toString() == app.getString(R.string.map) }.performClick()
        idle(1000)
        frame(main)
        moveDevice(40.758, -73.9855)
        // The map fragment is found by type among the activity's fragments.
        val tab = main.supportFragmentManager.fragments.first { it is MapPagesAndActivitiesFragment }.requireView()
        val name = tab.findViewById<TextView>(R.id.tvActivityName)
        val more = tab.findViewById<Button>(R.id.btnSeeMoreInfo)
        val distance = tab.findViewById<TextView>(R.id.tvDistance)
        val walk = tab.findViewById<TextView>(R.id.tvArrivalTime)

        // Taps the marker at the statue's position and waits until the card shows its name.
        tapMarker(tab, statueOfLiberty) { name.text.toString() == "Statue of Liberty" }
        // The button label tells a guide place (see_page) from an activity (see_activity), and
        // each opens a different screen.
        assertEquals(app.getString(R.string.see_page), more.text.toString())
        // More than two hours' walk: no walking time.
        assertEquals("9 km", distance.text.toString())
        assertEquals("", walk.text.toString())
        more.performClick()
        assertStarted(main, GuidePageActivity::class.java)

        // An activity of the city, from the server (not in the guide's pages).
        tapMarker(tab, LatLng(40.7033, -74.017)) { name.text.toString() == "Statue of Liberty and Ellis Island ferry" }
        assertEquals(app.getString(R.string.see_activity), more.text.toString())
        assertEquals("6 km", distance.text.toString())
        // At 6 km the walking time is still shown, as 1h 44min, unlike the 9 km place above.
        assertEquals("1h 44min", walk.text.toString())
        more.performClick()
        assertStarted(main, BraririoActivityDetailsActivity::class.java)
    }

    @Test
    fun mapSearchSuggestsPlacesOfTheCityAndHandsThePickedOneToAMapApp() {
        val main = screens.openMain()
        val bar = main.findViewById<BottomNavigation>(R.id.bottomNavigation)
        (0 until bar.childCount).map { bar.getChildAt(it) as ItemBottomNavigation<*> }
            .first { it.textView!!.text.toString() == app.getString(R.string.map) }.performClick()
        idle(1000)
        val search = main.supportFragmentManager.fragments.first { it is MapPagesAndActivitiesFragment }.requireView()
            .findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView)
        // Sets the text and idles briefly so that filtering has run before the suggestions are
        // read.
        fun suggestions(text: String): List<String> {
            search.setText(text)
            idle(500)
            return (0 until search.adapter.count).map { search.adapter.getItem(it).toString() }
        }

        // Upper case without the accent still finds "Café Sabarsky", so matching ignores case and
        // that accent for this input.
        assertEquals(listOf("Café Sabarsky, 1048 5th Ave, New York, NY 10028, USA"), suggestions("CAFE SABARSKY"))
        // A text with no match gives an empty list, not an error.
        assertEquals(listOf<String>(), suggestions("Zzyzx Road"))
        val guggenheim = "Solomon R. Guggenheim Museum, 1071 5th Ave, New York, NY 10128, USA"
        assertEquals(listOf(guggenheim), suggestions("guggenheim"))
        // Robolectric's window is not visible, so the list drops down when asked.
        search.showDropDown()
        idle()
        // Selecting row 0 and then completing picks the only suggestion.
        search.listSelection = 0
        idle()
        search.performCompletion()
        val geo = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, geo.action)
        // The picked place goes to a map app as a geo URI at 0,0, with the encoded text as the
        // query.
        assertEquals("geo:0,0?q=" + Uri.encode(guggenheim), geo.dataString)
    }

    @Test
    fun categoryMapListsItsPlacesWithTheirDistance() {
        grantLocation()
        // The category is built directly, with only its number set to MUSEUM.
        val museums = CategoryPageModel().apply { number = CategoryPageModel.MUSEUM }
        val screen = screens.open(MapFilterPagesActivity::class.java, MapFilterPagesActivity.getCallingIntent(app, museums, 0))
        frame(screen)
        moveDevice(40.758, -73.9855)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerFilterActivities)
        // The museum category holds four places.
        Wait.until("the museums") { list.adapter?.itemCount == 4 }
        idle(1000)

        assertEquals(app.getString(R.string.category_museum), screen.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        assertEquals("The Metropolitan Museum of Art", rowTexts(list, R.id.tvActivityName)[0])
        // From this device position the Metropolitan Museum of Art comes first, at 3 km.
        assertEquals("3 km", rowTexts(list, R.id.tvDistance)[0])

        // The user moves the map to the Statue of Liberty; the next location fix leaves it there.
        val map = mapOf(screen.findViewById(R.id.viewContentMap))
        // Stands in for the user dragging the map, followed by a long idle before the next
        // location fix.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(statueOfLiberty, 17f))
        idle(60000)
        moveDevice(40.7794, -73.9632)
        idle(1000)
        // The first row now reads 0 m, so the list follows the new fix even though the camera
        // stays where the user left it.
        assertEquals("0 m", rowTexts(list, R.id.tvDistance)[0])
        // The camera is still on the statue's latitude after the fix, within 1e-6.
        assertEquals(statueOfLiberty.latitude, map.cameraPosition.target.latitude, 1e-6)
        row(list, "The Metropolitan Museum of Art").performClick()
        assertEquals("$home/metropolitan-museum-of-art", assertStarted(screen, GuidePageFromSearchActivity::class.java).getStringExtra("KEY_SLUG"))
    }

    @Test
    fun pageOnTheInteractiveMapShowsItsDetailsAndOpensIt() {
        grantLocation()
        // The DAO lookup runs through onBackground rather than on the test thread.
        val page = onBackground { database.guidePageDao.getGuidePageWithFavouriteState("$home/statue-of-liberty") }
        val screen = screens.open(MapInteractiveActivity::class.java, MapInteractiveActivity.getCallingIntent(app, page))
        idle(2000)

        assertEquals("Statue of Liberty", screen.findViewById<TextView>(R.id.tvActivityName).text.toString())
        val camera = mapOf(screen.findViewById<MapView>(R.id.viewContentMap)).cameraPosition
        // The interactive map centres its camera on the page's own coordinates.
        assertEquals(statueOfLiberty.latitude, camera.target.latitude, 1e-6)
        assertEquals(statueOfLiberty.longitude, camera.target.longitude, 1e-6)
        screen.findViewById<Button>(R.id.btnSeeMoreInfo).performClick()
        assertStarted(screen, GuidePageActivity::class.java)
    }

    @Test
    fun nearbyListsPlacesAndActivitiesNearestFirst() {
        grantLocation()
        val screen = screens.open(NearbyActivity::class.java, NearbyActivity.getCallingIntent(app))
        frame(screen)
        moveDevice(40.758, -73.9855)
        val fragments = screen.supportFragmentManager.fragments
        val places = fragments.first { it is NearbyPagesFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerNearby)
        // More than two attached rows are needed before the first three names are taken.
        Wait.until("the places") { places.childCount > 2 }

        // From Times Square its own page comes first at 0 m, followed by Bryant Park and MoMA.
        assertEquals(listOf("Times Square", "Bryant Park", "Museum of Modern Art (MoMA)"), rowTexts(places, R.id.tvName).take(3))
        assertEquals("0 m", rowTexts(places, R.id.tvDistance)[0])
        row(places, "Bryant Park").performClick()
        assertEquals("$home/bryant-park", assertStarted(screen, GuidePageFromSearchActivity::class.java).getStringExtra("KEY_SLUG"))

        // Switches to the activities page without animation.
        screen.findViewById<ViewPager>(R.id.viewPagerNearby).setCurrentItem(1, false)
        idle(1000)
        frame(screen)
        // A fix 0.0001 of latitude away is sent once the activities page is current, and the order
        // checked below comes from it.
        moveDevice(40.7581, -73.9855)
        val activities = fragments.first { it is NearbyActivitiesFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerNearby)
        // More than one attached row is needed before the first two names are taken.
        Wait.until("the activities") { activities.childCount > 1 }
        assertEquals(listOf("Top of the Rock observation deck", "Empire State Building observatory ticket"), rowTexts(activities, R.id.tvName).take(2))
    }

    @Test
    fun nearbyWithoutLocationAsksForItAgainFromItsPanel() {
        val screen = screens.open(NearbyActivity::class.java, NearbyActivity.getCallingIntent(app))
        frame(screen)
        // Without grantLocation the screen asks for location itself when it opens.
        val request = shadowOf(screen).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        // Answers that same request with a denial for every permission it asked for.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        val places = screen.supportFragmentManager.fragments.first { it is NearbyPagesFragment }.requireView()
        assertTrue(places.findViewById<View>(R.id.containerNotLocationPermission).isShown)
        places.findViewById<View>(R.id.btnAllowLocationPermission).performClick()
        // An identity check: the allow button must make a new permission request, not leave the
        // denied one as the last.
        assertTrue(shadowOf(screen).lastRequestedPermission !== request)
    }

    @Test
    fun meetingPointMapShowsThePointAndRoutesToIt() {
        // This getCallingIntent takes the longitude before the latitude, as the camera and route
        // checks below confirm.
        val intent = MapMeetingPointActivity.getCallingIntent(app, -74.017, 40.7033, "Statue of Liberty and Ellis Island ferry", "Castle Clinton, Battery Park")
        val screen = screens.open(MapMeetingPointActivity::class.java, intent)
        idle(1000)

        assertTrue(texts(screen).containsAll(listOf("Statue of Liberty and Ellis Island ferry", "Castle Clinton, Battery Park")))
        // The first MapView is found by type anywhere in the decor view.
        val camera = mapOf(JobScreens.views(screen.window.decorView).filterIsInstance<MapView>().first()).cameraPosition
        assertEquals(40.7033, camera.target.latitude, 1e-6)
        // The meeting point is shown at zoom 16.
        assertEquals(16f, camera.zoom)
        screen.findViewById<View>(R.id.fabRouteWith).performClick()
        val route = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, route.action)
        // The route is sent as a geo URI with the latitude first, then the longitude, followed by
        // a query.
        assertTrue(route.dataString!!.startsWith("geo:40.7033,-74.017?q="))
    }
}
