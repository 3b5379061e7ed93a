// Stand-in for io.didomi.sdk.events.PreferencesClickVendorAgreeEvent (Didomi SDK, not served by Maven Central): an event the stand-in
// consent SDK sends to its EventListeners about one vendor.
package io.didomi.sdk.events;

public class PreferencesClickVendorAgreeEvent extends Event {

    private final String vendorId;

    public PreferencesClickVendorAgreeEvent(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorId() {
        return vendorId;
    }
}
