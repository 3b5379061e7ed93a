/*
 * Specializes the shared activity-details screen with cart navigation and favourite feedback. Both
 * view models are created lazily from this activity's ViewModelProvider. When they are
 * KosmoViewModel instances, each is given a lambda that returns this activity. setup runs the base
 * setup and then starts observing whether the user is favouriting for the first time, and
 * onFavouriteClicked reads that flag to choose between a one-off info view and a snackbar.
 * getCallingIntent builds the Intent that opens this screen with the activity model attached.
 */
package com.braririo.modules.braririo_activity_details.presentation

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.braririo.app.commons.navigator
import com.braririo.app.presentation.views.InfoFavouriteView
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.widget.CustomSnackBarFavourite
import com.braririo.core.modules.braririo_activity_details.presentation.CoreAbsBraririoActivityDetailsActivity
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.braririo_activities.domain.view_models.ActivitiesFilteredPriceAndDurationViewModel
import com.braririo.modules.favourites.domain.IsFirstTimeFavouriteViewModel
import java.io.Serializable

class BraririoActivityDetailsActivity : CoreAbsBraririoActivityDetailsActivity() {

    override val appVersionCode: Int = 519

    override val activitiesFilteredPriceAndDurationViewModel
        by lazy(LazyThreadSafetyMode.NONE) {
            val vm = ViewModelProvider(this).get(ActivitiesFilteredPriceAndDurationViewModel::class.java)

            if (vm is KosmoViewModel) {
                vm.setActivity { this@BraririoActivityDetailsActivity }
            }

            vm
        }

    private val firstTimeFavouriteViewModel: IsFirstTimeFavouriteViewModel by lazy(LazyThreadSafetyMode.NONE) {

        val vm = ViewModelProvider(this).get(IsFirstTimeFavouriteViewModel::class.java)
        if (vm is KosmoViewModel) {
            vm.setActivity { this@BraririoActivityDetailsActivity }
        }
        vm
    }

    /**
     * Starts false and turns true only after a successful view model result, so a click before
     * that result shows the snackbar.
     */
    private var isFirstTimeFavourite: Boolean = false

    override fun navigateHomeCart() {
        navigator.navigateToHomeCart(this@BraririoActivityDetailsActivity)
    }

    override fun setup() {
        super.setup()
        initFirstTimeFavouriteViewModel()
    }

    private fun initFirstTimeFavouriteViewModel() {
        firstTimeFavouriteViewModel.result.observe(this, Observer{
            when (it.status){
                // A successful result with null data counts as the first time.
                Status.SUCCESS -> isFirstTimeFavourite = it.data ?: true
                else -> Unit
            }
        })
    }

    override fun onFavouriteClicked(isFavourite: Boolean) {
        if (!isFavourite){
            // Clearing the flag here first means later clicks on this screen show the snackbar
            // without waiting for the view model.
            if (isFirstTimeFavourite){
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

    private fun showInfoFavourite(){
        rootView.addView(InfoFavouriteView(this))
    }

    private fun showSnackFavourite(isFavourite: Boolean){
        CustomSnackBarFavourite.show(rootView, isFavourite)
    }

    companion object {

        fun getCallingIntent(context: Context, model: LocalActivityModel): Intent {
            val intent = Intent(context, BraririoActivityDetailsActivity::class.java)
            // Casting to Serializable selects putExtra's Serializable overload, and the extra is
            // stored under KEY_ACTIVITY.
            intent.putExtra("KEY_ACTIVITY", model as Serializable)
            return intent
        }

    }

}
