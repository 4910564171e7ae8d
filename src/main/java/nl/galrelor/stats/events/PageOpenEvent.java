/*
 * Defines the page_open event. RFEvent fills session_id, and the caller sets folder, retailer and
 * source values plus page_id (which setPageId can take from an offer's first page) before calling
 * log().
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class PageOpenEvent extends RFEvent<PageOpenEvent> {
    // mandatory params: session_id, folder_page_count, folder_session_id, folder_version_id,
    // page_id, retailer_id, retailer_name, retailer_category, source

    public PageOpenEvent() {
        super(EventName.page_open, EnumSet.of(
                EventParam.session_id,
                EventParam.folder_page_count, EventParam.folder_session_id,
                EventParam.folder_version_id, EventParam.page_id,
                EventParam.retailer_id, EventParam.retailer_name, EventParam.retailer_category,
                EventParam.source));
    }
}
