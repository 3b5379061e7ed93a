/*
 * Adapter base for favourites lists, adding nothing to the animated adapter; subclasses supply the
 * view holder type.
 */
package com.braririo.core.modules.favourites.presentation

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.app.presentation.adapters.CoreAbsAnimatedAdapter

abstract class CoreAbsFavouritesAdapter<VH : RecyclerView.ViewHolder>(context: Context) :
    CoreAbsAnimatedAdapter<VH>(
        context
    )
