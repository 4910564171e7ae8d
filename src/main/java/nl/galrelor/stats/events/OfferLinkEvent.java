/*
 * Defines the offer_link event. RFEvent fills session_id, and offer_id, offer_title, offer_type
 * (via setOfferType) and external_offer_id must be set by the caller before log().
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class OfferLinkEvent extends RFEvent<OfferLinkEvent> {
    // mandatory params: session_id, offer_id, offer_title, offer_type, external_offer_id

    public OfferLinkEvent() {
        super(EventName.offer_link, EnumSet.of(
                EventParam.session_id,
                EventParam.offer_id, EventParam.offer_title, EventParam.offer_type,
                EventParam.external_offer_id));
    }
}
