/*
 * Starts the app by filling the shared CoreManager registry with this app's implementations inside
 * onCreate, one step after another in a fixed order. Test mode goes first, and the server host
 * config is stored before the API manager is built. The API manager then gets a response-rewriting
 * function from the companion, which also exposes the running instance and its context statically.
 * The Room database is opened from names built from resources, and startup throws if it cannot be
 * created. The base context is rebuilt for the language the user saved.
 */
package com.braririo.app

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.braririo.R
import com.braririo.app.commons.currency_utils.CurrencyUtilsImpl
import com.braririo.app.commons.date_utils.DateUtilsImpl
import com.braririo.app.commons.language_utils.LanguageUtilsImpl
import com.braririo.app.commons.logger
import com.braririo.app.commons.preferences.SharedPreferencesManagerImpl
import com.braririo.app.commons.string_utils.StringsTextsUtils
import com.braririo.app.commons.url_utils.UrlUtilsImpl
import com.braririo.app.data.api.ApiManagerImpl
import com.braririo.app.data.db.AppDatabase
import com.braririo.app.data.db.LegacyMigrations
import com.braririo.app.data.db.RebaseTablesDatabase
import com.braririo.app.data.permissions.PermissionsImpl
import com.braririo.app.presentation.image_loading.ImageToolsImpl
import com.braririo.app.presentation.navigators.Navigator
import com.braririo.core.CoreManager
import com.braririo.core.app.CoreApplication
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.commons.logger.LoggerImpl
import com.braririo.core.app.commons.price.CorePriceUtilsImpl
import com.braririo.core.app.commons.url.BuildConfigHandler
import com.braririo.core.app.commons.url.SpecialTreatments
import com.braririo.core.app.commons.url.treatAs
import com.braririo.core.app.data.db.migrate_local_db.AbsInitDatabase
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.data.remote_config.RemoteConfigImpl
import com.braririo.core.app.presentation.phone_utils.PhoneUtilsImpl
import com.braririo.kosmo.Kosmo
import com.braririo.kosmo.addLastBar
import com.braririo.kosmo.string
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.android.libraries.places.api.Places
import java.util.Locale
import okhttp3.MediaType

/**
 * The locale is passed to CoreApplication. isTest is combined with Kosmo.isTest() to set test
 * mode, and roomDbType is only forwarded to the database setup.
 */
class CityGuidesApplication(
    locale: Locale = Locale.getDefault(),
    private val isTest: Boolean = false,
    private val roomDbType: AbsInitDatabase.RoomDbType = AbsInitDatabase.RoomDbType.DEFAULT
) : CoreApplication(locale) {

    companion object {
        /**
         * Assigned as the first step after super.onCreate(). Reading it, or the context getter
         * below, before that point throws UninitializedPropertyAccessException, because the
         * property is lateinit.
         */
        @JvmStatic
        lateinit var application: CityGuidesApplication
            private set

        @JvmStatic
        val context: Context
            get() = application.applicationContext

        /**
         * The returned lambda is checked top to bottom and the first match wins. A URL containing
         * both search patterns gets SEARCH_SHORT. ANY_LIST is tested against the start of the
         * response body, and only when neither URL pattern matches. Anything else comes back
         * unchanged.
         */
        @JvmStatic
        fun withResponseTreatment(): (String, String, MediaType?) -> String {
            // The third argument, the media type, is ignored, so the same rules apply to every
            // content type.
            return { url, value, _ ->
                when {
                    url.contains(SpecialTreatments.Type.SEARCH_SHORT.urlPattern) ->
                        value.treatAs(SpecialTreatments.Type.SEARCH_SHORT)
                    url.contains(SpecialTreatments.Type.SEARCH_ALL.urlPattern) ->
                        value.treatAs(SpecialTreatments.Type.SEARCH_ALL)
                    value.startsWith(SpecialTreatments.Type.ANY_LIST.valuePattern) ->
                        value.treatAs(SpecialTreatments.Type.ANY_LIST)
                    else -> value
                }
            }
        }
    }

    // Applies the user's chosen language to the given context
    override fun updateBaseContextLocale(context: Context): Context {
        val currentLanguage = LanguageUtilsImpl().getCurrentLanguage()
        val locale = Locale(currentLanguage)
        // This changes the default Locale for the whole process, not just for the context returned
        // here.
        Locale.setDefault(locale)
        // The current configuration is copied so that the new locale is set on the copy. On the
        // first path, the context's own resources are not touched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // On API levels above 24 a new configuration context is returned. Otherwise the existing
        // resources are updated in place and the same context object is handed back.
        return if (Build.VERSION.SDK_INT > 24) {
            context.createConfigurationContext(configuration)
        } else {
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            context
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before every init step, because initDbManager reads resources through the
        // static context getter, which depends on this field.
        application = this

        // Set before anything else so that later steps, such as initFacebook's isDebugOrTest check
        // and the database test flag, see the final test mode.
        CoreManager.testMode = isTest || Kosmo.isTest()
        // Debug is always switched off here, whatever the build type.
        definedDebug()
        initRemoteConfig()
        initExecutors()
        userAgent()
        definedBuildConfig()
        initSharedPreferences()
        initTextUtils()
        initLanguageUtils()
        initDateUtils()
        initUrlUtils()
        initLogger()
        initImageUtils()
        initCurrencyUtils()
        initNavigator()
        initPermissions()
        initPriceUtils()
        initPhoneUtils()
        initFacebook()
        initFabric()
        initGson()
        CartManager.startCart()
        CoreManager.initNetworkUtils()
        // The response treatment is attached inside apply, so the manager is fully configured
        // before it is stored in CoreManager.
        initApiManager()
        initDbManager()
        initStetho()
        CoreManager.initJoda()
        initPlaces()
    }

    private fun definedBuildConfig(){
        // -Dcityguides.server=<url> points every server host at one stand-in server
        val server = System.getProperty("cityguides.server")?.addLastBar()
        // When the system property is present, all five host fields get that same value. When it
        // is absent, each field keeps its own default. urlHome always comes from resources,
        // whether or not the property is set.
        CoreManager.buildConfig = BuildConfigHandler(
            urlHome = string(R.string.url_inicio),
            baseUrl = server ?: "https://www.cityguides.example/",
            urlCdnNotSecure = server ?: "http://cdn2.cityguides.example/",
            urlCdn = server ?: "https://cdn.cityguides.example/",
            urlApiBraririo = server ?: "https://api.cityguides.example/",
            urlApiShort = server ?: "https://www.cityguides.example/"
        )
    }

    private fun initPlaces() {
        // Initialize the SDK
        Places.initialize(applicationContext, string(R.string.google_maps_key))
    }

    private fun userAgent() {
        CoreManager.userAgent = "cityguides-android-app/4.2.7-build.519/com.cityguides.nyc"
    }

    private fun definedDebug() {
        // Hard-coded to false, so the debug flag alone never turns on debug behaviour.
        CoreManager.debug = false
    }

    private fun initTextUtils() {
        CoreManager.stringTextUtils = StringsTextsUtils()
    }

    private fun initNavigator() {
        CoreManager.navigator = Navigator()
    }

    private fun initPermissions() {
        CoreManager.permissions = PermissionsImpl()
    }

    override fun initLogger() {
        CoreManager.logger = LoggerImpl()
    }

    private fun initCurrencyUtils() {
        CoreManager.currencyUtils = CurrencyUtilsImpl()
    }

    private fun initImageUtils() {
        CoreManager.imageUtils = ImageToolsImpl()
    }

    private fun initRemoteConfig() {
        CoreManager.remoteConfig = RemoteConfigImpl.getInstance(R.xml.remote_config)
    }

    private fun initUrlUtils() {
        CoreManager.urlUtils = UrlUtilsImpl()
    }

    private fun initPriceUtils() {
        CoreManager.priceUtils = CorePriceUtilsImpl()
    }

    private fun initPhoneUtils() {
        CoreManager.phoneUtils = PhoneUtilsImpl()
    }

    private fun initLanguageUtils() {
        CoreManager.languageUtils = LanguageUtilsImpl()
    }

    override fun initSharedPreferences() {
        CoreManager.sharedPreferences = SharedPreferencesManagerImpl()
    }

    private fun initApiManager() {
        CoreManager.apiManager = ApiManagerImpl().apply {
            withResponseTreatment(CityGuidesApplication.withResponseTreatment())
        }
    }

    private fun initExecutors() {
        CoreManager.executors = AppExecutors()
    }

    private fun initDateUtils() {
        CoreManager.dateUtils = DateUtilsImpl()
    }

    private fun initDbManager() {
        // The city name is inserted into both the db_name and db_temp_name format strings. As a
        // result, the main and temporary database names stay tied to the same city.
        val cityName = context.resources.getString(R.string.city_name_load_guide_offline)
        val name = context.resources.getString(R.string.db_name, cityName)
        val tempName = context.resources.getString(R.string.db_temp_name, cityName)

        // instance() may return null. In that case startup stops with an Exception naming the
        // database, so CoreManager.database is never left unset.
        CoreManager.database = com.braririo.core.app.data.db.migrate_local_db.AbsInitDatabase
            .instance(
                clazz = AppDatabase::class.java,
                databaseName = name,
                databaseTempName = tempName,
                rebaseTablesDatabase = RebaseTablesDatabase(),
                migrations =LegacyMigrations(),
                onCreate = {
                    logger.d("DatabaseMigration", "onCreate in AppDatabase") },
                onOpen = {
                    db ->
                    logger.d("DatabaseMigration", "onOpen in AppDatabase")
                    CoreManager.crashlytics.setCustomKey("databaseVersion", db.version)
                         },
                exception = { ex -> logger.e("DatabaseMigration", "--- AppDatabase exception --- " + ex.message)
                            CoreManager.crashlytics.recordException(ex)
                },
                test = Kosmo.isTest(),
                roomDbType = roomDbType) ?: throw Exception("Room Database $name could not be created")
    }

    private fun initFacebook() {
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
        FacebookSdk.sdkInitialize(this, 1860)
        // Access tokens are only included in SDK logs in debug or test mode, because this logging
        // is added only in that branch.
        if (CoreManager.isDebugOrTest()) {
            FacebookSdk.setIsDebugEnabled(true)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        }
    }

    private fun initFabric() {
        // Passes this application's unique user identifier, so that crash reporting can link
        // reports to one install.
        CoreManager.initFabric(this.getUniqueUserIdentifier())
    }

    private fun initGson() {
        CoreManager.gsonSetup()
    }

    private fun initStetho() {}

}
