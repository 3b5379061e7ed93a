/*
 * Hosts the app's main screen. Once the splash step ends, it observes app data from
 * AppDataViewModel, and on each successful load it builds either the tutorial pages or the main
 * pages in viewPagerMain, linked to bottomNavigation. The start page comes from a deep link's
 * text, from the first-launch flag, or from the KEY_POSITION extra that getCallingIntent sets, and
 * onNewIntent reruns the same choice. Tab 0 behaves as a toggle: selecting it switches the guide
 * fragment's mode and an icon flag, and the guide fragment's expand and collapse callbacks also
 * mark that item. Results from other screens arrive in onActivityResult, which moves the pager or
 * forwards data to the account page at index 4 of GuidesFragmentManager.mainFragments.
 */
package com.braririo.modules.main.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.braririo.R
import com.braririo.app.commons.GuidesFragmentManager
import com.braririo.app.commons.crashlytics
import com.braririo.app.commons.navigator
import com.braririo.app.commons.preferences.SharedPreferencesManagerImpl
import com.braririo.app.presentation.fragments.showTooltipEmptyCart
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.commons.cart.prepareCart
import com.braririo.core.app.commons.extensions.goneFastAnimated
import com.braririo.core.app.commons.extensions.showFastAnimated
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.components.BottomNavigation
import com.braririo.core.app.components.ItemBottomNavigation
import com.braririo.core.app.components.SimpleViewPager
import com.braririo.core.app.components.ViewModelHelper
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.SmileyRatingAppDialog
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.bookings.booking_process_passenger_type.presentation.BookingProcessPassengerTypeActivity
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.delay
import com.braririo.kosmo.of
import com.braririo.kosmo.on
import com.braririo.kosmo.string
import com.braririo.modules.account.presentation.AccountFragment
import com.braririo.modules.app_data.domain.AppDataViewModel
import com.braririo.modules.braririo_activities.presentation.BraririoActivitiesFragment
import com.braririo.modules.map_activities.presentation.MapPagesAndActivitiesFragment
import com.braririo.modules.splash.splash
import com.braririo.modules.transfers.presentation.TransfersFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

class MainActivity : DefaultActivity() {

    companion object {
        /**
         * Plain start intent with no extras, so initFragments reads KEY_POSITION as 0 and, unless
         * a deep link or a first launch applies, opens the default guide start.
         */
        fun getCallingIntent(context: Context) = Intent(context, MainActivity::class.java)

        /**
         * Copies every extra of the given bundle into the intent, so a caller can pass
         * KEY_POSITION together with any other extras in one call.
         */
        fun getCallingIntent(context: Context, extras: Bundle): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtras(extras)
            return intent
        }

        /**
         * Stores positionTab under KEY_POSITION. initFragments maps 1 to activities, 2 to
         * transfers, 3 to map and 4 to account, and sends any other value to the default guide
         * start. It reads the extra only when neither a deep link nor a first launch applies.
         */
        fun getCallingIntent(context: Context, positionTab: Int): Intent {
            val intent = Intent(context, MainActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, positionTab)
            intent.putExtras(bundle)
            return intent
        }

        const val KEY_POSITION = "KEY_POSITION"
    }

    /**
     * Created on first use without locking, which holds only while every access comes from the
     * main thread, as in initAppDataViewModel. A KosmoViewModel is handed a lambda that returns
     * this activity.
     */
    private val appDataViewModel: AppDataViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = ViewModelProvider(this@MainActivity).get(AppDataViewModel::class.java)
        if (model is KosmoViewModel) {
            model.setActivity { this@MainActivity }
        }
        model
    }

    /**
     * Views are looked up on first access, so none of these may be touched before the layout named
     * by activityLayout is in place.
     */
    private val mainView: ViewGroup by lazy { of<ViewGroup>(R.id.mainView, this) }
    private val tooltipRootView: ViewGroup by lazy { of<ViewGroup>(R.id.tooltipRootView, this) }
    private val containerCartToolbar: ViewGroup by lazy { of<ViewGroup>(R.id.containerCartToolbar, this) }
    internal val bottomNavigation: BottomNavigation by lazy { of<BottomNavigation>(R.id.bottomNavigation, this) }
    private val tvToolbarLogo: TextView by lazy { of<TextView>(R.id.tvToolbarLogo, this) }
    private val tvToolbarCityName: TextView by lazy { of<TextView>(R.id.tvToolbarCityName, this) }
    val viewPagerMain: SimpleViewPager by lazy { of<SimpleViewPager>(R.id.viewPagerMain, this) }
    private var numLaunches: Int = 0
    private var rateMinSessions = 9
    private var rateTryAgainSessions = 25
    /**
     * Set from the loaded app data. When true, initFragments shows the tutorial instead of the
     * main pages. onNewIntent clears it.
     */
    internal var isFirstRun: Boolean = false
    private val cityName: String
        get() = string(R.string.city_name_load_guide_offline)
    /**
     * Whether tab 0's icon is currently highlighted. indexChangeGuide flips it, while selecting
     * any other tab or calling inactiveItemGuideBottom resets it to false.
     */
    private var isActiveIconGuideBottomNavigation = false
    /**
     * Checked by the guide fragment's expand and collapse callbacks to decide whether tab 0 should
     * change. Selecting any tab other than 0 resets it to false.
     */
    internal var isExpandedGuideItems = false
    private val isTablet: Boolean
        get() {
            return resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= 3
        }

    override val activityLayout = R.layout.activity_main

    private val smileyRatingDialogLIstener: SmileyRatingAppDialog.SmileyListener
        get() = object : SmileyRatingAppDialog.SmileyListener {

            override fun onClickVeryDissatisfied() {
                showThankYouMessage()
                saveRatingAppDoNotAskAgain()
                CoreManager.analytics.send(Params.CustomType.LOG, "very_dissatisfied", numLaunches.toLong())
            }

            override fun onClickDissatisfied() {
                showThankYouMessage()
                saveRatingAppDoNotAskAgain()
                CoreManager.analytics.send(Params.CustomType.LOG, "dissatisfied", numLaunches.toLong())
            }

            override fun onClickNeutral() {
                showThankYouMessage()
                saveRatingAppDoNotAskAgain()
                CoreManager.analytics.send(Params.CustomType.LOG, "neutral", numLaunches.toLong())
            }

            override fun onClickSatisfied() {
                showThankYouMessage()
                saveRatingAppDoNotAskAgain()
                CoreManager.analytics.send(Params.CustomType.LOG, "satisfied", numLaunches.toLong())
            }

            override fun onClickVerySatisfied() {
                navigateToPlayStore()
                saveRatingAppDoNotAskAgain()
                CoreManager.analytics.send(Params.CustomType.LOG, "very_satisfied", numLaunches.toLong())
            }

            override fun onClickClose() {
                CoreManager.analytics.send(Params.CustomType.LOG, "close", numLaunches.toLong())
            }
        }

    /**************************************************/
    /*****************   Inheritance   ****************/
    /***********************************************/
    override fun setup() {
        // The block given to splash posts the observer registration with runOnUiThread, because
        // LiveData observe and the unlocked lazy view model need the main thread. The cookies
        // dialog is requested right after that post.
        splash {
            runOnUiThread {
                initAppDataViewModel()
            }
            CoreManager.cookiesManager.showCookiesDialog(this)
        }
    }

    private fun initToolbar() {}

    /*************************************************/
    /****************   Private methods   **************/
    /***********************************************/
    private fun setupCart() {
        // The container is made visible before prepareCart wires it with the icon and badge ids,
        // colors and backgrounds. The trailing lambda receives the current product count when the
        // cart is tapped.
        containerCartToolbar.visible()
        containerCartToolbar.prepareCart(
            this,
            R.id.containerCartToolbar, R.id.imgCart, R.id.tvTotalProductsCart,
            R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent,
            R.color.white_100, R.color.white_100, R.drawable.bg_menu_badge_default, R.drawable.bg_menu_badge_default,
            R.color.grey_06, R.color.colorBraririo, R.color.colorBraririo, false
        ) { totalProducts ->
            if (totalProducts > 0) {
                // A cart with at least one product opens the cart screen. With zero products, a
                // tooltip anchored to the cart container is shown inside tooltipRootView instead.
                navigator.navigateToCart(this)
            } else {
                this.showTooltipEmptyCart(this@MainActivity.tooltipRootView, this@MainActivity.containerCartToolbar)
            }
        }
    }

    internal fun initFragments() {
        // The first page is chosen in priority order: deep link, then first launch, then the
        // KEY_POSITION extra. The activities string is tested before the transfers string, so a
        // link holding both opens activities. A null link, or one matching neither string, opens
        // the guide page.
        if (isDeepLink()) {
            val uri = getDeepLinkUri()

            if (uri != null) {
                if (uri.contains(resources.getString(R.string.activities_default_lower))) {
                    initGuidesFragments(BraririoActivitiesFragment::class)
                } else {
                    if (uri.contains(resources.getString(R.string.transfers_default_lower))) {
                        initGuidesFragments(TransfersFragment::class)
                    } else {
                        initGuidesFragments(GuideFragment::class)
                    }
                }
            } else {
                initGuidesFragments(GuideFragment::class)
            }
        } else {
            if (isFirstRun) {
                // On a first launch the tutorial is shown. The main pages are built only after its
                // skip or finish button is tapped.
                initTutorialFragments(GuideFragment::class)
            } else {
                // On this path, cart setup runs here. The deep link path does not call it, and the
                // tutorial path reaches it later through initFirstTimeGuidesFragment.
                setupCart()

                // A missing extra reads as 0, which falls to the else branch. For example,
                // getCallingIntent(context, 3) starts on the map page.
                val positionTab = getExtraInt(KEY_POSITION, 0)

                when (positionTab) {
                    1 -> {
                        initGuidesFragments(BraririoActivitiesFragment::class)
                    }
                    2 -> {
                        initGuidesFragments(TransfersFragment::class)
                    }
                    3 -> {
                        initGuidesFragments(MapPagesAndActivitiesFragment::class)
                    }
                    4 -> {
                        initGuidesFragments(AccountFragment::class)
                    }
                    else -> {
                        initFirstTimeGuidesFragment()
                    }
                }
            }
        }
    }

    /**
     * Builds the main pages and the bottom bar without naming an initial fragment, attaches the
     * tab listener and clears the loading state. It is reached for tab 0 or unknown positions, and
     * from the tutorial's buttons.
     */
    internal fun initFirstTimeGuidesFragment() {
        setupCart()
        setupViewPagerMain()
        setupBottomNavigation()
        initIndexListeners()

        setLoading(false)
    }

    /**
     * Same steps as initFirstTimeGuidesFragment minus the cart, but the pager and the bottom bar
     * are both told to open on startIn, so the shown page and the selected tab agree. startIn
     * should be among mainFragments and the bar items; TransfersFragment is only an item when
     * hasTransfers is true.
     */
    private fun <T: CoreBaseFragment> initGuidesFragments(startIn: KClass<T>) {
        setupViewPagerMain().withInitialFragment(startIn)
        setupBottomNavigation().withInitialFragment(startIn)
        initIndexListeners()
        setLoading(false)
    }

    /**
     * cleanConfig runs before the main fragments are set. Drag, scroll and dots are switched off,
     * so pages change through the bottom bar or calls such as goTo.
     */
    private fun setupViewPagerMain() =
        viewPagerMain.cleanConfig().withFragments(GuidesFragmentManager.mainFragments).withNoDrag().withNoScroll().withNoDots()

    /**
     * Returns the bar so callers can chain withInitialFragment. withViewPager ties the bar's
     * selection to viewPagerMain, and the leading false differs from the true used by the tutorial
     * bar.
     */
    private fun setupBottomNavigation() =
        bottomNavigation.withItems(false, *buildBottomButtons().toTypedArray()).withViewPager(viewPagerMain)

    /**
     * Default order is guides, activities, map, profile. When GuidesFragmentManager.hasTransfers
     * is true, transfers is inserted at index 2, giving guides, activities, transfers, map,
     * profile.
     */
    private fun buildBottomButtons(): List<ItemBottomNavigation<out CoreBaseFragment>> {
        val bottomNavigationList = mutableListOf(
            ItemBottomNavigation("guides", R.drawable.ic_guides, R.string.guide, 0, GuideFragment::class, false),
            ItemBottomNavigation("activities", R.drawable.ic_activities, R.string.activities, 0, BraririoActivitiesFragment::class, false),
            ItemBottomNavigation("map", R.drawable.ic_map_ic_noun_467790, R.string.map, 0, MapPagesAndActivitiesFragment::class, false),
            ItemBottomNavigation("profile", R.drawable.ic_my_account, R.string.tutorial_title_page_5, 0, AccountFragment::class, false)
        )

        if (GuidesFragmentManager.hasTransfers) {
            bottomNavigationList.add(2, ItemBottomNavigation("transfers", R.drawable.ic_traslados, R.string.transfers, 2, TransfersFragment::class, false))
        }

        return bottomNavigationList.toList()
    }

    /**
     * Replaces the bar's index listener. Each selection of tab 0 toggles through indexChangeGuide.
     * Any other tab clears both guide flags, so the next selection of tab 0 starts from the
     * inactive state and highlights the icon.
     */
    private fun initIndexListeners() {
        bottomNavigation.onIndexChangeListener(object : BottomNavigation.OnIndexChangeListener {
            override fun indexChange(index: Int) {
                if (index != 0) {
                    isActiveIconGuideBottomNavigation = false
                    isExpandedGuideItems = false
                } else {
                    indexChangeGuide()
                }
            }
        })
    }

    /**
     * Loads the tutorial fragments with swiping, drag and page dots. The dots layout carries the
     * skip and finish buttons, which both end the tutorial.
     */
    fun <T: CoreBaseFragment> initTutorialFragments(startIn: KClass<T>) {
        viewPagerMain
            .withFragments(GuidesFragmentManager.tutorialFragments)
            .withScroll()
            .withDrag()
            .withDots(R.layout.tutorial_view) { view ->
                val buttonSkipTutorial = on<Button>(R.id.btnSkipTutorial, view)
                val btnFinishTutorial = on<Button>(R.id.btnFinishTutorial, view)
                // This initial state fits any page that is not the last: skip is visible and
                // finish is hidden.
                buttonSkipTutorial.showFastAnimated()
                btnFinishTutorial.goneFastAnimated()

                val views = listOf(buttonSkipTutorial, btnFinishTutorial)

                // Both buttons act the same way. They show loading, increment the launch count in
                // the current app data and save it, then build the main pages after delay(500). If
                // appData holds no data yet, nothing is saved but the main pages are still built.
                views.forEach { view ->
                    view.setOnClickListener { v ->
                        if (v !is Button) return@setOnClickListener

                        setLoading(true)

                        ViewModelHelper.viewModel(AppDataViewModel::class, { this }).apply {
                            appData.value?.data?.apply {
                                incrementTimesLaunch()
                                saveAppData(this)
                            }
                        }

                        delay(500) {
                            initFirstTimeGuidesFragment()
                        }
                    }
                }
            }
            .withViewPageChange { view, position, size, isLast ->
                if (!isLast) {
                    // On every page but the last, skip is offered. On the last page, finish
                    // replaces it.
                    of<View>(R.id.btnSkipTutorial, view).showFastAnimated()
                    of<View>(R.id.btnFinishTutorial, view).goneFastAnimated()
                } else {
                    of<View>(R.id.btnSkipTutorial, view).goneFastAnimated()
                    of<View>(R.id.btnFinishTutorial, view).showFastAnimated()
                }
            }

        // The tutorial bar lists all five tabs, transfers included whatever hasTransfers says. No
        // item has a fragment class, and each sets isFromTutorial.
        bottomNavigation.withItemsTypedFragment<CoreBaseFragment>(true,
            ItemBottomNavigation("guides", R.drawable.ic_guides, R.string.guide, 0, isFromTutorial = true),
            ItemBottomNavigation("activities", R.drawable.ic_activities, R.string.activities, 0, isFromTutorial = true),
            ItemBottomNavigation("transfers", R.drawable.ic_traslados, R.string.transfers, 2, isFromTutorial = true),
            ItemBottomNavigation("map", R.drawable.ic_map_ic_noun_467790, R.string.map, 0, isFromTutorial = true),
            ItemBottomNavigation("profile", R.drawable.ic_my_account, R.string.tutorial_title_page_5, 0, isFromTutorial = true)
        ).withViewPager(viewPagerMain)
    }

    private fun rateMe() {
        try {
            // Get access to the shared preferences
            val sharedPreferences = getSharedPreferences(SharedPreferencesManagerImpl.PREF_NAME, Context.MODE_PRIVATE)
            val neverRate = sharedPreferences.getBoolean("neverRate", false)
            numLaunches = sharedPreferences.getInt("numLaunches", 0) + 1

            //get access to RemoteConfig
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build()
            remoteConfig.setConfigSettings(configSettings)
            remoteConfig.setDefaults(R.xml.remote_config)

            val cacheExpiration = if(remoteConfig.info.configSettings.isDeveloperModeEnabled) 0L else 3600L
            remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, OnCompleteListener<Void> { task ->
                    if (task.isSuccessful) {
                        // Fetch succeeded
                        remoteConfig.activateFetched()

                        //Amount of sessions after which the Dialog is shown for the first time
                        val timesSessionMin = remoteConfig.getLong("times_sessions_to_rate_app").toInt()
                        //Amount of sessions after which again the Dialog is shown after 'try again'
                        val timesSessionMax = remoteConfig.getLong("times_sessions_to_rate_app_try_again").toInt()

                        if (timesSessionMin > 0) {
                            rateMinSessions = timesSessionMin
                        }

                        if (timesSessionMax > 0) {
                            rateTryAgainSessions = timesSessionMax
                        }

                        // Show the dialog on the minimum session or on each multiple of the full retry period
                        if (!neverRate && (numLaunches == rateMinSessions || numLaunches % (rateMinSessions + rateTryAgainSessions) == 0)) {
                            showRateMe()
                        }

                        // save changes to SharedPreferences
                        val editor = sharedPreferences.edit()
                        editor.putInt("numLaunches", numLaunches)
                        editor.apply()
                    }
                })

        } catch (e: Exception) {
            crashlytics.recordException(e)
        }
    }

    private fun logCurrentLanguage() {
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val manufacturerBundle = Bundle().let {
                it.putString(FirebaseAnalytics.Param.ITEM_NAME, Build.MANUFACTURER)
                it
            }
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, manufacturerBundle)

            val modelBundle = Bundle().let {
                it.putString(FirebaseAnalytics.Param.ITEM_NAME, Build.MODEL)
                it
            }
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, modelBundle)

            val deviceBundle = Bundle().let {
                it.putString(FirebaseAnalytics.Param.ITEM_NAME, if (isTablet) "tablet" else "phone")
                it
            }
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, deviceBundle)

        } catch (e: Exception) {
            crashlytics.recordException(e)
        }
    }

    private fun showRateMe() {
        try {
            val smileyRatingAppDialog = SmileyRatingAppDialog(this, smileyRatingDialogLIstener)
            smileyRatingAppDialog.show()

            smileyRatingAppDialog.cancelListener = {
                CoreManager.analytics.send(Params.CustomType.LOG, "dialog_cancel", numLaunches.toLong())
            }

            CoreManager.analytics.send(Params.CustomType.LOG, "show_dialog", numLaunches.toLong())
        } catch (e: Exception) {
            crashlytics.recordException(e)
        }
    }

    private fun showThankYouMessage() {
        Toast.makeText(this, getString(R.string.thank_you), Toast.LENGTH_LONG).show()
    }

    private fun saveRatingAppDoNotAskAgain() {
        // Get access to the shared preferences
        val sharedPreferences = getSharedPreferences(SharedPreferencesManagerImpl.PREF_NAME, Context.MODE_PRIVATE)

        val editor = sharedPreferences.edit()
        editor.putBoolean("neverRate", true)
        editor.apply()
    }

    private fun navigateToPlayStore() {
        var packageName = applicationContext.packageName
        if (packageName.contains(".debug")) {
            packageName = packageName.replace(".debug", "")
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, 0)
        }
    }

    /**
     * Lets other code clear tab 0's highlight and reset the icon flag, so the next selection of
     * tab 0 highlights it again through indexChangeGuide.
     */
    fun inactiveItemGuideBottom() {
        bottomNavigation.itemInactive(0)
        isActiveIconGuideBottomNavigation = false
    }

    /***********************************************/
    /********************   View Model    *************/
    /***********************************************/
    internal fun initAppDataViewModel() {
        // The observer runs on each appData emission while this activity is active, and only
        // successful results act. Each such result recomputes isFirstRun, rebuilds the pages
        // through initFragments and registers the guide menu listener again.
        appDataViewModel.apply {
            appData.observe(this@MainActivity, Observer {
                if (it.isSuccess) {
                    // Missing data counts as a first launch, so the tutorial is shown.
                    isFirstRun = it.data?.isFirstTimeLaunch ?: true

                    initFragments()

                    // Page 0 of mainFragments must be a GuideFragment, or this cast throws.
                    val guideFragment = GuidesFragmentManager.mainFragments[0] as GuideFragment
                    guideFragment.onMenuItemsExpandListener(object: GuideFragment.OnMenuItemsListener {
                        // Expand highlights tab 0 only while isExpandedGuideItems is false.
                        // Collapse clears the highlight only while that flag is true.
                        override fun expand() {
                            if (!this@MainActivity.isExpandedGuideItems) {
                                bottomNavigation.itemActive(0)
                            }
                        }

                        override fun collapse() {
                            if (this@MainActivity.isExpandedGuideItems) {
                                bottomNavigation.itemInactive(0)
                            }
                        }
                    })
                }
            })
        }
    }

    /**********************************************/
    /****************** Override Methods **********/
    /********************************************/
    override fun onBackPressed() {
        // Back on the first page closes the screen. On any other page it first returns smoothly to
        // page 0, so leaving from the map tab takes two presses.
        if (viewPagerMain.isInFirst()) {
            finish()
        } else {
            viewPagerMain.goSmoothlyTo(0)
        }
    }

    /**
     * MainActivity is singleTask: a start of it while it runs (navigateToHome, a deep link) comes
     * here, and the new intent's tab is chosen as on a later start: the tutorial is behind it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so the reads of intent extras in initFragments see the new
        // extras instead of the earlier ones.
        setIntent(intent)
        isFirstRun = false
        // The pages go to this screen's fragment manager; onResume, which sets it, comes after.
        CoreManager.fragmentManagerLambda = { supportFragmentManager }
        initFragments()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK only clears the loading state. OK results are routed by
        // request code, and codes matching no branch do nothing.
        when {
            resultCode == Activity.RESULT_OK -> {
                when {
                    requestCode == NavigatorRequestCode.FAVOURITES.value -> {
                        // A missing REQUEST_CODE extra gives null and falls to else. 5010 moves
                        // the pager to page 1. 5020 moves it to page 0 and toggles the guide state
                        // as a tab 0 selection would.
                        when (data?.extras?.getInt("REQUEST_CODE")) {
                            5010 -> {
                                viewPagerMain.goTo(1)
                            }
                            5020 -> {
                                viewPagerMain.goTo(0)
                                indexChangeGuide()
                            }
                            else -> {}
                        }
                    }

                    // "Go to cart" after adding tickets: the booking screens have closed, the cart opens.
                    requestCode == NavigatorRequestCode.NAVIGATE_TO_HOME_CART.value &&
                    data?.extras?.getBoolean(BookingProcessPassengerTypeActivity.KEY_FINISH_BOOKING) == true -> {
                        navigator.navigateToHomeCart(this)
                    }

                    // The result must carry extras holding a CoreUserModel under KEY_USER, or the
                    // !! and the cast throw. Index 4 of mainFragments must be the AccountFragment.
                    requestCode == NavigatorRequestCode.LOGIN.value -> {
                        (GuidesFragmentManager.mainFragments[4] as AccountFragment).showProfile(data!!.extras!!["KEY_USER"] as CoreUserModel)
                    }

                    // Both avatar sources are forwarded to the account page at index 4 with the
                    // original request code, result code and data.
                    requestCode == NavigatorRequestCode.UPDATE_AVATAR_FROM_CAMERA.value ||
                    requestCode == NavigatorRequestCode.UPDATE_AVATAR_FROM_GALLERY.value -> {
                        (GuidesFragmentManager.mainFragments[4] as AccountFragment).onUpdateAvatarForResult(requestCode, resultCode, data)
                    }
                }
            }

            else -> setLoading(false)
        }
    }

    /**
     * Toggle for tab 0. When the icon is active, it calls guidesSwitcher(true) and clears both the
     * highlight and the flag. Otherwise it calls guidesSwitcher(false) and sets both. Two
     * selections starting from inactive pass false, then true, to guidesSwitcher.
     */
    private fun indexChangeGuide() {
        if (isActiveIconGuideBottomNavigation) {
            (GuidesFragmentManager.mainFragments[0] as GuideFragment).guidesSwitcher(true)
            bottomNavigation.itemInactive(0)
            isActiveIconGuideBottomNavigation = false
        } else {
            (GuidesFragmentManager.mainFragments[0] as GuideFragment).guidesSwitcher(false)
            bottomNavigation.itemActive(0)
            isActiveIconGuideBottomNavigation = true
        }
    }
}
