/*
 * Measures one app session and rolls it into successive user sessions, each a UserSession held in
 * userSession. onUserInteraction compares the time since the last interaction with the two
 * SessionManager timeouts. Depending on the gap, it resumes measurement or starts a new user
 * session through createNewUserSession. That method closes the current user session and moves any
 * open folder view to its replacement. It then logs a UserSessionEvent for the old session and
 * start events for the new one, and finally saves through sessionManager.saveAppSession(). The
 * measurement overrides forward each call to userSession so both sessions are measured together.
 */
package nl.galrelor.stats;

import com.appsflyer.AppsFlyerLib;

import nl.galrelor.App;
import nl.galrelor.helper.ScreenUtil;
import nl.galrelor.stats.events.RFEvent;
import nl.galrelor.stats.events.UserSessionEvent;
import nl.galrelor.stats.events.UserSessionStartEvent;

/**
 * Sessiegegevens over de totale app-sessie
 */
public class AppSession extends Session
{
    /**
     * Number of user sessions started so far. It is incremented before the start event is built,
     * so the start event of the first session reports 1 when sessionManager's app session is this
     * object and the count began at 0.
     */
    public int userSessionCount;
    public UserSession userSession;

    /**
     * Set at construction, so the first onUserInteraction measures its gap from when this object
     * was created.
     */
    public long lastUserInteractionTime = System.currentTimeMillis();

    public void createNewUserSession(SessionManager sessionManager)
    {
        UserSession newUserSession = new UserSession();

        if(userSession != null)
        {
            // Lopende FolderViewSession overnemen in de nieuwe UserSession
            if(userSession.folderViewSession != null)
            {
                // The copy is made before the old view is closed and is reopened with willOpen
                // after the new session starts, so an open folder view carries over into the new
                // user session.
                newUserSession.folderViewSession = new FolderViewSession(userSession.folderViewSession);
            }

            if(userSession.folderViewSession != null)
                userSession.folderViewSession.willClose(sessionManager);

            // Afgesloten user session loggen
            App.log();
            RFEvent event = new UserSessionEvent();
            // The count is read before the increment further down. When sessionManager.appSession
            // is this object, the closed session is logged with its own number and the new session
            // gets the next one.
            event.eventParams.putInt(EventParam.session_count.toString(), sessionManager.appSession.userSessionCount);
            event.eventParams.putLong(EventParam.session_timestamp.toString(), userSession.sessionStartTime);
            // A duration of zero or less is sent as a null session_duration instead of a number.
            if(userSession.duration > 0)
            {
                event.eventParams.putLong(EventParam.session_duration.toString(), userSession.duration);
            }
            else
            {
                App.log();
                event.setParam(EventParam.session_duration, null);
            }
            event.log();

            if(userSession.maxRanking > 0)
            {
                ScreenUtil.isTablet();
                try
                {
                    App.log();
                }
                catch(Exception ex)
                {
                    App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
                }
            }

            if(userSession.localOfferItemCount >= 0)
            {
                if(userSession.maxLocalOfferRanking > 0)
                {
                    int rankingPercentage = userSession.maxLocalOfferRanking * 100 / userSession.localOfferItemCount;
                }
                try
                {
                    App.log();
                }
                catch(Exception ex)
                {
                    App.logToCrashlytics("Analytics", "Error while logging custom event", ex);
                }
            }
        }

        userSessionCount++;
        userSession = newUserSession;

        // Start van de nieuwe user session loggen
        RFEvent startEvent = new UserSessionStartEvent();
        startEvent.eventParams.putInt(EventParam.session_count.toString(), sessionManager.getAppSession().userSessionCount);
        // push_system is always 1; push_folders is 1 or 0 depending on whether new-folder pushes
        // are enabled in the preferences.
        startEvent.setParam(EventParam.push_system, 1);
        startEvent.setParam(EventParam.push_folders, App.preferences.getPushNieuweFoldersEnabled() ? 1 : 0);
        startEvent.log();
        // Throwable is caught so an AppsFlyer failure cannot stop the folder view from reopening
        // or the app session from being saved.
        try
        {
            AppsFlyerLib.getInstance().logEvent(App.instance, "Session_start", null);
        }
        catch(Throwable t)
        {
            App.logToCrashlytics(sessionManager.TAG, "Error while logging Session_start to AppsFlyer", t);
        }

        if(newUserSession.folderViewSession != null)
            newUserSession.folderViewSession.willOpen(sessionManager);
        sessionManager.saveAppSession();
    }

    /**
     * Creates the first user session lazily; doing so also logs its start events and saves the app
     * session.
     */
    public UserSession getUserSession(SessionManager sessionManager)
    {
        if(userSession == null)
        {
            createNewUserSession(sessionManager);
        }

        return userSession;
    }

    /**
     * Wordt aangeroepen wanneer de gebruiker iets doet
     */
    public void onUserInteraction(final SessionManager sessionManager)
    {
        long now = System.currentTimeMillis();

        // With gap = now minus lastUserInteractionTime: below USER_INTERACTION_TIMEOUT only the
        // measurement is updated. From there up to USER_SESSION_TIMEOUT, measurement is resumed
        // first. At or beyond USER_SESSION_TIMEOUT, a new user session is started.
        if(now >= lastUserInteractionTime + SessionManager.USER_INTERACTION_TIMEOUT)
        {
            if(now < lastUserInteractionTime + SessionManager.USER_SESSION_TIMEOUT)
            {
                // Binnen de sessietimeout: meting hervatten
                super.resumeMeasurement();
                if(userSession != null)
                    userSession.resumeMeasurement();
            }
            else
            {
                createNewUserSession(sessionManager);
            }
        }

        // Stored before the measurement update, so the next call measures its gap from this
        // interaction.
        lastUserInteractionTime = now;

        super.updateMeasurement(now, 1);
        if(userSession != null)
            userSession.updateMeasurement(now, 1);
    }

    /**
     * Also forwards to userSession when one exists, keeping its measurement in step with the app
     * session's.
     */
    @Override
    public void resumeMeasurement()
    {
        super.resumeMeasurement();
        if(userSession != null)
            userSession.resumeMeasurement();
    }

    @Override
    public void updateMeasurement(long now, long durationDelta)
    {
        super.updateMeasurement(now, durationDelta);
        if(userSession != null)
            userSession.updateMeasurement(now, durationDelta);
    }
}
