/*
 * Wraps one private SharedPreferences file of app settings: the location (coordinates, place name,
 * postal code), search radius, notification switch, overlay-shown flags, a lazily created instance
 * id and test group, and the last opened tab. Getters read with fixed defaults. The two lazy
 * getters create and commit their value on first read, so later reads return the same one. All
 * writers share the single editor made in the constructor.
 */
package nl.galrelor.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.util.Date;
import java.util.UUID;

import nl.galrelor.App;
import nl.galrelor.helper.StringUtil;
import nl.galrelor.reclamefolderandroid.R;

public class AppPreferences
{
    public SharedPreferences preferences;
    /**
     * One editor is reused by every writer here and by callers such as OverlayManager, so pending
     * puts from different callers are saved by whichever apply or commit runs next.
     */
    public SharedPreferences.Editor editor;
    public Gson gson;

    public AppPreferences(Context context)
    {
        preferences = context.getSharedPreferences("nl.onlineretailerservice.alroren"+"_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
        gson = new Gson();
        // Stamps the first construction time once as an ISO 8601 string; later constructions find
        // the key and keep the original value, and apply saves it in the background.
        if (!preferences.contains("app_first_install_datetime")) {
            String time = ISO8601Utils.format(new Date());
            editor.putString("app_first_install_datetime", time).apply();
        }
    }

    public String getInstanceId()
    {
        // A random UUID is made on the first call and committed synchronously, so every later call
        // returns that same id.
        if (this.preferences.getString("instanceId", null) == null) {
            this.editor.putString("instanceId", UUID.randomUUID().toString()).commit();
        }
        return this.preferences.getString("instanceId", null);
    }

    public double getLat()
    {
        // The value is stored as a float and widened, so it carries float precision; with nothing
        // stored the result is 0.0.
        return this.preferences.getFloat("lat", 0.0f);
    }

    public LatLng getLatLng()
    {
        return new LatLng(getLat(), getLng());
    }

    public double getLng()
    {
        return this.preferences.getFloat("lng", 0.0f);
    }

    public String getLocationName()
    {
        String str = "locationFormattedCity";
        // Falls back to the localized default toolbar label when no city has been stored.
        return this.preferences.getString(str, App.resources.getString(R.string.toolbar_location_default));
    }

    public final String getOverlayKey(int i)
    {
        // Builds the per-overlay flag key; for example, overlay 116 gives "overlayShown_116".
        StringBuilder sb = new StringBuilder();
        sb.append("overlayShown_");
        sb.append(i);
        return sb.toString();
    }

    public String getPostalCode()
    {
        // Returns an empty string when no postal code has been saved, which hasLocation then
        // rejects or accepts through its validity check.
        return this.preferences.getString("zipCode", "");
    }

    public boolean getPushNieuweFoldersEnabled()
    {
        return this.preferences.getBoolean("newNotifications", true);
    }

    public int getRadius()
    {
        // The radius defaults to 10 when it is unset.
        return this.preferences.getInt("radius", 10);
    }

    public String getTestGroup()
    {
        if (this.preferences.getString("testGroup", null) == null) {
            // Picks a whole number from 1 to 20: Math.random() is in [0,1), times 20 plus 1 lands
            // in [1,21), and the int cast truncates; for example, 0.37 gives 8.4 and is stored as
            // "8".
            this.editor.putString("testGroup", (int) ((Math.random() * ((double) 20)) + ((double) 1)) + "").commit();
        }
        return this.preferences.getString("testGroup", null);
    }

    public boolean hasLocation()
    {
        // A location counts as set only when the stored postal code passes
        // StringUtil.isValidPostalCode, whatever coordinates are stored.
        return StringUtil.isValidPostalCode(getPostalCode());
    }

    public boolean isGpsFix()
    {
        return this.preferences.getBoolean("isGPSFix", false);
    }


    public void setLastOpenedTabAndTime(String str)
    {
        // The tab and its timestamp go out in one commit, so they stay in step.
        this.editor.putString("lastOpenedTab", str);
        this.editor.putLong("lastOpenedTabOrCategoryOrRetailerTime", System.currentTimeMillis());
        this.editor.commit();
    }
}
