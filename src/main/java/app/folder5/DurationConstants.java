package app.folder5;

import app.time.DurationFactory;
import app.time.TimeUnit;

public abstract class DurationConstants {
    public static final long oneSecond;
    static {
        // One second as a duration value, computed once at class load.
        oneSecond = DurationFactory.toDuration(1, TimeUnit.SECONDS);

    }


}
