/*
 * Parameter keys for analytics events, used through toString, as in AppSession's
 * EventParam.session_count.toString() bundle key. toString lowercases the constant name, which
 * leaves these lowercase names unchanged.
 */
package nl.galrelor.stats;

import java.util.EnumSet;

public enum EventParam {

    amount,
    app_platform,
    billable,
    brand_name,
    click_out,
    destination,
    discount_amount,
    event_name,
    expiration_date,
    external_offer_id,
    folder_page_count,
    folder_read,
    folder_session_id,
    folder_version_id,
    folderview_duration,
    folderview_page_max,
    item_description,
    item_id,
    item_type,
    offer_id,
    offer_title,
    offer_type,
    page_id,
    pageview_duration,
    position_in_app,
    position_in_list,
    product_count,
    push_folders,
    push_system,
    retailer_category,
    retailer_id,
    retailer_name,
    search_string,
    session_count,
    session_duration,
    session_id,
    session_timestamp,
    source,
    timestamp_start,
    tried_again,
    user_settings_cb_notifications,
    user_settings_newsletter,
    user_settings_offers_nearby;
    /**
     * Holds every constant, fixed when the enum loads; EnumSet iterates them in declaration order.
     */
    public static final EnumSet<EventParam> ALL = EnumSet.allOf(EventParam.class);


    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }
}
