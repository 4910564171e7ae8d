/*
 * Captures a batch's attribution and user session when constructed: channel and campaign from
 * preferences, defaulting to "organic", and session id and start time from SessionManager.
 */
package nl.galrelor.events;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.util.Date;

import nl.galrelor.App;
import nl.galrelor.stats.SessionManager;

public class Session {
    @SerializedName("channel")
    public String channel = App.preferences.preferences.getString("attr_channel", "organic");

    @SerializedName("campaign")
    public String campaign = App.preferences.preferences.getString("attr_campaign", "organic");

    @SerializedName("sessionId")
    public String sessionId = SessionManager.getInstance().getUserSessionId();

    /**
     * Date(long) treats sessionStartTime as milliseconds since the epoch, and the result is
     * formatted as ISO 8601.
     */
    @SerializedName("sessionStartTimestamp")
    public String sessionStartTimestamp = ISO8601Utils.format(new Date(SessionManager.getInstance().getAppSession().userSession.sessionStartTime));
}
