/*
 * Keeps the Android Context given at construction alongside an update hook taking a guide version
 * number.
 */
package com.braririo.modules.main.presentation;

import android.content.Context;

public class UpdateGuide {

    private final Context context;

    public UpdateGuide(Context context) {
        this.context = context;
    }

    public void onUpdate(long jsonGuideVersion) {
    }
}
