package com.braririo.app.commons.language_utils

import com.braririo.core.app.commons.language.CoreSupportedLanguagesImpl

/**
 * Lista de idiomas cargados en un b2c y los métodos más basicos para obtener el idioma
 *
 * **Orden**
 *
 * 1.Inglés
 *
 * 2.Español
 *
 * 3.Francés
 *
 * 4.Italiano
 *
 * 5.Portugués
 */
open class SupportedLanguagesImpl: CoreSupportedLanguagesImpl() {

    /**
     * Order matches the list above; the default language is also the first entry.
     */
    override fun getSupportedLanguages() = listOf("en", "es", "fr", "it", "pt")
    override fun getDefaultLanguage() = "en"
}
