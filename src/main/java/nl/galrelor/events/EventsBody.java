/*
 * Top-level JSON payload for one batch send, pairing a client snapshot and a session snapshot with
 * the events under the keys client, session and events.
 */
package nl.galrelor.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsBody {
    @SerializedName("client")
    public final Client client;

    @SerializedName("session")
    public final Session session;

    @SerializedName("events")
    public final List<Event> events;

    public EventsBody(Client client, Session session, List<Event> events) {
        this.client = client;
        this.session = session;
        this.events = events;
    }
}
