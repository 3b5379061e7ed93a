// Stand-in for com.zopim.android.sdk.api.ZopimChat (Zopim chat SDK, not served by Maven Central): keeps the
// visitor the chat is opened for.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;

public final class ZopimChat {

    private static volatile VisitorInfo visitorInfo;

    private ZopimChat() {
    }

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    public static VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }
}
