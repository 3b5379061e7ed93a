/*
 * Shows a list of strings in a spinner, where position 0 can act as a hint row that cannot be
 * selected. That happens only when hintText is not empty. getView draws the closed spinner with
 * either the hint in its own color or the item text. getDropDownView greys out the hint row in the
 * open list, and isEnabled blocks picking it.
 */
package com.braririo.core.app.presentation.spinners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braririo.core.R
import com.braririo.kosmo.color

/**
 * Adaptador para opciones de dropdown con opcion de hint personalizada. Ha de utilizarse en un spinner.
 *
 * @param context Contexto
 * @param layoutId Layout resource para mostrar
 * @param hintTextColor Color de hint personalizado
 *
 */
class HintArrayAdapter(
    context: Context,
    layoutId: Int,
    private val hintTextColor: Int,
    private val hintText: String?
) : ArrayAdapter<String>(context, layoutId) {


    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // convertView is never reused, so each call inflates a new item_spinner_parent row instead
        // of the layoutId given to the constructor.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_spinner_parent, parent, false)
        val holder = ViewHolder()
        holder.textView = view.findViewById(R.id.tvSpinnerHint)
        view.tag = holder

        if (isHintItem(position)) {

            holder.textView.apply {
                // Clearing the text lets the TextView show the hint; hintTextColor is treated as a
                // color resource id and resolved through ContextCompat.
                text = ""
                hint = hintText
                setHintTextColor(ContextCompat.getColor(context, hintTextColor))
            }

        } else {

            holder.textView.apply {
                text = getItem(position)
                hint = ""
            }

        }

        return view
    }


    /**
     * Returning false for the hint row stops the dropdown from letting the user choose it.
     */
    override fun isEnabled(position: Int): Boolean {
        return !isHintItem(position)
    }


    /**
     * Example: with hintText "Select", position 0 is the hint; with null or "" position 0 is an
     * ordinary item.
     */
    private fun isHintItem(position: Int): Boolean =
        position == 0 && hintText?.isNotEmpty() == true


    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // The cast requires the root of the constructor's layoutId to be a TextView, because the
        // base adapter inflates the row from that layout.
        val view = super.getDropDownView(position, convertView, parent) as TextView

        if (isHintItem(position)) {
            view.setTextColor( color(R.color.grey_bbb))
        } else {
            view.setTextColor(color(R.color.black_100))
        }

        return view
    }


    inner class ViewHolder {
        lateinit var textView: TextView
    }
}
