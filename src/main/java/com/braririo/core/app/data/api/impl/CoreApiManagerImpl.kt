/*
 * Builds and caches Retrofit service proxies that share one interceptor chain, and keeps the list
 * of bound resources queued for retry. The three core API properties read their base URLs from
 * CoreManager on each access but go through getInstance. getInstance builds a client only on the
 * first request for a given interface name. Every client runs the response-rewriting interceptor
 * inherited from ApiManager, the header and authorization interceptors and a debug-only body
 * logger, all with 30-second timeouts.
 */
package com.braririo.core.app.data.api.impl

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreGson
import com.braririo.core.app.commons.logger.LoggerImpl
import com.braririo.core.app.commons.network.CoreNetworkUtilsImpl
import com.braririo.core.app.data.api.CoreAcceptLanguageHeaderInterceptor
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.CoreApiAuth
import com.braririo.core.app.data.api.CoreApiShort
import com.braririo.core.app.data.api.CoreAuthorizationInterceptor
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResource
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCall
import com.braririo.core.app.domain.live_data_calls.CoreLiveDataCallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class CoreApiManagerImpl(
    private val isDebug: Boolean, private val userAgent: String
) :
    ApiManager() {

    private val timeoutSeconds: Int = 30
    private val cacheSize = 10 * 1024 * 1024
    /**
     * Holds resources of any result type; getEnqueueSources casts every entry back to
     * AbsBoundResourceRetryCall eagerly, so one entry of another class makes that call throw.
     */
    private var enqueueSources: MutableList<AbsBoundResource<*>> = mutableListOf()

    private val logger: LoggerImpl = LoggerImpl()

    // Retrofit services cached by their interface's simple name
    private val retroInstancesMap: MutableMap<String, Any> = mutableMapOf()

    val coreApiApp: CoreApiApp get() = getInstance(CoreApiApp::class.java, CoreManager.urlUtils.apiAppUrl)

    val coreApiAuth: CoreApiAuth get() = getInstance(CoreApiAuth :: class.java, CoreManager.urlUtils.apiAuthUrl)

    val coreApiShort: CoreApiShort get() = getInstance(CoreApiShort :: class.java, CoreManager.urlUtils.apiShortUrl)

    override fun <RetroType> getInstance(
        clazz: Class<RetroType>, urlEndPoint: String
    ): RetroType {

        // Keyed only by the simple class name: once a service exists, a later call with a
        // different urlEndPoint still returns the cached instance bound to its first base URL.
        return if (retroInstancesMap.containsKey(clazz.simpleName)) {
            retroInstancesMap[clazz.simpleName] as RetroType
        } else {
            retroInstancesMap[clazz.simpleName] = buildRetrofitInstance(clazz, urlEndPoint) as Any
            retroInstancesMap[clazz.simpleName] as RetroType
        }
    }

    override fun <ApiTypeModel, ResultTypeModel> getEnqueueSources() = enqueueSources.map {

        it as AbsBoundResourceRetryCall<ApiTypeModel, ResultTypeModel>

    }.toList()

    override fun <ResultTypeModel> enqueueSource(absBoundResource: AbsBoundResource<ResultTypeModel>) {

        enqueueSources.add(absBoundResource)
    }

    override fun <ResultTypeModel> removeEnqueueSource(absBoundResource: AbsBoundResource<ResultTypeModel>) {

        // remove drops only the first equal entry, and removing an absent resource leaves the list
        // unchanged.
        if (enqueueSources.isNotEmpty()) enqueueSources.remove(absBoundResource)
    }

    private fun <RetroType> buildRetrofitInstance(
        clazz: Class<RetroType>, urlEndPoint: String
    ): RetroType {

        // Application interceptors run in the order added, so the response rewriter is outermost
        // and the logger innermost. The logger therefore records each body before it is escaped
        // and treated.
        val httpClient = OkHttpClient.Builder().addInterceptor(buildListResponsesInterceptor())
            .addInterceptor(CoreAcceptLanguageHeaderInterceptor(isDebug, userAgent))
            .addInterceptor(CoreAuthorizationInterceptor()).addInterceptor(buildLoggingInterceptor())
            .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .callTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS).build()

        // The cast throws unless CoreManager.networkUtils is a CoreNetworkUtilsImpl.
        val retroInstance = Retrofit.Builder().baseUrl(urlEndPoint)
            .addConverterFactory(GsonConverterFactory.create(coreGson)).addCallAdapterFactory(
                CoreLiveDataCallAdapterFactory(
                    (CoreManager.networkUtils as CoreNetworkUtilsImpl)
                )
            ).client(httpClient).build()

        return retroInstance.create(clazz)
    }

    private fun buildLoggingInterceptor(): HttpLoggingInterceptor {

        val maxResponseLength = 1000

        // BODY level logs request and response lines, headers and bodies; with isDebug false every
        // message is discarded, though the interceptor still runs.
        return HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message: String ->

            if (isDebug) {

                // Example: a 2500-character message is logged as the banner plus its first 1000
                // characters, and the remaining 1500 are dropped.
                if (message.length > maxResponseLength) {

                    logger.i(
                        "API",
                        "\n\n *********************** ¯\\_(ツ)_/¯ Too big response ***********************\n\n"
                    )
                    logger.i("API", message.substring(0, maxResponseLength))
                } else {

                    logger.i("API", message)
                }
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY)
    }
}
