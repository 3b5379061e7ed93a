/*
 * Draws map markers for filter-activity items, grouping two or more items into a cluster in one
 * app colour. Each single item gets the icon for the constructor's category, with its route
 * position drawn as white text on a black circle. onBeforeClusterItemRendered builds each icon and
 * stores it in `icons` under the item's route position. onClusterItemRendered later reads that
 * entry back to set the marker's icon, so the first call must run before the second for the same
 * position.
 */
package com.braririo.modules.map_filter_pages.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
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

class MapFilterActivitiesClusterRenderer(private val context: Context, private val map: GoogleMap, clusterManager: ClusterManager<FilterActivityMapItem>, private val categoryNumber: Int) : DefaultClusterRenderer<FilterActivityMapItem>(context, map, clusterManager),
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener{

    /**
     * Keyed by positionInRoute, so two items with the same position share one entry, and the later
     * write replaces the earlier one.
     */
    private val icons: HashMap<Int, BitmapDescriptor> = hashMapOf()
    private var iconDefaultSize: BitmapDescriptor? = null
    private var currentZoomLevel: Float = 0.toFloat()

    /**
     * Makes one marker image: the category icon is scaled to the dimen size and drawn at the
     * top-left, and a badge with the text is drawn near its bottom-right corner.
     */
    fun makeBitmap(context: Context, text: String?) : Bitmap {

        val scale = context.resources.displayMetrics.density

        val heightIcon = context.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_height)
        val widthIcon = context.resources.getDimensionPixelOffset(R.dimen.icon_meeting_point_activity_width)

        // The image is 20 px wider and taller than the icon so the badge can spill past it. A
        // radius-20 circle centred 12 px above the icon's bottom reaches 8 px below it, which
        // stays inside the extra 20.
        val bitmap = Bitmap.createBitmap(widthIcon + 20, heightIcon + 20, Bitmap.Config.ARGB_8888)
        val drawable = context.resources.getDrawable(getDrawableByCategory(categoryNumber))

        // The category drawable must be a BitmapDrawable, or this cast throws.
        val datas = Bitmap.createScaledBitmap((drawable as BitmapDrawable).bitmap, widthIcon, heightIcon, false)

        val resultBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        val comboImage = Canvas(resultBitmap)

        comboImage.drawBitmap(bitmap, Matrix(), null)
        comboImage.drawBitmap(datas, Matrix(), null)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        var typeface: Typeface? = ResourcesCompat.getFont(context, R.font.montserrat_regular)
        paint.typeface = typeface
        // Text size scales with screen density: at density 2.0 this is 22 px.
        paint.textSize = 11 * scale
        // With null or empty text, only the icon is drawn.
        if(!text.isNullOrEmpty()){
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            // Places the text so its right edge lines up with the icon's right edge, with the
            // baseline on the icon's bottom. Example: a 60 px icon and 14 px of text give x = 46.
            val x = (datas.width - bounds.width())
            val y = (datas.height )
            val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            circlePaint.color = Color.BLACK
            // The radius stays 20 for any text length. Only the circle's horizontal centre moves,
            // 7 px right of x for two or more characters and 9 px for a single one.
            if(text.length > 1){
                comboImage.drawCircle(x.toFloat() + 7, y.toFloat() - 12, 20.0f, circlePaint)
            }else{
                comboImage.drawCircle(x.toFloat() + 9, y.toFloat() - 12, 20.0f, circlePaint)
            }
            comboImage.drawText(text, x.toFloat(), y.toFloat(), paint)
        }
        return resultBitmap
    }

    /**
     * Turns the category constant into a marker drawable. NEARBY_TRIP reuses the tourist-visit
     * icon, and ACTIVITY and any unlisted value both fall back to ic_marker_map.
     */
    private fun getDrawableByCategory(categoryNumber: Int): Int {
        return if (categoryNumber == CategoryPageModel.AIRPORT) R.drawable.ic_marker_airport
        else if (categoryNumber == CategoryPageModel.TRAIN_STATION) R.drawable.ic_marker_train
        else if (categoryNumber == CategoryPageModel.BUS_STATION) R.drawable.ic_marker_bus
        else if(categoryNumber == CategoryPageModel.PORT)  R.drawable.ic_marker_port
        else if(categoryNumber == CategoryPageModel.STREET)  R.drawable.ic_marker_square
        else if(categoryNumber == CategoryPageModel.BEACH) R.drawable.ic_marker_beach
        else if(categoryNumber == CategoryPageModel.TOURIST_VISIT) R.drawable.ic_marker_tourist_visits
        else if(categoryNumber == CategoryPageModel.MUSEUM) R.drawable.ic_marker_museums
        else if(categoryNumber == CategoryPageModel.RELIGIOUS_BUILDING) R.drawable.ic_marker_religious
        else if(categoryNumber == CategoryPageModel.PARK) R.drawable.ic_marker_parks
        else if(categoryNumber == CategoryPageModel.SHOPPING) R.drawable.ic_marker_shopping
        else if(categoryNumber == CategoryPageModel.THEME_PARK) R.drawable.ic_marker_theme_park
        else if(categoryNumber == CategoryPageModel.ZOO) R.drawable.ic_marker_zoo
        else if(categoryNumber == CategoryPageModel.LEISURE) R.drawable.ic_marker_leissure
        else if(categoryNumber == CategoryPageModel.BUILDING) R.drawable.ic_marker_buildings
        else if(categoryNumber == CategoryPageModel.HOTEL) R.drawable.ic_marker_hotels
        else if(categoryNumber == CategoryPageModel.RESTAURANT) R.drawable.ic_marker_restaurants
        else if(categoryNumber == CategoryPageModel.NEARBY_TRIP) R.drawable.ic_marker_tourist_visits
        else if(categoryNumber == CategoryPageModel.ACTIVITY) R.drawable.ic_marker_map
        else R.drawable.ic_marker_map
    }

    override fun onBeforeClusterItemRendered(item: FilterActivityMapItem, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        // positionInRoute is an Int, so the badge shows its digits. For example, 3 draws "3",
        // which takes the single-character circle offset, while 12 takes the multi-character one.
        val iconDescriptor: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(makeBitmap(context, item.positionInRoute.toString()))
        icons[item.positionInRoute] = iconDescriptor
    }

    /**
     * The colour is the same for every cluster size.
     */
    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context, R.color.colorBraririo)
    }

    /**
     * Any group of two or more items is drawn as a cluster, and a lone item as its own marker.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<FilterActivityMapItem>): Boolean {
        return cluster.size > 1
    }

    override fun onCameraIdle() {
        currentZoomLevel = map.cameraPosition.zoom
    }

    override fun onClusterItemRendered(clusterItem: FilterActivityMapItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        // The tag lets click handlers identify the marker by route position. The empty title and
        // centred anchor make the badge image sit over the item's coordinates.
        marker.tag = clusterItem.positionInRoute
        marker.title = ""
        marker.setAnchor(0.5f, 0.5f)
        marker.hideInfoWindow()

        // Relies on onBeforeClusterItemRendered having stored an icon for this position.
        marker.setIcon(icons[clusterItem.positionInRoute])

    }

    /**
     * Returning false leaves the map's default marker click handling in place.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
       return false
    }
}
