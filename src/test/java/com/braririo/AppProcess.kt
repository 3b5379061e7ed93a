package com.braririo

import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl
import com.braririo.core.app.components.ViewModelHelper
import com.braririo.stubs.server.StandInServer
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.TestEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.inject.Injector

/**
 * Robolectric creates the manifest's application (CityGuidesApplication) before every test, all in
 * one JVM; this makes each of those starts look like an app start in a new process on a device:
 * - the stand-in server runs and the app takes its URL from the cityguides.server property, which
 *   CityGuidesApplication.definedBuildConfig reads (the app keeps its URLs for the whole process, so
 *   every test shares the one server);
 * - the manifest's content providers are created before the application's onCreate, as Android does
 *   (FirebaseInitProvider sets up Firebase, which the start needs); Robolectric leaves them out unless
 *   told;
 * - the device has an ANDROID_ID (CoreApplication.getUniqueUserIdentifier), which Robolectric's
 *   settings lack;
 * - WorkManager holds no instance of an earlier test's application, as CoreApplication initializes
 *   it by hand and that may happen once per process;
 * - the app's screens start with no memory of earlier ones, and FileProvider with no roots of an
 *   earlier test's files dir (see [newProcess]).
 * Robolectric finds it through META-INF/services and runs it before it creates the application.
 */
class AppProcess(private val injector: Injector) : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        (injector.getInstance(TestEnvironment::class.java) as AndroidTestEnvironment).setInstallContentProviders(true)
        // Started before the application reads the server URL; later tests get the same server.
        StandInServer.shared()
        // A fixed value, so the app sees the same identifier in every test.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5d1c3a9e7b2f4860")
        // Clears the earlier application's instance so CoreApplication can initialize WorkManager
        // again.
        WorkManagerImpl.setDelegate(null)
        newProcess()
    }

    companion object {

        /**
         * Empties what the app keeps of its screens for the life of its process, as a new process
         * starts without it: ViewModelHelper's view models, LiveData and observing screens, keyed
         * by activity class (a later MainActivity would otherwise get the first one's view models);
         * and FileProvider's roots, which it keeps per authority (each test has its own files dir).
         */
        fun newProcess() {
            // The fields are looked up by name; if one is renamed or removed, getDeclaredField
            // throws NoSuchFieldException. get(null) reads them as static fields.
            listOf("viewModelMap", "mutableLiveMap", "lifecycleOwnerMap").forEach { name ->
                val field = ViewModelHelper::class.java.getDeclaredField(name).apply { isAccessible = true }
                (field.get(null) as MutableMap<*, *>).clear()
            }
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }
    }
}
