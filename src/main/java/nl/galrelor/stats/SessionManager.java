/*
 * Keeps the single process-wide entry point for usage statistics. It restores the AppSession from
 * preferences on creation, and creates an AppSession or user session on demand when a caller needs
 * one. It routes folder closes, user interaction, billing checks and folder impressions to the
 * session objects, and writes the AppSession back to preferences through a debounced timer.
 * closeCurrentFolder first logs the folder and page events, then detaches the folder, and then
 * schedules the save.
 */
package nl.galrelor.stats;

import com.cxense.cxensesdk.CxenseSdk;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import nl.galrelor.App;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.database.tables.RetailerCategoryEvents;
import nl.galrelor.events.Events;
import nl.galrelor.library.AppPreferences;

public class SessionManager {
    public final String TAG = SessionManager.class.getSimpleName();
    /**
     * Ninety seconds, the same length as the page view duration limit below.
     */
    public static final long USER_INTERACTION_TIMEOUT = TimeUnit.MINUTES.toMillis(1) + TimeUnit.SECONDS.toMillis(30);
    public static final long USER_SESSION_TIMEOUT = TimeUnit.MINUTES.toMillis(15);
    public static final long PAGE_VIEW_DURATION_LIMIT = TimeUnit.MINUTES.toMillis(1) + TimeUnit.SECONDS.toMillis(30);
    public static final long FOLDER_VIEW_DURATION_LIMIT = TimeUnit.HOURS.toMillis(1);
    /**
     * Created lazily by getInstance on its first call.
     */
    public static SessionManager sessionManager;
    public AppSession appSession;
    public ScreenSession screenSession;
    public Timer saveTimer;

    public SessionManager() {
        screenSession = new ScreenSession("");
        saveTimer = new Timer();
        new Timer();
        new Timer();
        App.log();

        // Restore the persisted app session, if any
        AppPreferences preferences = App.preferences;
        AppSession session = null;
        try {
            // If no session was stored, or parsing throws, appSession stays null until
            // getAppSession builds a new one.
            String json = preferences.preferences.getString("AppSession", null);
            session = preferences.gson.fromJson(json, AppSession.class);
        } catch (Exception e) {
            App.logToCrashlytics("AppPreferences", "getAppSession()", e);
        }
        appSession = session;
    }

    public static SessionManager getInstance() {
        if (sessionManager == null) {
            sessionManager = new SessionManager();
        }
        return sessionManager;
    }

    public static void logRetailerCategoryFolderOpen(ConsumerApiClient.FolderResponse.Folder folder) {
        RetailerCategoryEvents.logFolderOpen(
                folder.retailerCategoryName,
                folder.retailerCategoryId,
                folder.retailerId);
    }

    /**
     * Returns true only the first time a hyperlink is seen in the current user session, because
     * Set.add returns false for a duplicate. Opening the same URL twice gives true and then false.
     */
    public boolean isBillable(String hyperlink) {
        AppSession appSession = getAppSession();
        if (appSession.userSession == null) appSession.createNewUserSession(this);
        return appSession.userSession.urlsOpened.add(hyperlink);
    }

    public void closeCurrentFolder() {
        App.log();

        AppSession appSession = getAppSession();
        if (appSession.userSession == null) appSession.createNewUserSession(this);
        UserSession userSession = appSession.userSession;

        if (userSession.folderViewSession != null) {
            // willClose runs before the field is cleared, because the page sessions find this
            // folder through userSession.folderViewSession while they log.
            userSession.folderViewSession.willClose(this);
            userSession.foldersViewed.add(userSession.folderViewSession.folderId);
        }
        userSession.folderViewSession = null;

        saveAppSession();

        // Send the pending Cxense events
        CxenseSdk.getInstance().sendPendingEvents();
    }

    /**
     * A change of folderId starts a new ScreenSession, so ranking numbers seen earlier can be
     * logged again. Calls with ("a", 1), ("a", 1), ("b", 1) log an impression twice: once for "a"
     * and once for "b".
     */
    public void folderVisible(int rankingNumber, String folderId) {
        if (folderId == null) return;

        // Check if folderId equals the screen scope
        if (!screenSession.statsScreenName.equals(folderId)) {
            // If not equal the screen is switched, or changed
            // Reset foldersSeen, because the page has refreshed
            screenSession = new ScreenSession(folderId);
        }

        if (screenSession.foldersSeen.add(String.valueOf(rankingNumber))) {
            App.log();
            // The rankingNumber is not already tracked in the foldersSeen set
            Events.logFolderImpressionEvent(
                    rankingNumber,
                    folderId
            );
        }
    }

    public void onUserInteraction() {
        App.log();
        AppSession appSession = getAppSession();
        appSession.onUserInteraction(this);
    }

    public String getUserSessionId() {
        AppSession appSession = getAppSession();
        if (appSession.userSession == null) appSession.createNewUserSession(this);
        return appSession.userSession.sessionId;
    }

    /**
     * Returns null when no folder is open in the user session.
     */
    public String getFolderViewSessionId() {
        UserSession userSession = getAppSession().getUserSession(this);
        return userSession.folderViewSession != null ? userSession.folderViewSession.sessionId : null;
    }

    public AppSession getAppSession() {
        if (appSession == null) {
            appSession = new AppSession();
        }
        return appSession;
    }

    /**
     * Acts as a debounce. Cancelling drops any save still pending, and a cancelled Timer cannot
     * schedule again, so a new one is made. Several calls within 500 ms therefore end in a single
     * write of the latest state.
     */
    public void saveAppSession() {
        saveTimer.cancel();
        saveTimer = new Timer();
        saveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppPreferences preferences = App.preferences;
                AppSession appSession = getAppSession();
                try {
                    if (appSession != null) {
                        String json = preferences.gson.toJson(appSession);
                        preferences.preferences.edit().putString("AppSession", json).apply();
                    } else {
                        App.log();
                    }
                } catch (Exception e) {
                    App.logToCrashlytics("AppPreferences", "saveAppSession()", e);
                }
            }
        }, 500);
    }

}
