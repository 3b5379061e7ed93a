/*
 * Wraps the Didomi consent SDK behind CoreCookiesManager as a lazily created singleton, and logs
 * each SDK call and listener event as an analytics event under the DIDOMI key. initialize sets up
 * the SDK and its error callback, then registers the event listener. The listener's handlers write
 * consent state to shared preferences: they mark Didomi as initialized, turn Adjust tracking on or
 * off, and start a new Adjust event manager when consent is given. In debug or test builds the UI
 * calls and listener registration are skipped, so none of these handlers run there.
 */
package com.braririo.core.modules.cookies

import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.data.track_events.AdjustTrackEventManagerImpl
import com.braririo.kosmo.lowerCase
import com.braririo.kosmo.string

import io.didomi.sdk.Didomi
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.functionalinterfaces.DidomiCallable

class CoreCookiesManagerImpl private constructor() : CoreCookiesManager {
    companion object {
        /**
         * Vendor id compared in the vendor agree and disagree handlers after both sides are
         * lowercased and any "iab:" prefix is stripped.
         */
        private const val KEY_ADJUST_COOKIE = "813"

        private lateinit var instance: CoreCookiesManager
        /**
         * The first call logs a "getInstance" event and builds the instance, and later calls
         * return that same object. The event is sent before construction, so it appears once per
         * process as long as the instance field is kept.
         */
        fun getInstance(): CoreCookiesManager {
            if (!this::instance.isInitialized) {
                CoreManager.analytics.logEvent(
                    Params.EventKey.DIDOMI, Bundle().apply {
                        putString(Params.EventType.ITEM_ID.value, "getInstance")
                        putString(Params.EventType.CONTENT_TYPE.value, "getInstance")
                    }
                )
                instance = CoreCookiesManagerImpl()
            }
            return instance
        }
    }

    /**
     * Log level is raised before initialize so the SDK's own startup is logged verbosely in debug
     * or test builds. The error callback and listener are attached only after initialize has been
     * called. The isDebug argument is not read.
     */
    override fun initialize(application: Application, isDebug: Boolean) {
        sendAnalyticsEvent("init_didomi")

        if (CoreManager.isDebugOrTest()) {
            Didomi.getInstance().setLogLevel(android.util.Log.DEBUG)
        }
        Didomi.getInstance().initialize(
            application = application,
            apiKey = string(R.string.api_key_didiomi),
        )
        Didomi.getInstance().onError(
            errorFunction = object : DidomiCallable<Exception> {
                // Records the failure and clears the init flag, so shared preferences no longer
                // report Didomi as initialized.
                override fun call() {
                    sendAnalyticsEvent("onError")
                    CoreManager.crashlytics.recordException("Didomi has exploded ¯\\_(ツ)_/¯")
                    CoreManager.sharedPreferences.setInitDidomi(false)
                }
            }
        )
        // Registers the listener only outside debug or test builds, because addEventListener
        // checks this itself.
        addEventListener()
    }

    override fun showCookiesDialog(activity: AppCompatActivity) {
        sendAnalyticsEvent("showCookiesDialog", "showCookiesDialog ${activity.packageName}")

        // The analytics event above is sent even when this UI setup is skipped in debug or test
        // builds.
        if (!CoreManager.isDebugOrTest()) {
            Didomi.getInstance().setupUI(activity)
        }
    }

    override fun forceShowCookiesNotice(activity: AppCompatActivity) {
        sendAnalyticsEvent("forceShowCookiesNotice", "forceShowCookiesNotice ${activity.packageName}")

        // As with showCookiesDialog, the event is logged before the build check, so debug or test
        // runs still report it.
        if (!CoreManager.isDebugOrTest()) {
            Didomi.getInstance().forceShowNotice(activity)
        }
    }

    /**
     * Each call adds a new listener object, and initialize already calls this, so a second call
     * from elsewhere attaches a second set of handlers.
     */
    override fun addEventListener() {
        if (!CoreManager.isDebugOrTest()) {
            Didomi.getInstance().addEventListener(object : EventListener {
                override fun consentChanged(event: ConsentChangedEvent?) {
                    sendAnalyticsEvent("consentChanged")
                }

                override fun hideNotice(event: HideNoticeEvent?) {
                    sendAnalyticsEvent("hideNotice")
                }

                override fun ready(event: ReadyEvent?) {
                    sendAnalyticsEvent("ready")
                }

                override fun showNotice(event: ShowNoticeEvent?) {
                    sendAnalyticsEvent("showNotice")
                }

                // Agreeing on the notice marks Didomi as initialized, enables Adjust tracking and
                // starts a new AdjustTrackEventManagerImpl. The agree-to-all and vendor-agree
                // handlers take the same three steps.
                override fun noticeClickAgree(event: NoticeClickAgreeEvent?) {
                    sendAnalyticsEvent("noticeClickAgree")
                    CoreManager.sharedPreferences.setInitDidomi()
                    CoreManager.sharedPreferences.enableTrackAdjust()
                    AdjustTrackEventManagerImpl().initialize()
                }

                override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent?) {
                    sendAnalyticsEvent("noticeClickMoreInfo")
                }

                override fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent?) {
                    sendAnalyticsEvent("preferencesClickPurposeAgree")
                }

                override fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent?) {
                    sendAnalyticsEvent("preferencesClickPurposeDisagree")
                }

                override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent?) {
                    sendAnalyticsEvent("preferencesClickViewVendors")
                }

                override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent?) {
                    sendAnalyticsEvent("preferencesClickSaveChoices")
                }

                override fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent?) {
                    sendAnalyticsEvent("preferencesClickVendorSaveChoices")
                }

                // errorMessage may be null. Analytics then gets the text "error null", and
                // Crashlytics falls back to "Didomi unknown error".
                override fun error(event: ErrorEvent?) {
                    sendAnalyticsEvent("error ${event?.errorMessage}")
                    CoreManager.sharedPreferences.setInitDidomi(false)
                    CoreManager.crashlytics.recordException(event?.errorMessage ?: ("Didomi unknown error"))
                }

                override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent?) {
                    CoreManager.sharedPreferences.setInitDidomi()
                    sendAnalyticsEvent("preferencesClickAgreeToAll")
                    CoreManager.sharedPreferences.enableTrackAdjust()
                    AdjustTrackEventManagerImpl().initialize()
                }

                // Disagreeing only clears the Adjust flag in preferences. No Adjust manager is
                // called here.
                override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent?) {
                    CoreManager.sharedPreferences.setInitDidomi()
                    sendAnalyticsEvent("preferencesClickDisagreeToAll")
                    CoreManager.sharedPreferences.disableTrackAdjust()
                }

                override fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent) {
                    CoreManager.sharedPreferences.setInitDidomi()

                    // Matches the Adjust id alone or with the "iab:" prefix, so another vendor
                    // whose id merely contains "813" doesn't count. Agreeing to any other vendor
                    // leaves Adjust tracking unchanged.
                    if (event.vendorId.lowerCase().substringAfter("iab:") == KEY_ADJUST_COOKIE.lowerCase()) {
                        // For example, "IAB:813" lowercases to "iab:813" and strips to "813", so
                        // it matches. "1813" has no prefix, so substringAfter returns the whole
                        // "1813", which does not match.
                        sendAnalyticsEvent("enableTrackAdjust")
                        CoreManager.sharedPreferences.enableTrackAdjust()
                        AdjustTrackEventManagerImpl().initialize()
                    }
                }

                override fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent) {
                    CoreManager.sharedPreferences.setInitDidomi()

                    // The same match as the agree handler. Only a match disables Adjust tracking
                    // and logs an event, while setInitDidomi above runs for every vendor.
                    if (event.vendorId.lowerCase().substringAfter("iab:") == KEY_ADJUST_COOKIE.lowerCase()) {
                        // The event name here is the handler name, while the agree branch logs
                        // "enableTrackAdjust".
                        sendAnalyticsEvent("preferencesClickVendorDisagree")
                        CoreManager.sharedPreferences.disableTrackAdjust()
                    }
                }
            })
        }
    }

    /**
     * contentType defaults to itemId, so a call with one argument puts the same string in both
     * bundle fields.
     */
    private fun sendAnalyticsEvent(itemId: String, contentType: String = itemId) {
        CoreManager.analytics.logEvent(
            Params.EventKey.DIDOMI, Bundle().apply {
                putString(Params.EventType.ITEM_ID.value, itemId)
                putString(Params.EventType.CONTENT_TYPE.value, contentType)
            }
        )
    }
}
