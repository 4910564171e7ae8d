package app.drm;

import android.os.Build;

public abstract class FireTvDeviceCheck implements q8.a_2 {


    /**
     * Whether the device is an Amazon AFTM or AFTB model.
     */
    public static final boolean isFireTvDevice;


    static {

        // Evaluated once at class load, using exact, case-sensitive matches.
        boolean amazonDevice = "Amazon".equals(Build.MANUFACTURER);
        String model = Build.MODEL;
        boolean matchingModel = amazonDevice && ("AFTM".equals(model) || "AFTB".equals(model));

        isFireTvDevice = matchingModel ? true : false;
    }
}
