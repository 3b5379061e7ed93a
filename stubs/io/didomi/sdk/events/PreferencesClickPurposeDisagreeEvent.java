// Stand-in for io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent (Didomi SDK, not served by Maven Central): an event the stand-in
// consent SDK sends to its EventListeners.
package io.didomi.sdk.events;

public class PreferencesClickPurposeDisagreeEvent extends Event {

    public PreferencesClickPurposeDisagreeEvent() {
    }
}
