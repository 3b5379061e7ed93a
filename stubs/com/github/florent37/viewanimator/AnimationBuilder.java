// Stand-in for com.github.florent37.viewanimator.AnimationBuilder (ViewAnimator, not served by Maven Central):
// describes the property animations of a group of views (alpha, translation Y, layout height), with values
// in pixels or, after dp(), in dp. height takes Int values too, as the app passes them.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {

    private final ViewAnimator viewAnimator;
    final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private boolean valuesInDp;
    boolean waitForHeight;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    public AnimationBuilder dp() {
        valuesInDp = true;
        return this;
    }

    public AnimationBuilder waitForHeight() {
        waitForHeight = true;
        return this;
    }

    public AnimationBuilder alpha(float... values) {
        for (View view : views) animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, values));
        return this;
    }

    public AnimationBuilder translationY(float... values) {
        for (View view : views) animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, toPixels(view, values)));
        return this;
    }

    /** Animates the views' layout height. */
    public AnimationBuilder height(float... values) {
        for (View view : views) {
            ValueAnimator animator = ValueAnimator.ofFloat(toPixels(view, values));
            animator.addUpdateListener(a -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) return;
                params.height = Math.round((float) a.getAnimatedValue());
                view.setLayoutParams(params);
            });
            animators.add(animator);
        }
        return this;
    }

    public AnimationBuilder height(int... values) {
        float[] floats = new float[values.length];
        for (int i = 0; i < values.length; i++) floats[i] = values[i];
        return height(floats);
    }

    /** Duration of the whole animation, in ms. */
    public AnimationBuilder duration(long duration) {
        viewAnimator.duration = duration;
        return this;
    }

    /** Interpolator of the whole animation. */
    public AnimationBuilder interpolator(Interpolator interpolator) {
        viewAnimator.interpolator = interpolator;
        return this;
    }

    /** Starts describing another group of views, played together with this one. */
    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addAnimationBuilder(views);
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        viewAnimator.startListener = startListener;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.stopListener = stopListener;
        return this;
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }

    List<Animator> animators() {
        return animators;
    }

    private float[] toPixels(View view, float[] values) {
        if (!valuesInDp) return values;
        float density = view.getResources().getDisplayMetrics().density;
        float[] pixels = new float[values.length];
        for (int i = 0; i < values.length; i++) pixels[i] = values[i] * density;
        return pixels;
    }
}
