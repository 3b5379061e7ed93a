/*
 * Builds the content of a map marker's info window from the GuidePageModel stored in the marker's
 * tag. The title and an HTML-rendered location description fill two text views.
 */
package com.braririo.modules.final_page.presentation

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.braririo.R
import com.braririo.kosmo.of
import com.braririo.modules.guide_pages.domain.models.GuidePageModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class CustomInfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    private var infoWindow: View? = null

    /**
     * Returning null keeps the map's default window frame, so the map calls getInfoContents for
     * the inner view.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        return null
    }

    override fun getInfoContents(marker: Marker?): View? {
        if (marker != null) {
            // Fails with a cast exception if the tag is null or another type.
            val guidePageModel = marker.tag as GuidePageModel
            val view: View = LayoutInflater.from(context).inflate(R.layout.view_map_info_window, null, false)
            of<TextView>(R.id.tvTitleInfoWindow, view).text = guidePageModel.title ?: ""
            of<TextView>(R.id.tvMessageInfoWindow, view).text = Html.fromHtml(guidePageModel.locationTextDescription) ?: ""
            infoWindow = view
        }
        // For a null marker this returns the view built last time, or null if none was built.
        return infoWindow
    }
}
