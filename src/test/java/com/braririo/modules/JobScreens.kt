package com.braririo.modules

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.braririo.Wait
import com.braririo.app.commons.GuidesFragmentManager
import com.braririo.app.data.db.AppDatabase
import com.braririo.core.CoreManager
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.modules.app_data.data.models.AppDataModel
import com.braririo.modules.app_data.data.shared_preferences.AppDataSharedPreferences
import com.braririo.modules.main.presentation.GuideFragment
import com.braririo.modules.main.presentation.MainActivity
import com.braririo.modules.map_activities.presentation.MapPagesAndActivitiesFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The screens a test opened (closed after it) and what the guide and map tests do on them. */
class JobScreens {

    /**
     * Every controller is kept so that close() can take each screen down after the test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /**
     * The last screen opened is closed first.
     */
    fun close() = opened.reversed().forEach { it.close() }

    /**
     * The app after its first launch, on its tabs. The tabs' fragments live in a static list for
     * the life of the process while each test runs a new application: the guide and map tabs get
     * fresh fragments, as in a new process.
     */
    fun openMain(): MainActivity {
        // Stored before the activity is built, which reads it as it starts.
        AppDataSharedPreferences().persist(AppDataModel(1))
        // Each fragment is replaced at its own index, keeping the tabs' order; a missing fragment
        // gives index -1 and throws.
        val tabs = GuidesFragmentManager.mainFragments as MutableList<CoreBaseFragment>
        tabs[tabs.indexOfFirst { it is GuideFragment }] = GuideFragment()
        tabs[tabs.indexOfFirst { it is MapPagesAndActivitiesFragment }] = MapPagesAndActivitiesFragment()
        // The tabs load from the database once opened, so the main looper runs five seconds ahead.
        return open(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).also { idle(5000) }
    }

    companion object {

        val database get() = CoreManager.database as AppDatabase

        /**
         * Robolectric's main looper is paused; idleFor runs what falls due within that time, and 0
         * runs only what is due now.
         */
        fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

        /**
         * A frame drawn on the screen. Robolectric lays views out but draws nothing without native
         * graphics, and the app's fragments learn that they became visible (or hidden) from the
         * window's draw listeners.
         */
        fun frame(activity: Activity) {
            activity.window.decorView.viewTreeObserver.dispatchOnDraw()
            idle()
        }

        /** The next screen the activity started, once it has (some start after a database read). */
        fun assertStarted(from: Activity, type: Class<*>): Intent {
            // Peeking leaves the intent in place; nextStartedActivity then takes it off, so the
            // next call sees the following one.
            Wait.until("${type.simpleName} to start") { shadowOf(from).peekNextStartedActivity() != null }
            val next = shadowOf(from).nextStartedActivity
            assertEquals(next.toString(), type.name, next.component?.className)
            return next
        }

        /**
         * The root comes first, then its children depth-first in drawing order.
         */
        fun views(root: View): List<View> =
            listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

        /** The texts the screen shows, those scrolled out of sight too. */
        fun texts(activity: Activity): List<String> =
            views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString().trim() }

        fun textView(root: View, text: String): TextView =
            views(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString().trim() == text }

        /** The list row that shows the text. */
        fun row(root: View, text: String): View =
            views(root).filterIsInstance<TextView>().filter { it.isShown && it.text.toString().trim() == text }.firstNotNullOf { rowOf(it) }

        /**
         * Climbs until the view is a direct child of a RecyclerView; at the root, whose parent is
         * no View, there is no row.
         */
        private fun rowOf(view: View): View? = when (val parent = view.parent) {
            is RecyclerView -> view
            is View -> rowOf(parent)
            else -> null
        }

        /** The texts a list's rows show in the view with that id, top first. */
        fun rowTexts(list: RecyclerView, id: Int): List<String> =
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

        /** The one of the views with that id (pages of a pager repeat them) that is on screen. */
        fun shown(activity: Activity, id: Int): View = views(activity.window.decorView).first { it.id == id && it.isShown }

        /**
         * Room refuses queries on the main thread by default, so DAO calls that return at once go
         * through here.
         */
        fun <T> onBackground(block: () -> T): T {
            val executor = Executors.newSingleThreadExecutor()
            try {
                // get() waits for the block and rethrows what it threw, wrapped in an
                // ExecutionException.
                return executor.submit(Callable { block() }).get()
            } finally {
                executor.shutdown()
            }
        }

        /** The first value Room delivers. */
        fun <T> LiveData<T>.first(): T {
            // A delivered null counts as no value yet, so a LiveData that only holds null waits
            // until Wait gives up.
            var result: T? = null
            val observer = Observer<T> { result = it }
            observeForever(observer)
            Wait.until("the database") { result != null }
            // Removed so that later changes reach no forgotten observer.
            removeObserver(observer)
            return result!!
        }

        /** The device lets the app locate it, and is at that place. */
        fun grantLocation() {
            shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        fun moveDevice(latitude: Double, longitude: Double) {
            val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Both providers get the same fix, whichever one the app listens to.
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { provider ->
                shadowOf(manager).setProviderEnabled(provider, true)
                shadowOf(manager).simulateLocation(provider, Location(provider).apply {
                    this.latitude = latitude
                    this.longitude = longitude
                    // Both timestamps make the fix complete and current; a fix without them may be
                    // dropped as incomplete.
                    time = System.currentTimeMillis()
                    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                })
            }
            idle()
        }

        fun mapOf(view: MapView): GoogleMap {
            var map: GoogleMap? = null
            view.getMapAsync { map = it }
            Wait.until("the map") { map != null }
            return map!!
        }

        /**
         * Looks at the place up close on the shown map and taps its marker, as soon as the map has
         * drawn it, until the screen shows what the tap should open.
         */
        fun tapMarker(root: View, place: LatLng, opened: () -> Boolean) {
            val view = views(root).filterIsInstance<MapView>().first()
            val map = mapOf(view)
            Wait.until("the marker at $place") {
                // The camera moves only when it is not yet there, so a try after the first leaves
                // the view still.
                if (map.cameraPosition.target != place || map.cameraPosition.zoom != 18f) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 18f))
                }
                idle(500)
                // The marker's icon stands on its place.
                val point = map.projection.toScreenLocation(place)
                tap(view, point.x.toFloat(), point.y - 4f)
                // The tap is retried until this holds, since markers appear only once their data
                // arrives.
                opened()
            }
        }

        fun tap(view: View, x: Float, y: Float) {
            val time = SystemClock.uptimeMillis()
            // The up event comes 50 ms after the down event at the same point: a short tap, not a
            // long press.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            idle()
        }
    }
}
