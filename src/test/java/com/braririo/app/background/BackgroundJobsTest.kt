package com.braririo.app.background

import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.adjust.sdk.Adjust
import com.braririo.R
import com.braririo.Wait
import com.braririo.app.presentation.deep_links.DeepLinkHandlerActivity
import com.braririo.core.CoreManager
import com.braririo.core.app.components.SimpleViewPagerAdapter
import com.braririo.core.modules.user.data.CoreUserRepository
import com.braririo.modules.app_data.data.models.AppDataModel
import com.braririo.modules.app_data.data.shared_preferences.AppDataSharedPreferences
import com.braririo.modules.braririo_activities.presentation.BraririoActivitiesFragment
import com.braririo.modules.cart.presentation.CartActivity
import com.braririo.modules.main.presentation.GuideFragment
import com.braririo.modules.main.presentation.MainActivity
import com.braririo.modules.push_token.presentation.PushService
import com.braririo.modules.transfers.presentation.TransfersFragment
import com.braririo.stubs.server.StandInServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * The app's background and system jobs (APP-NOTES G1, G2, G8): deep links, push messages and
 * their token, and the consent notice.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    companion object {
        /**
         * Base URL of the server, set once before any test in the class; deleteStatus appends
         * paths straight onto it.
         */
        private lateinit var server: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller created by open, in creation order, so closeScreens can close the newest
     * first.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Adjust's start (its config); the SDK keeps it for the life of the process. */
    private val adjustStarted = Adjust::class.java.getDeclaredField("config").apply { isAccessible = true }

    @Before
    fun freshStart() {
        StandInServer.reset()
        // Each test starts from the same stored app-data record, built from 1.
        AppDataSharedPreferences().persist(AppDataModel(1))
        // Each test's application is a new process: Adjust has not started in it yet.
        adjustStarted.set(null, null)
    }

    @After
    fun closeScreens() {
        // Closes screens above before the ones beneath them.
        screens.reversed().forEach { it.close() }
    }

    @Test
    fun aDeepLinkOpensTheTabItNames() {
        assertEquals(BraririoActivitiesFragment::class.java, tabOpenedBy("https://www.cityguide-en.example/activities"))
    }

    @Test
    fun deepLinksToTransfersOrAnyOtherPageOpenTransfersOrTheGuide() {
        assertEquals(TransfersFragment::class.java, tabOpenedBy("https://www.cityguide-en.example/transfers/"))
        assertEquals(GuideFragment::class.java, tabOpenedBy("https://www.cityguide-en.example/nueva-york/statue-of-liberty"))
    }

    @Test
    fun homeAndDeepLinksWhileTheAppRunsBringBackItsMainScreen() {
        val main = launchHome()
        // launchHome's open added this controller last; the cast is unchecked because the list
        // holds ActivityController<*>.
        @Suppress("UNCHECKED_CAST") val running = screens.last() as ActivityController<MainActivity>
        // singleTask: Android hands a start of MainActivity to the running one (onNewIntent).
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(main.componentName, 0).launchMode)
        val tabs = main.findViewById<ViewGroup>(R.id.bottomNavigation)
        // Moves off the first tab so that the later return home can be seen to reset the pager to
        // page 0.
        tabs.getChildAt(2).performClick()

        // "Keep browsing" after tickets went into the cart: navigateToHome from a screen above.
        val above = open<Activity>(CartActivity.getCallingIntent(app))
        CoreManager.navigator.navigateToHome(above)
        // navigateToHome only starts an intent from CartActivity, so the test hands that intent to
        // the running MainActivity as Android does for singleTask.
        running.newIntent(shadowOf(above).nextStartedActivity)
        // A zero duration runs only what is already due on the main looper.
        idle()
        val pager = main.viewPagerMain.findViewById<ViewPager>(2147482647)
        assertEquals(0, pager.currentItem)
        // The first page must be both selected and actually on screen after the return.
        assertTrue((pager.adapter as SimpleViewPagerAdapter<*>).getItem(0).requireView().isShown)
        tabs.getChildAt(1).performClick()
        // The tabs still switch pages after onNewIntent.
        assertEquals(1, pager.currentItem)

        // Passing the running controller delivers each link's home intent to the existing
        // MainActivity instead of opening a new one.
        assertEquals(BraririoActivitiesFragment::class.java, tabOpenedBy("https://www.cityguide-en.example/activities", running))
        assertEquals(TransfersFragment::class.java, tabOpenedBy("https://www.cityguide-en.example/transfers", running))
    }

    @Test
    fun aNewPushTokenIsSentForTheSignedInUser() {
        var signedIn = false
        // The callback marks success only when the result carries data; Wait.until keeps the main
        // looper running so that the callback can arrive.
        CoreUserRepository().login("traveller@example.com", "nyc-pass-2024") { signedIn = it.data != null }
        Wait.until("the login") { signedIn }

        // The signed-in test must end true and the signed-out one false, so the helper's answer
        // comes from the server and not from the app.
        assertTrue(tokenRegisteredBy { it.onNewToken("push-token-of-this-device") })
    }

    @Test
    fun withNobodySignedInTheTokenIsNotRegistered() {
        assertFalse(tokenRegisteredBy { it.onNewToken("push-token-of-this-device") })
    }

    @Test
    fun aPushMessageBecomesANotificationOnItsChannel() {
        // create runs the service's onCreate, as the system would before delivering a message.
        val push = Robolectric.buildService(PushService::class.java).create().get()
        push.onMessageReceived(message("reminder_coming_booking", "Your ferry is tomorrow", "Be at Castle Clinton at 8:30."))

        val shown = notifications()
        assertEquals(1, shown.size)
        assertEquals("Your ferry is tomorrow", shown[0].extras.getString(Notification.EXTRA_TITLE))
        // The channel is compared with the app's own resource string, not with a literal.
        assertEquals(app.getString(R.string.notification_channel_id_booking_reminder), shown[0].channelId)
    }

    @Test
    fun pushMessagesOfADisabledKindAreNotShown() {
        // The reminder switch is turned off before the service is created and a message arrives.
        CoreManager.sharedPreferences.enabledReminderNotifications = false
        val push = Robolectric.buildService(PushService::class.java).create().get()

        push.onMessageReceived(message("reminder_coming_booking", "Your ferry is tomorrow", "Be at Castle Clinton at 8:30."))
        assertTrue(notifications().isEmpty())

        push.onMessageReceived(message("newsletter", "Spring in New York", "New tours in Central Park."))
        // Only the newsletter title appears, so the reminder was dropped and not merely posted
        // later.
        assertEquals(listOf("Spring in New York"), notifications().map { it.extras.getString(Notification.EXTRA_TITLE) })
    }

    @Test
    fun agreeingToTheConsentNoticeStartsAdjust() {
        val main = launchHome()
        // freshStart cleared the config, so null here means Adjust has not started before any
        // consent.
        assertNull(adjustStarted.get(null))
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)

        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Click handlers and anything they post to the main looper run here.
        idle()

        assertTrue(CoreManager.sharedPreferences.isAdjustCookieEnabled())
        assertTrue(CoreManager.sharedPreferences.isInitDidomi)
        assertNotNull(adjustStarted.get(null))
        assertFalse(main.isFinishing)
    }

    @Test
    fun refusingConsentKeepsAdjustOff() {
        launchHome()
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        notice.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        // After the neutral click, the newest dialog is a second one whose negative button
        // refuses.
        val preferences = ShadowDialog.getLatestDialog() as AlertDialog
        preferences.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()

        assertFalse(CoreManager.sharedPreferences.isAdjustCookieEnabled())
        // The isInitDidomi flag is set whether consent is given or refused.
        assertTrue(CoreManager.sharedPreferences.isInitDidomi)
        assertNull(adjustStarted.get(null))
    }

    // ---- helpers

    /** Opens the link as Android does (a VIEW intent to the deep-link activity) and follows it to the home screen. */
    private fun tabOpenedBy(link: String, running: ActivityController<MainActivity>? = null): Class<*> {
        // setClass gives the intent an explicit component, which open needs to find the activity
        // class.
        val handler = open<DeepLinkHandlerActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, DeepLinkHandlerActivity::class.java))
        // The intermediate activity may be of any class; only the activity it starts in turn must
        // be MainActivity.
        val manager = open<Activity>(shadowOf(handler).nextStartedActivity)
        val home = shadowOf(manager).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        val main = running?.newIntent(home)?.get() ?: open<MainActivity>(home)
        // Lets five seconds of main-looper time pass, so delayed work such as animations and data
        // loading runs.
        idle(Duration.ofSeconds(5))
        val pager = main.viewPagerMain.findViewById<ViewPager>(2147482647)
        // The class of the page the pager has selected, whichever tab the link chose.
        return (pager.adapter as SimpleViewPagerAdapter<*>).getItem(pager.currentItem).javaClass
    }

    private fun launchHome(): MainActivity {
        val main = open<MainActivity>(MainActivity.getCallingIntent(app))
        idle(Duration.ofSeconds(5))
        return main
    }

    /**
     * WorkManager with executors that run its work at once, on the calling thread, and an
     * in-memory database, as work-testing's WorkManagerTestInitHelper sets it up (work-testing
     * isn't served).
     */
    private fun runWorkersSynchronously() {
        val now = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(now).setTaskExecutor(now).build()
        // Replaces the process-wide WorkManager, so it must happen before the push service
        // enqueues any work.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    }

    /**
     * Runs the push service on the online device with WorkManager running its work at once, then
     * waits for the app's network calls and tells whether the server holds the token (by deleting
     * it: the server answers 404 for a token it doesn't know).
     */
    private fun tokenRegisteredBy(push: (PushService) -> Unit): Boolean {
        onlineDevice()
        // Both steps come before the service runs: the CONNECTED constraint would hold queued
        // work, and the synchronous executors make it run at once.
        runWorkersSynchronously()
        push(Robolectric.buildService(PushService::class.java).create().get())
        // The cast exposes the active count and queue that the wait below checks.
        val network = CoreManager.executors.networkIO() as ThreadPoolExecutor
        // Done only when no call is running and none is queued; Wait.until fails after its default
        // 15 seconds.
        Wait.until("the app's calls to end") { network.activeCount == 0 && network.queue.isEmpty() }
        // The probe also removes the token from the server.
        return deleteStatus("push-token-of-this-device") == 200
    }

    /** The device's network is up and validated (WorkManager's CONNECTED constraint needs both from API 26). */
    private fun onlineDevice() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // Applies the capabilities to the currently active network, which is the one WorkManager
        // checks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun message(type: String, title: String, body: String) =
        RemoteMessage.Builder("traveller@fcm.example").addData("type", type).addData("title", title).addData("body", body).build()

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun deleteStatus(token: String): Int =
        (URL("${server}api/app/token/$token").openConnection() as HttpURLConnection).run {
            requestMethod = "DELETE"
            // The status is read before the connection is closed.
            responseCode.also { disconnect() }
        }

    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent)
        screens.add(controller)
        // setup drives the activity through create, start and resume until it is visible.
        return controller.setup().get()
    }

    /**
     * With the default zero duration, only tasks already due run.
     */
    private fun idle(time: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(time)
}
