/*
 * A white-backed linear layout that inflates the additional-info item layout into itself and shows
 * an icon-code text, a title and a web-view description. Every constructor runs setup, so the
 * inflated view exists before any lazy child lookup happens. Callers then call build to fill the
 * content. They may also forward a background colour, a link callback and URL handling to the
 * description web view.
 */
package com.braririo.modules.map_activities.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braririo.R
import com.braririo.app.presentation.views.WebViewCollectionView
import com.braririo.kosmo.of

class AdditionalInfoView : LinearLayout {

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    /**
     * Holds the root returned by inflating into this layout. The lazy child lookups below read it,
     * so they must not run before setup.
     */
    private lateinit var view: View

    private fun setup() {
        // Passing this as the root attaches the inflated item to this layout.
        view = View.inflate(context, R.layout.item_additional_info, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white_100))
    }

    /**
     * Each child is resolved on first use and then cached, so it is looked up in the inflated view
     * only once.
     */
    private val tvIconCode: TextView by lazy { R.id.tvIconCode.of(view) }
    private val tvTitle: TextView by lazy { R.id.tvTitleAdditionalInfo.of(view) }
    private val webViewDescription: WebViewCollectionView by lazy {
        R.id.webViewDescriptionAdditionalInfo.of(view)
    }

    /**
     * Both integer arguments are string resource ids passed to setText, not literal numbers. The
     * description text goes to the web view as given.
     */
    fun build(resIconCode: Int, restTitle: Int, additionalInfoText: String) {
        inflateIconCode(resIconCode)
        inflateTitle(restTitle)
        inflateDescription(additionalInfoText)
    }

    private fun inflateIconCode(resIconCode: Int) {
        tvIconCode.setText(resIconCode)
    }

    private fun inflateTitle(resTitle: Int) {
        tvTitle.setText(resTitle)
    }

    private fun inflateDescription(text: String) {
        this.webViewDescription.setDataText(text)
    }

    fun setWebViewBackgroundColor(color: Int) = this.webViewDescription.setBackgroundColor(color)

    fun setLinkCallback(navigateToUrl: (String) -> Unit) = this.webViewDescription.setLinkWebViewCallback(navigateToUrl)
    fun withUrlManager() = this.webViewDescription.withUrlManager()
}
