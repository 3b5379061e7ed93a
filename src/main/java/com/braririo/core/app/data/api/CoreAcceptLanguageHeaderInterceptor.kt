/*
 * Adds language, cookie, user-agent and caching headers to each outgoing OkHttp request, then
 * passes it down the chain. The Accept-Language value comes from the companion's BCP 47 builder,
 * and the Cache-Control value depends on whether CoreManager reports internet access.
 */
package com.braririo.core.app.data.api

import android.os.Build
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreLanguageUtils
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class CoreAcceptLanguageHeaderInterceptor(
    private val isDebug: Boolean,
    private val userAgent: String,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestNew = chain.request().newBuilder()
            .header("Accept-Language", localeToBcp47Language(coreLanguageUtils.getCurrentLocale()))
            .header("cookie", "civ_lang=" + coreLanguageUtils.getCurrentLanguage())
            .header("user_agent", buildUserAgent())

        // Online, responses may be reused from cache for MAX_AGE = 300 seconds. Offline,
        // only-if-cached asks for a cached response up to MAX_STALE = 604800 seconds old instead
        // of the network. The builder keeps the chosen header, which the build on the next step
        // picks up.
        val hasInternet = CoreManager.networkUtils.isInternetAvailable()

        if (hasInternet) {
            requestNew.header("Cache-Control", "public, max-age=$MAX_AGE").build()
        } else {
            requestNew.header("Cache-Control", "public, only-if-cached, max-stale=$MAX_STALE").build()
        }

        val newRequest: Request = requestNew.build()

        return chain.proceed(newRequest)
    }

    private fun buildUserAgent(): String {
        // For userAgent "app", debug on and API level 33 this gives "app.debug/sdk-33".
        return "${if (isDebug) "$userAgent.debug" else userAgent}/sdk-${Build.VERSION.SDK_INT}"
    }

    companion object {

        private fun localeToBcp47Language(loc: Locale): String {
            // The language comes from coreLanguageUtils, not loc.language, so only country and
            // variant come from the locale; e.g. "iw" with country "IL" yields "he-IL".
            var language: String = coreLanguageUtils.getCurrentLanguage()
            var country = loc.country
            var variant = loc.variant

            // Map the legacy Norwegian Nynorsk locale to its own language code
            if (language == "no" && country == "NO" && variant == "NY") {
                language = "nn"
                country = "NO"
                variant = ""
            }
            if (language.isNotEmpty() && language.matches(LANGUAGE_REGEX.toRegex())) {
                // Deal with older language codes that resolve to different codes in different locales (otherwise these will be stable)
                if ("iw" == language) {
                    language = "he"
                } else if ("in" == language) {
                    language = "id"
                } else if ("ji" == language) {
                    language = "yi"
                }
            } else {
                // if the language is invalid use fallback language
                language = "und"
            }
            // Country must be two letters or three digits, and variant 5–8 alphanumerics or a
            // digit plus three. Anything else is dropped rather than failing the tag, so a lone
            // language like "en" can result.
            if (!country.matches(COUNTRY_REGEX.toRegex())) {
                country = ""
            }
            if (!variant.matches(VARIANT_REGEX.toRegex())) {
                variant = ""
            }

            val outputBcp47Id = StringBuilder(language)
            if (country.length > 0) {
                outputBcp47Id.append('-').append(country)
            }
            if (variant.length > 0) {
                outputBcp47Id.append('-').append(variant)
            }
            return outputBcp47Id.toString()
        }

        // Accepts language codes of 2 to 8 letters
        private const val LANGUAGE_REGEX = "\\p{Alpha}{2,8}"
        private const val COUNTRY_REGEX = "\\p{Alpha}{2}|\\p{Digit}{3}"
        private const val VARIANT_REGEX = "\\p{Alnum}{5,8}|\\p{Digit}\\p{Alnum}{3}"

        private const val MAX_AGE = 60 * 5 // read from cache for 5 minutes
        private const val MAX_STALE = 60 * 60 * 24 * 7 // tolerate 1-week stale
    }
}
