/*
 * Defines the offer_shown event. Apart from the session_id RFEvent fills, callers set a list
 * position and a PositionInApp before log().
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class OfferShownEvent extends RFEvent<OfferShownEvent> {
    // mandatory params: session_id, position_in_list, position_in_app

    public OfferShownEvent() {
        super(EventName.offer_shown, EnumSet.of(
                EventParam.session_id,
                EventParam.position_in_list, EventParam.position_in_app));
    }
}
