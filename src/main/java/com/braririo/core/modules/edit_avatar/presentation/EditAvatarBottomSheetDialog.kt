/*
 * Bottom sheet offering camera, gallery and delete actions for a profile avatar. Each button
 * forwards its click to a constructor lambda, and each lambda defaults to doing nothing. Views are
 * found lazily in the bottom_sheet_edit_avatar layout. updateViewsToShow switches the heading text
 * and the delete button's visibility depending on whether an avatar exists.
 */
package com.braririo.core.modules.edit_avatar.presentation

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.presentation.dialogs.CoreAbsBottomSheetDialog
import com.braririo.kosmo.color
import com.braririo.kosmo.of
import com.braririo.kosmo.string
import org.jetbrains.anko.sdk27.coroutines.onClick
import kotlin.LazyThreadSafetyMode

class EditAvatarBottomSheetDialog(
    context: Context,
    val onClickCamera: () -> Unit = {},
    val onClickPhotoGallery: () -> Unit = {},
    val onClickDelete: () -> Unit = {}
) : CoreAbsBottomSheetDialog(context) {
    
    override fun contentView(): Int = R.layout.bottom_sheet_edit_avatar
    
    // With LazyThreadSafetyMode.NONE there is no locking, so these views must be used from one
    // thread only. The first access looks them up in view, so it must come after the layout is
    // inflated.
    private val tvAddProfileAvatar: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvAddProfileAvatar.of<TextView>(view) }
    private val btnCamera: Button by lazy(LazyThreadSafetyMode.NONE) { R.id.btnCamera.of<Button>(view) }
    private val btnPhotoGallery: Button by lazy(LazyThreadSafetyMode.NONE) { R.id.btnPhotoGallery.of<Button>(view) }
    private val btnDeletePicture: Button by lazy(LazyThreadSafetyMode.NONE) { R.id.btnDeletePicture.of<Button>(view) }
    
    override fun setup() {
        btnCamera.setTextColor(color(R.color.white_100))
        btnCamera.onClick {
            onClickCamera()
        }
    
        btnPhotoGallery.setTextColor(color(R.color.white_100))
        btnPhotoGallery.onClick {
            onClickPhotoGallery()
        }
        
        // The delete button keeps its layout text colour, whereas the other two buttons are set to
        // white_100.
        btnDeletePicture.onClick {
            onClickDelete()
        }
    }
    
    // For example, true shows the change_profile_picture title with the delete button visible, and
    // false shows add_profile_photo with the delete button gone.
    fun updateViewsToShow(hasAvatar: Boolean) {
        if (hasAvatar) {
            tvAddProfileAvatar.text = string(R.string.change_profile_picture)
            btnDeletePicture.visible()
        } else {
            tvAddProfileAvatar.text = string(R.string.add_profile_photo)
            btnDeletePicture.gone()
        }
    }
}
