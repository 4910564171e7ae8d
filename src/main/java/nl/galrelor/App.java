package nl.galrelor;

import android.app.Application;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nl.galrelor.library.AppPreferences;

/**
 * The application: holds the statics the screens read (context, resources, preferences, ids and a
 * pending deep link) and the log helpers.
 */
public class App extends Application {
    private static final String TAG = "App";

    public static App instance;
    public static Resources resources;
    public static AppPreferences preferences;
    /** Deep link to open once the navigation screen shows. */
    public static Uri deeplinkUri;
    public static String INSTANCE_ID;
    public static String DEVICE_ID_CONSUMER;
    public static String ADVERTISING_ID;
    private static boolean librariesInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        resources = getResources();
        preferences = new AppPreferences(this);
        INSTANCE_ID = preferences.getInstanceId();
        DEVICE_ID_CONSUMER = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Starts the tracking libraries, once the consent screen is done and only if tracking was agreed to. */
    public static void initializeLibraries() {
        if (librariesInitialized || !preferences.preferences.getBoolean("trackingConsent", false)) return;
        librariesInitialized = true;
        new Thread(() -> {
            try {
                ADVERTISING_ID = AdvertisingIdClient.getAdvertisingIdInfo(instance).getId();
            } catch (Exception e) {
                logError(e);
            }
        }).start();
        com.comscore.Analytics.start(instance);
    }

    /** Logs the calling method, with optional extra parts. */
    public static void log(String... parts) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(TAG, caller.getClassName() + "." + caller.getMethodName() + " " + String.join(" ", parts));
    }

    public static void logError(Throwable throwable) {
        logToCrashlytics(TAG, String.valueOf(throwable), throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        logToCrashlytics(tag, message, throwable);
    }

    /** Logs locally and, where Firebase is set up, to Crashlytics. */
    public static void logToCrashlytics(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
        if (instance == null || FirebaseApp.getApps(instance).isEmpty()) return;
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics == null) return;
        crashlytics.log(tag + ": " + message);
        if (throwable != null) crashlytics.recordException(throwable);
    }
}
