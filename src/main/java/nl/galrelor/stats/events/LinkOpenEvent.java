/*
 * Defines the link_open event, where callers set the destination with setDestination and supply
 * the retailer and billable details.
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class LinkOpenEvent extends RFEvent<LinkOpenEvent> {
    // mandatory params: session_id, destination, source, retailer_id, retailer_name,
    // retailer_category, billable

    public LinkOpenEvent() {
        super(EventName.link_open, EnumSet.of(
                EventParam.session_id,
                EventParam.destination, EventParam.source, EventParam.retailer_id, EventParam.retailer_name,
                EventParam.retailer_category,
                EventParam.billable));

        // app_platform is not in the required set, so it is set here to a fixed value. This runs
        // after super(), which has already filled session_id.
        setParam(EventParam.app_platform, "APP");
    }
}
