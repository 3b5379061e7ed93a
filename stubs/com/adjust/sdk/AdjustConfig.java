// Stand-in for com.adjust.sdk.AdjustConfig (Adjust SDK, not served by Maven Central): the app token,
// environment and options the stand-in Adjust starts with.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {

    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    LogLevel logLevel = LogLevel.VERBOSE;
    boolean sendInBackground;
    boolean appSecretSet;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    /** The secret signs the SDK's requests; the local recorder only notes that one was given. */
    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        this.appSecretSet = true;
    }

    /** The checks the SDK makes before it starts: a context, a 12-character app token, a known environment. */
    String problem() {
        if (context == null) return "Missing context";
        if (appToken == null || appToken.length() != 12) return "Malformed App Token '" + appToken + "'";
        if (!ENVIRONMENT_SANDBOX.equals(environment) && !ENVIRONMENT_PRODUCTION.equals(environment)) return "Unknown environment '" + environment + "'";
        return null;
    }
}
