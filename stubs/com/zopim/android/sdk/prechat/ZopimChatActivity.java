// Stand-in for com.zopim.android.sdk.prechat.ZopimChatActivity (Zopim chat SDK, not served by Maven Central).
// The real screen chats with an agent through the Zopim service; this stand-in has no such service, so the
// screen says so and names the visitor it was opened for. It must be declared in the manifest.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;

public class ZopimChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Chat");
        StringBuilder text = new StringBuilder("Live chat is not available: there is no connection to the chat service.");
        VisitorInfo visitor = ZopimChat.getVisitorInfo();
        if (visitor != null) {
            if (visitor.getName() != null) text.append("\n\n").append(visitor.getName());
            if (visitor.getEmail() != null) text.append("\n").append(visitor.getEmail());
            if (visitor.getPhoneNumber() != null) text.append("\n").append(visitor.getPhoneNumber());
        }
        TextView message = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText(text);
        setContentView(message);
    }
}
