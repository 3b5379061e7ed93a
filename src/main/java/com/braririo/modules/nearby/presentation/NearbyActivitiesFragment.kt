/*
 * Supplies the nearby-activities specifics to a shared base fragment by building its own adapter
 * and binding a NearbyActivitiesViewModel through ViewModelHelper. The view model is obtained from
 * lambdas returning the host activity and this fragment. initNearbyItemsViewModel connects its
 * nearbyActivities live data to observeNearbyActivitiesViewModel. refreshNearbyItemsViewModel
 * sends the last location as request data, and forgetNearbyViewModel releases it. initAdapter must
 * run before getNearbyActivitiesAdapter, because the lateinit adapter is unset until then.
 */
package com.braririo.modules.nearby.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.core.app.components.ViewModelHelper
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.nearby.presentation.AbsNearbyActivitiesAdapter
import com.braririo.core.modules.nearby.presentation.CoreAbsNearbyActivitiesFragment
import com.braririo.kosmo.string
import com.braririo.modules.nearby.domain.NearbyActivitiesViewModel

class NearbyActivitiesFragment : CoreAbsNearbyActivitiesFragment() {

    companion object {
        fun newInstance() = NearbyActivitiesFragment()
    }

    override var titleFragment = string(R.string.activities)

    private lateinit var adapter: NearbyActivitiesAdapter

    /**
     * Both callbacks go straight to the base class handlers, so clicks and favourite toggles keep
     * the shared behaviour; context!! throws if the fragment is not attached.
     */
    override fun initAdapter() {
        adapter = NearbyActivitiesAdapter(
            context!!,
            { super.onClickItemAdapter(it) },
            { super.onFavouriteItemAdapter(it) }
        )
    }

    override fun navigateBraririoActivityDetails(it: LocalActivityModel) {
        navigator.navigateToBraririoActivityDetails(requireContext(), it)
    }

    override fun getNearbyActivitiesAdapter(): AbsNearbyActivitiesAdapter {
        return adapter
    }

    /**
     * The entity is typed with the raw List class, so the unchecked cast of nearbyActivities to
     * LiveData<CoreResource<List<*>>> is what lets the two match.
     */
    override fun initNearbyItemsViewModel() {
        ViewModelHelper.observe(
            NearbyActivitiesViewModel::class,
            List::class,
            ViewModelHelper.ScreenEntity(
                { activity as AppCompatActivity },
                NearbyActivitiesViewModel::class,
                { this },
                List::class,
                this::observeNearbyActivitiesViewModel
            ),
            { @Suppress("UNCHECKED_CAST") (it.nearbyActivities as LiveData<CoreResource<List<*>>>) }
        )
    }

    /**
     * Does nothing while detached, because activity is null; getLastLocation()!! throws if no
     * location is known yet.
     */
    override fun refreshNearbyItemsViewModel() {
        activity?.let {
            ViewModelHelper.viewModel(NearbyActivitiesViewModel::class, {
                it as AppCompatActivity
            }, {
                this
            }).setRequestData(getLastLocation()!!.latitude, getLastLocation()!!.longitude)
        }
    }

    /**
     * Like refresh, this is skipped when the fragment has no host activity.
     */
    override fun forgetNearbyViewModel() {
        activity?.let {
            ViewModelHelper.forget(
                NearbyActivitiesViewModel::class, {
                it as AppCompatActivity
            }, {
                this
            })
        }
    }
}
