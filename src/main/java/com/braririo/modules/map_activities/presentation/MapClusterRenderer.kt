/*
 * Draws clustered map items on a GoogleMap: each item marker gets an icon chosen by its category,
 * every cluster uses one colour and a minimum size of 20, and clustering stops from zoom 18 on.
 * Camera-idle events store the zoom that shouldRenderAsCluster reads later. setMarkSelected stores
 * a marker whose icon onClusterItemRendered then leaves alone. Two callbacks tell the owner when a
 * group is drawn as separate items and when each item marker has been drawn.
 */
package com.braririo.modules.map_activities.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.braririo.R
import com.braririo.modules.map_activities.domain.models.CategoryPageModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Also acts as camera-idle and marker-click listener for the map, so zoom tracking works only once
 * it is registered for those events.
 */
class MapClusterRenderer(
    private val context: Context,
    private val map: GoogleMap,
    clusterManager: ClusterManager<MainMapItem<*>>,
    private val iconsMarkersCategoryMap: Map<Int, BitmapDescriptor>,
    private val onItemSelectedRendered: () -> Unit = {},
    private val onClusterMarkerItemRendered: (Marker) -> Unit = { }
) : DefaultClusterRenderer<MainMapItem<*>>(context, map, clusterManager),
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMarkerClickListener {
    // Stays 0 until the first onCameraIdle, so before then the zoom check below never blocks
    // clustering.
    private var currentZoomLevel: Float = 0.toFloat()
    // Compared with equals, so the marker keeps whatever icon it was given while selected.
    private var markerSelected: Marker? = null
    private var iconDefaultSize: BitmapDescriptor? = null
    companion object{
        private const val MIN_CLUSTER_SIZE = 20
    }
    init {
         minClusterSize = MIN_CLUSTER_SIZE
    }

    // The canvas is 20 px wider and taller than the frame dimens, and the scaled icon is drawn at
    // the top-left corner. With a 40x48 px frame the result is 60x68, leaving a 20 px margin on
    // the right and bottom.
    private fun makeBitmap(context: Context, categoryNumber: Int, text: String?): Bitmap {

        val scale = context.resources.displayMetrics.density
        val frameCircleHeight = context.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height)
        val frameCircleWidth = context.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width)
        var bitmap: Bitmap =
                Bitmap.createBitmap(
                        frameCircleWidth + 20,
                        frameCircleHeight + 20,
                        Bitmap.Config.ARGB_8888
                )

        val iconByCategoryResize =
                Bitmap.createScaledBitmap(getBitmapByCategory(categoryNumber).bitmap, frameCircleWidth, frameCircleHeight, false)

        val bmOverlay = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)

       val canvas = Canvas(bmOverlay)
        canvas.drawBitmap(bitmap, Matrix(), null)

        canvas.drawBitmap(iconByCategoryResize, Matrix(), null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        paint.color = Color.WHITE

        paint.typeface =
                ResourcesCompat.getFont(context, R.font.montserrat_regular)

        paint.textSize = (11 * scale)

        return bmOverlay
    }

    private fun getBitmapByCategory(categoryNumber: Int): BitmapDrawable {
        // The resource must be a bitmap drawable, because the cast to BitmapDrawable throws for
        // any other drawable type.
        return context.resources.getDrawable(getDrawableByCategory(categoryNumber)) as BitmapDrawable
    }

    override fun onBeforeClusterItemRendered(item: MainMapItem<*>, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)

        iconDefaultSize = BitmapDescriptorFactory.fromBitmap(makeBitmap(context, item.categoryNumber, item.markerLabel))

    }

    @DrawableRes
    private fun getDrawableByCategory(categoryPosition: Int): Int {
        // NEARBY_TRIP reuses the tourist-visit icon, and any unknown category falls back to the
        // same generic map icon as ACTIVITY.
        return when (categoryPosition) {
            CategoryPageModel.AIRPORT -> R.drawable.ic_marker_airport
            CategoryPageModel.TRAIN_STATION -> R.drawable.ic_marker_train
            CategoryPageModel.BUS_STATION -> R.drawable.ic_marker_bus
            CategoryPageModel.PORT -> R.drawable.ic_marker_port
            CategoryPageModel.STREET -> R.drawable.ic_marker_square
            CategoryPageModel.BEACH -> R.drawable.ic_marker_beach
            CategoryPageModel.TOURIST_VISIT -> R.drawable.ic_marker_tourist_visits
            CategoryPageModel.MUSEUM -> R.drawable.ic_marker_museums
            CategoryPageModel.RELIGIOUS_BUILDING -> R.drawable.ic_marker_religious
            CategoryPageModel.PARK -> R.drawable.ic_marker_parks
            CategoryPageModel.SHOPPING -> R.drawable.ic_marker_shopping
            CategoryPageModel.THEME_PARK -> R.drawable.ic_marker_theme_park
            CategoryPageModel.ZOO -> R.drawable.ic_marker_zoo
            CategoryPageModel.LEISURE -> R.drawable.ic_marker_leissure
            CategoryPageModel.BUILDING -> R.drawable.ic_marker_buildings
            CategoryPageModel.HOTEL -> R.drawable.ic_marker_hotels
            CategoryPageModel.RESTAURANT -> R.drawable.ic_marker_restaurants
            CategoryPageModel.NEARBY_TRIP -> R.drawable.ic_marker_tourist_visits
            CategoryPageModel.ACTIVITY -> R.drawable.ic_marker_map
            else -> R.drawable.ic_marker_map
        }
    }



    // Every cluster gets the same colour, whatever its size.
    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context, R.color.colorBraririo)
    }

    // Returns the constant directly, so a later change to minClusterSize has no effect here.
    override fun getMinClusterSize(): Int {
        return MIN_CLUSTER_SIZE
    }

    // From zoom level 18 on, items are always shown as single markers
    override fun shouldRenderAsCluster(cluster: Cluster<MainMapItem<*>>): Boolean {
        // With the zoom at 17.5, a group that passes the default check is drawn as one cluster. At
        // 18.0 it is drawn as separate markers and the callback runs, once for each such group in
        // a render pass.
        return if (super.shouldRenderAsCluster(cluster) && currentZoomLevel < 18) {
            true
        } else {
            onItemSelectedRendered.invoke()
            false
        }
    }

    override fun onCameraIdle() {
        currentZoomLevel = map.cameraPosition.zoom
    }


    // Returning true consumes the click, so the map does not run its default camera move or show
    // an info window.
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    override fun onClusterItemRendered(clusterItem: MainMapItem<*>, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        // The tag carries the category number so that the marker's category can be read back
        // later.
        marker.tag = clusterItem.categoryNumber
        marker.title = ""
        // The selected marker is skipped, so redrawing does not swap its icon back to the plain
        // category icon.
        if (marker != markerSelected){
            marker.setIcon(iconsMarkersCategoryMap[clusterItem.categoryNumber])
        }
        marker.hideInfoWindow()
        onClusterMarkerItemRendered.invoke(marker)
    }
    fun setMarkSelected(marker: Marker){
        this.markerSelected = marker
    }

    override fun onClusterRendered(cluster: Cluster<MainMapItem<*>>, marker: Marker) {
        super.onClusterRendered(cluster, marker)
    }

}
