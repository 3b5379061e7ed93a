/*
 * Data-binding adapter that sets an ImageView's icon, tint and visibility from an integer activity
 * type. Language types (Spanish, English, Portuguese, French and Italian ranges) show either an
 * untinted country flag or a tinted bubble, depending on showFlags. Other known types map to one
 * fixed, tinted icon. The isLongImage switch decides which view shows the icon: most types appear
 * only in the short image, while 51, 61 and 70 appear only in the long one. Unknown types leave
 * the view unchanged.
 */
package com.braririo.app.presentation.binding_adapters

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView

import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter

import com.braririo.R

class ImageBindingAdapters {

    companion object {

        /**
         * Attributes bind in order to type, tintColor, isLongImage and showFlags. With requireAll
         * = false, any attribute left out of the layout arrives as 0 or false, so a missing
         * activity_type matches no branch and the view keeps whatever it had.
         */
        @BindingAdapter(value = ["activity_type", "spanish_tint_color", "reservas/activeReservas", "activity_icons_with_flags"], requireAll = false)
        @JvmStatic fun setActivityType(imageView: ImageView, type: Int, tintColor: Int, isLongImage: Boolean, showFlags: Boolean = false) {
            // Spanish covers 1 and 10..19. For example, type 12 with showFlags false shows the
            // bubble tinted with tintColor, and with showFlags true it shows the flag.
            if (type == 1 || type in 10..19) {
                // Visible only when isLongImage is false, so the long-image view of a language
                // type is hidden.
                imageView.visibility = if (!isLongImage) View.VISIBLE else View.GONE
                if (showFlags) {
                    imageView.setImageResource(R.drawable.ic_es)
                    // Clearing the tint lets the flag keep its own colors; a tint left over from
                    // an earlier bind of the same view would otherwise recolor it.
                    ImageViewCompat.setImageTintList(imageView, null)
                } else {
                    imageView.setImageResource(R.drawable.ic_bubble)
                    // The bubble takes tintColor, so a bound value of 0 tints it fully
                    // transparent.
                    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
                }
            } else if (type == 20 || type in 100..109) {
                imageView.visibility = if (!isLongImage) View.VISIBLE else View.GONE
                if (showFlags) {
                    imageView.setImageResource(R.drawable.ic_gb)
                    ImageViewCompat.setImageTintList(imageView, null)
                } else {
                    imageView.setImageResource(R.drawable.ic_bubble)
                    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
                }
            } else if (type in 200..209) {
                imageView.visibility = if (!isLongImage) View.VISIBLE else View.GONE
                if (showFlags) {
                    imageView.setImageResource(R.drawable.ic_pt)
                    ImageViewCompat.setImageTintList(imageView, null)
                } else {
                    imageView.setImageResource(R.drawable.ic_bubble)
                    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
                }
            } else if (type in 300..309) {
                imageView.visibility = if (!isLongImage) View.VISIBLE else View.GONE
                if (showFlags) {
                    imageView.setImageResource(R.drawable.ic_fr)
                    ImageViewCompat.setImageTintList(imageView, null)
                } else {
                    imageView.setImageResource(R.drawable.ic_bubble)
                    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
                }
            } else if (type in 400..409) {
                imageView.visibility = if (!isLongImage) View.VISIBLE else View.GONE
                if (showFlags) {
                    imageView.setImageResource(R.drawable.ic_it)
                    ImageViewCompat.setImageTintList(imageView, null)
                } else {
                    imageView.setImageResource(R.drawable.ic_bubble)
                    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
                }
            } else if (type == 50) {
                imageView.visibility = if (!isLongImage) View.VISIBLE else View.GONE
                imageView.setImageResource(R.drawable.ic_meal)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
            } else if (type == 51) {
                // The visibility test is inverted: type 51 shows only when isLongImage is true,
                // and the same holds for 61 and 70.
                imageView.visibility = if (isLongImage) View.VISIBLE else View.GONE
                imageView.setImageResource(R.drawable.ic_transport_meal)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
            } else if (type == 60) {
                imageView.visibility = if (!isLongImage) View.VISIBLE else View.GONE
                imageView.setImageResource(R.drawable.ic_reservas)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
            } else if (type == 61) {
                imageView.visibility = if (isLongImage) View.VISIBLE else View.GONE
                imageView.setImageResource(R.drawable.ic_transport_ticket)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
            } else if (type == 70) {
                imageView.visibility = if (isLongImage) View.VISIBLE else View.GONE
                imageView.setImageResource(R.drawable.ic_transport_accomodation)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
            } else if (type == 80) {
                imageView.visibility = if (!isLongImage) View.VISIBLE else View.GONE
                imageView.setImageResource(R.drawable.ic_bus)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
            } else if (type == 90) {
                imageView.visibility = if (!isLongImage) View.VISIBLE else View.GONE
                imageView.setImageResource(R.drawable.ic_music)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
            }
        }
    }
}
