/*
 * Builds a Gson-serialized description of the device and install, with each field read from Build,
 * ScreenUtil or App.preferences at construction time, so each new Client reflects the stored
 * values current at that moment.
 */
package nl.galrelor.events;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import nl.galrelor.App;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.helper.StringUtil;

public class Client {
    @SerializedName("uuid")
    public String uuid = App.DEVICE_ID_CONSUMER;

    @SerializedName("device")
    public String device = ScreenUtil.isTablet() ? "tablet" : "phone";

    @SerializedName("platform")
    public String platform = "android";

    @SerializedName("appVersion")
    public String appVersion = "4.33.0";

    @SerializedName("deviceModel")
    public String deviceModel = Build.MODEL;

    @SerializedName("firstOpenTimestamp")
    public String firstOpenTimestamp = App.preferences.preferences.getString("app_first_install_datetime", "");

    @SerializedName("hasAccount")
    public boolean hasAccount = false;

    @SerializedName("privacyStatementVersion")
    public int privacyStatementVersion = App.preferences.preferences.getInt("privacyStatementVersion", -1);

    /**
     * Only digits and dots are kept before the result goes to StringUtil.nullIfEmpty, so "1234 AB"
     * becomes "1234".
     */
    @SerializedName("postalCode")
    public String postalCode = StringUtil.nullIfEmpty(App.preferences.getPostalCode().replaceAll("[^\\d.]", ""));

    /**
     * A GPS fix wins over a stored location, and with neither the field is null.
     */
    @SerializedName("locationSrc")
    public String locationSrc = App.preferences.isGpsFix() ? "gps" : (App.preferences.hasLocation() ? "postal-code" : null);

    @SerializedName("testGroup")
    public String testGroup = App.preferences.getTestGroup();
}
