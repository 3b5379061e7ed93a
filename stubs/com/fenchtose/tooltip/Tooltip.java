// Stand-in for com.fenchtose.tooltip.Tooltip (fenchtose tooltip, not served by Maven Central): a bubble that
// shows a content view next to an anchor view (above, below, left or right of it) with a tip pointing at the
// anchor. It is laid over the container given to into(), kept inside it (less the padding), appears and goes
// away with its animation, closes itself after autoCancel ms when set, and, when cancelable, closes on a touch
// outside its content.
package com.fenchtose.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class Tooltip extends ViewGroup {

    public static final int TOP = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private final View anchor;
    private final int position;
    private final View content;
    private final TooltipAnimation animation;
    private final boolean cancelable;
    private final int padding;
    private final Tip tip;
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tipPath = new Path();
    private boolean dismissed;
    private boolean shownAnimated;

    private Tooltip(Builder builder) {
        super(builder.context);
        anchor = builder.anchor;
        position = builder.position;
        content = builder.content;
        animation = builder.animation;
        cancelable = builder.cancelable;
        padding = builder.padding;
        tip = builder.tip;
        if (tip != null) tipPaint.setColor(tip.color);
        setWillNotDraw(false);
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Hidden until the show animation runs.
        if (animation != null && (animation.type == TooltipAnimation.FADE || animation.type == TooltipAnimation.SCALE_AND_FADE)) setAlpha(0f);
        if (animation != null && (animation.type == TooltipAnimation.SCALE || animation.type == TooltipAnimation.SCALE_AND_FADE)) {
            setScaleX(0f);
            setScaleY(0f);
        }
    }

    /** Closes the tooltip, with its animation when animate is true. */
    public void dismiss(boolean animate) {
        if (dismissed) return;
        dismissed = true;
        if (!animate || animation == null || animation.type == TooltipAnimation.NONE) {
            removeFromParent();
            return;
        }
        Animator out = animator(false);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                removeFromParent();
            }
        });
        out.start();
    }

    private void removeFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
    }

    private Animator animator(boolean in) {
        float from = in ? 0f : 1f;
        float to = in ? 1f : 0f;
        List<Animator> parts = new ArrayList<>();
        if (animation.type == TooltipAnimation.FADE || animation.type == TooltipAnimation.SCALE_AND_FADE) {
            parts.add(ObjectAnimator.ofFloat(this, View.ALPHA, from, to));
        }
        if (animation.type == TooltipAnimation.SCALE || animation.type == TooltipAnimation.SCALE_AND_FADE) {
            parts.add(ObjectAnimator.ofFloat(this, View.SCALE_X, from, to));
            parts.add(ObjectAnimator.ofFloat(this, View.SCALE_Y, from, to));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(parts);
        set.setDuration(animation.duration);
        return set;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int room = tip == null ? 0 : tip.height;
        content.measure(
                MeasureSpec.makeMeasureSpec(Math.max(0, width - 2 * padding - (position == LEFT || position == RIGHT ? room : 0)), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - 2 * padding - (position == TOP || position == BOTTOM ? room : 0)), MeasureSpec.AT_MOST));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int[] anchorAt = new int[2];
        int[] parentAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        // From the container, which is not scaled by the show animation as this view is.
        ((View) getParent()).getLocationInWindow(parentAt);
        int anchorLeft = anchorAt[0] - parentAt[0] - l;
        int anchorTop = anchorAt[1] - parentAt[1] - t;
        int anchorRight = anchorLeft + anchor.getWidth();
        int anchorBottom = anchorTop + anchor.getHeight();
        int anchorCenterX = (anchorLeft + anchorRight) / 2;
        int anchorCenterY = (anchorTop + anchorBottom) / 2;
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int gap = tip == null ? 0 : tip.height;
        int x;
        int y;
        switch (position) {
            case TOP:
                x = anchorCenterX - w / 2;
                y = anchorTop - gap - h;
                break;
            case LEFT:
                x = anchorLeft - gap - w;
                y = anchorCenterY - h / 2;
                break;
            case RIGHT:
                x = anchorRight + gap;
                y = anchorCenterY - h / 2;
                break;
            default:
                x = anchorCenterX - w / 2;
                y = anchorBottom + gap;
        }
        x = Math.max(padding, Math.min(x, getWidth() - padding - w));
        y = Math.max(padding, Math.min(y, getHeight() - padding - h));
        content.layout(x, y, x + w, y + h);

        // The tip: its base on the content's edge facing the anchor, its point towards the anchor.
        tipPath.reset();
        float pivotX;
        float pivotY;
        if (position == TOP || position == BOTTOM) {
            float half = tip == null ? 0 : tip.width / 2f;
            float cx = Math.max(x + half, Math.min(anchorCenterX, x + w - half));
            float edge = position == TOP ? y + h : y;
            float point = position == TOP ? edge + gap : edge - gap;
            tipPath.moveTo(cx - half, edge);
            tipPath.lineTo(cx + half, edge);
            tipPath.lineTo(cx, point);
            pivotX = cx;
            pivotY = point;
        } else {
            float half = tip == null ? 0 : tip.width / 2f;
            float cy = Math.max(y + half, Math.min(anchorCenterY, y + h - half));
            float edge = position == LEFT ? x + w : x;
            float point = position == LEFT ? edge + gap : edge - gap;
            tipPath.moveTo(edge, cy - half);
            tipPath.lineTo(edge, cy + half);
            tipPath.lineTo(point, cy);
            pivotX = point;
            pivotY = cy;
        }
        tipPath.close();
        // The bubble grows out of and shrinks into the tip's point.
        setPivotX(pivotX);
        setPivotY(pivotY);
        if (!shownAnimated) {
            shownAnimated = true;
            if (animation != null && animation.type != TooltipAnimation.NONE) post(() -> {
                if (!dismissed) animator(true).start();
            });
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (tip != null) canvas.drawPath(tipPath, tipPaint);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on the content never get here when the content handles them.
        if (!cancelable) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) dismiss(true);
        return true;
    }

    /** The tip: width of its base and height (depth) in pixels, and its colour. */
    public static class Tip {
        final int width;
        final int height;
        final int color;

        public Tip(int width, int height, int color) {
            this.width = width;
            this.height = height;
            this.color = color;
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int position = BOTTOM;
        private View content;
        private ViewGroup container;
        private TooltipAnimation animation;
        private int autoCancelMs;
        private boolean cancelable;
        private int padding;
        private Tip tip;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View view, int position) {
            this.anchor = view;
            this.position = position;
            return this;
        }

        public Builder content(View view) {
            this.content = view;
            return this;
        }

        public Builder animate(TooltipAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder into(ViewGroup container) {
            this.container = container;
            return this;
        }

        /** Closes the tooltip on its own this many ms after it shows; 0 or less keeps it open. */
        public Builder autoCancel(int ms) {
            this.autoCancelMs = ms;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Space in pixels kept between the tooltip and the container's edges. */
        public Builder withPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder withTip(Tip tip) {
            this.tip = tip;
            return this;
        }

        public Tooltip show() {
            if (anchor == null) throw new IllegalStateException("Tooltip: no anchor view set");
            if (content == null) throw new IllegalStateException("Tooltip: no content view set");
            if (container == null) throw new IllegalStateException("Tooltip: no container set (into)");
            Tooltip tooltip = new Tooltip(this);
            container.addView(tooltip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (autoCancelMs > 0) tooltip.postDelayed(() -> tooltip.dismiss(true), autoCancelMs);
            return tooltip;
        }
    }
}
