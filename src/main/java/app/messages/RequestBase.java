package app.messages;

import app.analytics.events.AnalyticsScreen;

/**
 * All fields are final and set once by the constructor; code is boxed and may be null.
 */
public abstract class RequestBase {
    public final AnalyticsScreen owner;

    public final Integer code;

    public final String message;

    public RequestBase(AnalyticsScreen owner, Integer code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    /** The id the screen's impressions are attributed to: the session of the folder or list it came from. */
    public final String getImpressionUuid() {
        return message;
    }
}
