// Stand-in for com.firebase.jobdispatcher.Lifetime (firebase-jobdispatcher, not served by Maven Central):
// how long a scheduled job lasts.
package com.firebase.jobdispatcher;

public final class Lifetime {

    /** The job is dropped when the device reboots. */
    static final int UNTIL_NEXT_BOOT = 1;
    /** The job survives reboots. */
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
