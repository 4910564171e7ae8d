/*
 * Concrete RequestBase with no additions; it carries the screen, optional code and message as
 * given.
 */
package app.messages;

import app.analytics.events.AnalyticsScreen;

public final class SecondaryRequest extends RequestBase {
    public SecondaryRequest(AnalyticsScreen owner, Integer code, String message) {
        super(owner, code, message);
    }
}
