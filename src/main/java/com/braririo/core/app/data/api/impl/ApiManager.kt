/*
 * Rewrites HTTP response bodies through an OkHttp interceptor and declares what subclasses must
 * provide to build API services and track queued bound resources. A caller may install a treatment
 * function with withResponseTreatment. The interceptor then passes each non-download body through
 * escapeSpecialChars and that treatment, along with the request URL. The treatment is read on each
 * response, so setting it after a client is built still affects later responses.
 */
package com.braririo.core.app.data.api.impl

import com.braririo.core.app.data.api.CoreSpecialTreatments
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResource
import com.braririo.core.app.data.bound_resources.abs.AbsBoundResourceRetryCall
import com.braririo.kosmo.escapeSpecialChars

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

abstract class ApiManager {

    /**
     * Identity by default, so bodies are only escaped until a treatment is set.
     */
    private var responseTreatment: (urlEndPoint: String, originalValue: String, contentType: MediaType?) -> String =
        { _, originalValue, _ -> originalValue }

    fun withResponseTreatment(
        treatment: (
            urlEndPoint: String, originalValue: String, contentType: MediaType?
        ) -> String
    ) {

        this.responseTreatment = treatment
    }

    fun buildListResponsesInterceptor(): Interceptor {

        return object : Interceptor {

            override fun intercept(chain: Interceptor.Chain): Response {

                val request = chain.request()
                val response = chain.proceed(request)

                // Throws if the response has no body.
                val responseBody = response.body()!!
                val mediaType = responseBody.contentType()

                // PDF and pkpass downloads are passed through untouched
                val defaultResponse = when (mediaType?.subtype()) {

                    // Only the subtype is compared, so a response with a null content type falls
                    // to the else branch and gets rewritten.
                    CoreSpecialTreatments.Type.DOWNLOAD_PDF.contentTypePattern, CoreSpecialTreatments.Type.PKPASS.contentTypePattern, CoreSpecialTreatments.Type.PKPASS_2.contentTypePattern -> {

                        response
                    }
                    else -> {

                        defaultResponse(
                            request, response, mediaType
                        )
                    }
                }

                return defaultResponse ?: defaultResponse(request, response, mediaType)
            }
        }
    }

    private fun defaultResponse(
        request: Request,
        response: Response,
        mediaType: MediaType?
    ): Response {

        // string() consumes the body stream and holds the whole body in memory, which is why a
        // fresh ResponseBody must replace it below.
        val originalBody = response.body()!!.string()
        val escapedBody = originalBody.escapeSpecialChars()

        val body = responseTreatment(request.url().toString(), escapedBody, mediaType)

        val newResponseBody = ResponseBody.create(mediaType, body)

        return response.newBuilder().body(newResponseBody).build()
    }

    abstract fun <RetroType> getInstance(clazz: Class<RetroType>, urlEndPoint: String): RetroType

    abstract fun <ApiTypeModel, ResultTypeModel> getEnqueueSources(): List<AbsBoundResourceRetryCall<ApiTypeModel, ResultTypeModel>>

    abstract fun <ResultTypeModel> enqueueSource(absBoundResource: AbsBoundResource<ResultTypeModel>)

    abstract fun <ResultTypeModel> removeEnqueueSource(absBoundResource: AbsBoundResource<ResultTypeModel>)
}
