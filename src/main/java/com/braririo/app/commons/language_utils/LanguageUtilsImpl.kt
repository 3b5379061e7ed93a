/*
 * Core language utilities built with this app's five supported languages, defaulting to English.
 */
package com.braririo.app.commons.language_utils

import com.braririo.core.app.commons.language.CoreLanguageUtilsImpl

class LanguageUtilsImpl : CoreLanguageUtilsImpl(SupportedLanguagesImpl())
