/*
 * Holds the app's pager layout: the fixed page indices, the ordered lists of main and tutorial
 * fragments, and a slug check for what-to-see pages. Everything lives in a companion object whose
 * properties initialize in declaration order on first use. So hasTransfers is read from resources
 * before either list is built, and it decides whether a transfers page is spliced in. Both lists
 * are built once, and every later read returns the same fragment instances.
 */
package com.braririo.app.commons

import com.braririo.R
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.kosmo.Kosmo
import com.braririo.kosmo.boolean
import com.braririo.kosmo.lowerCase
import com.braririo.kosmo.string
import com.braririo.modules.account.presentation.AccountFragment
import com.braririo.modules.braririo_activities.presentation.BraririoActivitiesFragment
import com.braririo.modules.main.presentation.GuideFragment
import com.braririo.modules.main.presentation.TutorialViewPageFragment
import com.braririo.modules.map_activities.presentation.MapPagesAndActivitiesFragment
import com.braririo.modules.transfers.presentation.TransfersFragment

class GuidesFragmentManager {

    companion object {

        /**
         * These indices match mainFragments when hasTransfers is true: Guide 0, Activities 1,
         * Transfers 2, Map 3, Account 4. Without transfers the list has four entries, with Map at
         * 2 and Account at 3.
         */
        const val VIEW_PAGER_GUIDE_POSITION = 0
        const val VIEW_PAGER_ACTIVITIES_POSITION = 1
        const val VIEW_PAGER_TRANSFERS_POSITION = 2
        const val VIEW_PAGER_MAP_POSITION = 3
        const val VIEW_PAGER_MY_PROFILE_POSITION = 4

        /**
         * Must stay above mainFragments and tutorialFragments, because both builders read it, and
         * a Boolean val read before its initializer runs is still false.
         */
        val hasTransfers = R.bool.has_transfers.boolean()

        private val whatToSeeValues = listOf(
            "top-attractions",
            "what-to-see",
            "attractions",
            "places-to-see",
            "que-ver",
            "que-voir",
            "cosa-vedere",
            "cosa-vedere-e-fare",
            "o-que-ver",
            "o-que-visitar",
            "o-que-ver-e-fazer"
        )

        /**
         * Matches by substring after passing both sides through lowerCase, so
         * "/en/Top-Attractions-In-Town" returns true on the first entry. An empty value matches no
         * entry and yields false.
         */
        fun isWhatToSee(value: String): Boolean {
            whatToSeeValues.forEach {
                if (value.lowerCase().contains(it.lowerCase())) {
                    return true
                }
            }
            return false
        }

        val mainFragments: List<CoreBaseFragment> = buildMainFragments()
        val tutorialFragments: List<CoreBaseFragment> = buildTutorialFragments()

        private fun buildMainFragments(): List<CoreBaseFragment> {
            // The activities page receives a city model carrying the current city name as its
            // image slug and the url_inicio string as its URL part.
            val coreCityModel = CoreCityModel()
            coreCityModel.imageSlugCity = cityTextsImpl.currentCityName
            coreCityModel.urlPartial = R.string.url_inicio.string()
            return mutableListOf(
                GuideFragment(),
                BraririoActivitiesFragment.newInstance(coreCityModel),
                MapPagesAndActivitiesFragment(),
                AccountFragment(),
            ).apply {
                // Inserting at index 2 places Transfers after Activities and shifts Map and
                // Account one place to the right.
                if (hasTransfers) add(VIEW_PAGER_GUIDE_POSITION + 2, TransfersFragment.newInstance())
            }
        }


        /**
         * The first page's title is formatted with the city_name string as its argument.
         */
        private fun buildTutorialFragments(): List<CoreBaseFragment> {
            return mutableListOf(
                TutorialViewPageFragment.newInstance(

                    Kosmo.context().getString(
                        R.string.tutorial_title_page_1,
                        Kosmo.context().getString(R.string.city_name)
                    ),
                    Kosmo.context().getString(R.string.tutorial_body_page_1)
                ),
                TutorialViewPageFragment.newInstance(
                    Kosmo.context().getString(R.string.tutorial_title_page_2),
                    Kosmo.context().getString(R.string.tutorial_body_page_2)
                ),
                TutorialViewPageFragment.newInstance(
                    Kosmo.context().getString(R.string.tutorial_title_page_4),
                    Kosmo.context().getString(R.string.tutorial_body_page_4)
                ),
                TutorialViewPageFragment.newInstance(
                    Kosmo.context().getString(R.string.tutorial_title_page_5),
                    Kosmo.context().getString(R.string.tutorial_body_page_5)
                ),
            ).apply {
                // Page 3 is inserted at index 2, so with transfers the pages run 1, 2, 3, 4, 5,
                // and without them 1, 2, 4, 5.
                if (hasTransfers) add(
                    VIEW_PAGER_GUIDE_POSITION + 2, TutorialViewPageFragment.newInstance(
                        Kosmo.context().getString(R.string.tutorial_title_page_3),
                        Kosmo.context().getString(R.string.tutorial_body_page_3)
                    )
                )

            }
        }
    }
}
