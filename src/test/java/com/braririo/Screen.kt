package com.braririo

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * What a screen shows: its visible texts, and a picture drawn from its view tree (backgrounds,
 * texts, image frames) onto a PNG. Robolectric's native graphics are not built for every host
 * (none for Linux on Arm), so the picture is drawn from the laid-out views with java.awt instead.
 */
object Screen {

    /** The windows on screen, bottom first: the activity's, then each dialog shown over it. */
    fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter(Dialog::isShowing).map { it.window!!.decorView }

    /** The texts of the TextViews on screen (buttons included), in drawing order. */
    fun texts(activity: Activity): List<String> =
        windows(activity).flatMap { window -> shown(window).filterIsInstance<TextView>() }
            .map { it.text.toString().trim() }
            .filter { it.isNotEmpty() }

    fun describe(activity: Activity): String = buildString {
        appendLine("Activity: ${activity.javaClass.name}")
        appendLine("Visible texts:")
        texts(activity).forEach { appendLine("  $it") }
    }

    /** Draws the windows of the screen to a PNG file. */
    fun save(activity: Activity, file: File): File {
        // AWT reads this when it first starts, so it must be set before any AWT class is used; it
        // lets drawing run with no display.
        System.setProperty("java.awt.headless", "true")
        val root = activity.window.decorView
        // BufferedImage rejects a zero width or height, as for a decor view that was never laid
        // out.
        val image = BufferedImage(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        windows(activity).forEachIndexed { index, window ->
            if (index > 0) {
                // A dialog: dim what is below it and centre its window.
                g.color = Color(0, 0, 0, 110)
                g.fillRect(0, 0, image.width, image.height)
                // A dialog window not laid out gets four fifths of the width and a third of the
                // height: on a 1080 px image it is 864 wide at x = 108.
                val width = if (window.width > 0) window.width else image.width * 4 / 5
                val height = if (window.height > 0) window.height else image.height / 3
                val x = (image.width - width) / 2
                val y = (image.height - height) / 2
                g.color = Color.WHITE
                g.fillRect(x, y, width, height)
                draw(g, window, x, y)
            } else {
                draw(g, window, 0, 0)
            }
        }
        g.dispose()
        file.absoluteFile.parentFile.mkdirs()
        ImageIO.write(image, "png", file)
        return file
    }

    /** The views on screen: shown, not transparent, not scrolled or paged out of their window. */
    private fun shown(view: View): List<View> =
        if (!view.isShown || view.alpha == 0f || !view.getGlobalVisibleRect(Rect())) {
            emptyList()
        } else if (view is ViewGroup) {
            listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        } else {
            listOf(view)
        }

    private fun draw(g: Graphics2D, view: View, parentX: Int, parentY: Int) {
        // Only the view's own visibility is checked; the recursion never reaches children of a
        // hidden parent.
        if (view.visibility != View.VISIBLE || view.alpha == 0f) return
        // Translations are truncated to whole pixels.
        val x = parentX + view.left + view.translationX.toInt()
        val y = parentY + view.top + view.translationY.toInt()
        val background = view.background
        if (background is ColorDrawable && background.alpha > 0) {
            g.color = Color(background.color, true)
            g.fillRect(x, y, view.width, view.height)
        }
        when (view) {
            is TextView -> {
                val text = view.text.toString().trim()
                if (text.isNotEmpty()) {
                    // A tinted background that isn't a plain colour, such as a button shape, is
                    // drawn as a rounded rectangle in the tint's default colour.
                    view.backgroundTintList?.takeIf { background !is ColorDrawable }?.let {
                        g.color = Color(it.defaultColor, true)
                        g.fillRoundRect(x, y, view.width, view.height, 8, 8)
                    }
                    g.color = Color(view.currentTextColor, true)
                    // Robolectric measures text with its own rough metrics: the text is wrapped up to
                    // the parent's right edge and made smaller until it fits the height laid out.
                    val parent = view.parent as? View
                    // The wider of the view's own content width and the room up to its parent's
                    // right edge.
                    val width = maxOf(view.width - view.paddingLeft - view.paddingRight,
                        (parent?.width ?: view.width) - view.left - view.paddingLeft)
                    val height = view.height - view.paddingTop - view.paddingBottom
                    var size = view.textSize.toInt().coerceAtLeast(8)
                    var lines: List<String>
                    do {
                        g.font = Font(Font.SANS_SERIF, if (view.typeface?.isBold == true) Font.BOLD else Font.PLAIN, size)
                        lines = wrap(text, width) { g.fontMetrics.stringWidth(it) }
                    } while (lines.size > 1 && lines.size * g.fontMetrics.height > height && --size > 8)
                    val metrics = g.fontMetrics
                    val centred = view.gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL
                    // Only CENTER_VERTICAL is centred; every other gravity draws from the top.
                    val top = if (view.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL) {
                        (height - lines.size * metrics.height) / 2
                    } else 0
                    lines.forEachIndexed { index, line ->
                        val left = if (centred) (view.width - view.paddingLeft - view.paddingRight - metrics.stringWidth(line)) / 2 else 0
                        // drawString takes the baseline, hence the ascent is added.
                        g.drawString(line, x + view.paddingLeft + left, y + view.paddingTop + top + metrics.ascent + index * metrics.height)
                    }
                }
            }
            is ImageView -> if (view.drawable != null && view.width > 0 && view.height > 0) {
                // Images are drawn only as a grey frame.
                g.color = Color(150, 150, 150)
                g.stroke = BasicStroke(1f)
                g.drawRect(x, y, view.width - 1, view.height - 1)
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // Children are placed against their parent's scroll offset.
                draw(g, view.getChildAt(i), x - view.scrollX, y - view.scrollY)
            }
        }
    }

    /** Breaks text into lines of at most width (words longer than a line stay whole). */
    private fun wrap(text: String, width: Int, measure: (String) -> Int): List<String> =
        text.lines().flatMap { paragraph ->
            if (width <= 0) return@flatMap listOf(paragraph)
            val lines = mutableListOf<String>()
            var line = ""
            paragraph.split(" ").forEach { word ->
                val candidate = if (line.isEmpty()) word else "$line $word"
                // A word always goes onto an empty line even when too wide, so a long word stays
                // whole and every word is placed.
                if (measure(candidate) <= width || line.isEmpty()) line = candidate else {
                    lines.add(line)
                    line = word
                }
            }
            // The last line is added even when empty, so a blank paragraph still takes a line.
            lines.add(line)
            lines
        }
}
