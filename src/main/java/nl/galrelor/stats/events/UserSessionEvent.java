/*
 * Defines the user_session event. session_id comes from RFEvent, which starts a user session if
 * none is running, and the count, timestamp and duration are set by the caller.
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class UserSessionEvent extends RFEvent<UserSessionEvent> {
    // mandatory params: session_id, session_count, session_timestamp, session_duration

    public UserSessionEvent() {
        super(EventName.user_session, EnumSet.of(
                EventParam.session_id, EventParam.session_count, EventParam.session_timestamp,
                EventParam.session_duration));
    }
}
