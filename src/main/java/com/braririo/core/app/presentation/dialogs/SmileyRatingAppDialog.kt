/*
 * Asks the user to rate the app by tapping one of five face images, or to leave through a close
 * image. Each image's click listener calls the matching SmileyListener method and then hides the
 * dialog, so every choice, including close, is reported once before the dialog goes away. The
 * image fields are looked up lazily on first read, which here happens in setup.
 */
package com.braririo.core.app.presentation.dialogs

import android.content.Context
import android.widget.ImageView
import com.braririo.core.R
import com.braririo.kosmo.of

class SmileyRatingAppDialog(context: Context,
                            private val smileyListener: SmileyListener
): CoreAbsBaseDialog(context) {
    override fun style(): Int = R.style.CoreAppTheme_CustomDialog

    override fun contentView(): Int = R.layout.dialog_smiley_rating_app

    /**
     * Each field is resolved on first read, so view must be ready by then;
     * LazyThreadSafetyMode.NONE does no locking, so first reads must come from one thread.
     */
    val imgClose: ImageView by lazy(LazyThreadSafetyMode.NONE) { of(R.id.imgClose, view) }
    val imgVerySatisfied: ImageView by lazy(LazyThreadSafetyMode.NONE) { of(R.id.imgVerySatisfied, view) }
    val imgSatisfied: ImageView by lazy(LazyThreadSafetyMode.NONE) { of(R.id.imgSatisfied, view) }
    val imgNeutral: ImageView by lazy(LazyThreadSafetyMode.NONE) { of(R.id.imgNeutral, view) }
    private val imgDissatisfied: ImageView by lazy(LazyThreadSafetyMode.NONE) { of(R.id.imgDissatisfied, view) }
    val imgVeryDissatisfied: ImageView by lazy(LazyThreadSafetyMode.NONE) { of(R.id.imgVeryDissatisfied, view) }

    override fun setup() {

        //region Click Listeners

        imgClose.setOnClickListener {
            smileyListener.onClickClose()
            hide()
        }
        imgVerySatisfied.setOnClickListener {
            smileyListener.onClickVerySatisfied()
            hide()
        }
        imgSatisfied.setOnClickListener {
            smileyListener.onClickSatisfied()
            hide()
        }
        imgNeutral.setOnClickListener {
            smileyListener.onClickNeutral()
            hide()
        }
        imgDissatisfied.setOnClickListener {
            smileyListener.onClickDissatisfied()
            hide()
        }
        imgVeryDissatisfied.setOnClickListener {
            smileyListener.onClickVeryDissatisfied()
            hide()
        }

        //endregion
    }

    /**
     * The caller implements this: one method per image, each called before the dialog hides.
     */
    interface SmileyListener {
        fun onClickClose()
        fun onClickVerySatisfied()
        fun onClickSatisfied()
        fun onClickNeutral()
        fun onClickDissatisfied()
        fun onClickVeryDissatisfied()
    }

}
