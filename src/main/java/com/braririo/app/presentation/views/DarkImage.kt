/*
 * A LinearLayout that inflates R.layout.view_dark_image into itself and, when XML attributes are
 * given, sets the inner ImageView's drawable from the first DarkImage styleable entry. Every
 * constructor calls setup, which creates the logger before inflating and reading attributes.
 */
package com.braririo.app.presentation.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.braririo.R
import com.braririo.app.commons.logger.Logger
import com.braririo.app.commons.logger.LoggerImpl
import com.braririo.kosmo.of

class DarkImage : LinearLayout {

    /**
     * Lazy, so the lookup runs on first use, which comes after inflateView has added the layout's
     * children.
     */
    private val imageView by lazy { `of`<ImageView>(R.id.img, this) }
    private var log: Logger? = null

    constructor(context: Context) : super(context) {
        setup(null)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        initLog()
        inflateView()
        setAttrsValues(attrs)
    }

    private fun initLog() {
        log = LoggerImpl()
    }

    private fun inflateView() {
        View.inflate(context, R.layout.view_dark_image, this)
    }

    private fun setAttrsValues(attrs: AttributeSet?) {

        attrs?.let {
            val styleable = R.styleable.DarkImage

            // Typed array
            val typedArray = getTypedArray(it, styleable)

            try {
                setImageFromAttrs(typedArray)
            } catch (e: Exception) {
                // The non-null assertion holds because setup calls initLog before setAttrsValues.
                log!!.e(e)
            } finally {
                // Recycling in finally frees the TypedArray even when setting the image throws.
                typedArray.recycle()
            }
        }
    }

    private fun getTypedArray(
        attrs: AttributeSet,
        styleableId: IntArray
    ): TypedArray {
        val theme = context.theme
        // Both default style arguments are zero, so the defStyle given to the three-argument
        // constructor is not used here.
        return theme.obtainStyledAttributes(
            attrs, styleableId, 0, 0
        )
    }

    private fun setImageFromAttrs(typedArray: TypedArray) {
        // When index 0 has no value, the ImageView keeps whatever image the layout gives it.
        val hasImg = typedArray.hasValue(0)
        if(hasImg){
            val imageResId = typedArray.getResourceId(0, 0)
            getImageView().setImageResource(imageResId)
        }
    }

    @JvmName("imageView") private fun getImageView(): ImageView {
        return imageView
    }

}
