/*
 * Hosts a RouteMapFragment and passes it the MapItem destination carried by the launching Intent.
 * getCallingIntent stores the destination as a Serializable extra. setup then creates the
 * fragment, gives it the destination and attaches it.
 */
package com.braririo.modules.route.presentation

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.braririo.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.modules.map_activities.presentation.MapItem

import java.io.Serializable

class RouteMapActivity : BaseActivity() {

    private var routeMapFragment: RouteMapFragment? = null

    /**
     * Creation must come first: initRouteMapFragment casts routeMapFragment to Fragment, and that
     * cast throws if the field is still null.
     */
    override fun setup() {
        setupRouteMapFragment()
        initRouteMapFragment()
    }

    private fun initRouteMapFragment() {
        setFragment(R.id.containerRouteMapFragment, routeMapFragment as Fragment)
    }

    private fun setupRouteMapFragment() {
        routeMapFragment = RouteMapFragment()
        routeMapFragment?.setDestinaion(obtainDestination())
    }

    /**
     * The extra is cast back to MapItem. If the extra is absent, the cast of null throws.
     */
    private fun obtainDestination() =
        getExtra(KEY_DESTINATION) as MapItem<*>

    override fun getActivityLayout(): Int = R.layout.activity_route_map

    companion object {

        private const val KEY_DESTINATION = "KEY_DESTINATION"

        fun getCallingIntent(context: Context, destination : MapItem<*>) : Intent =

            Intent(context, RouteMapActivity::class.java).apply {
                // The cast selects the Serializable putExtra overload. A MapItem instance that
                // does not implement Serializable throws ClassCastException here.
                putExtra(KEY_DESTINATION, destination as Serializable)
            }
    }
}
