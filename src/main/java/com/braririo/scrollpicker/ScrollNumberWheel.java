/*
 * Shows a vertical column of two-digit numbers from min to max that wraps past either end, and
 * makes the number resting in the middle the selected value. Touch drags move a pixel position
 * directly, and a fast release hands it to an OverScroller fling. computeScroll copies the
 * scroller's position back each frame, and when the scroller ends, settle snaps to the nearest row
 * with a short scroll. getValue and onDraw both round position over rowHeight to find the middle
 * row, and floorMod maps any row, negative ones included, into range.
 */
package com.braririo.scrollpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.Locale;

/**
 * One wheel of {@link ScrollHmsPicker}: the numbers from min to max (two digits) in a column that the user
 * drags or flings up and down, wrapping around; it comes to rest with one number in the middle, which is
 * the selected value and is drawn in the selected colour.
 */
class ScrollNumberWheel extends View {

    /**
     * Sets the measured height to five rows; onDraw draws one extra row above and one below so
     * rows sliding in at the edges appear while scrolling.
     */
    private static final int VISIBLE_ROWS = 5;

    private final int min;
    /**
     * Used as the floorMod modulus, so it must be positive; for example min 0 and max 59 give 60.
     */
    private final int count;
    /**
     * Row height of 36dp in pixels; for example density 2 gives 72 px.
     */
    private final float rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private int selectedColor = Color.BLACK;
    private final int otherColor = Color.rgb(170, 170, 170);

    /** Scroll position in pixels: value index times the row height. */
    private float position;
    /**
     * Y of the previous touch event, so each move adds only the distance since the last one.
     */
    private float lastY;
    /**
     * Obtained on the first touch event and recycled and cleared at release, so each gesture gets
     * a fresh tracker.
     */
    private VelocityTracker velocityTracker;

    ScrollNumberWheel(Context context, int min, int max) {
        super(context);
        this.min = min;
        this.count = max - min + 1;
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 36 * density;
        paint.setTextSize(20 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    int getValue() {
        // Example with rowHeight 72 and count 60: position -80 gives -1.11, which rounds to -1,
        // and floorMod(-1, 60) is 59, so the value is min + 59.
        return min + Math.floorMod(Math.round(position / rowHeight), count);
    }

    void setValue(int value) {
        if (value < min || value >= min + count) {
            throw new IllegalArgumentException("value " + value + " is outside " + min + " to " + (min + count - 1));
        }
        // Stops a running fling or settle, which would otherwise overwrite position at the next
        // computeScroll.
        scroller.forceFinished(true);
        position = (value - min) * rowHeight;
        invalidate();
    }

    void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        // The measured width depends on the width of "00" in the new typeface.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two digits plus half a row of margin plus padding; resolveSize then respects the
        // parent's limits.
        int width = Math.round(paint.measureText("00") + rowHeight / 2) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(rowHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int nearest = Math.round(position / rowHeight);
        // Ascent is negative and descent positive, so this moves the baseline to put the text's
        // vertical middle on the row's y.
        float textOffset = -(paint.descent() + paint.ascent()) / 2f;
        // Seven rows, from nearest - 3 to nearest + 3.
        for (int row = nearest - VISIBLE_ROWS / 2 - 1; row <= nearest + VISIBLE_ROWS / 2 + 1; row++) {
            // The row at position / rowHeight lands exactly on centerY.
            float y = centerY + row * rowHeight - position;
            int value = min + Math.floorMod(row, count);
            paint.setColor(row == nearest ? selectedColor : otherColor);
            canvas.drawText(String.format(Locale.US, "%02d", value), centerX, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps parent containers from taking the vertical drag away while the finger is
                // down.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the following numbers into the middle.
                position += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second, capped at the scaled maximum fling
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Velocity is negated because position grows as the finger moves up, which
                    // gives a negative y velocity. The very wide bounds leave the fling
                    // practically unlimited both ways, which the wrap-around allows.
                    scroller.fling(0, Math.round(position), 0, Math.round(-velocity), 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                } else {
                    // A slow release snaps straight to the nearest row.
                    settle();
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY();
            postInvalidateOnAnimation();
            // After a fling, this snaps to a row. After the settle scroll's last frame, settle
            // finds from equal to to and stops, which ends the loop.
            if (scroller.isFinished()) settle();
        }
    }

    /** Scrolls to the nearest whole row, so one number rests in the middle. */
    private void settle() {
        int from = Math.round(position);
        // Example: position 100 and rowHeight 72 give 1.39, which rounds to row 1, so to is 72 and
        // the scroll is -28 px over 200 ms.
        int to = Math.round(Math.round(position / rowHeight) * rowHeight);
        if (from == to) {
            // Already on a row: sets the exact integer so no fraction remains.
            position = to;
            invalidate();
            return;
        }
        scroller.startScroll(0, from, 0, to - from, 200);
        postInvalidateOnAnimation();
    }
}
