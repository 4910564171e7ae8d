/*
 * Defines the user_search_query event. RFEvent fills session_id, and the caller sets search_string
 * with setParam before log().
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class UserSearchQueryEvent extends RFEvent<UserSearchQueryEvent> {
    // mandatory params: session_id, search_string

    public UserSearchQueryEvent() {
        super(EventName.user_search_query, EnumSet.of(
                EventParam.session_id, EventParam.search_string));
    }
}
