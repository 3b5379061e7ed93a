// Stand-in for io.didomi.sdk.Didomi (Didomi consent SDK, not served by Maven Central). It keeps the user's
// consent in SharedPreferences and tells its EventListeners what happens. initialize checks the API key and
// then reports ready (or an error, also to the onError callback); setupUI shows the consent notice when no
// choice is stored yet, forceShowNotice shows it anyway. The notice offers "Agree and close" and "Learn more",
// which opens the preferences with "Agree to all" and "Disagree to all"; each choice is stored and reported
// as the click event, a consent change and the notice hiding. There is no Didomi console here, so there are
// no per-purpose or per-vendor choices.
package io.didomi.sdk

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class Didomi private constructor() {

    companion object {
        private const val TAG = "Didomi"
        private const val PREFERENCES = "io.didomi.consent"
        private const val KEY_CONSENT = "consent_status"
        private const val AGREED = "agreed"
        private const val DISAGREED = "disagreed"

        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<EventListener>()
    private var logLevel = Log.WARN
    private var application: Application? = null
    private var ready = false
    private var failure: String? = null
    private var errorCallback: DidomiCallable<*>? = null
    /** A notice asked for before the SDK was ready, shown once it is: the activity and whether forced. */
    private var pendingNotice: Pair<WeakReference<FragmentActivity>, Boolean>? = null
    private var notice: AlertDialog? = null

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    fun initialize(application: Application, apiKey: String) {
        this.application = application
        mainHandler.post {
            // Any non-blank key is accepted and nothing is fetched, unlike the Didomi SDK, which
            // loads its configuration for the key from Didomi's servers.
            if (apiKey.isBlank()) {
                fail("Didomi SDK could not be initialized: the API key is empty")
            } else {
                ready = true
                failure = null
                log("SDK ready")
                listeners.forEach { it.ready(ReadyEvent()) }
                pendingNotice?.let { (activity, force) ->
                    pendingNotice = null
                    activity.get()?.let { showNoticeIfNeeded(it, force) }
                }
            }
        }
    }

    /** Called when the SDK fails to initialise; at once if it already has. */
    fun onError(errorFunction: DidomiCallable<*>) {
        errorCallback = errorFunction
        if (failure != null) errorFunction.call()
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    /** Shows the consent notice when the user has not chosen yet. */
    fun setupUI(activity: FragmentActivity) {
        showNoticeIfNeeded(activity, force = false)
    }

    fun forceShowNotice(activity: FragmentActivity) {
        showNoticeIfNeeded(activity, force = true)
    }

    private fun showNoticeIfNeeded(activity: FragmentActivity, force: Boolean) {
        if (!ready) {
            pendingNotice = WeakReference(activity) to force
            return
        }
        if (!force && storedConsent() != null) return
        if (activity.isFinishing || notice?.isShowing == true && notice?.ownerActivity === activity) return
        showNotice(activity)
    }

    private fun showNotice(activity: FragmentActivity) {
        notice = AlertDialog.Builder(activity)
            .setTitle("Your privacy")
            .setMessage(
                "We and our partners use cookies and similar technologies to measure how the app is used " +
                    "and to attribute installs and purchases. You can accept or refuse them."
            )
            .setCancelable(false)
            .setPositiveButton("Agree and close") { _, _ ->
                listeners.forEach { it.noticeClickAgree(NoticeClickAgreeEvent()) }
                choose(AGREED)
            }
            .setNeutralButton("Learn more") { _, _ ->
                listeners.forEach { it.noticeClickMoreInfo(NoticeClickMoreInfoEvent()) }
                showPreferences(activity)
            }
            .create()
        notice?.show()
        log("notice shown")
        listeners.forEach { it.showNotice(ShowNoticeEvent()) }
    }

    private fun showPreferences(activity: FragmentActivity) {
        notice = AlertDialog.Builder(activity)
            .setTitle("Privacy preferences")
            .setMessage(
                "Measurement and attribution: counting app use and attributing installs and purchases " +
                    "to the campaigns that brought them."
            )
            .setCancelable(false)
            .setPositiveButton("Agree to all") { _, _ ->
                listeners.forEach { it.preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent()) }
                choose(AGREED)
            }
            .setNegativeButton("Disagree to all") { _, _ ->
                listeners.forEach { it.preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent()) }
                choose(DISAGREED)
            }
            .create()
        notice?.show()
    }

    private fun choose(consent: String) {
        val changed = storedConsent() != consent
        preferences()?.edit()?.putString(KEY_CONSENT, consent)?.apply()
        log("consent $consent")
        if (changed) listeners.forEach { it.consentChanged(ConsentChangedEvent()) }
        notice = null
        listeners.forEach { it.hideNotice(HideNoticeEvent()) }
    }

    private fun storedConsent(): String? = preferences()?.getString(KEY_CONSENT, null)

    private fun preferences() = application?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private fun fail(message: String) {
        failure = message
        ready = false
        Log.e(TAG, message)
        listeners.forEach { it.error(ErrorEvent(message)) }
        errorCallback?.call()
    }

    private fun log(message: String) {
        if (logLevel <= Log.DEBUG) Log.d(TAG, message)
    }
}
