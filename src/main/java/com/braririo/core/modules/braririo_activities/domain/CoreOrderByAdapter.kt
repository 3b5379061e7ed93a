/*
 * Shows each order option string as a row built from the order_options layout. getView reuses a
 * recycled row when one is passed in. Otherwise it inflates a new row and stores an
 * OrderViewHolder in its tag. In both cases it binds the option at that position through the
 * holder.
 */
package com.braririo.core.modules.braririo_activities.domain

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.presentation.adapters.CViewHolder
import com.braririo.kosmo.of

class CoreOrderByAdapter(
    context: Activity,
    private val orderOptionsList: List<String>
) : ArrayAdapter<String>(context, R.layout.order_options, orderOptionsList) {

    private val inflater: LayoutInflater = context.layoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: OrderViewHolder

        if (convertView == null) {
            val row = inflater.inflate(R.layout.order_options, parent, false)
            holder = OrderViewHolder(row)
            view = row
            view.tag = holder
        } else {
            // The cast works only because every row this adapter creates gets an OrderViewHolder
            // tag.
            holder = convertView.tag as OrderViewHolder
            view = convertView
        }
        holder.bind(orderOptionsList[position])

        return view
    }

    class OrderViewHolder(itemView: View) : CViewHolder<String>(itemView) {

        lateinit var tvOrderName: TextView

        /**
         * tvOrderName is assigned only here, so bind needs inflate to have run first.
         */
        override fun inflate(itemView: View) {
            tvOrderName = of(R.id.tvOrderName, itemView)
        }

        override fun bind(element: String, listener: (String) -> Unit) {
            tvOrderName.text = element
        }

    }

}
