/*
 * Spinner adapter over a fixed array of entry strings that shows the collapsed spinner and its
 * dropdown rows in two different ways. The collapsed view shows only the `prefix` value of the
 * chosen entry, in the selected color. Each dropdown row shows the whole entry string with the
 * default color and background. Colors and the background are resolved once from resource ids at
 * construction, and rows are inflated only when the spinner passes no view to reuse.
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

class NewPrefixesAdapter(
    private val context: Context,
    private val data: Array<String>,
    @ColorRes defaultColorId: Int,
    @DrawableRes defaultBgId: Int,
    @ColorRes selectedColorId: Int
) : BaseAdapter(), SpinnerAdapter {

    private val defaultColor: Int = ContextCompat.getColor(context, defaultColorId)
    /**
     * Nullable because `ContextCompat.getDrawable` can return null; assigning null to a row simply
     * clears its background.
     */
    private val defaultBackground: Drawable? = ContextCompat.getDrawable(context, defaultBgId)
    private val selectedColor: Int = ContextCompat.getColor(context, selectedColorId)

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * Ids are the positions themselves, which stay consistent because the backing array never
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            // Passing `parent` with attachToRoot false lets the layout params resolve while the
            // spinner does the attaching.
            view = LayoutInflater.from(context).inflate(R.layout.dropdown_simple_item_selected_new, parent, false)
        }

        // Color and text are set on every call, because a reused view still holds whatever the
        // previous entry left in it.
        of<TextView>(R.id.tvText, view).setTextColor(selectedColor)
        of<TextView>(R.id.tvText, view).text = data[position].prefix

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dropdown_simple_item_new, parent, false)
        }

        // Dropdown rows use the other layout and keep the full entry text, so the user sees more
        // than the collapsed spinner displays.
        of<TextView>(R.id.tvText, view).setTextColor(defaultColor)
        of<TextView>(R.id.tvText, view).background = defaultBackground
        of<TextView>(R.id.tvText, view).text = data[position]

        return view
    }
}
