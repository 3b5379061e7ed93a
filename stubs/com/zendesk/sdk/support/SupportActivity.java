// Stand-in for com.zendesk.sdk.support.SupportActivity (Zendesk Support SDK 1.x, not served by Maven Central).
// The real screen lists the help-center articles it loads from the Zendesk service; this stand-in has no such
// service, so the screen says so and names the user it was opened for. It must be declared in the manifest.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

public class SupportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Help Center");
        StringBuilder text = new StringBuilder("The Help Center is not available: there is no connection to the support service.");
        Identity identity = ZendeskConfig.INSTANCE.getIdentity();
        if (identity instanceof AnonymousIdentity && ((AnonymousIdentity) identity).getName() != null) {
            text.append("\n\n").append(((AnonymousIdentity) identity).getName());
        }
        TextView message = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText(text);
        setContentView(message);
    }

    public static class Builder {

        public Builder() {
        }

        public void show(Context context) {
            Intent intent = new Intent(context, SupportActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
