/*
 * Holds the data for one bottom navigation item in a LinearLayout: an id string, Int drawable and
 * text values, padding, an optional fragment class and a tutorial flag. imageView and textView
 * start null and nothing here creates them; index starts at -1 and active at false.
 */
package com.braririo.core.app.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.braririo.core.CoreManager
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import kotlin.reflect.KClass

class ItemBottomNavigation<T : CoreBaseFragment> : LinearLayout {
    var active: Boolean = false
    var imageView: AppCompatImageView? = null
    var textView: AppCompatTextView? = null
    var index: Int = -1
    var itemId: String = ""
    var drawable: Int = 0
    var text: Int = 0
    var padding: Int = 0
    var fragment: KClass<T>? = null
    var isFromTutorial = false

    /**
     * Android calls this constructor when inflating the view from layout XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Takes its Context from CoreManager.contextLambda, so that lambda must return a usable
     * context before this runs.
     */
    constructor(
        id: String,
        drawable: Int,
        text: Int,
        padding: Int = 0,
        fragment: KClass<T>? = null,
        isFromTutorial: Boolean = false
    ) : super(CoreManager.contextLambda.invoke()) {
        this.itemId = id
        this.drawable = drawable
        this.text = text
        this.padding = padding
        this.fragment = fragment
        this.isFromTutorial = isFromTutorial
    }
}
