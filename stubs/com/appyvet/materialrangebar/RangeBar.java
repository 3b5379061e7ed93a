// Stand-in for com.appyvet.materialrangebar.RangeBar (material-range-bar, not served by Maven Central): a bar
// of ticks from tickStart to tickEnd (one unit apart) with two pins the user drags along it. The pins cannot
// cross; each change of a pin (by touch or by the setters) is reported to the listener with the pins' indices
// and tick values, and each pin shows its value through the PinTextFormatter. Sizes (tick height, connecting
// line weight) are in dp.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }

    public interface PinTextFormatter {
        String getText(String value);
    }

    private static final float TICK_INTERVAL = 1f;

    private final float density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint connectingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float tickStart = 0f;
    private float tickEnd = 5f;
    private float tickHeightDp = 1f;
    private int leftIndex = 0;
    private int rightIndex = tickCount(tickStart, tickEnd) - 1;
    private OnRangeBarChangeListener listener;
    private PinTextFormatter formatter = value -> value;
    /** The pin being dragged: -1 none, 0 left, 1 right. */
    private int draggedPin = -1;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The XML attributes go only to View; tick range, colours and sizes are not read from
        // them. The library's RangeBar, by contrast, takes these from its mrb_ attributes.
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(2 * density);
        connectingPaint.setColor(Color.rgb(0, 150, 136));
        connectingPaint.setStrokeWidth(4 * density);
        connectingPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // region settings

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setPinTextFormatter(PinTextFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        connectingPaint.setColor(color);
        invalidate();
    }

    public void setConnectingLineWeight(float weightDp) {
        connectingPaint.setStrokeWidth(weightDp * density);
        invalidate();
    }

    public void setTickHeight(float tickHeightDp) {
        this.tickHeightDp = tickHeightDp;
        invalidate();
    }

    public float getTickStart() {
        return tickStart;
    }

    /** Sets the first tick; the pins go back to the ends of the new range. */
    public void setTickStart(float tickStart) {
        checkTickCount(tickCount(tickStart, tickEnd));
        this.tickStart = tickStart;
        resetPins();
    }

    public float getTickEnd() {
        return tickEnd;
    }

    /** Sets the last tick; the pins go back to the ends of the new range. */
    public void setTickEnd(float tickEnd) {
        checkTickCount(tickCount(tickStart, tickEnd));
        this.tickEnd = tickEnd;
        resetPins();
    }

    // endregion

    // region pins

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        int count = tickCount(tickStart, tickEnd);
        if (leftPinIndex < 0 || rightPinIndex >= count || leftPinIndex > rightPinIndex) {
            throw new IllegalArgumentException("Pin index left " + leftPinIndex + " or right " + rightPinIndex
                    + " is out of bounds or the right is less than the left; ticks 0 to " + (count - 1));
        }
        movePins(leftPinIndex, rightPinIndex);
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        if (leftPinValue < tickStart || rightPinValue > tickEnd || leftPinValue > rightPinValue) {
            throw new IllegalArgumentException("Pin value left " + leftPinValue + " or right " + rightPinValue
                    + " is out of bounds or the right is less than the left; ticks " + tickStart + " to " + tickEnd);
        }
        setRangePinsByIndices(indexOf(leftPinValue), indexOf(rightPinValue));
    }

    private void resetPins() {
        movePins(0, tickCount(tickStart, tickEnd) - 1);
    }

    private void movePins(int left, int right) {
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) listener.onRangeChangeListener(this, leftIndex, rightIndex, valueText(leftIndex), valueText(rightIndex));
    }

    private static int tickCount(float start, float end) {
        return (int) ((end - start) / TICK_INTERVAL) + 1;
    }

    private static void checkTickCount(int count) {
        if (count < 2) throw new IllegalArgumentException("tickCount less than 2; invalid tickCount.");
    }

    private int indexOf(float value) {
        return Math.round((value - tickStart) / TICK_INTERVAL);
    }

    /** A tick's value as text: whole numbers without decimals. */
    private String valueText(int index) {
        float value = tickStart + index * TICK_INTERVAL;
        if (value == (long) value) return Long.toString((long) value);
        return Float.toString(value);
    }

    // endregion

    // region drawing and touch

    private float pinRadius() {
        return 10 * density;
    }

    private float barLeft() {
        return getPaddingLeft() + pinRadius();
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - pinRadius();
    }

    private float barY() {
        return getHeight() - getPaddingBottom() - pinRadius() - 4 * density;
    }

    private float xOf(int index) {
        int count = tickCount(tickStart, tickEnd);
        return barLeft() + (barRight() - barLeft()) * index / (count - 1);
    }

    private int nearestIndex(float x) {
        int count = tickCount(tickStart, tickEnd);
        float fraction = (x - barLeft()) / Math.max(1f, barRight() - barLeft());
        return Math.max(0, Math.min(count - 1, Math.round(fraction * (count - 1))));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(200 * density) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(56 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = barY();
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        float tickHalf = tickHeightDp * density / 2f;
        if (tickHalf > 0) {
            int count = tickCount(tickStart, tickEnd);
            for (int i = 0; i < count; i++) canvas.drawLine(xOf(i), y - tickHalf, xOf(i), y + tickHalf, barPaint);
        }
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, connectingPaint);
        Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pinPaint.setColor(connectingPaint.getColor());
        for (int index : new int[]{leftIndex, rightIndex}) {
            float x = xOf(index);
            canvas.drawCircle(x, y, pinRadius(), pinPaint);
            String text = formatter == null ? valueText(index) : formatter.getText(valueText(index));
            if (text != null) canvas.drawText(text, x, y - pinRadius() - 6 * density, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(leftIndex));
                float toRight = Math.abs(x - xOf(rightIndex));
                if (Math.min(toLeft, toRight) > 2 * pinRadius()) return false;
                // With both pins on one spot, the drag direction decides; start with the right one.
                draggedPin = toLeft < toRight ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onTouchStarted(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedPin < 0) return false;
                int index = nearestIndex(x);
                if (leftIndex == rightIndex && index < leftIndex) draggedPin = 0;
                if (draggedPin == 0 && index <= rightIndex && index != leftIndex) movePins(index, rightIndex);
                else if (draggedPin == 1 && index >= leftIndex && index != rightIndex) movePins(leftIndex, index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedPin < 0) return false;
                draggedPin = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onTouchEnded(this);
                return true;
            default:
                return draggedPin >= 0;
        }
    }

    // endregion
}
