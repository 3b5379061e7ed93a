/*
 * A process-wide registry of app services. Most services sit in a private nullable backing field
 * that starts null, is filled by its setter during startup, and makes its getter throw a plain
 * Exception naming the service if it is read before being set. Crashlytics, analytics,
 * performance, cookies and location are not stored here: each read asks that class's getInstance,
 * and some of these calls pass the current testMode and debug flags. Gson is built only by
 * gsonSetup. Context and FragmentManager lambdas are held by Kosmo. Startup must set a service
 * before any code reads it, and the init helpers read other services that must already be set.
 */
package com.braririo.core

import android.content.Context
import android.graphics.Typeface
import android.util.LruCache
import androidx.fragment.app.FragmentManager
import com.braririo.core.app.commons.analytics.Analytics
import com.braririo.core.app.commons.analytics.AnalyticsImpl
import com.braririo.core.app.commons.crashlytics.Crashlytics
import com.braririo.core.app.commons.crashlytics.CrashlyticsImpl
import com.braririo.core.app.commons.currency.CoreCurrencyUtilsImpl
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.gson.CoreAuthTokenModelGsonAdapter
import com.braririo.core.app.commons.gson.CoreCalendarGsonAdapter
import com.braririo.core.app.commons.gson.CoreBraririoActivityCommentsHtmlGsonAdapter
import com.braririo.core.app.commons.gson.CoreBraririoActivityPricesHtmlGsonAdapter
import com.braririo.core.app.commons.gson.CoreBraririoActivityProviderInfoHtmlGsonAdapter
import com.braririo.core.app.commons.gson.CoreDateGsonAdapter
import com.braririo.core.app.commons.gson.CoreDateTimeGsonAdapter
import com.braririo.core.app.commons.gson.CoreLocalDateGsonAdapter
import com.braririo.core.app.commons.gson.CoreModifyBookingActivityErrorsGsonAdapter
import com.braririo.core.app.commons.gson.CoreProfileResponseGsonAdapter
import com.braririo.core.app.commons.gson.ProviderEmailsGsonAdapter
import com.braririo.core.app.commons.language.CoreLanguageUtils
import com.braririo.core.app.commons.logger.Logger
import com.braririo.core.app.commons.network.CoreNetworkUtils
import com.braririo.core.app.commons.network.CoreNetworkUtilsImpl
import com.braririo.core.app.commons.performance.CorePerformance
import com.braririo.core.app.commons.performance.CorePerformanceImpl
import com.braririo.core.app.commons.permissions.Permissions
import com.braririo.core.app.commons.preferences.CoreSharedPreferencesManager
import com.braririo.core.app.commons.price.CorePriceUtils
import com.braririo.core.app.commons.text.StringsTexts
import com.braririo.core.app.commons.url.BuildConfigHandler
import com.braririo.core.app.commons.url.CoreUrlUtilsImpl
import com.braririo.core.app.data.api.impl.ApiManager
import com.braririo.core.app.data.db.migrate_local_db.AbsInitDatabase
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.data.providers.LocationProviderImpl
import com.braririo.core.app.data.remote_config.RemoteConfig
import com.braririo.core.app.data.serializers.CoreBooleanSerializer
import com.braririo.core.app.data.serializers.CoreEmptyStringToDoubleTypeAdapter
import com.braririo.core.app.data.serializers.CoreEmptyStringToIntegerTypeAdapter
import com.braririo.core.app.presentation.CoreNavigator
import com.braririo.core.app.presentation.image.ImageTools
import com.braririo.core.app.presentation.phone_utils.PhoneUtils
import com.braririo.core.modules.activity_html_details.presentation.CoreActivityHtmlCommentsResponseAdapter
import com.braririo.core.modules.activity_html_details.presentation.CoreActivityHtmlPricesResponseAdapter
import com.braririo.core.modules.activity_html_details.presentation.CoreActivityHtmlProviderInfoResponseAdapter
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingErrorsModel
import com.braririo.core.modules.booking_activity_detail.data.model.ProviderEmailsModel
import com.braririo.core.modules.bookings.modify_booking.data.CoreCalendarModifyBookingGsonAdapter
import com.braririo.core.modules.bookings.modify_booking.data.models.OldCoreBookingCalendarModel
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreChatAuthorType
import com.braririo.core.modules.bookings.provider_messages.data.models.api.CoreAuthorTypeDeserializer
import com.braririo.core.modules.cart.data.CoreCartDeserializer
import com.braririo.core.modules.braririo_activities.data.api.CoreActivityHtmlCommentsResponse
import com.braririo.core.modules.braririo_activities.data.api.CoreActivityHtmlPricesResponse
import com.braririo.core.modules.braririo_activities.data.api.CoreActivityHtmlProviderInfoResponse
import com.braririo.core.modules.braririo_activity_details.data.api.BraririoActivityPricesHtmlResponse
import com.braririo.core.modules.braririo_activity_details.data.api.CoreBraririoActivityCommentsHtmlResponse
import com.braririo.core.modules.braririo_activity_details.data.api.CoreBraririoActivityProviderInfoHtmlResponse
import com.braririo.core.modules.cookies.CoreCookiesManager
import com.braririo.core.modules.cookies.CoreCookiesManagerImpl
import com.braririo.core.modules.edit_billing.data.CoreBillingDataType
import com.braririo.core.modules.edit_billing.data.CoreBillingDataTypeDeserializer
import com.braririo.core.modules.edit_billing.data.CoreDocumentType
import com.braririo.core.modules.edit_billing.data.CoreDocumentTypeDeserializer
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import com.braririo.core.modules.profile.data.api.models.CoreProfileResponse
import com.braririo.kosmo.Kosmo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import net.danlew.android.joda.JodaTimeAndroid
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CoreManager {
    companion object {
        /**
         * In the code shown, only initNetworkUtils writes this flag, and it writes testMode in the
         * same call.
         */
        @JvmStatic
        var withConnection: Boolean = false
        /**
         * This flag is read when isDebugOrTest, crashlytics, analytics and performance are used.
         * Changing it changes what later calls pass to getInstance.
         */
        @JvmStatic
        var testMode: Boolean = false
        @JvmStatic
        var debug: Boolean = false
        /**
         * Each service below follows the same pattern: a private nullable field, and a public
         * non-null property whose getter fails fast with an Exception until the setter has run. A
         * setter may be called again to replace the instance.
         */
        private var internalBuildConfig: BuildConfigHandler? = null
        @JvmStatic
        var buildConfig: BuildConfigHandler
            get()  = internalBuildConfig ?: throw Exception("BuildConfigHandler not defined yet")
            set(value) {
                internalBuildConfig = value
            }

        private var internalPhoneUtils: PhoneUtils? = null
        @JvmStatic
        var phoneUtils: PhoneUtils
            get() = internalPhoneUtils ?: throw Exception("PhoneUtils not defined yet")
            set(value) {
                internalPhoneUtils = value
            }

        /**
         * The user agent is a plain String with no default. Reading it before startup assigns it
         * throws, like the other services.
         */
        private var internalUserAgent: String? = null

        @JvmStatic
        var userAgent: String
            get() = internalUserAgent ?: throw Exception("userAgent not defined yet")
            set(value) {
                internalUserAgent = value
            }

        /**
         * The cache is created as soon as the companion loads and holds at most 10 Typeface
         * entries keyed by String. With the default entry size of 1, Android's LruCache evicts the
         * least recently used typeface when an 11th is put.
         */
        @JvmStatic
        val lruCache = LruCache<String, Typeface>(10)

        /**
         * This returns true if either flag is set. For example, testMode false and debug true
         * gives true. The performance getter uses the same expression inline.
         */
        fun isDebugOrTest() = testMode || debug

        /**
         * Nothing is cached here. Every access calls CrashlyticsImpl.getInstance with the flag
         * values current at that moment.
         */
        @JvmStatic
        val crashlytics: Crashlytics
            get() = CrashlyticsImpl.getInstance(testMode, debug)

        private var internalPermissions: Permissions? = null
        @JvmStatic
        @get:Throws(Throwable::class)
        var permissions: Permissions
            get() = internalPermissions ?: throw Exception("Permissions not defined yet")
            set(value) {
                internalPermissions = value
            }

        private var internalExecutors: AppExecutors? = null
        @JvmStatic
        var executors: AppExecutors
            get() = internalExecutors ?: throw Exception("Executors not defined yet")
            set(value) {
                internalExecutors = value
            }

        /**
         * Like crashlytics, each read calls AnalyticsImpl.getInstance with the current testMode
         * and debug values.
         */
        @JvmStatic
        val analytics: Analytics
            get() = AnalyticsImpl.getInstance(testMode, debug)

        /**
         * This getInstance call takes no flags, so cookie handling does not depend on testMode or
         * debug.
         */
        @JvmStatic
        val cookiesManager: CoreCookiesManager
            get() = CoreCookiesManagerImpl.getInstance()

        @JvmStatic
        val locationProvider: LocationProviderImpl
            get() = LocationProviderImpl.getInstance()

        /**
         * This factory takes one combined flag rather than two, so testMode and debug cannot be
         * told apart here.
         */
        @JvmStatic
        val performance: CorePerformance
            get() = CorePerformanceImpl.getInstance(testMode || debug)

        private var internalLogger: Logger? = null
        @JvmStatic
        var logger: Logger
            get() = internalLogger ?: throw Exception("Logger not defined yet")
            set(value) {
                internalLogger = value
            }

        private var internalImageUtils: ImageTools? = null
        @JvmStatic
        var imageUtils:ImageTools
            get() = internalImageUtils ?: throw Exception("ImageUtils not defined yet")
            set(value) {
                internalImageUtils = value
            }

        private var internalDateUtils: CoreDateUtils? = null
        @JvmStatic
        var dateUtils: CoreDateUtils
            get() = internalDateUtils ?: throw Exception("DateUtils not defined yet")
            set(value) {
                internalDateUtils = value
            }

        /**
         * The type is the concrete CoreCurrencyUtilsImpl rather than an interface, so any
         * replacement must be that class or a subclass.
         */
        private var internalCurrencyUtils: CoreCurrencyUtilsImpl? = null
        @JvmStatic
        var currencyUtils: CoreCurrencyUtilsImpl
            get() = internalCurrencyUtils ?: throw Exception("CurrencyUtils not defined yet")
            set(value) {
                internalCurrencyUtils = value
            }

        private var internalPriceUtils: CorePriceUtils? = null
        @JvmStatic
        var priceUtils: CorePriceUtils
            get() = internalPriceUtils ?: throw Exception("PriceUtils not defined yet")
            set(value) {
                internalPriceUtils = value
            }

        private var internalStringTextUtils: StringsTexts? = null
        @JvmStatic
        var stringTextUtils: StringsTexts
            get() = internalStringTextUtils ?: throw Exception("StringUtils not defined yet")
            set(value) {
                internalStringTextUtils = value
            }

        private var internalLanguageUtils: CoreLanguageUtils? = null
        @JvmStatic
        var languageUtils: CoreLanguageUtils
            get() = internalLanguageUtils ?: throw Exception("LanguageUtilsImpl not defined yet")
            set(value) {
                internalLanguageUtils = value
            }

        /**
         * The network utils object is created only when none is set yet, so an instance already
         * put in through the networkUtils setter is kept. Both flags are overwritten on every
         * call, though. For example, setTest(true) followed by initNetworkUtils() leaves testMode
         * false, because the default argument wins.
         */
        @JvmStatic
        fun initNetworkUtils(test: Boolean = false, connection: Boolean = false) {
            // The backing field is declared further down in the companion. It is read only when
            // this function runs, not while the companion is initialized, so the declaration order
            // does not matter.
            if (internalNetworkUtils == null){
                internalNetworkUtils = CoreNetworkUtilsImpl()
            }

            testMode = test
            withConnection = connection
        }

        /**
         * Only testMode changes here. withConnection and the network utils instance are left as
         * they are.
         */
        @JvmStatic
        fun setTest(isTest: Boolean) {
            testMode = isTest
        }

        /**
         * The star projection accepts a CoreUrlUtilsImpl with any type argument. Callers that need
         * the concrete type go through urlUtilsAs.
         */
        private var internalUrlUtils: CoreUrlUtilsImpl<*>? = null
        @JvmStatic
        var urlUtils: CoreUrlUtilsImpl<*>
            get() = internalUrlUtils ?: throw Exception("UrlUtils not defined yet")
            set(value) {
                internalUrlUtils = value
            }

        private var internalDatabase: AbsInitDatabase? = null

        /**
         * The setter is written before the getter, which has no effect: the property behaves like
         * the others and throws until a database is assigned.
         */
        @JvmStatic
        var database: AbsInitDatabase
            set(value) {
                internalDatabase = value
            }
            get() = internalDatabase ?: throw Exception("Database not defined yet")

        private var internalSharedPreferences: CoreSharedPreferencesManager? = null

        @JvmStatic
        var sharedPreferences: CoreSharedPreferencesManager
            set(value) {
                internalSharedPreferences = value
            }
            get() = internalSharedPreferences ?: throw Exception("Shared Preferences not defined yet")

        /**
         * This property has no backing field of its own. Reads and writes go straight to
         * Kosmo.context, so whatever Kosmo holds is what is seen here. The getter returns the
         * lambda itself, and callers invoke it to get a Context, as initJoda does.
         */
        @JvmStatic
        var contextLambda: () -> Context
            get() = Kosmo.context
            set(value) {
                Kosmo.context = value
            }

        /**
         * Like contextLambda, this forwards to Kosmo.fragmentManager. Callers invoke the returned
         * lambda each time they need a FragmentManager.
         */
        @JvmStatic
        var fragmentManagerLambda: () -> FragmentManager
            get() = Kosmo.fragmentManager
            set(value) {
                Kosmo.fragmentManager = value
            }

        /**
         * The setter is private, so gsonSetup is the only way to assign gson. Any read before the
         * first gsonSetup call throws.
         */
        private var internalGson : Gson? = null
        @JvmStatic
        var gson: Gson
            get() = internalGson ?: throw Exception("Gson not configured yet")
            private set(value) {
                internalGson = value
            }


        @JvmStatic
        fun gsonSetup(treatment: (GsonBuilder) -> GsonBuilder = { it }) {
             // The lambda is built and invoked on the spot, and its result goes through the
             // private setter. The caller's treatment receives the fully configured builder and
             // must return a builder. The default returns it unchanged. In Gson, adapters
             // registered later take precedence, so a treatment can override any adapter listed
             // here. Pretty printing is added after the treatment, so it always applies. A second
             // call replaces gson, but Gson objects that callers already read keep the old
             // configuration.
             gson = {
                val gsonBuilder =
                    GsonBuilder()
                        .setLenient()
                        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                        .serializeNulls()
                        .excludeFieldsWithoutExposeAnnotation()
                        .registerTypeAdapter(
                            CoreAuthTokenModel::class.java,
                            CoreAuthTokenModelGsonAdapter()
                        )
                        .registerTypeAdapter(
                            LocalDate::class.java,
                            CoreLocalDateGsonAdapter()
                        )
                        .registerTypeAdapter(
                            DateTime::class.java,
                            CoreDateTimeGsonAdapter()
                        )
                        .registerTypeAdapter(
                            Calendar::class.java,
                            CoreCalendarGsonAdapter()
                        )
                        .registerTypeAdapter(
                            BraririoActivityPricesHtmlResponse::class.java,
                            CoreBraririoActivityPricesHtmlGsonAdapter()
                        )
                        .registerTypeAdapter(
                            CoreProfileResponse::class.java,
                            CoreProfileResponseGsonAdapter()
                        )
                        .registerTypeAdapter(
                            CoreBraririoActivityCommentsHtmlResponse::class.java,
                            CoreBraririoActivityCommentsHtmlGsonAdapter()
                        )
                        .registerTypeAdapter(
                            CoreBraririoActivityProviderInfoHtmlResponse::class.java,
                            CoreBraririoActivityProviderInfoHtmlGsonAdapter()
                        )
                        .registerTypeAdapter(
                            Date::class.java,
                            CoreDateGsonAdapter()
                        )
                        .registerTypeAdapter(
                            CoreBookingErrorsModel::class.java,
                            CoreModifyBookingActivityErrorsGsonAdapter()
                        )
                        .registerTypeAdapter(
                            CoreActivityHtmlPricesResponse::class.java,
                            CoreActivityHtmlPricesResponseAdapter()
                        )
                        .registerTypeAdapter(
                            CoreActivityHtmlCommentsResponse::class.java,
                            CoreActivityHtmlCommentsResponseAdapter()
                        )
                        .registerTypeAdapter(
                            CoreActivityHtmlProviderInfoResponse::class.java,
                            CoreActivityHtmlProviderInfoResponseAdapter()
                        )
                        .registerTypeAdapter(
                            OldCoreBookingCalendarModel::class.java,
                            CoreCalendarModifyBookingGsonAdapter()
                        )
                        .registerTypeAdapter(
                            Boolean::class.javaPrimitiveType!!,
                            CoreBooleanSerializer()
                        )
                        .registerTypeAdapter(
                            Double::class.javaPrimitiveType!!,
                            CoreEmptyStringToDoubleTypeAdapter()
                        )
                        .registerTypeAdapter(
                            Int::class.javaPrimitiveType!!,
                            CoreEmptyStringToIntegerTypeAdapter()
                        )
                        .registerTypeAdapter(
                            ProviderEmailsModel::class.java,
                            ProviderEmailsGsonAdapter()
                        )
                        .registerTypeAdapter(
                            CoreCartModel::class.java,
                            CoreCartDeserializer()
                        )
                        .registerTypeAdapter(
                            CoreBillingDataType::class.java,
                            CoreBillingDataTypeDeserializer()
                        )
                        .registerTypeAdapter(
                            CoreDocumentType::class.java,
                            CoreDocumentTypeDeserializer()
                        )
                        .registerTypeAdapter(
                            CoreChatAuthorType::class.java,
                            CoreAuthorTypeDeserializer()
                        )
                treatment(gsonBuilder)
                    .setPrettyPrinting()
                    .create()
            }.invoke()
        }

        /**
         * A navigator must be assigned before navigation code reads it. navigatorAs gives access
         * to it as a subtype.
         */
        private var internalNavigator: CoreNavigator? = null
        @JvmStatic
        var navigator: CoreNavigator
            get() = internalNavigator ?: throw Exception("Navigator not defined yet")
            set(value) {
                internalNavigator = value
            }

        /**
         * The cast targets an erased type parameter, so it is not checked at this point. A
         * mismatch shows up as a ClassCastException where the caller uses the result as its
         * subtype. The call throws earlier if stringTextUtils was never set.
         */
        @JvmStatic
        fun <StringUtilsType : StringsTexts> stringTextUtilsAs(clazz: Class<StringUtilsType>): StringUtilsType {
            return stringTextUtils as StringUtilsType
        }

        private var internalApiManager: ApiManager? = null
        @JvmStatic
        var apiManager: ApiManager
            get() = internalApiManager ?: throw Exception("Api manager not defined yet")
            set(value) {
                internalApiManager = value
            }

        /**
         * This is the same erased cast as stringTextUtilsAs, applied to apiManager. It throws
         * first if no ApiManager has been assigned.
         */
        @JvmStatic
        fun <ApiManagerType : ApiManager> apiAs(clazz: Class<ApiManagerType>): ApiManagerType {
            return apiManager as ApiManagerType
        }

        /**
         * This reads database, so it throws if none was set, and otherwise casts to the requested
         * AbsInitDatabase subtype without a runtime check here.
         */
        @JvmStatic
        fun <DatabaseType : AbsInitDatabase> databaseAs(clazz: Class<DatabaseType>): DatabaseType {
            return database as DatabaseType
        }

        /**
         * The stored shared preferences manager is returned as the caller's subtype, and the call
         * fails if no manager was set.
         */
        @JvmStatic
        fun <SharedPreferencesType : CoreSharedPreferencesManager> preferencesAs(clazz: Class<SharedPreferencesType>): SharedPreferencesType {
            return sharedPreferences as SharedPreferencesType
        }

        /**
         * This is the typed access to urlUtils, which removes the star projection for callers that
         * know the concrete class.
         */
        @JvmStatic
        fun <UrlUtilsType : CoreUrlUtilsImpl<*>> urlUtilsAs(clazz: Class<UrlUtilsType>): UrlUtilsType {
            return urlUtils as UrlUtilsType
        }

        @JvmStatic
        fun <NavigatorType : CoreNavigator> navigatorAs(clazz: Class<NavigatorType>): NavigatorType {
            return navigator as NavigatorType
        }

        /**
         * This field is filled either directly through the setter or lazily by initNetworkUtils,
         * which creates an instance only while the field is still null.
         */
        private var internalNetworkUtils: CoreNetworkUtils? = null
        @JvmStatic
        var networkUtils: CoreNetworkUtils
            get() = internalNetworkUtils ?: throw Exception("Network utils not defined yet")
            set(value) {
                internalNetworkUtils = value
            }

        private var internalRemoteConfig: RemoteConfig? = null
        @JvmStatic
        @get:Throws(Throwable::class)
        var remoteConfig: RemoteConfig
            get() = internalRemoteConfig ?: throw Exception("RemoteConfig not defined yet")
            set(value) {
                internalRemoteConfig = value
            }

        @JvmStatic
        @Throws(Throwable::class)
        fun <PermissionsType : Permissions> permissionsAs(clazz: Class<PermissionsType>): PermissionsType {
            return permissions as PermissionsType
        }

        /**
         * crashlytics and languageUtils must both be usable. The user id is set first, so if
         * languageUtils is not set, the id is still applied and the exception comes before either
         * custom key is written. localeDevice takes Locale.toString, which for English in the US
         * is en_US.
         */
        @JvmStatic
        fun initFabric(id: String) {
            crashlytics.setUserId(id)
            crashlytics.setCustomKey("language", languageUtils.getCurrentLanguage())
            crashlytics.setCustomKey(
                "localeDevice",
                Locale.getDefault().toString()
            )
        }

        /**
         * This only forwards the id. The analytics instance comes from the flag-based factory as
         * it stands at the time of the call.
         */
        @JvmStatic
        fun initAnalytics(id: String) {
            analytics.setUserId(id)
        }

        /**
         * contextLambda must already be set in Kosmo. It is invoked here, so the Context it
         * returns at this moment is what JodaTimeAndroid receives.
         */
        @JvmStatic
        fun initJoda() {
            JodaTimeAndroid.init(contextLambda())
        }
    }
}
