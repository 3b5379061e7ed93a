/*
 * Shows the activity filters as a panel inside HomeActivity. Both the back arrow and the
 * see-activities action close the panel by hiding its container and showing the app bar again.
 * Fragment-manager behaviour is delegated to a CoreCustomFragmentManagerImpl instance.
 */
package com.braririo.modules.main.presentation.activities

import com.braririo.activities.modules.listActivities.presentation.listActivities.viewModels.ListActivitiesViewModel
import com.braririo.coreActivities.databinding.FragmentFiltersActivitiesBinding
import com.braririo.core_base.commons.lifecycle.CoreCustomFragmentManager
import com.braririo.core_base.commons.lifecycle.CoreCustomFragmentManagerImpl
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuideFiltersActivitiesFragment : CoreListFiltersActivitiesFragment(), CoreCustomFragmentManager by CoreCustomFragmentManagerImpl() {

    override fun getViewBinding(): FragmentFiltersActivitiesBinding =
        FragmentFiltersActivitiesBinding.inflate(layoutInflater)

    override fun onBecomeVisible() {
        // The view is set up again each time onBecomeVisible fires, not only when the fragment is
        // created.
        setupView()
    }

    override fun onClickImgBackToolbar() {
        // The back arrow closes the panel the same way the see-activities action does.
        onClickSeeActivities()
    }

    override fun onClickSeeActivities() {
        (activity as? HomeActivity)?.binding?.run {
            containerHomeFiltersListActivities.gone()
            appBarLayout.visible()
        }
    }

    override fun isSameViewModelAsActivity(): Boolean = true

    override fun getViewModelClass(): Class<ListActivitiesViewModel> = ListActivitiesViewModel::class.java
}
