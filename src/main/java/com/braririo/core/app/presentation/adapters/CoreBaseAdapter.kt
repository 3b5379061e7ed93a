/*
 * Shared RecyclerView adapter base that gives subclasses the context and a LayoutInflater built
 * from it.
 */
package com.braririo.core.app.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.app.commons.coreCurrencyUtils

abstract class CoreBaseAdapter<VH : RecyclerView.ViewHolder>(protected val context: Context) :
    RecyclerView.Adapter<VH>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Fetched from coreCurrencyUtils on every access and never cached.
     */
    @Deprecated("")
    protected val currentCurrencySymbol: String
        get() = coreCurrencyUtils.getCurrentCurrencySymbol()

}
