/*
 * Defines the page_view event, which adds pageview_duration and timestamp_start to the page_open
 * params.
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class PageViewEvent extends RFEvent<PageViewEvent> {
    // mandatory params: session_id, folder_page_count, folder_session_id, folder_version_id,
    // page_id, pageview_duration, retailer_id, retailer_name, retailer_category, source,
    // timestamp_start

    public PageViewEvent() {
        // Only session_id is filled by RFEvent. A page_id set from an offer with no pages is
        // stored as null, which still counts as present when log() checks the keys.
        super(EventName.page_view, EnumSet.of(
                EventParam.session_id,
                EventParam.folder_page_count, EventParam.folder_session_id,
                EventParam.folder_version_id, EventParam.page_id, EventParam.pageview_duration,
                EventParam.retailer_id, EventParam.retailer_name, EventParam.retailer_category,
                EventParam.source, EventParam.timestamp_start));
    }
}
