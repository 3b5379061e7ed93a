/*
 * Backs a spinner with a fixed array whose items are shown as text. getView draws the closed,
 * selected entry with the selected color, and getDropDownView draws each row of the open list with
 * the default color and background. Both reuse a recycled view when one is given, otherwise
 * inflate their own layout, and then fill its tvText TextView.
 */
package com.braririo.app.presentation.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.braririo.R
import com.braririo.kosmo.of

class SimpleAdapter<T>(
        private val context: Context,
        private val data: Array<T>,
        @ColorRes defaultColorId: Int,
        @DrawableRes defaultBgId: Int,
        @ColorRes selectedColorId: Int
) : android.widget.BaseAdapter(), SpinnerAdapter {

    /**
     * The colors and the drawable are resolved once at construction, so every row shares these
     * values instead of looking them up on each bind.
     */
    private val defaultColor: Int = ContextCompat.getColor(context, defaultColorId)
    private val defaultBackground: Drawable? = ContextCompat.getDrawable(context, defaultBgId)
    private val selectedColor: Int = ContextCompat.getColor(context, selectedColorId)

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Any {
        return data[position] as Any
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // A recycled view is reused as it is; otherwise the selected-item layout is inflated
        // without being attached to the parent.
        val v: View = view ?: LayoutInflater.from(context).inflate(R.layout.dropdown_simple_item_selected, parent, false)

        with(of<TextView>(R.id.tvText, v)) {
            setTextColor(selectedColor)
            // Each item is cast to String, so at runtime T must be String or this throws
            // ClassCastException.
            text = data[position] as String
        }

        return v
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
        // The drop-down rows use their own layout, separate from the closed-spinner layout.
        val v: View = view ?: LayoutInflater.from(context).inflate(R.layout.dropdown_simple_item, parent, false)

        with(of<TextView>(R.id.tvText, v)) {
            setTextColor(defaultColor)
            background = defaultBackground
            text = data[position] as String
        }

        return v
    }

    /**
     * The position itself serves as the item id.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }
}
