/*
 * Displays a Google map with one custom marker at the coordinates of a CoreBraririoActivityModel.
 * newInstance stores the model as a serializable argument. onCreateView binds the MapView and
 * creates it, and setupLayout binds the surrounding views and wires the current-location
 * container. setupMapView reads the model back, fixes the zoom range and adds the scaled marker.
 * When the map becomes visible, and on each tap of that container, the base class's
 * moveToCurrentLocation is called.
 */
package com.braririo.modules.map_page_point

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.braririo.R
import com.braririo.app.presentation.views.web_views.BaseMapFragment
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MapPagePointFragment : BaseMapFragment() {

    companion object{

        private const val KEY_ACTIVITY = "KEY_ACTIVITY"

        fun newInstance(activity : CoreBraririoActivityModel): MapPagePointFragment {
            return MapPagePointFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_ACTIVITY, activity)
                }
            }
        }
    }

    private var container : ViewGroup? = null
    private var activity : CoreBraririoActivityModel? = null

    private lateinit var toolbar : Toolbar
    private lateinit var tvActivityName : TextView
    private lateinit var layoutBottomSheet : LinearLayout
    private lateinit var imgArrowBottomSheet : ImageView
    private lateinit var containerCurrentLocation : ViewGroup
    private lateinit var fabRouteWith : FloatingActionButton

    override fun contentView(): Int {
        return R.layout.kk_fragment_map_meeting_point
    }

    override fun onBecomesMapVisible() {
    }

    /**
     * The !! throws if the base returns no view. A MapView must receive onCreate with the saved
     * state before its other lifecycle calls, so it is bound and created here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        mapView = view.findViewById(R.id.viewContentMap)
        mapView.onCreate(savedInstanceState)
        return view
    }

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        super.setupLayout(view, layoutInflater, permissionsReady)
        container = view.findViewById(R.id.rootMapMeetingPoint)
        toolbar = view.findViewById(R.id.toolbar)
        tvActivityName = view.findViewById(R.id.tvActivityName)
        layoutBottomSheet = view.findViewById(R.id.layoutBottomSheet)
        imgArrowBottomSheet = view.findViewById(R.id.imgArrowBottomSheet)
        containerCurrentLocation = view.findViewById(R.id.containerCurrentLocation)
        containerCurrentLocation.setOnClickListener { onClickCurrentLocation() }
        fabRouteWith = view.findViewById(R.id.fabRouteWith)
    }

    override fun setupMapView() {
        // Throws if the arguments bundle is missing, if the stored value is not the model, or if
        // latitude or longitude is null.
        activity = getArguments()!![KEY_ACTIVITY] as CoreBraririoActivityModel
        val location = LatLng(activity!!.latitude!!, activity!!.longitude!!)

        googleMap.setMinZoomPreference(0f)
        googleMap.setMaxZoomPreference(20f)

        // Example: if these dimens resolve to 48 px high and 32 px wide, the marker bitmap becomes
        // 32×48. With filter set to false, scaling uses nearest-neighbour sampling.
        val heightIcon = resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height)
        val widthIcon =  resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width)
        // The cast throws if ic_marker_map does not resolve to a BitmapDrawable, for example a
        // vector drawable.
        val bitmap = (resources.getDrawable(R.drawable.ic_marker_map) as BitmapDrawable).bitmap

        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, widthIcon, heightIcon, false)

        // anchor(0.5f, 0.5f) centres the icon on the coordinate, replacing the default
        // bottom-centre anchor.
        googleMap.addMarker(MarkerOptions().position(location)
            .title(activity!!.name).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap)))
    }

    override fun onMapVisible() {
        moveToCurrentLocation()
    }

    fun onClickCurrentLocation(){
        moveToCurrentLocation()
    }
}
