// Stand-in for com.github.florent37.viewanimator.ViewAnimator (ViewAnimator, not served by Maven Central):
// plays, together, the property animations described by one or more AnimationBuilders (one per group of
// views, chained with andAnimate), with one duration and interpolator for the whole, and tells the start and
// stop listeners. When a builder asked to wait for height, it starts once those views have been measured.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    /** The platform's default animation length. */
    private static final long DEFAULT_DURATION = 300;

    private final List<AnimationBuilder> builders = new ArrayList<>();
    long duration = DEFAULT_DURATION;
    Interpolator interpolator;
    AnimationListener.Start startListener;
    AnimationListener.Stop stopListener;

    private ViewAnimator() {
    }

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    ViewAnimator start() {
        View unmeasured = firstViewWaitingForHeight();
        if (unmeasured == null) {
            play();
        } else {
            unmeasured.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    unmeasured.getViewTreeObserver().removeOnPreDrawListener(this);
                    start();
                    return true;
                }
            });
        }
        return this;
    }

    private View firstViewWaitingForHeight() {
        for (AnimationBuilder builder : builders) {
            if (!builder.waitForHeight) continue;
            for (View view : builder.views) if (view.getHeight() == 0) return view;
        }
        return null;
    }

    private void play() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) animators.addAll(builder.animators());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) startListener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) stopListener.onStop();
            }
        });
        set.start();
    }
}
