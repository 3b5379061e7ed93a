// Stand-in for com.zendesk.sdk.model.access.Identity (Zendesk Support SDK 1.x, not served by Maven Central):
// who the help-center user is.
package com.zendesk.sdk.model.access;

public interface Identity {
}
