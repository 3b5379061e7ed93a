/*
 * Spinner adapter over a fixed array of entry strings. The collapsed spinner shows only the
 * `prefix` value of the chosen entry in the selected color. Each dropdown row shows the full
 * string with the default color and background. Resource colors and the drawable are resolved once
 * at construction, and the anko `textColor` property sets text color on the rows.
 */
package com.braririo.core.modules.edit_phone.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.braririo.core.R
import com.braririo.kosmo.of
import com.braririo.kosmo.prefix

import org.jetbrains.anko.textColor

class PrefixesAdapter(
    private val context: Context,
    private val mData: Array<String>,
    @ColorRes defaultColorId: Int,
    @DrawableRes defaultBgId: Int,
    @ColorRes selectedColorId: Int
) : BaseAdapter(), SpinnerAdapter {

    // Properties
    private val mDefaultColor: Int = ContextCompat.getColor(context, defaultColorId)
    /**
     * Nullable because `ContextCompat.getDrawable` may return null, in which case rows get no
     * background.
     */
    private val mDefaultBg: Drawable? = ContextCompat.getDrawable(context, defaultBgId)
    private val mSelectedColor: Int = ContextCompat.getColor(context, selectedColorId)

    override fun getCount(): Int {
        return mData.size
    }

    override fun getItem(position: Int): Any {
        return mData[position]
    }

    /**
     * Positions serve as ids, which holds because `mData` is never replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var convertView = view

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.dropdown_simple_item_selected, parent, false)
        }

        // Text and color are applied on every call, since a recycled view keeps the previous
        // entry's values.
        of<TextView>(R.id.tvSimpleItemSelected, convertView).apply {
            textColor = mSelectedColor
            text =  mData[position].prefix
        }

        // Non-null here, because a missing view was inflated just above.
        return convertView!!
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
        var convertView = view

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dropdown_simple_item, parent, false)
        }

        // Dropdown rows use a separate layout and view id and show the entire entry string rather
        // than only its prefix.
        of<TextView>(R.id.tvSimpleItem, convertView).apply {
            textColor = mDefaultColor
            background = mDefaultBg
            text = mData[position]
        }

        return convertView!!
    }
}
