/*
 * Spinner adapter that shows each element of `data` by its `toString()`. The closed spinner uses
 * one layout with the selected color. Each open dropdown row uses another layout with the default
 * color and background. Both view methods reuse the recycled view when one is passed and inflate a
 * new one only otherwise. Positions double as item ids.
 */
package com.braririo.core.modules.sign_up.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.braririo.core.R
import com.braririo.kosmo.of

class CoreSignUpAdapter<T>(
    private val context: Context,
    private val data: Array<T>,
    defaultColorId: Int,
    defaultBgId: Int,
    selectedColorId: Int
) : BaseAdapter(), SpinnerAdapter {

    /**
     * The colors and the drawable are resolved from their resource ids once, at construction,
     * rather than on every bind.
     */
    private val defaultColor = ContextCompat.getColor(context, defaultColorId)
    private val defaultBackground: Drawable? = ContextCompat.getDrawable(context, defaultBgId)
    private val selectedColor = ContextCompat.getColor(context, selectedColorId)

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): T {
        return data[position]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var conView = view
        // Inflated with attachToRoot false, because the spinner attaches the returned view itself.
        if (conView == null) conView =
            LayoutInflater.from(context).inflate(R.layout.dropdown_simple_item_selected_new, parent, false)
        R.id.tvText.of<TextView>(conView!!).apply {
            setTextColor(selectedColor)
            text = data[position].toString()
        }
        return conView
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
        var conView = view
        if (conView == null) conView =
            LayoutInflater.from(context).inflate(R.layout.dropdown_simple_item_new, parent, false)
        R.id.tvText.of<TextView>(conView!!).apply {
            setTextColor(defaultColor)
            // Every dropdown row gets this same Drawable object, and it is null if the resource
            // could not be loaded.
            background = defaultBackground
            text = data[position].toString()
        }
        return conView
    }
}
