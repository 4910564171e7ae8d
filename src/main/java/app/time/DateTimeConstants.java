package app.time;

import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

public abstract class DateTimeConstants {
    /**
     * Always 0; the static block computes a fixed instant and discards its text.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // The converted instant is computed and then discarded
        TimeZoneKt.toInstant(new LocalDateTime(2022, 1, 1, 9, 0, 0, 0), TimeZone.Companion.getUTC()).toString();
    }
}
