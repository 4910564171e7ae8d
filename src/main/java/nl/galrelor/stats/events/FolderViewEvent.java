/*
 * Defines the folder_view event, which extends the folder_open params with view duration, maximum
 * page and start timestamp.
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class FolderViewEvent extends RFEvent<FolderViewEvent> {
    // mandatory params: session_id, folder_page_count, folder_session_id, folder_version_id,
    // folderview_duration, folderview_page_max, retailer_id, retailer_name, retailer_category,
    // source, billable, timestamp_start

    public FolderViewEvent() {
        // RFEvent fills session_id, and the other params come from the caller. Any still missing
        // when log() runs is sent to Crashlytics, but the event is logged anyway.
        super(EventName.folder_view, EnumSet.of(
                EventParam.session_id,
                EventParam.folder_page_count, EventParam.folder_session_id,
                EventParam.folder_version_id, EventParam.folderview_duration,
                EventParam.folderview_page_max, EventParam.retailer_id, EventParam.retailer_name,
                EventParam.retailer_category, EventParam.source, EventParam.billable,
                EventParam.timestamp_start));
    }
}
