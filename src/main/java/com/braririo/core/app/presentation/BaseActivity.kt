/*
 * An abstract base activity that runs a fixed startup order, reads optional screen-transition
 * animations and extras from the launching intent, and tracks connectivity and location. In
 * onCreate the subclass's setup() runs before the permission check, so withPermissions() must be
 * called there or earlier to take effect. Permission handling is a loop: verifyPermissions asks
 * the system, onRequestPermissionsResult hands the answer to permissionsCallback,
 * permissionsResult records the grants, and processPermissions sorts the list and calls
 * grantedPermissions and missingPermissions. Location tracking starts on resume and after grants,
 * and stops on pause. The connectivity receiver is registered in onStart and removed in onStop.
 */
package com.braririo.core.app.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.checkLocationPermissions
import com.braririo.core.app.commons.loading.CoreLoading
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import java.io.IOException
import java.net.UnknownHostException
import org.jetbrains.anko.doAsync

@Suppress("unused")
abstract class BaseActivity : AbsActivity() {
    companion object {
        const val KEY_TRANSITION = "KEY_TRANSITION"
    }

    /**
     * Stays null unless the intent carries a CoreActivityTransitions or setActivityTransitions is
     * called; while null, no animations are overridden.
     */
    private var activityTransitions: CoreActivityTransitions? = null
    private var networkReceiver: BroadcastReceiver? = null
    private var requestingLocationUpdates = false
    private val requestingLocationStateKey = "location_status"
    /**
     * askForPermissions replaces this on every request. Until then it is a no-op, so permission
     * results that arrive before any request are ignored.
     */
    private var permissionsCallback = defaultPermissionCallback()
    /**
     * Every location given to locationChanged is passed here. It defaults to doing nothing, and
     * other code in the module can reassign it because it is internal.
     */
    internal var locationCallback = defaultLocationCallback()
    private val permissions = mutableListOf<PermissionModel>()
    open var name: String = ""
    /**
     * permissionsResult applies grant results only when they carry this same code.
     */
    private val requestCode = 1234

    protected fun isDeepLink(): Boolean = getExtraBoolean("is_deep_link_flag")
    protected fun getDeepLinkUri(): String? = getExtraString("deep_link_uri")
    protected val parentOwner: LifecycleOwner
        get() = this

    // Subclasses give their layout either as getActivityLayout() or as activityLayout; each form
    // falls back to the other and the JVM names keep the two apart.
    @LayoutRes
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("activityLayoutRes")
    protected open fun getActivityLayout(): Int = activityLayout

    /**
     * A value of 0 or less makes setupLayout skip setContentView, so the subclass must set its own
     * content.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("activityLayoutValue")
    protected open val activityLayout: Int get() = 0

    protected abstract fun setup()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set again in onResume, so CoreManager always holds the fragment manager of the
        // activity that most recently resumed.
        CoreManager.fragmentManagerLambda = {
            this.supportFragmentManager
        }
        // The saved flag is restored before setup(), so subclasses see the value from before
        // recreation.
        updateValuesFromBundle(savedInstanceState)
        setTransitionFromBundle()
        initEnterTransition()
        setupLayout()
        initNetworkReceiver()
        CoreManager.locationProvider.locationProviderSupport(this)
        setup()

        // Permissions are added in setup() through withPermissions; if the list is empty, no
        // request is made.
        if (permissions.isNotEmpty()) {
            verifyPermissions()
        }
    }

    override fun onDestroy() {
        // Detaches this activity from the location provider before the base teardown runs.
        CoreManager.locationProvider.cleanLocationProviderSupport(this)
        super.onDestroy()
    }

    private fun updateValuesFromBundle(savedInstanceState: Bundle?) {
        savedInstanceState?.let { bundle ->
            if (bundle.keySet().contains(requestingLocationStateKey)) {
                requestingLocationUpdates = bundle.getBoolean(requestingLocationStateKey)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This pairs with updateValuesFromBundle, which reads the flag back only if the key is
        // present.
        outState.putBoolean(requestingLocationStateKey, requestingLocationUpdates)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(networkReceiver, filter)
    }

    override fun onResume() {
        super.onResume()
        CoreManager.fragmentManagerLambda = {
            this.supportFragmentManager
        }
        // Tracking starts only if checkLocationPermissions accepts the current permission list, so
        // a resume before permissions are granted does nothing.
        initTracking()
    }

    override fun onPause() {
        // Stopping before super.onPause means no location update arrives while the activity is
        // pausing.
        stopTracking()
        super.onPause()
        // The exit animation pair is applied on every pause, not only when the activity finishes.
        initExitTransition()
    }

    override fun onStop() {
        // Any exception is logged to crashlytics along with the names of the fragments that are
        // attached at that moment.
        try {
            super.onStop()
            unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            if (supportFragmentManager.fragments.isNotEmpty()) {
                supportFragmentManager.fragments.forEach {
                    CoreManager.crashlytics.log(it.toString())
                }
            } else {
                CoreManager.crashlytics.log("supportFragmentManager.fragments is empty")
            }

            CoreManager.crashlytics.recordException(e)
            Exception(e)
        }
    }

    protected open fun setupLayout() {
        if (getActivityLayout() > 0) {
            setContentView(getActivityLayout())
        }
    }

    fun withPermissions(vararg permissionList: PermissionModel) {
        permissions.addAll(permissionList)
    }

    protected fun setFragment(containerView: View, fragment: Fragment) {
        // This overload uses the view's id as the container.
        this.setFragment(containerView.id, fragment)
    }

    protected fun setFragment(@IdRes id: Int, fragment: Fragment) {
        // commitNow runs the replace at once, and the transaction is not added to the back stack.
        supportFragmentManager.beginTransaction().let {
            it.replace(id, fragment)
            it.commitNow()
        }
    }

    protected fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().let {
            it.remove(fragment)
            it.commitNow()
        }

        // Pops the top back-stack entry, if there is one, after the synchronous removal.
        supportFragmentManager.popBackStack()
    }

    protected fun getFragment(@IdRes id: Int): Fragment? =
        supportFragmentManager.findFragmentById(id)

    private fun setTransitionFromBundle() {
        try {
            intent?.let { bundle ->
                if (bundle.hasExtra(KEY_TRANSITION)) {
                    // The as? cast yields null for a value of the wrong type, and the catch also
                    // resets the field if reading the extra fails.
                    activityTransitions = bundle.extras?.getSerializable(KEY_TRANSITION) as? CoreActivityTransitions
                }
            }
        } catch (e: Exception) {
            activityTransitions = null
        }
    }

    fun setActivityTransitions(coreActivityTransitions: CoreActivityTransitions) {
        activityTransitions = coreActivityTransitions
    }

    private fun initEnterTransition() {
        activityTransitions?.let {
            setAnimationTransition(it.animInitEnter, it.aniInitExit)
        }
    }

    private fun initExitTransition() {
        activityTransitions?.let {
            setAnimationTransition(it.animEndEnter, it.animEndExit)
        }
    }

    private fun setAnimationTransition(enter: Int, exit: Int) = overridePendingTransition(enter, exit)

    protected fun getExtra(key: String): Any? {
        // The !! here is covered by extrasContainsKey, which first checks that the intent and its
        // extras exist.
        return if (extrasContainsKey(key)) intent.extras!!.get(key) else null
    }

    @JvmOverloads
    protected fun getExtraInt(key: String, defaultValue: Int = 0): Int {
        return if (extrasContainsKey(key)) intent.extras!!.getInt(key) else defaultValue
    }

    @JvmOverloads
    protected fun getExtraLong(key: String, defaultValue: Long = 0L): Long {
        return if (extrasContainsKey(key)) intent.extras!!.getLong(key) else defaultValue
    }

    @JvmOverloads
    protected fun getExtraDouble(key: String, defaultValue: Double = 0.0): Double {
        return if (extrasContainsKey(key)) intent.extras!!.getDouble(key) else defaultValue
    }

    protected fun getExtraString(key: String) = intent?.extras?.getString(key)

    /**
     * Returns the default when the intent or its extras are null, when the key is missing, or when
     * the stored value is null.
     */
    protected fun getExtraString(key: String, defaultValue: String) = intent?.extras?.getString(key, defaultValue) ?: defaultValue

    @JvmOverloads
    protected fun getExtraBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return if (extrasContainsKey(key)) intent.extras!!.getBoolean(key, defaultValue) else defaultValue
    }

    /**
     * Every typed getter except the two getExtraString overloads checks this, so an override
     * changes what those getters find.
     */
    protected open fun extrasContainsKey(key: String): Boolean {
        return hasExtras() && intent.extras!!.containsKey(key)
    }

    private fun hasExtras(): Boolean {
        return intent != null && intent.extras != null
    }

    internal fun askForPermissions(requestCode: Int,
                                   permissions: List<PermissionModel>,
                                   permissionsCallback: (Int, Array<out String>, IntArray) -> Unit
    ) {
        // The callback is stored before the request, so the result that comes back is sent to this
        // caller.
        this.permissionsCallback = permissionsCallback

        ActivityCompat.requestPermissions(
            this,
            permissions
                .map { it.name }
                .toTypedArray(),
            requestCode
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsCallback.invoke(requestCode, permissions, grantResults)
    }

    /**
     * Returns true only when no required permission is still missing. A permission that was
     * checked earlier and is still denied and required is not asked again. For example, after
     * CAMERA is denied once, the next pass puts it in systemRestrictedPermissions and only
     * processPermissions runs.
     */
    private fun verifyPermissions(): Boolean {
        if (permissions.isEmpty()) return true
        val permissionsToAsk = mutableListOf<PermissionModel>()
        val neededPermissions = mutableListOf<PermissionModel>()
        val systemRestrictedPermissions = mutableListOf<PermissionModel>()

        permissions.forEach {
            if (it.checked && !it.granted && !it.optional) {
                systemRestrictedPermissions += it
            } else {
                it.checked = true
                // checked is set before verifyWith, so on the next pass a denied required
                // permission is put in the restricted group.
                it.verifyWith(this)

                if (it.shouldBeAsked()) permissionsToAsk += it
                if (!it.granted && !it.optional) neededPermissions += it
            }
        }

        if (systemRestrictedPermissions.isNotEmpty()) {
            processPermissions()
            return false
        }

        if (permissionsToAsk.isEmpty()) {
            processPermissions()
            return true
        }

        // The ask goes out before asked() marks the models, and the system answer comes back
        // through permissionsResult.
        askForPermissions(
            requestCode,
            permissionsToAsk
        ) { code, names, results ->
            permissionsResult(code, names, results)
        }
        permissionsToAsk.forEach { it.asked() }
        return neededPermissions.isEmpty()
    }

    private fun permissionsResult(requestCode: Int,
                                  permissions: Array<out String>,
                                  grantResults: IntArray
    ) {
        // An empty array means the request did not finish. verifyPermissions then runs again;
        // models already checked and still required go straight to processPermissions, while the
        // others may be asked again.
        if (permissions.isEmpty()) {
            verifyPermissions()
            return
        } else if (requestCode == this.requestCode) {
            permissions.forEachIndexed { index, name ->
                val granted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                this.permissions.firstOrNull { it.name == name }?.let {
                    it.granted = granted
                }
            }

            processPermissions()
        }
    }

    private fun initNetworkReceiver() {
        networkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (connectivityManager.activeNetworkInfo?.isConnected == true) {
                    // Enqueued API calls are retried before the activity and its fragments are
                    // told the network is back.
                    executeEnqueueCalls()
                    onInternetAvailable()
                } else {
                    onInternetNotAvailable()
                }
            }
        }
    }

    fun isConnectedToThisServer(host: String): Boolean {
        val runtime = Runtime.getRuntime()
        try {
            // Sends one ping and blocks the calling thread until the process exits. Exit code 0
            // returns true; any exception it catches returns false.
            val ipProcess = runtime.exec(arrayOf("/system/bin/ping", "-c", "1", host))
            val exitValue = ipProcess.waitFor()
            ipProcess.destroy()
            return exitValue == 0
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return false
    }

    protected open fun onInternetAvailable() {
        // Only attached fragments that are CoreBaseFragment instances are notified; subclasses
        // that override this replace that fan-out.
        supportFragmentManager.fragments
            .filterIsInstance<CoreBaseFragment>()
            .forEach { it.onInternetAvailable() }
    }

    protected open fun onInternetNotAvailable() {
        supportFragmentManager.fragments
            .filterIsInstance<CoreBaseFragment>()
            .forEach { it.onInternetNotAvailable() }
    }

    private fun executeEnqueueCalls() {
        CoreManager.apiManager.getEnqueueSources<Any?, Any?>().forEach { call ->
            doAsync {
                call.retry()
            }
        }
    }

    protected fun removeExtras(vararg keys: String) {
        if (hasExtras()) {
            keys.forEach {
                // Later getExtra reads no longer see these keys. For example, removing
                // "is_deep_link_flag" makes isDeepLink() return false.
                intent.removeExtra(it)
            }
        }
    }

    fun setLoading(value: Boolean) = when {
        value -> CoreLoading.show(this)
        !value -> CoreLoading.hide(this)
        else -> Unit
    }

    private fun defaultPermissionCallback() = { _: Int,
                                                _: Array<out String>,
                                                _: IntArray ->
    }

    private fun defaultLocationCallback(): (Location) -> Unit = { _ -> }

    private fun processPermissions() {
        val grantedPermissions = mutableListOf<PermissionModel>()
        val grantedNeededPermissions = mutableListOf<PermissionModel>()
        val missingOptionalPermissions = mutableListOf<PermissionModel>()
        val missingPermissions = mutableListOf<PermissionModel>()

        permissions.forEach {
            // verifyWith runs again before granted is read, so a grant changed outside the request
            // flow is also seen.
            it.verifyWith(this)

            if (it.optional) when (it.granted) {
                true -> grantedPermissions += it
                false -> missingOptionalPermissions += it
            } else when (it.granted) {
                true -> grantedNeededPermissions += it
                false -> missingPermissions += it
            }
        }

        // The first argument is the granted optional permissions and the second the granted
        // required ones; missingPermissions follows the same order.
        grantedPermissions(
            grantedPermissions,
            grantedNeededPermissions
        )

        missingPermissions(
            missingOptionalPermissions,
            missingPermissions
        )
    }

    open fun missingPermissions(optional: List<PermissionModel>,
                                needed: List<PermissionModel>
    ) = Unit

    open fun grantedPermissions(optional: List<PermissionModel>,
                                needed: List<PermissionModel>
    ) {
        // The base version restarts location tracking whenever a grant pass finishes; overrides
        // that don't call super lose this.
        initTracking()
    }

    open fun locationChanged(location: Location) {
        locationCallback.invoke(location)
    }

    private fun List<PermissionModel>.hasPermissions(vararg permissions: String): Boolean {
        var hasPermissions = true
        permissions.forEach {
            firstOrNull { permission ->
                permission.name == it
            } ?: run { hasPermissions = false }
        }
        return hasPermissions
    }

    private fun initTracking() {
        if (checkLocationPermissions(permissions)) {
            // The empty lambda means no location is passed back through this call.
            CoreManager.locationProvider.startTrack(this) { }
        }
    }

    private fun stopTracking() {
        CoreManager.locationProvider.stopTrack(this)
    }
}
