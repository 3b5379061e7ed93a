// Stand-in for com.zendesk.sdk.network.impl.ZendeskConfig (Zendesk Support SDK 1.x, not served by Maven
// Central): keeps the identity the help center is opened for.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    private volatile Identity identity;

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
