/*
 * Builds a one-second kotlin.time Duration once at class load and keeps it as oneSecond, in the
 * long form that Duration values take.
 */
package app.folder5;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class DurationConstants {
    public static final long oneSecond;
    static {
        oneSecond = DurationKt.toDuration(1, DurationUnit.SECONDS);

    }


}
