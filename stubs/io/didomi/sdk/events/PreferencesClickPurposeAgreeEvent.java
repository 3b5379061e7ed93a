// Stand-in for io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent (Didomi SDK, not served by Maven Central): an event the stand-in
// consent SDK sends to its EventListeners.
package io.didomi.sdk.events;

public class PreferencesClickPurposeAgreeEvent extends Event {

    public PreferencesClickPurposeAgreeEvent() {
    }
}
