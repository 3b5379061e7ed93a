/*
 * Builds a RecyclerView row from the item_tv_additional_purposes_text layout. The companion
 * factory inflates the row, and bind sets the row's single message TextView to the given string.
 */
package io.didomi.sdk.ui.tvviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.didomi.sdk.R

class AdditionalTextViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    private val rootView: View = rootView
    /**
     * The message view is looked up once per holder, so each later bind only replaces the text.
     * The layout must contain purposes_message.
     */
    private val messageView: TextView = rootView.findViewById(R.id.purposes_message)

    fun bind(text: String) {
        messageView.text = text
    }

    companion object {
        /**
         * Inflated against the parent but not attached, because RecyclerView attaches the row
         * itself.
         */
        fun from(parent: ViewGroup): AdditionalTextViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tv_additional_purposes_text, parent, false)

            return AdditionalTextViewHolder(view)
        }
    }
}
