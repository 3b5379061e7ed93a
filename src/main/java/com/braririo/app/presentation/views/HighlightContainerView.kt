/*
 * Builds a guide page's highlight section from HighlightParentPageCollectionModel data. Each
 * constructor inflates view_highlight_container into this view, and setData then fills the title
 * and rebuilds one card per item through buildItemView. Each card loads its image through
 * CoreManager.imageUtils, using a URL built by UrlUtilsImpl. A tap on a card's read-more link
 * passes the item to the listener given to setOnHighlightClickListener.
 */
package com.braririo.app.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.braririo.R
import com.braririo.app.commons.url_utils.UrlUtilsImpl
import com.braririo.core.CoreManager
import com.braririo.kosmo.of
import com.braririo.modules.guide_pages.domain.models.HighlightItemPageCollectionModel
import com.braririo.modules.guide_pages.domain.models.HighlightParentPageCollectionModel

/**
 * A highlight collection of a guide page: its title, then one card per item with image, title,
 * subtitle, short description and a "read more" link to the item's page.
 */
class HighlightContainerView : FrameLayout {

    /**
     * Lazy, so the lookup runs at first use in setData, after setup has inflated the layout that
     * holds these ids.
     */
    private val tvTitleHighlight: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvTitleHighlight.of(this) }
    private val containerHighlightItems: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { R.id.containerHighlightItems.of(this) }

    /**
     * Stays null until setOnHighlightClickListener is called; until then a read-more tap does
     * nothing.
     */
    private var onHighlightClickListener: OnHighlightClickListener? = null

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    private fun setup() {
        inflate(context, R.layout.view_highlight_container, this)
    }

    fun setData(highlightParent: HighlightParentPageCollectionModel) {
        tvTitleHighlight.text = highlightParent.title
        tvTitleHighlight.visibility = if (highlightParent.title.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Clearing first makes a repeated setData replace the cards instead of appending to them;
        // a null item list leaves the container empty.
        containerHighlightItems.removeAllViews()
        highlightParent.items?.forEach { item ->
            containerHighlightItems.addView(buildItemView(item))
        }
    }

    private fun buildItemView(item: HighlightItemPageCollectionModel): View {
        // The container is passed as parent only for its layout params, with attachToRoot false;
        // setData adds the returned card itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_highlight, containerHighlightItems, false)

        val imgHighlightItem: ImageView = R.id.imgHighlightItem.of(itemView)
        val imageUrl = item.imageUrl
        if (imageUrl.isNullOrEmpty()) {
            imgHighlightItem.visibility = View.GONE
        } else {
            // The full image URL is built from two translated resource strings plus the item's
            // image path.
            val fullUrl = UrlUtilsImpl().getFullUrlGuideImage(
                context.getString(R.string.country_name_translated_image),
                context.getString(R.string.city_name_translated_image),
                imageUrl
            )
            CoreManager.imageUtils.with(imgHighlightItem.context).load(fullUrl).into(imgHighlightItem)
        }

        R.id.tvTitleHighlightItem.of<TextView>(itemView).text = item.title
        R.id.tvSubtitleHighlightItem.of<TextView>(itemView).text = item.subtitle
        R.id.tvDescriptionHighlightItem.of<TextView>(itemView).text = item.shortDescription

        val tvReadMore: TextView = R.id.tvReadMoreHighlightItem.of(itemView)
        // Items without a page to open show no link.
        tvReadMore.visibility = if (item.slug.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener is read when the tap happens, so one set after setData still gets the
        // clicks.
        tvReadMore.setOnClickListener { onHighlightClickListener?.onClickReadMore(item) }

        return itemView
    }

    fun setOnHighlightClickListener(onHighlightClickListener: OnHighlightClickListener) {
        this.onHighlightClickListener = onHighlightClickListener
    }

    interface OnHighlightClickListener {
        fun onClickReadMore(highlightItemPageCollection: HighlightItemPageCollectionModel?)
    }
}
