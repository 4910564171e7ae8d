/*
 * One analytics event as sent in the events array of a batch: the constructor fixes type, source
 * and an ISO 8601 creation timestamp, and callers then fill only the optional fields their event
 * type uses.
 */
package nl.galrelor.events;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.util.Date;

public class Event {
    @SerializedName("timestamp")
    public final String timestamp;

    @SerializedName("source")
    public final String source;

    @SerializedName("type")
    public final String type;

    /**
     * Optional fields are boxed so an unset one stays null; Gson leaves null fields out of its
     * JSON by default, so each event type sends only the keys it set.
     */
    @SerializedName("folderVersionId")
    public Integer folderVersionId;

    @SerializedName("folderSessionId")
    public String folderSessionId;

    @SerializedName("pageNr")
    public Integer pageNr;

    @SerializedName("duration")
    public Integer duration;

    @SerializedName("offerId")
    public Integer offerId;

    @SerializedName("slotId")
    public String slotId;

    @SerializedName("wasFilled")
    public Boolean wasFilled;

    /**
     * The timestamp records when the event was created, not when its batch is sent.
     */
    public Event(String type, String source) {
        this.type = type;
        this.source = source;
        this.timestamp = ISO8601Utils.format(new Date());
    }

    @Override
    public String toString() {
        return "Event{" +
                "timestamp='" + timestamp + '\'' +
                ", source='" + source + '\'' +
                ", type='" + type + '\'' +
                ", folderVersionId=" + folderVersionId +
                ", folderSessionId='" + folderSessionId + '\'' +
                ", pageNr=" + pageNr +
                ", duration=" + duration +
                ", offerId=" + offerId +
                ", slotId='" + slotId + '\'' +
                ", wasFilled=" + wasFilled +
                '}';
    }
}
