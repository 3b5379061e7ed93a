/*
 * Base Application that sets up WorkManager, a global context reference, logging, preferences,
 * analytics, Adjust tracking and Didomi consent through CoreManager when the process starts. The
 * steps in onCreate run in a fixed order. The static reference and context lambda are set first,
 * and subclasses supply shared preferences before the Didomi step reads them. The base context
 * passes through an overridable hook that can wrap it for a locale.
 */
package com.braririo.core.app

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import androidx.work.WorkManager
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.logger.LoggerImpl
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.data.db.migrate_local_db.AbsInitDatabase
import com.braririo.core.app.data.track_events.AdjustTrackEventManagerImpl
import com.braririo.core.app.data.track_events.TrackEventManager
import java.util.Locale
import java.util.UUID

abstract class CoreApplication(
    val currentLocale: Locale,
    private val isTest: Boolean = false,
    private val roomDbType: AbsInitDatabase.RoomDbType = AbsInitDatabase.RoomDbType.DEFAULT
) : MultiDexApplication() {

    companion object {
        @JvmStatic
        lateinit var coreApplication: CoreApplication
            private set
    }

    private val trackerEvent: TrackEventManager = AdjustTrackEventManagerImpl()

    override fun onCreate() {
        super.onCreate()
        // WorkManager.initialize throws if WorkManager is already initialized. It runs once here,
        // with a configuration that logs only errors.
        WorkManager.initialize(this, getWorkManagerConfiguration())
        portableContext()
        initLogger()
        initSharedPreferences()
        initAnalytics()
        initAdjust()
        initDidomiCookies()
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(updateBaseContextLocale(context))
    }

    private fun getWorkManagerConfiguration() = Configuration.Builder()
        .setMinimumLoggingLevel(Log.ERROR)
        .build()

    private fun portableContext() {
        coreApplication = this
        CoreManager.contextLambda = { coreApplication }
    }

    open fun initLogger() {
        CoreManager.logger = LoggerImpl()
    }

    abstract fun initSharedPreferences()

    private fun initAnalytics() {
        // Analytics starts only when CoreManager.isDebugOrTest returns true, and it is keyed by
        // the value from getUniqueUserIdentifier.
        if (CoreManager.isDebugOrTest()) {
            CoreManager.initAnalytics(getUniqueUserIdentifier())
        }
    }

    private fun initAdjust() {
        AdjustTrackEventManagerImpl().initialize()
    }

    fun getUniqueUserIdentifier(): String {
        return try {
            Settings.Secure.getString(
                applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            // On failure the exception is recorded and a new random UUID is returned, so the value
            // differs on every call that fails.
            CoreManager.crashlytics.recordException(e)
            "random_uuid_" + UUID.randomUUID().toString()
        }
    }

    private fun initDidomiCookies() {
        try {
            // The SDK is initialized only when the preference says it has not been initialized yet
            // and isDebugOrTest is false. In every other case an event is logged instead.
            if (!CoreManager.sharedPreferences.isInitDidomi && CoreManager.isDebugOrTest().not()) {
                CoreManager.cookiesManager.initialize(this, CoreManager.debug)
            } else {
                CoreManager.analytics.logEvent(
                    Params.EventKey.DIDOMI,
                    Bundle().apply {
                        putString(Params.EventType.ITEM_ID.value, "isInitDidomi")
                        putString(Params.EventType.CONTENT_TYPE.value, "isInitDidomi")
                    }
                )
            }
        } catch (e: Exception) {
            // Clearing the flag on any exception means the next start will try initialization
            // again.
            CoreManager.sharedPreferences.setInitDidomi(false)
            CoreManager.crashlytics.recordException("Error while initializing the Didomi SDK - $e")
        }
    }

    open fun updateBaseContextLocale(context: Context): Context {
        return context
    }
}
