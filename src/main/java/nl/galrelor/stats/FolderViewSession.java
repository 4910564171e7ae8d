/*
 * Tracks how long a user looks at one folder and logs folder open and folder view events built
 * from its FolderProperties. It owns one PageViewSession per page number, and passes measurement
 * updates, resumes, opens and closes on to them. Timing fields come from Session, and each update
 * splits the elapsed time evenly across the tracked pages. The copy constructor starts a fresh
 * session for the same folder and pages with zeroed counters, so a folder can be measured again
 * under a new session id.
 */
package nl.galrelor.stats;

import java.util.HashMap;

import nl.galrelor.App;
import nl.galrelor.stats.events.FolderOpenEvent;
import nl.galrelor.stats.events.FolderViewEvent;
import nl.galrelor.stats.events.RFEvent;

/**
 * Class collecting statistical information about a specific folder
 * - gather main parameters
 * - hold reference to pageViewSessions
 * - log events when the session is opened and closed
 * - restart session when needed
 */
public class FolderViewSession extends Session {
    public static final String TAG = FolderViewSession.class.getSimpleName();
    public String folderId;
    public int folderPageCount;
    public int maxPageNumberViewed;
    /**
     * Keyed by page number; these are the pages that share the folder's time in updateMeasurement.
     */
    public HashMap<Integer, PageViewSession> pageViewSessions;
    public boolean billable;
    public FolderProperties folderProperties;

    public FolderViewSession(FolderProperties folderProperties) {
        App.log();
        pageViewSessions = new HashMap<>();
        this.folderProperties = folderProperties;

        folderId = folderProperties.id;
        folderPageCount = folderProperties.pageCount;
    }

    @Override
    public void updateMeasurement(long currentTime, long divisor) {
        super.updateMeasurement(currentTime, divisor);
        int numberOfActiveSessions = pageViewSessions.size();
        for (PageViewSession pageViewSession : pageViewSessions.values()) {
            pageViewSession.updateMeasurement(currentTime, divisor*numberOfActiveSessions);
        }
    }

    @Override
    public void resumeMeasurement() {
        super.resumeMeasurement();
        for (PageViewSession pageViewSession : pageViewSessions.values()) {
            pageViewSession.resumeMeasurement();
        }
    }

    /**
     * Pages are closed before the 500 ms check, so page view events are still logged even when the
     * folder view itself is too short to log.
     */
    public void willClose(SessionManager sessionManager) {
        for (PageViewSession pageViewSession : pageViewSessions.values()) {
            pageViewSession.willClose(sessionManager);
        }

        App.log();
        if (duration < 500) {
            // Do not log very quick folder views
            return;
        }

        RFEvent<FolderViewEvent> event = new FolderViewEvent();
        event.setFolderPageCount(folderProperties.pageCount);
        event.setParam(EventParam.folder_session_id, sessionId);
        event.setParam(EventParam.folder_version_id, folderProperties.folderVersionId);

        // Durations under 500 ms have already returned, so the else branch is reached only when
        // the duration is over the one-hour limit. In that case the value is reported and the
        // event carries a null duration.
        if (duration > 0 && duration <= SessionManager.FOLDER_VIEW_DURATION_LIMIT) {
            event.eventParams.putLong(EventParam.folderview_duration.toString(), duration);
        } else {
            String message = "folderview_duration of " + duration + " exceeded " + SessionManager.FOLDER_VIEW_DURATION_LIMIT + " or < 0";
            App.logToCrashlytics(EventName.folder_view.toString(), message, new Exception(message));
            event.setParam(EventParam.folderview_duration, null);
        }

        event.eventParams.putInt(EventParam.folderview_page_max.toString(), maxPageNumberViewed);
        event.setParam(EventParam.retailer_id, folderProperties.retailerId);
        event.setParam(EventParam.retailer_name, folderProperties.retailerName);
        event.setParam(EventParam.retailer_category, folderProperties.retailerCategory);
        event.setParam(EventParam.source, folderProperties.source);
        event.setBillable(billable);
        event.eventParams.putLong(EventParam.timestamp_start.toString(), sessionStartTime);
        event.log();
    }

    /**
     * The folder open event is logged before the page open events. Each page reads its folder ids
     * from the user session's current folderViewSession, not from this object.
     */
    public void willOpen(SessionManager sessionManager) {
        App.log();

        RFEvent<FolderOpenEvent> event = new FolderOpenEvent();
        event.setFolderPageCount(folderProperties.pageCount);
        event.setParam(EventParam.folder_session_id, sessionId);
        event.setParam(EventParam.folder_version_id, folderProperties.folderVersionId);
        event.setParam(EventParam.retailer_id, folderProperties.retailerId);
        event.setParam(EventParam.retailer_name, folderProperties.retailerName);
        event.setParam(EventParam.retailer_category, folderProperties.retailerCategory);
        event.setParam(EventParam.source, folderProperties.source);
        event.setBillable(billable);
        event.log();
        Analytics.folderOpen(this);

        for (PageViewSession pageViewSession : pageViewSessions.values()) {
            pageViewSession.willOpen(sessionManager);
        }
    }

    /**
     * Gets a new sessionId and start times from Session, with duration 0, billable false and
     * maxPageNumberViewed reset. It keeps the folder properties and creates an empty
     * PageViewSession for each page number tracked by the source.
     */
    public FolderViewSession(FolderViewSession folderViewSession) {
        App.log();
        maxPageNumberViewed = 0;
        folderPageCount = folderViewSession.folderPageCount;
        folderId = folderViewSession.folderId;
        folderProperties = folderViewSession.folderProperties;
        pageViewSessions = new HashMap<>();
        for (PageViewSession pageViewSession : folderViewSession.pageViewSessions.values()) {
            pageViewSessions.put(pageViewSession.pageNumber, new PageViewSession(pageViewSession.pageNumber));
        }
    }
}
