// Stand-in for io.didomi.sdk.events.Event (Didomi SDK, not served by Maven Central): base of the events the
// stand-in consent SDK sends to its EventListeners.
package io.didomi.sdk.events;

public abstract class Event {
}
