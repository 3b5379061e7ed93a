// Stand-in for the view helpers of Anko (org.jetbrains.anko, not served by Maven Central) that the app uses:
// property-style setters for a view's background and an image or text colour, matchParent, and the window
// manager of a context. Properties Anko gives no getter throw when read, as in Anko.
package org.jetbrains.anko

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

/**
 * Anko throws on reading this; here a read gives the ColorDrawable colour, or transparent
 * otherwise.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
    set(value) = setBackgroundColor(value)

var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(value) = setBackgroundResource(value)

/** Same as the member function, which always wins over this extension; it exists so the import resolves. */
@JvmName("setBackgroundResourceExtension")
fun View.setBackgroundResource(resource: Int) = this.setBackgroundResource(resource)

var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(value) = setImageResource(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
