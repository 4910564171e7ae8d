/*
 * Defines the loyaltycard_open event. RFEvent fills session_id, and the caller must set the
 * retailer params and folder_read before log(), or each missing one is reported.
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class LoyaltycardOpenEvent extends RFEvent<LoyaltycardOpenEvent> {
    // mandatory params: session_id, retailer_id, retailer_name, retailer_category, folder_read

    public LoyaltycardOpenEvent() {
        super(EventName.loyaltycard_open, EnumSet.of(
                EventParam.session_id,
                EventParam.retailer_name, EventParam.retailer_id, EventParam.retailer_name, EventParam.retailer_category,
                EventParam.folder_read));
    }
}
