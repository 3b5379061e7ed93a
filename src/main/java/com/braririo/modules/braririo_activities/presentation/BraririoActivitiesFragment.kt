/*
 * Shows the app's activities screen on top of the core activities fragment, wiring in its view
 * models and reacting to favourite clicks. setupLayout starts observing whether the user has
 * favourited before. The cached flag then decides in onFavouriteClicked whether the one-time info
 * view or the favourite snackbar is added to rootView. The city reaches the fragment through
 * newInstance, stored as a serializable argument under "KEY_CITY".
 */
package com.braririo.modules.braririo_activities.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.braririo.R
import com.braririo.app.presentation.views.InfoFavouriteView
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.braririo_activities.presentation.CoreAbsBraririoActivitiesFragment
import com.braririo.core.modules.user.domain.CoreAuthViewModel
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.string
import com.braririo.modules.braririo_activities.domain.view_models.BraririoActivitiesViewModel
import com.braririo.modules.favourites.domain.IsFirstTimeFavouriteViewModel
import com.braririo.modules.user.domain.AuthViewModel

class BraririoActivitiesFragment: CoreAbsBraririoActivitiesFragment() {

    override val activitiesViewModel: BraririoActivitiesViewModel by lazyViewModel()

    override val authViewModel: CoreAuthViewModel = AuthViewModel()

    override val goToZoneUrl: (text: String, url: String) -> Unit = { _, _ -> }

    private val firstTimeFavouriteViewModel: IsFirstTimeFavouriteViewModel by lazyViewModel()

    /**
     * Stays false until the observer reports success, so clicks before that show the snackbar
     * rather than the info view.
     */
    private var isFirstTimeFavourite = false

    override val cityNamesSearch: String
        get() = string(R.string.city_name_search)

    companion object {
        fun newInstance(city: CoreCityModel): BraririoActivitiesFragment {
            val fragment = BraririoActivitiesFragment()
            val bundle = Bundle()
            bundle.putSerializable("KEY_CITY", city)
            fragment.arguments = bundle
            return fragment

        }
    }

    override fun setupLayout(
        view: View,
        layoutInflater: LayoutInflater,
        permissionsReady: Boolean
    ) {
        super.setupLayout(view, layoutInflater, permissionsReady)
        initFirstTimeFavouriteViewModel()
    }

    private fun initFirstTimeFavouriteViewModel() {
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
        firstTimeFavouriteViewModel.result.observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                // A successful result with null data counts as the first time.
                isFirstTimeFavourite = it.data ?: true
            }
        })
    }

    override fun onFavouriteClicked(isFavourite: Boolean) {
        if (!isFavourite) {
            // The first click with isFavourite false clears the flag locally and calls
            // setOffFirstFavourite, so the info view is added only once.
            if (isFirstTimeFavourite) {
                isFirstTimeFavourite = false
                firstTimeFavouriteViewModel.setOffFirstFavourite()
                showInfoFavourite()
            } else {
                showSnackFavourite(isFavourite)
            }
        } else {
            showSnackFavourite(isFavourite)
        }
    }

    private fun showInfoFavourite() = rootView.addView(InfoFavouriteView(requireContext()))

    private fun showSnackFavourite(isFavourite: Boolean) =
        CustomSnackBarFavourite.show(rootView, isFavourite)

    override fun listEndViewSetup(
        view: ViewGroup,
        data: List<Any>,
        needRangeActions: List<Int>
    ) {
        super.listEndViewSetup(view, data, needRangeActions)
    }
}
