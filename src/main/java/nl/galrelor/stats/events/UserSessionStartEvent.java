/*
 * Defines the user_session_start event. RFEvent fills session_id, creating the user session when
 * none is running, and the caller sets session_count.
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class UserSessionStartEvent extends RFEvent<UserSessionStartEvent> {
    // mandatory params: session_id, session_count

    public UserSessionStartEvent() {
        super(EventName.user_session_start, EnumSet.of(
                EventParam.session_id, EventParam.session_count));
    }
}
