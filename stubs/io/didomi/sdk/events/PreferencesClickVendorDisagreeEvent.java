// Stand-in for io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent (Didomi SDK, not served by Maven Central): an event the stand-in
// consent SDK sends to its EventListeners about one vendor.
package io.didomi.sdk.events;

public class PreferencesClickVendorDisagreeEvent extends Event {

    private final String vendorId;

    public PreferencesClickVendorDisagreeEvent(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorId() {
        return vendorId;
    }
}
