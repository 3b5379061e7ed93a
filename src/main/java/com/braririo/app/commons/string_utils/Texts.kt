/*
 * Holds compile-time constants for each language, grouped in interfaces whose companion objects
 * carry the values, so they read as Texts.ES.CITY_NAME. Each language has a guide base URL, an
 * activities URL built on that base, and a city slug. Default holds the search slugs.
 */
package com.braririo.app.commons.string_utils

interface Texts {

    interface EN {
        companion object {
            const val CITY_NAME = "new-york"
            const val GUIDE_URL = "https://www.city-guide-en.example"
            /**
             * Because ACTIVITIES_URL is built from GUIDE_URL, changing the base changes both.
             * CityTextsImpl then appends "/" and CITY_NAME, giving ".../activities/new-york".
             */
            const val ACTIVITIES_URL = GUIDE_URL + "/activities"
        }
    }

    interface ES {
        companion object {
            const val CITY_NAME = "nueva-york"
            const val GUIDE_URL = "https://www.city-guide-es.example"
            const val ACTIVITIES_URL = GUIDE_URL + "/actividades"
        }
    }

    interface FR {
        companion object {
            const val CITY_NAME = "new-york"
            const val GUIDE_URL = "https://www.city-guide-fr.example"
            const val ACTIVITIES_URL = GUIDE_URL + "/activites"
        }
    }

    interface PT {
        companion object {
            const val CITY_NAME = "nova-york"
            const val GUIDE_URL = "https://www.city-guide-pt.example"
            const val ACTIVITIES_URL = GUIDE_URL + "/atividades"
        }
    }

    interface IT {
        companion object {
            const val CITY_NAME = "new-york"
            const val GUIDE_URL = "https://www.city-guide-it.example"
            const val ACTIVITIES_URL = GUIDE_URL + "/attivita"
        }
    }

    /**
     * Used through CityTexts' search defaults, separately from the per-language blocks.
     */
    interface Default {
        companion object {
            const val CITY_NAME_SEARCH = "nueva-york"
            const val COUNTRY_NAME_SEARCH = "estados-unidos"
        }
    }
}
