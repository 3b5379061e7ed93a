// Stand-in for com.adjust.sdk.LogLevel (Adjust SDK, not served by Maven Central): how much the attribution
// recorder writes to the log. SUPRESS is spelled as in the SDK.
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only two of the SDK's levels exist here.
     */
    VERBOSE,
    SUPRESS
}
