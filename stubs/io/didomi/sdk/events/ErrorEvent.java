// Stand-in for io.didomi.sdk.events.ErrorEvent (Didomi SDK, not served by Maven Central): the consent SDK
// failed, with a message saying why.
package io.didomi.sdk.events;

public class ErrorEvent extends Event {

    private final String errorMessage;

    public ErrorEvent(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
