// Stand-in for io.didomi.sdk.events.PreferencesClickViewVendorsEvent (Didomi SDK, not served by Maven Central): an event the stand-in
// consent SDK sends to its EventListeners.
package io.didomi.sdk.events;

public class PreferencesClickViewVendorsEvent extends Event {

    public PreferencesClickViewVendorsEvent() {
    }
}
