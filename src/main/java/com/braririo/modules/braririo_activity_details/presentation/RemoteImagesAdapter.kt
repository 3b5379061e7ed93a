/*
 * Feeds a ViewPager with one ImageView per string in the data list. Each image is loaded through
 * ImageToolsImpl when its page is created, and its load is cancelled when the page is destroyed.
 * setData swaps the list and notifies the pager. Because getItemPosition always returns
 * POSITION_NONE, every existing page is rebuilt after each change.
 */
package com.braririo.modules.braririo_activity_details.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.braririo.app.presentation.image_loading.ImageToolsImpl
import java.util.ArrayList

class RemoteImagesAdapter @JvmOverloads constructor(private val mScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER) : PagerAdapter() {

    private var mData: List<String> = ArrayList()

    override fun getCount(): Int {
        return mData.size
    }

    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page object returned by instantiateItem is the view itself, so identity decides the
        // match.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.scaleType = mScaleType
        ImageToolsImpl().with(imageView.context).load(mData[position]).into(imageView)
        container.addView(imageView, 0)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val iv = obj as ImageView
        ImageToolsImpl().with(iv.context).cancelRequest(iv)
        (container as ViewPager).removeView(obj as View?)
    }

    fun setData(newData: List<String>) {
        this.mData = newData
        this.notifyDataSetChanged()
    }
}
