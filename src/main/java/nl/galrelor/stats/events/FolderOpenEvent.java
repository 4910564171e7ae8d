/*
 * Defines the folder_open event. Besides the session_id RFEvent fills in, the caller supplies
 * folder and retailer details, the source and a billable flag (setBillable stores 1 or 0), and
 * log() reports any left unset.
 */
package nl.galrelor.stats.events;

import java.util.EnumSet;

import nl.galrelor.stats.EventName;
import nl.galrelor.stats.EventParam;

public class FolderOpenEvent extends RFEvent<FolderOpenEvent> {
    // mandatory params: session_id, folder_page_count, folder_session_id, folder_version_id,
    // retailer_id, retailer_name, retailer_category, source, billable

    public FolderOpenEvent() {
        super(EventName.folder_open, EnumSet.of(
                EventParam.session_id,
                EventParam.folder_page_count, EventParam.folder_session_id,
                EventParam.folder_version_id, EventParam.retailer_id, EventParam.retailer_name,
                EventParam.retailer_category, EventParam.source, EventParam.billable));
    }
}
