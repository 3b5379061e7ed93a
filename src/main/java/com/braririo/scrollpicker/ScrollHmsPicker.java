package com.braririo.scrollpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks a duration or time of day as hours, minutes and seconds: three scrolling number wheels side by
 * side, each followed by its unit label ("h", "m", "s"). Hours run from 0 to 23, minutes and seconds from
 * 0 to 59; the wheels wrap around. Subclasses may hide the unit labels.
 */
public class ScrollHmsPicker extends LinearLayout {

    /**
     * These are typed as View for subclasses, but setTypeface casts them to TextView, so they must
     * be TextViews.
     */
    protected final View textHours;
    protected final View textMinutes;
    protected final View textSeconds;

    private final ScrollNumberWheel pickerHours;
    private final ScrollNumberWheel pickerMinutes;
    private final ScrollNumberWheel pickerSeconds;

    public ScrollHmsPicker(Context context) {
        this(context, null);
    }

    public ScrollHmsPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollHmsPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        pickerHours = new ScrollNumberWheel(context, 0, 23);
        pickerMinutes = new ScrollNumberWheel(context, 0, 59);
        pickerSeconds = new ScrollNumberWheel(context, 0, 59);
        textHours = unitLabel(context, "h");
        textMinutes = unitLabel(context, "m");
        textSeconds = unitLabel(context, "s");
        // The order of the addView calls fixes the left-to-right order: each wheel, then its unit
        // label.
        addView(pickerHours);
        addView(textHours);
        addView(pickerMinutes);
        addView(textMinutes);
        addView(pickerSeconds);
        addView(textSeconds);
    }

    private static TextView unitLabel(Context context, String unit) {
        TextView label = new TextView(context);
        label.setText(unit);
        // 4dp in pixels, rounded. At density 2.0 this gives 8px before the label and 16px after
        // it.
        int padding = Math.round(4 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, 0, padding * 2, 0);
        return label;
    }

    public int getHours() {
        return pickerHours.getValue();
    }

    public void setHours(int hours) {
        pickerHours.setValue(hours);
    }

    public int getMinutes() {
        return pickerMinutes.getValue();
    }

    /** Shows or hides the seconds wheel and its label. */
    public void setSecondsVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden wheel frees its space and the remaining views
        // stay centred.
        int visibility = visible ? VISIBLE : GONE;
        pickerSeconds.setVisibility(visibility);
        textSeconds.setVisibility(visibility);
    }

    /** Colour of the selected number on every wheel. */
    public void setColorIntSelected(int color) {
        pickerHours.setSelectedColor(color);
        pickerMinutes.setSelectedColor(color);
        pickerSeconds.setSelectedColor(color);
    }

    /**
     * The unit labels get the same typeface as the numbers.
     */
    public void setTypeface(Typeface typeface) {
        pickerHours.setTypeface(typeface);
        pickerMinutes.setTypeface(typeface);
        pickerSeconds.setTypeface(typeface);
        ((TextView) textHours).setTypeface(typeface);
        ((TextView) textMinutes).setTypeface(typeface);
        ((TextView) textSeconds).setTypeface(typeface);
    }
}
