/*
 * Creates the pages fragment and then the activities fragment on construction, and passes both to
 * the base page factory.
 */
package com.braririo.modules.favourites.presentation

import com.braririo.app.presentation.BasePageFactory
import com.braririo.core.app.presentation.fragments.CoreBaseFragment

class FavouritesPagerFactory : BasePageFactory<CoreBaseFragment>(
        FavouritesPagesFragment.newInstance(),
        FavouriteActivitiesFragment.newInstance()
)
