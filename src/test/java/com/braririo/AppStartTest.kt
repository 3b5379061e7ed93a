package com.braririo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.braririo.app.commons.GuidesFragmentManager
import com.braririo.core.CoreManager
import com.braririo.core.app.components.BottomNavigation
import com.braririo.core.app.components.ItemBottomNavigation
import com.braririo.core.app.components.SimpleViewPagerAdapter
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.modules.account.presentation.AccountFragment
import com.braririo.modules.app_data.data.shared_preferences.AppDataSharedPreferences
import com.braririo.modules.braririo_activities.presentation.BraririoActivitiesFragment
import com.braririo.modules.main.presentation.GuideFragment
import com.braririo.modules.main.presentation.MainActivity
import com.braririo.modules.main.presentation.TutorialViewPageFragment
import com.braririo.modules.map_activities.presentation.MapPagesAndActivitiesFragment
import com.braririo.modules.splash.presentation.SplashActivity
import com.braririo.modules.transfers.presentation.TransfersFragment
import com.braririo.stubs.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The app's start as a person sees it: the launcher intent opens SplashActivity, which hands over
 * to MainActivity; that one plays its logo animation, shows the tutorial on the first launch and
 * the tabs after it, with the cart badge and the consent notice. The application is the manifest's
 * CityGuidesApplication, created by Robolectric, talking to the stand-in server (see AppProcess).
 *
 * `startShowsTheFirstScreen` is the README's start command: it prints what the first screen shows
 * and saves a picture of it (target/app-start.png, or the path in -Dapp.screenshot).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {

    private val app = RuntimeEnvironment.getApplication()
    /** Started by AppProcess before the application was created. */
    private val server = StandInServer.shared()
    /**
     * Every controller a test opens, so closeScreens can close them all.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        // Reversed, so screens opened later, which lie on top, close before those below them.
        screens.reversed().forEach { it.close() }
    }

    @Test
    fun firstLaunchShowsTheTutorialAndThenTheTabs() {
        val main = launch()

        assertEquals(server, CoreManager.buildConfig.baseUrl)
        // The consent notice is showing over the first launch.
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing })
        val tutorial = pages(main)
        // The tutorial has one page for each of the main fragments.
        assertEquals(GuidesFragmentManager.mainFragments.size, tutorial.size)
        assertTrue(tutorial.all { it is TutorialViewPageFragment })
        assertTrue(Screen.texts(main).contains(app.getString(R.string.tutorial_title_page_1, app.getString(R.string.city_name))))

        main.findViewById<Button>(R.id.btnSkipTutorial).performClick()
        // Gives the switch from the tutorial to the tabs time to run.
        idle(Duration.ofSeconds(1))

        assertTabs(main)
        assertEquals(1, AppDataSharedPreferences().obtain().timesLaunch)
    }

    @Test
    fun secondLaunchSkipsTheTutorial() {
        val first = launch()
        first.findViewById<Button>(R.id.btnSkipTutorial).performClick()
        idle(Duration.ofSeconds(1))
        // Back on the first tab closes the app; its process ends, its preferences stay.
        first.onBackPressed()
        assertTrue(first.isFinishing)
        // Closing the screens and emptying the per-process state stand in for the process ending;
        // preferences on disk are kept, so the second launch counts as a later launch.
        screens.reversed().forEach { it.close() }
        screens.clear()
        AppProcess.newProcess()

        val second = launch()

        assertTrue(pages(second).none { it is TutorialViewPageFragment })
        // The skip button is not in the layout at all.
        assertTrue(second.findViewById<View>(R.id.btnSkipTutorial) == null)
        assertTabs(second)
        assertEquals(1, AppDataSharedPreferences().obtain().timesLaunch)
    }

    @Test
    fun startShowsTheFirstScreen() {
        println("Stand-in server: $server")
        val main = launch()

        print(Screen.describe(main))
        // Relative to the working directory unless -Dapp.screenshot gives another path.
        val picture = Screen.save(main, File(System.getProperty("app.screenshot", "target/app-start.png")))
        println("Screenshot: ${picture.absolutePath}")

        // A non-empty file shows the PNG was written.
        assertTrue(picture.length() > 0)
        assertTrue(Screen.texts(main).isNotEmpty())
    }

    /** Starts the app as the launcher does and follows SplashActivity to MainActivity. */
    private fun launch(): MainActivity {
        // The manifest must declare a launcher activity, or !! fails here.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is loaded by the name in the launcher intent, so the test follows the
        // manifest.
        val splash = open(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher)
        assertEquals(SplashActivity::class.java, splash.javaClass)

        // Half a second of looper time for the splash to start MainActivity; if it hasn't,
        // nextStartedActivity is null.
        idle(Duration.ofMillis(500))
        val next = shadowOf(splash).nextStartedActivity
        assertNotNull("the splash started nothing", next)
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = open(MainActivity::class.java, next)
        // The logo animation, then the app data, the pages and the consent notice.
        idle(Duration.ofSeconds(5))
        return main
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        val controller = Robolectric.buildActivity(type, intent)
        screens.add(controller)
        // setup takes the activity through create, start, resume and makes it visible.
        return controller.setup().get()
    }

    /**
     * Moves the main looper's clock forward by time and runs the tasks that come due.
     */
    private fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    private fun pages(main: MainActivity): List<CoreBaseFragment> {
        val pager = main.viewPagerMain.findViewById<ViewPager>(2147482647)
        val adapter = pager.adapter as SimpleViewPagerAdapter<*>
        return (0 until adapter.count).map { adapter.getItem(it) }
    }

    /** The pages are the app's tabs and the bottom bar names them; the cart badge is on. */
    private fun assertTabs(main: MainActivity) {
        // The transfers tab is present only when hasTransfers; listOfNotNull drops the null takeIf
        // gives otherwise.
        val expected = listOfNotNull(
            GuideFragment::class.java, BraririoActivitiesFragment::class.java,
            TransfersFragment::class.java.takeIf { GuidesFragmentManager.hasTransfers },
            MapPagesAndActivitiesFragment::class.java, AccountFragment::class.java
        )
        assertEquals(expected, pages(main).map { it.javaClass })

        val bar = main.findViewById<BottomNavigation>(R.id.bottomNavigation)
        // The bar's labels must name the pages in the same order; the account tab uses the string
        // tutorial_title_page_5.
        val labels = (0 until bar.childCount).map { (bar.getChildAt(it) as ItemBottomNavigation<*>).textView!!.text.toString() }
        val names = listOfNotNull(
            R.string.guide, R.string.activities, R.string.transfers.takeIf { GuidesFragmentManager.hasTransfers },
            R.string.map, R.string.tutorial_title_page_5
        ).map { app.getString(it) }
        assertEquals(names, labels)
        assertTrue(bar.isShown)

        // The cart badge's container.
        assertTrue(main.findViewById<View>(R.id.containerCartToolbar).isShown)
        assertFalse(main.isFinishing)
    }
}
