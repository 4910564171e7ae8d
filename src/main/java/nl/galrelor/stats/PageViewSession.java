/*
 * Logs a page open event and, when the page closes, a page view event for one page number. Both
 * events take folder ids and retailer fields from the user session's current folder view session.
 * A close also reports the duration, page and folder version to the Events API.
 */
package nl.galrelor.stats;

import nl.galrelor.App;
import nl.galrelor.events.Events;
import nl.galrelor.stats.events.PageOpenEvent;
import nl.galrelor.stats.events.PageViewEvent;
import nl.galrelor.stats.events.RFEvent;

/**
 * Class collecting statistical information about a specific page
 * - logs page open and page view events for the folder the page belongs to
 */

public class PageViewSession extends Session {
    public static final String TAG = PageViewSession.class.getSimpleName();

    public int pageNumber;

    public PageViewSession(int pageNumber) {
        App.log();
        this.pageNumber = pageNumber;
    }

    public void willOpen(SessionManager sessionManager) {
        App.log();
        // Goes through the session manager, so the folder in the event is whatever folder the user
        // session holds at this moment.
        FolderViewSession folderViewSession = sessionManager.getAppSession().getUserSession(sessionManager).folderViewSession;
        FolderProperties folderProperties = folderViewSession.folderProperties;

        RFEvent<PageOpenEvent> event = new PageOpenEvent();
        event.setFolderPageCount(folderProperties.pageCount);
        event.setParam(EventParam.folder_session_id, folderViewSession.sessionId);
        event.setParam(EventParam.folder_version_id, folderProperties.folderVersionId);
        event.setPageId(pageNumber);
        event.setParam(EventParam.retailer_id, folderProperties.retailerId);
        event.setParam(EventParam.retailer_name, folderProperties.retailerName);
        event.setParam(EventParam.retailer_category, folderProperties.retailerCategory);
        event.setParam(EventParam.source, folderProperties.source);
        event.log();
    }

    public void willClose(SessionManager sessionManager) {
        App.log();
        // Nothing at all is sent for views under 500 ms, including the Events API call further
        // down.
        if (duration < 500) {
            // Do not log very quick page views
            return;
        }

        FolderViewSession folderViewSession = sessionManager.getAppSession().getUserSession(sessionManager).folderViewSession;
        FolderProperties folderProperties = folderViewSession.folderProperties;

        RFEvent<PageViewEvent> event = new PageViewEvent();
        event.setFolderPageCount(folderProperties.pageCount);
        event.setParam(EventParam.folder_session_id, folderViewSession.sessionId);
        event.setParam(EventParam.folder_version_id, folderProperties.folderVersionId);
        event.setPageId(pageNumber);

        // Because of the early return, only a duration above the 90 second page limit reaches the
        // else branch, which sends a null duration.
        if (duration > 0 && duration <= SessionManager.PAGE_VIEW_DURATION_LIMIT) {
            event.eventParams.putLong(EventParam.pageview_duration.toString(), duration);
        } else {
            App.log();
            event.setParam(EventParam.pageview_duration, null);
        }

        event.setParam(EventParam.retailer_id, folderProperties.retailerId);
        event.setParam(EventParam.retailer_name, folderProperties.retailerName);
        event.setParam(EventParam.retailer_category, folderProperties.retailerCategory);
        event.setParam(EventParam.source, folderProperties.source);
        event.eventParams.putLong(EventParam.timestamp_start.toString(), sessionStartTime);
        event.log();

        // Other Event API
        int duration = (int) this.duration;
        // The local duration shadows the field and is cast to int. parseInt throws
        // NumberFormatException if the version id is not a decimal integer, and by then the page
        // view event has already been logged.
        int folderVersionId = Integer.parseInt(folderProperties.folderVersionId);
        Events.logFolderPageOpenEvent(
                duration,
                pageNumber,
                folderVersionId,
                folderProperties.source
        );
    }
}
