// Stand-in for com.adjust.sdk.AdjustEvent (Adjust SDK, not served by Maven Central): an event to track, with
// its revenue, order id, callback id and parameters.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {

    final String eventToken;
    Double revenue;
    String currency;
    String orderId;
    String callbackId;
    final Map<String, String> callbackParameters = new LinkedHashMap<>();
    final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    /**
     * Any key or value is stored here, including null or empty ones, and a repeated key silently
     * replaces the old value; addPartnerParameter below does the same. The Adjust SDK instead
     * drops a parameter with a null or empty key or value and warns when a key is overwritten.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }

    /** An event needs a 6-character token and, with revenue, a currency. */
    String problem() {
        if (eventToken == null || eventToken.length() != 6) return "Malformed Event Token '" + eventToken + "'";
        if (revenue != null && (currency == null || currency.isEmpty())) return "Currency must be set with revenue";
        return null;
    }

    @Override
    public String toString() {
        return "event " + eventToken
                + (revenue != null ? ", revenue " + revenue + " " + currency : "")
                + (orderId != null ? ", order " + orderId : "")
                + (callbackId != null ? ", callback id " + callbackId : "")
                + (callbackParameters.isEmpty() ? "" : ", callback parameters " + callbackParameters)
                + (partnerParameters.isEmpty() ? "" : ", partner parameters " + partnerParameters);
    }
}
