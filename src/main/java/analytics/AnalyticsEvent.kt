package analytics

/**
 * The analytics events the app tracks. The order matters: FirebaseTracker maps an event to its
 * Firebase name by ordinal, and the comments give those names; entries without a comment are not
 * sent to Firebase.
 */
enum class AnalyticsEvent {
    FOLDER_IMPRESSION, // folder_impression
    FOLDER_OPEN, // folder_open
    FOLDER_PAGE_OPEN,
    FIRST_OPEN,
    OFFER_IMPRESSION, // offer_impression
    PRODUCT_IMPRESSION, // product_impression
    OFFER_OPEN, // offer_open
    OFFER_LINK, // offer_link
    DISTANCE_PREFERENCE, // distance_preference
    RETAILER_OPEN, // retailer_open
    RETAILER_ADDED_TO_FAVORITES, // retailer_save
    TAG_ADDED_TO_FAVORITES, // tag_save
    TAG_OVERVIEW_OPEN, // tag_overview_open
    OFFER_ADDED_TO_LIST, // offer_save
    MAKE_LIST,
    SESSION_START, // user_session_start
    SESSION_END, // user_session_end
    SORT_PREFERENCE, // sort_preference
    SHOW_ALL_FOLDERS, // show_all_folders
    USER_SEARCH_QUERY, // user_search_query
    ITEM_ADDED_TO_LIST, // item_save
    LOYALTY_CARD_REMOVE, // loyalty_card_remove
    LOYALTY_CARD_OPEN, // loyalty_card_open
    ADD_LOYALTY_PROGRAM, // loyalty_card_save
    AD_CLICKED, // adslot_click
    CONTENT_SHARE, // content_share
    AD_IMPRESSION, // adslot_impression
    AD_NOT_FILLED, // adslot_no_fill
    SPLASH_BANNER_LOADED, // adslot_loading
    SPLASH_BANNER_CLICKED, // loading_click
    VIEW_ITEM,
    SETTING_CHANGED, // setting_changed
    WIN_ACTIE_BUTTON_CLICKED, // winactie_button_click
    WIN_ACTIE_SUBMITTED, // winactie_submit
    BETA_MENU_OPTIONS_OPEN, // beta_menu_options_open
    DNR_ACTIVATED, // dnr_activated
    DNR_OPEN, // dnr_open
    DNR_SEEN,
    DNR_TOGGLE, // dnr_toggle
    OFFER_PRODUCTS_OVERVIEW_IMPRESSION, // offer_products_overview_impression
    OFFER_PRODUCTS_OVERVIEW_OPEN, // offer_products_overview_open
    PRODUCT_OPEN, // product_open
    TIME_IN_DNR_OVERVIEW, // time_in_dnr_overview
    TIME_IN_OFFER_PRODUCTS_OVERVIEW, // time_in_offer_products_overview
    TIME_IN_DNR_OFFER_DETAILS, // time_in_dnr_offer_details
    PRODUCT_LINK, // product_link
    VIEW_OPEN, // view_open
    APPLY_FILTER, // apply_filter
    MIGRATION_DATA_READ, // migration_data_read
    MIGRATION_DATA_PROCESSED, // migration_data_processed
    SYNC_DELETION, // sync_deletion
    LIST_EDITED, // list_edited
    LIST_LOADED, // list_loaded
    AD_CLICK_DEBUG, // ad_click_debug
    ;

    /** The second names RfEventTarget uses: each stands for the entry of the same event. */
    companion object {
        @JvmField val EVENT_SESSION_START = SESSION_START
        @JvmField val EVENT_FIRST_OPEN = FIRST_OPEN
        @JvmField val EVENT_ADSLOT_SHOWN = AD_IMPRESSION
        @JvmField val EVENT_ADSLOT_CLICKED = AD_CLICKED
        @JvmField val EVENT_ADSLOT_NO_FILL = AD_NOT_FILLED
        @JvmField val EVENT_FOLDER_IMPRESSION = FOLDER_IMPRESSION
        @JvmField val EVENT_FOLDER_OPENED = FOLDER_OPEN
        @JvmField val EVENT_FOLDER_PAGE_VIEWED = FOLDER_PAGE_OPEN
        @JvmField val EVENT_OFFER_SAVED = OFFER_ADDED_TO_LIST
        @JvmField val EVENT_OFFER_LINK_CLICKED = OFFER_LINK
        @JvmField val EVENT_SPLASH_SHOWN = SPLASH_BANNER_LOADED
        @JvmField val EVENT_SPLASH_CLICKED = SPLASH_BANNER_CLICKED
        @JvmField val EVENT_OFFER_OPENED = OFFER_OPEN
        @JvmField val EVENT_OFFER_SHOWN = OFFER_IMPRESSION
        @JvmField val EVENT_OFFER_LIST_SHOWN = OFFER_PRODUCTS_OVERVIEW_IMPRESSION
        @JvmField val EVENT_TAG_OVERVIEW_OPENED = TAG_OVERVIEW_OPEN
        @JvmField val EVENT_SEARCH = USER_SEARCH_QUERY
    }
}
