/*
 * Keeps the server-side device profile in sync with local settings, and remembers in a private
 * preferences file what was last sent. sendProfileIfNeeded chooses the path: a full PUT once the
 * configured threshold has passed since the last PUT, otherwise a PATCH of only the fields whose
 * current value differs from the stored copy. createProfilePatchJsonObject and
 * createProfilePutJsonObject build the request bodies. saveValuesToProfile writes the sent values
 * back using the same string forms that addValueToJsonIfChanged compares against. A PATCH rejected
 * with HTTP 404 falls back to a PUT, and a successful PUT is followed by a favorite-retailers
 * upload.
 */
package nl.galrelor.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import androidx.core.os.ConfigurationCompat;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Completable;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TimeZone;

import nl.galrelor.App;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.helper.StringUtil;

import retrofit2.HttpException;

public class ProfileManager {
    public static final String TAG = "ProfileManager";

    public static final String APP_PLATFORM = "app_platform";
    public static final String APP_VERSION = "app_version";
    public static final String DEVICE_CATEGORY = "device_category";
    public static final String OS_VERSION = "os_version";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_LOCALE = "device_locale";
    public static final String DEVICE_MODEL = "device_model";
    public static final String NOTIFICATION_TOKEN_FIREBASE = "notification_token_firebase";
    public static final String NOTIFICATION_TOKEN_LEGACY = "notification_token_legacy";
    public static final String POSTAL_CODE = "postal_code";
    public static final String RADIUS_KM = "radius_km";
    public static final String TEST_GROUP = "test_group";
    public static final String TOPIC_CHANNEL_SUBSCRIPTION = "topic_channel_subscription";

    public static final String LAST_SENT_PROFILE_TIME = "last_sent_profile_time";

    /**
     * Parses the server response time as UTC, with a literal 'Z' suffix, so the result is
     * comparable with epoch milliseconds.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static {
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Holds the last-sent value of each profile field, keyed by the JSON field name, plus
     * LAST_SENT_PROFILE_TIME.
     */
    public static SharedPreferences getStoredProfile() {
        return App.instance.getSharedPreferences("profile_manager", Context.MODE_PRIVATE);
    }

    public static void sendProfileIfNeeded() {
        App.log();

        // Blocks the calling thread on two config fetches. With no stored time the default is -1,
        // so with a threshold of 86,400,000 a PUT happens once the server time passes 86,399,999,
        // which any current epoch time does. Otherwise, a last PUT at 1,000,000 expires after
        // server time 87,400,000.
        boolean thresholdTimeExpired = getStoredProfile().getLong(LAST_SENT_PROFILE_TIME, -1)
                + ConsumerApiClient.getConfig(true).map(response -> response.config.profileThresholdMilliseconds).blockingGet()
                < ConsumerApiClient.getConfig(true).map(response -> response.responseTime).map(date -> simpleDateFormat.parse(date).getTime()).blockingGet();

        if (thresholdTimeExpired) {
            putProfile();
        } else {
            // The patch body is built here only to test for changes; patchProfile builds its own.
            JsonObject fullJson = createProfilePatchJsonObject();

            if (fullJson.size() > 0) {
                patchProfile();
            }
        }
    }

    public static void patchProfile() {
        App.log();

        JsonObject fullJson = createProfilePatchJsonObject();

        // When anything changed, the four app and device identity fields are added even if they
        // are unchanged, so every PATCH carries them.
        if (fullJson.size() > 0) {
            fullJson.addProperty(APP_PLATFORM, "ANDROID");
            fullJson.addProperty(APP_VERSION, "4.33.0");
            fullJson.addProperty(DEVICE_CATEGORY, ScreenUtil.isTablet() ? "tablet" : "mobile");
            fullJson.addProperty(OS_VERSION, String.valueOf(Build.VERSION.SDK_INT));

            // Errors are logged and swallowed by the empty subscribe handlers; a 404 triggers a
            // full PUT instead.
            Completable.fromSingle(ConsumerApiClient.patchProfile(fullJson)).doOnError(throwable -> {
                App.logToCrashlytics(ProfileManager.class.getSimpleName(), "Error while patching profile", throwable);
                if (throwable instanceof HttpException
                        && ((HttpException) throwable).code() == 404) {
                    putProfile();
                }
            }).subscribe(() -> {}, throwable -> {});
        }
    }

    public static void putProfile() {
        App.log();

        // putFavoriteRetailers runs only after the profile PUT succeeds, because an error skips
        // the flatMap.
        ConsumerApiClient.putProfile(createProfilePutJsonObject())
                .doOnError(throwable -> App.logToCrashlytics(ProfileManager.class.getSimpleName(), "Error while putting profile", throwable))
                .flatMap(response -> ConsumerApiClient.putFavoriteRetailers())
                .subscribe(response -> {}, throwable -> {});
    }

    public static JsonObject createProfilePatchJsonObject() {
        JsonArray topicChannelSubscription = new JsonArray();
        if (App.preferences.getPushNieuweFoldersEnabled()) {
            // The only topic subscription value written is 2, and only when the preference is
            // enabled; otherwise the array is empty.
            topicChannelSubscription.add(Integer.valueOf(2));
        }

        JsonObject fullJson = new JsonObject();
        addValueToJsonIfChanged(fullJson, APP_PLATFORM, "ANDROID");
        addValueToJsonIfChanged(fullJson, APP_VERSION, "4.33.0");
        addValueToJsonIfChanged(fullJson, DEVICE_CATEGORY, ScreenUtil.isTablet() ? "tablet" : "mobile");
        addValueToJsonIfChanged(fullJson, OS_VERSION, String.valueOf(Build.VERSION.SDK_INT));
        addValueToJsonIfChanged(fullJson, DEVICE_ID, Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID));
        addValueToJsonIfChanged(fullJson, DEVICE_LOCALE, ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).toString());
        addValueToJsonIfChanged(fullJson, DEVICE_MODEL, Build.MANUFACTURER + " " + Build.MODEL);
        addValueToJsonIfChanged(fullJson, NOTIFICATION_TOKEN_FIREBASE, App.preferences.preferences.getString("fcmTokenSentToServer", null));
        addValueToJsonIfChanged(fullJson, NOTIFICATION_TOKEN_LEGACY, App.preferences.preferences.getString("tokenSentToServer", null));
        // Strips every character except digits and dots, so "1234 AB" becomes "1234".
        addValueToJsonIfChanged(fullJson, POSTAL_CODE, StringUtil.nullIfEmpty(App.preferences.getPostalCode().replaceAll("[^\\d.]", "")));
        // Sent as a string here, while the PUT sends a number; both come back from
        // saveValuesToProfile as the same string, for example "25", so the comparison still
        // matches.
        addValueToJsonIfChanged(fullJson, RADIUS_KM, String.valueOf(App.preferences.getRadius()));
        addValueToJsonIfChanged(fullJson, TEST_GROUP, App.preferences.getTestGroup());
        addValueToJsonIfChanged(fullJson, TOPIC_CHANNEL_SUBSCRIPTION, topicChannelSubscription);
        return fullJson;
    }

    public static JsonObject createProfilePutJsonObject() {
        JsonArray topicChannelSubscription = new JsonArray();
        if (App.preferences.getPushNieuweFoldersEnabled()) {
            topicChannelSubscription.add(Integer.valueOf(2));
        }

        JsonObject fullJson = new JsonObject();
        fullJson.addProperty(APP_PLATFORM, "ANDROID");
        fullJson.addProperty(APP_VERSION, "4.33.0");
        fullJson.addProperty(DEVICE_CATEGORY, ScreenUtil.isTablet() ? "tablet" : "mobile");
        fullJson.addProperty(OS_VERSION, String.valueOf(Build.VERSION.SDK_INT));
        fullJson.addProperty(DEVICE_ID, Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID));
        fullJson.addProperty(DEVICE_LOCALE, ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).toString());
        fullJson.addProperty(DEVICE_MODEL, Build.MANUFACTURER + " " + Build.MODEL);
        fullJson.addProperty(NOTIFICATION_TOKEN_FIREBASE, App.preferences.preferences.getString("fcmTokenSentToServer", null));
        fullJson.addProperty(NOTIFICATION_TOKEN_LEGACY, App.preferences.preferences.getString("tokenSentToServer", null));
        fullJson.addProperty(POSTAL_CODE, StringUtil.nullIfEmpty(App.preferences.getPostalCode().replaceAll("[^\\d.]", "")));
        fullJson.addProperty(RADIUS_KM, Integer.valueOf(App.preferences.getRadius()));
        fullJson.addProperty(TEST_GROUP, App.preferences.getTestGroup());
        fullJson.add(TOPIC_CHANNEL_SUBSCRIPTION, topicChannelSubscription);
        return fullJson;
    }

    public static void addValueToJsonIfChanged(JsonObject fullJson, String jsonField, String value) {
        // TextUtils.equals treats two nulls as equal, so a field that is still null and was never
        // stored is not sent.
        if (!TextUtils.equals(getStoredProfile().getString(jsonField, null), value)) {
            fullJson.addProperty(jsonField, value);
        }
    }

    public static void addValueToJsonIfChanged(JsonObject fullJson, String jsonField, JsonElement value) {
        // Compares the JSON text, for example "[2]" or "[]", which is the same form
        // saveValuesToProfile stores for arrays.
        if (!TextUtils.equals(getStoredProfile().getString(jsonField, null), value.toString())) {
            fullJson.add(jsonField, value);
        }
    }

    public static void saveValuesToProfile(JsonObject fullJson, boolean wasPut) {
        SharedPreferences.Editor editor = getStoredProfile().edit();

        if (wasPut) {
            // Records the device clock, through its own editor, only after a PUT; this is the time
            // sendProfileIfNeeded adds the threshold to.
            getStoredProfile().edit().putLong(LAST_SENT_PROFILE_TIME, System.currentTimeMillis()).apply();
        }

        for (Map.Entry<String, JsonElement> field : fullJson.entrySet()) {
            String name = field.getKey();
            JsonElement elem = field.getValue();
            if (elem.isJsonNull()) {
                // Putting null removes the key, so it reads back as the null default in the change
                // checks.
                editor.putString(name, null);
            } else if (elem.isJsonArray()) {
                editor.putString(name, elem.toString());
            } else if (elem.isJsonPrimitive()) {
                editor.putString(name, elem.getAsString());
            }
        }

        editor.apply();
    }
}
