/*
 * Defines the offer_save event with the same required params as offer_link. session_id comes from
 * RFEvent, and the offer fields come from the caller before log().
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class OfferSaveEvent extends RFEvent<OfferSaveEvent> {
    // mandatory params: session_id, offer_id, offer_title, offer_type, external_offer_id

    public OfferSaveEvent() {
        super(EventName.offer_save, EnumSet.of(
                EventParam.session_id,
                EventParam.offer_id, EventParam.offer_title, EventParam.offer_type,
                EventParam.external_offer_id));
    }
}
