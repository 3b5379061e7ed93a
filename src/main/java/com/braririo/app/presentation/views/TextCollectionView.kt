/*
 * Inflates a layout holding a description TextView and fills it with HTML-derived text in which
 * each URLSpan is replaced by a LinkClickableSpan over the same range and with the same flags.
 * Every constructor runs setup, so htmlUtils exists and the layout is attached before setData is
 * called. setData passes the page text to setTextViewHTML, which swaps each link through
 * makeLinkClickable and then assigns the text and a LinkMovementMethod.
 */
package com.braririo.app.presentation.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.braririo.R
import com.braririo.app.presentation.utils.HtmlUtils
import com.braririo.app.presentation.utils.LinkClickableSpan
import com.braririo.modules.guide_pages.domain.models.TextPageModel
import kotlin.LazyThreadSafetyMode

class TextCollectionView : LinearLayout {

    private var htmlUtils: HtmlUtils? = null

    /**
     * Resolved on first access, which finds the view only after setup has inflated the layout;
     * NONE mode skips locking, so access is assumed to come from one thread.
     */
    private val tvDescription: TextView? by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvDescription) }

    constructor(context: Context?) : super(context) { setup() }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { setup() }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { setup() }

    private fun setup() {
        htmlUtils = HtmlUtils()

        // Inflating with this view as root attaches the layout, which is what lets tvDescription
        // find R.id.tvDescription.
        View.inflate(context, R.layout.view_text_collection, this)
    }

    fun setData(textPage: TextPageModel) {
        // Throws if the page's text is null or the layout has no tvDescription.
        setTextViewHTML(tvDescription!!, textPage.text!!)
    }

    protected fun setTextViewHTML(text: TextView, html: String) {
        val sequence: CharSequence = htmlUtils!!.fromHtml(html)
        val strBuilder = SpannableStringBuilder(sequence)
        // The span array is fixed before the loop, so removing spans inside makeLinkClickable does
        // not disturb iteration.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)

        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }

        text.text = strBuilder
        // Without a LinkMovementMethod the TextView does not pass taps to clickable spans.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    protected fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        // Reusing start, end and flags keeps the new span covering exactly the old link text with
        // the same edge behaviour.
        val flags = strBuilder.getSpanFlags(span)

        val linkView = object : LinkClickableSpan.Listener {
            override fun onLinkClick(url: String) {
            }
        }

        // The new span carries the original span's url; it is added before the old one is removed.
        strBuilder.setSpan(LinkClickableSpan(linkView, span.url), start, end, flags)
        strBuilder.removeSpan(span)
    }
}
