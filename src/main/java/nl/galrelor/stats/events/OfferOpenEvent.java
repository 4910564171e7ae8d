/*
 * Defines the offer_open event, which needs the offer_link params plus a source set through
 * setSource from an OfferOpenSource value. RFEvent fills session_id.
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class OfferOpenEvent extends RFEvent<OfferOpenEvent> {
    // mandatory params: session_id, offer_id, offer_title, source, offer_type, external_offer_id

    public OfferOpenEvent() {
        super(EventName.offer_open, EnumSet.of(
                EventParam.session_id,
                EventParam.offer_id, EventParam.offer_title, EventParam.source, EventParam.offer_type,
                EventParam.external_offer_id));
    }
}
