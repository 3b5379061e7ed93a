// Stand-in for com.hrskrs.instadotlib.InstaDotView (instadotlib, not served by Maven Central): page dots in
// the Instagram style. At most six dots show at a time; the window of dots slides with the current page,
// the current page's dot is the large dark one, and a dot at an edge of the window is drawn small when more
// pages lie beyond it.
package com.hrskrs.instadotlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class InstaDotView extends View {

    private static final int MAX_VISIBLE_DOTS = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float activeSize;
    private final float inactiveSize;
    private final float edgeSize;
    private final float margin;
    private final int activeColor = Color.rgb(51, 51, 51);
    private final int inactiveColor = Color.rgb(189, 189, 189);

    private int noOfPages;
    private int currentPage;
    private int firstVisible;

    public InstaDotView(Context context) {
        this(context, null);
    }

    public InstaDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes, margin and colours are fixed here and attrs is ignored, unlike the instadotlib view,
     * which reads them from XML attributes.
     */
    public InstaDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        activeSize = 8 * density;
        inactiveSize = 6 * density;
        edgeSize = 4 * density;
        margin = 6 * density;
    }

    public int getNoOfPages() {
        return noOfPages;
    }

    public void setNoOfPages(int noOfPages) {
        this.noOfPages = Math.max(0, noOfPages);
        currentPage = Math.max(0, Math.min(currentPage, this.noOfPages - 1));
        firstVisible = 0;
        keepCurrentVisible();
        requestLayout();
        invalidate();
    }

    /** Moves the large dot to the given page, sliding the dots when it leaves the window. */
    public void onPageChange(int page) {
        if (noOfPages == 0) return;
        currentPage = Math.max(0, Math.min(page, noOfPages - 1));
        keepCurrentVisible();
        invalidate();
    }

    private int visibleDots() {
        return Math.min(noOfPages, MAX_VISIBLE_DOTS);
    }

    private void keepCurrentVisible() {
        int visible = visibleDots();
        if (currentPage < firstVisible) firstVisible = currentPage;
        if (currentPage >= firstVisible + visible) firstVisible = currentPage - visible + 1;
        firstVisible = Math.max(0, Math.min(firstVisible, noOfPages - visible));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(visibleDots() * (activeSize + margin)) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(activeSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int visible = visibleDots();
        if (visible == 0) return;
        float slot = activeSize + margin;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft() + (contentWidth - visible * slot) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < visible; i++) {
            int page = firstVisible + i;
            float size;
            if (page == currentPage) size = activeSize;
            else if ((i == 0 && firstVisible > 0) || (i == visible - 1 && firstVisible + visible < noOfPages)) size = edgeSize;
            else size = inactiveSize;
            paint.setColor(page == currentPage ? activeColor : inactiveColor);
            canvas.drawCircle(left + i * slot + slot / 2f, centerY, size / 2f, paint);
        }
    }
}
