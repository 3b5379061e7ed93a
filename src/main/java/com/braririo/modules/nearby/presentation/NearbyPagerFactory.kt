package com.braririo.modules.nearby.presentation

import com.braririo.app.presentation.BasePageFactory
import com.braririo.core.app.presentation.fragments.CoreBaseFragment

/***
 * This class is used to create the fragments used in view pager adapter.
 */
class NearbyPagerFactory :
    BasePageFactory<CoreBaseFragment>(NearbyPagesFragment.newInstance(),NearbyActivitiesFragment.newInstance())
