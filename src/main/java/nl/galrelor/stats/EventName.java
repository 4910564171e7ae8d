/*
 * Names of analytics events. toString returns the constant's name in lower case, which for these
 * already lowercase names is the name itself.
 */
package nl.galrelor.stats;

public enum EventName {
    banner_click,
    banner_view,
    content_share,
    discount_coupon_open,
    folder_open,
    folder_view,
    link_open,
    loyaltycard_open,
    offer_link,
    offer_open,
    offer_save,
    offer_shown,
    page_open,
    page_view,
    user_account_activated,
    user_search_query,
    user_session,
    user_session_start,
    website_link;

    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }
}
