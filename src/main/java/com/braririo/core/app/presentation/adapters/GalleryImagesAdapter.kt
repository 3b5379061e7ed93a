/*
 * Shows a list of image URLs as ViewPager pages, one ImageView per page. Each page's image is
 * loaded through CoreManager.imageUtils, and the request is cancelled when the page is destroyed.
 * setData replaces the whole list and refreshes the pager.
 */
package com.braririo.core.app.presentation.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.braririo.core.CoreManager

class GalleryImagesAdapter(
    private val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
) : PagerAdapter() {

    private var urls: MutableList<String> = arrayListOf()

    override fun getCount(): Int = urls.size

    /**
     * POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged, so new
     * URLs from setData show up.
     */
    override fun getItemPosition(element: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * instantiateItem returns the ImageView itself as the page key, so an identity check is
     * enough.
     */
    override fun isViewFromObject(view: View, element: Any): Boolean = view === element

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = ImageView(container.context)
        photoView.scaleType = scaleType
        CoreManager.imageUtils
            .with(photoView.context)
            .load(urls[position])
            .into(photoView)
        container.addView(photoView, 0)
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, element: Any) {
        val imageView = element as ImageView
        CoreManager.imageUtils
            .with(imageView.context)
            .cancelRequest(imageView)
        container.removeView(element as View)
    }

    fun setData(newData: List<String>) {
        urls.clear()
        urls.addAll(newData)
        notifyDataSetChanged()
    }

}
