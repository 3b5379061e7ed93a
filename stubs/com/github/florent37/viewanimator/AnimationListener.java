// Stand-in for com.github.florent37.viewanimator.AnimationListener (ViewAnimator, not served by Maven
// Central): callbacks for when an animation starts and when it stops.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
