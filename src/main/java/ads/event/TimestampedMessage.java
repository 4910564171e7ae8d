/*
 * Abstract base for status messages whose string form is whatever text each subclass returns from
 * getMessage.
 */
package ads.event;

import java.util.Date;

import ads.internal.DateFormats;

public abstract class TimestampedMessage {
    public TimestampedMessage() {
        DateFormats.toIsoString(new Date());
    }

    public abstract String getMessage();

    @Override
    public String toString() {
        return getMessage();
    }
}
