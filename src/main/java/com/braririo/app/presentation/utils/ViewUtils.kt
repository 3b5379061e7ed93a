package com.braririo.app.presentation.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.LruCache
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputLayout
import java.util.Random

object ViewUtils {
    const val ANIMATION_DURATION_IN_MILLIS = 300
    private const val DEFAULT_BLUR_RADIUS = 25f
    const val VIEW_WITH_TRANSPARENCY_ALPHA = .7f

    //the LRU cache for holding typefaces
    private val sCache = LruCache<String, Typeface>(5)

    /**
     * Loads a custom typeface from the "fonts" assets folder, caching it.
     *
     * @param context  from which we grab the asset directory.
     * @param fontName is the filename of the font.
     */
    fun getTypefaceByName(context: Context, fontName: String): Typeface? {
        val assets = context.assets
        val assetPath = "fonts/$fontName"
        var tempFace: Typeface? = sCache[assetPath]
        if (tempFace == null) {
            // Typeface.createFromAsset throws when the font file is missing, so nothing is cached
            // for that name.
            tempFace = Typeface.createFromAsset(assets, assetPath)
            sCache.put(assetPath, tempFace)
        }

        return tempFace
    }

    fun getRandomImageId(view: View): Int {
        // Picks home1 to home9 at random; returns 0 if that drawable does not exist.
        return view.resources
            .getIdentifier("home" + (Random().nextInt(9) + 1), "drawable",
                view.context.packageName)
    }

    fun hideKeyboard(view: View?) {
        if (view != null) {
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Resets the view of a {@link TextInputLayout}
     *
     * @param textInputLayout This layout will be reset
     */
    @JvmOverloads
    fun resetTextInputLayout(textInputLayout: TextInputLayout, resetText: Boolean = false) {
        textInputLayout.isErrorEnabled = false
        textInputLayout.error = null
        if (resetText)
            // editText is forced non-null, so with resetText true the layout must already hold an
            // EditText.
            textInputLayout.editText!!.setText("")
    }

    /**
     * Aplica un efecto blur a un bitmap
     *
     * @param context Contexto donde está
     *
     * @param bitmap Bitmap sobre el que aplicar el blur
     *
     * @param radius Nivel de Blur a aplicar (DEFAULT_BLUR_RADIUS máximo)
     */
    @JvmOverloads
    fun blur(context: Context?, bitmap: Bitmap?, radius: Float= DEFAULT_BLUR_RADIUS): Bitmap? {
        if (bitmap == null) return null

        // The output bitmap starts as a copy of the input, and the input is left unchanged.
        val outBitmap = bitmap.copy(bitmap.config, true)

        val rs = RenderScript.create(context)

        val intrinsicBlur: ScriptIntrinsicBlur
        // U8_4 expects a 32-bit ARGB_8888 bitmap; other bitmap configs do not match the
        // allocations.
        intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

        var tmpIn = Allocation.createFromBitmap(rs, bitmap)
        var tmpOut = Allocation.createFromBitmap(rs, outBitmap)

        //Establecer el radio del efecto blur para poder apreciarlo mejor
        intrinsicBlur.setRadius(radius)
        intrinsicBlur.setInput(tmpIn)
        intrinsicBlur.forEach(tmpOut)
        tmpOut.copyTo(outBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        intrinsicBlur.destroy()
        rs.destroy()

        return outBitmap
    }
}
