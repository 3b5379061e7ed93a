/*
 * Gives app fragments a shared lifecycle. A subclass sets its layout, permissions and hidden-work
 * flag inside onCreateFragment(), then onCreateView() inflates that layout. After that,
 * onViewCreated() hands setupLayout() the result of a permission check made without prompting.
 * When the fragment becomes visible, the declared permissions are checked again, this time
 * requesting through the host BaseActivity, and replies flow through permissionsResult() into
 * processPermissions(), which reports optional and mandatory permissions as granted or denied.
 * Location tracking starts from grantedPermissions() and onBecomesVisible() and stops on hide,
 * while the asked flag and each PermissionModel's checked and granted fields carry permission
 * state between calls.
 */
package com.braririo.core.app.presentation.fragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.checkLocationPermissions
import com.braririo.core.app.commons.coreSharedManager
import com.braririo.core.app.commons.permissions.PermissionModel
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.kosmo.KosmoFragment
import com.braririo.kosmo.prepare
import com.braririo.kosmo.remove

@SuppressLint("MissingPermission")
abstract class CoreBaseFragment : KosmoFragment() {

    /**
     * Layout resource id set by withViews(); 0 means none was set, and onCreateView() then throws.
     */
    private var contentView = 0

    private lateinit var manager: FragmentManager
    protected lateinit var inflater: LayoutInflater
    private val permissionsList: ArrayList<PermissionModel> = arrayListOf()
    val permissions:List<PermissionModel> get() = permissionsList

    /**
     * When true, initTracking() starts tracking even while the fragment is not visible.
     */
    private var canWorkHidden: Boolean = false
    /**
     * While true, verifyPermissions() returns true at once without checking anything.
     */
    private var asked: Boolean = false
    private val requestCode = 1234

    private var networkReceiver: BroadcastReceiver? = null

    /**
     * Runs once at the end of onViewCreated(), after setupLayout().
     */
    internal var loadCallback: () -> Unit = {}

    private var isHighResolution = false

    protected fun isHighResolution() = isHighResolution

    /**
     * Runs at construction, so CoreManager.contextLambda must already return a context; a
     * 1920-pixel-high display gives true, a 1280-pixel one false.
     */
    init {
        isHighResolution =
            CoreManager.contextLambda.invoke().resources.displayMetrics.heightPixels >= 1300

    }

    //region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // prepare() runs after super.onAttach(), and remove() runs before super.onDetach(), so
        // both happen while the fragment is attached.
        prepare()
    }

    override fun onDetach() {
        remove()
        super.onDetach()
    }

    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Use onBecomesVisible()",
        ReplaceWith("onBecomesVisible()", "com.braririo.kosmo.KosmoFragment")
    )
    /**
     * Only delegates to super; the deprecation points subclasses to the visibility callbacks.
     */
    override fun onResume() {
        super.onResume()
    }

    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Use onBecomesHide()",
        ReplaceWith("onBecomesHide()", "com.braririo.kosmo.KosmoFragment")
    )
    override fun onPause() {
        super.onPause()
    }
    //endregion

    //region setups
    fun withViews(layoutId: Int) {
        contentView = layoutId
    }

    /**
     * Appends to the list, so calling it again or passing the same model twice keeps duplicates.
     */
    fun withPermissions(vararg permissionList: PermissionModel) {
        permissionsList.addAll(permissionList)
    }

    fun canWorkHidden(canWork: Boolean) {
        canWorkHidden = canWork
    }
    //endregion

    //region inflate and list everything
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before onCreateFragment() so the subclass can use inflater while configuring.
        manager = parentFragmentManager
        this.inflater = inflater

        onCreateFragment()

        if (contentView != 0)
            return inflater.inflate(contentView, container, false)

        // Reached when onCreateFragment() did not call withViews() with a non-zero id.
        throw Exception("Fragment content view not defined yet")
    }

    protected abstract fun onCreateFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing false checks permissions without prompting, so the layout learns whether they
        // are ready before any dialog appears.
        setupLayout(view, layoutInflater, verifyPermissions(false))
        loadCallback()
    }

    protected abstract fun setupLayout(
        view: View,
        layoutInflater: LayoutInflater,
        permissionsReady: Boolean
    )
    //endregion

    //region data manipulation
    @JvmOverloads
    protected fun getArgumentInt(key: String, defaultValue: Int = -1): Int {
        // The containsKey check makes an absent key return the default, so getArgumentInt("id")
        // with no arguments gives -1.
        return if (argumentsContainsKey(key)) arguments!!.getInt(key)
        else defaultValue
    }

    @JvmOverloads
    protected fun getArgumentString(key: String, defaultValue: String = ""): String {
        // Covers a key that is present but holds null, which also yields the default.
        return if (argumentsContainsKey(key)) arguments!!.getString(key) ?: defaultValue
        else defaultValue
    }

    @JvmOverloads
    protected fun getArgumentBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return if (argumentsContainsKey(key)) arguments!!.getBoolean(key)
        else defaultValue
    }

    private fun argumentsContainsKey(key: String): Boolean {
        return (arguments != null && arguments!!.containsKey(key))
    }
    //endregion

    //region actions
    protected fun locationEnabled(): Boolean {
        val service = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // Only the GPS provider counts, and a missing context yields false.
        return service?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }
    //endregion

    //region permission and location verification
    private fun verifyPermissions(ask: Boolean = true): Boolean {
        // Example: one mandatory, ungranted entry on its first pass is verified, goes to required
        // if shouldBeAsked() says so, and makes the result false. On a later pass it is already
        // checked, so it goes to missing and is not requested again.
        if (!(permissionsList.isEmpty() || asked)) {
            val required = arrayListOf<PermissionModel>()
            val granted = arrayListOf<PermissionModel>()
            val missing = arrayListOf<PermissionModel>()
            var denied = false

            permissionsList.forEach {
                // Only this branch calls verifyWith(), so an entry marked checked is not verified
                // again here.
                if (it.checked && !it.granted && !it.optional)
                    missing.add(it)
                else {
                    it.checked = true
                    it.verifyWith(baseActivity)

                    if (it.shouldBeAsked())
                        required.add(it)
                    if (!it.granted && !it.optional)
                        // Collects mandatory entries still ungranted after verification; any entry
                        // here makes the return false.
                        granted.add(it)
                }
            }

            if (missing.isNotEmpty()) {
                denied = true
                processPermissions()
            } else if (required.isEmpty()) {
                processPermissions()
                return true
            } else if (ask) {
                // A request goes out only when nothing is missing, at least one entry needs
                // asking, and ask is true.
                baseActivity.askForPermissions(requestCode, required) { reqCode, permissions, grantResults ->
                    permissionsResult(reqCode, permissions, grantResults)
                }
                required.forEach {
                    it.asked()
                }
            }

            return !(denied || granted.isNotEmpty())
        }
        return true
    }

    private fun permissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Set before handling a delivered result so later verifyPermissions() calls short-circuit
        // until userAskingForPermissions() resets it; an empty result leaves it clear.
        asked = permissions.isNotEmpty()
        // An empty permissions array re-runs the check without prompting.
        if (permissions.isEmpty()) verifyPermissions(false)
        else if (requestCode == this.requestCode) {
            permissions.forEachIndexed { index, s ->
                val granted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                // Results are matched by name and index, and names not in permissionsList are
                // ignored.
                permissionsList.firstOrNull { it.name == s }?.granted = granted
            }
            processPermissions()
        }
    }

    private fun processPermissions() {
        val optionalAccepted = arrayListOf<PermissionModel>()
        val mandatoryAccepted = arrayListOf<PermissionModel>()
        val optionalDenied = arrayListOf<PermissionModel>()
        val mandatoryDenied = arrayListOf<PermissionModel>()

        permissionsList.forEach {
            // Each entry is verified again against the activity before it is sorted.
            it.verifyWith(baseActivity)
            if (it.optional) {
                if (it.granted) optionalAccepted.add(it)
                else optionalDenied.add(it)
            } else {
                if (it.granted) mandatoryAccepted.add(it)
                else mandatoryDenied.add(it)
            }
        }

        // Both hooks always run, granted first, even when their lists are empty.
        grantedPermissions(optionalAccepted, mandatoryAccepted)
        missingPermissions(optionalDenied, mandatoryDenied)
    }
    //endregion

    //region permissions schematics

    open fun grantedPermissions(optional: List<PermissionModel>, needed: List<PermissionModel>) {
        // An override that does not call super skips starting location tracking here.
        initTracking()
    }

    open fun missingPermissions(optional: List<PermissionModel>, needed: List<PermissionModel>) {}
    //endregion

    //region loading states
    open fun showLoading() = setLoading(true)

    open fun hideLoading() = setLoading(false)

    open fun setLoading(value: Boolean) = baseActivity.setLoading(value)
    //endregion

    //region kosmo
    val baseActivity:BaseActivity by lazy { activity as BaseActivity }

    override fun onBecomesVisible() {
        println("kosmoFragment - visible ${javaClass.simpleName}")
        // Unlike onViewCreated(), this call may request permissions from the user.
        verifyPermissions()
        initTracking()
    }

    open var titleFragment: String = ""

    override fun onBecomesHidden() {
        println("kosmoFragment - hidden ${javaClass.simpleName}")
        stopTracking()
    }

    open fun onBackPressed() {
        activity?.onBackPressed()
    }
    //endregion

    //region location
    private fun initTracking() {
        val activity = activity
        // Tracking needs a BaseActivity host, location enabled in shared settings, and the
        // location permissions in permissionsList.
        if (activity is BaseActivity && coreSharedManager.enabledLocation) {
            if (activity.checkLocationPermissions(permissionsList)) {
                if (!(canWorkHidden || visible))
                    return
                // The callback is set before tracking starts, so every update is routed to
                // locationChanged().
                activity.locationCallback = { location ->
                    locationChanged(location)
                }
                CoreManager.locationProvider.startTrack(activity) {
                    // Both intervals are set to 50000, so the normal and fastest update rates are
                    // the same.
                    it.setSmallestDisplacement(1000f)
                    it.setInterval(50000)
                    it.setFastestInterval(50000)
                }
            }
        }
    }

    /**
     * Does nothing when the host is not a BaseActivity.
     */
    private fun stopTracking() {
        (activity as? BaseActivity)?.also { activity ->
            CoreManager.locationProvider.stopTrack(activity)
        }
    }

    open fun locationChanged(location: Location) {

    }
    //endregion

    //region network
    private fun initNetworkReceiver() {
        networkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (!CoreManager.networkUtils.isInternetAvailable()) {
                    onInternetNotAvailable()
                }
                if (CoreManager.networkUtils.isInternetAvailable()) {
                    onInternetAvailable()
                }
            }
        }
    }

    open fun onInternetNotAvailable() {

    }

    open fun onInternetAvailable() {

    }
    //endregion

    //region checks
    protected fun userAskingForPermissions(
        canAsk: Boolean = true
    ) {
        // Clears asked so the next check runs in full, even after an earlier result; canAsk false
        // re-checks without prompting.
        asked = false
        verifyPermissions(canAsk)
    }
    //endregion

    //region error handling
    @JvmOverloads
    protected open fun showUnknownError(message: String? = null) {
        (activity as DefaultActivity).showUnknownError(message)
    }
    //endregion
}
