// Stand-in for com.fenchtose.tooltip.TooltipAnimation (fenchtose tooltip, not served by Maven Central): how a
// tooltip appears and goes away, and how long that takes (ms).
package com.fenchtose.tooltip;

public class TooltipAnimation {

    public static final int NONE = 0;
    public static final int FADE = 1;
    public static final int SCALE = 2;
    public static final int SCALE_AND_FADE = 3;

    final int type;
    final int duration;

    public TooltipAnimation(int type, int duration) {
        this.type = type;
        this.duration = duration;
    }
}
