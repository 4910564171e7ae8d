/*
 * Defines the discount_coupon_open event with eight required params. RFEvent fills session_id, and
 * the caller must set the retailer, folder_read, item and source values, or log() reports each
 * missing one to Crashlytics.
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class DiscountCouponOpenEvent extends RFEvent<DiscountCouponOpenEvent> {
    // mandatory params: session_id, retailer_id, retailer_name, retailer_category,
    // folder_read, item_id, item_description, source

    public DiscountCouponOpenEvent() {
        super(EventName.discount_coupon_open, EnumSet.of(
                EventParam.session_id,
                EventParam.retailer_id, EventParam.retailer_name, EventParam.retailer_category,
                EventParam.folder_read, EventParam.item_id, EventParam.item_description,
                EventParam.source));
    }
}
