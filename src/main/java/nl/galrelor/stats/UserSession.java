/*
 * Holds the state for one user session: sets of folders, URLs, offers, ranking slots and sections
 * already handled, plus ranking counters and the currently open folder view session. Its timing is
 * passed down to that folder session, which in turn passes it to the pages.
 */
package nl.galrelor.stats;

import java.util.HashSet;
import java.util.Set;

/**
 * Class collecting statistical information about the user session
 * - gather main parameters
 * - hold reference to folderViewSession
 */


public class UserSession extends Session {
    public Set<String> foldersOpened;
    public Set<String> urlsOpened;
    public Set<String> foldersViewed;
    public Set<String> localOffersShown;
    public Set<String> sentRankingSlots;
    public Set<String> unfoldedSections;
    public FolderViewSession folderViewSession;
    public int maxRanking;
    public int maxLocalOfferRanking;
    public int localOfferItemCount;

    public UserSession() {
        foldersViewed = new HashSet<>();
        localOffersShown = new HashSet<>();
        foldersOpened = new HashSet<>();
        urlsOpened = new HashSet<>();
        sentRankingSlots = new HashSet<>();
        unfoldedSections = new HashSet<>();
        maxRanking = 0;
        // Starts at -1, unlike the zeroed ranking counters, so an unset item count is distinct
        // from a count of zero.
        localOfferItemCount = -1;
        maxLocalOfferRanking = 0;
    }

    @Override
    public void updateMeasurement(long currentTime, long divisor) {
        super.updateMeasurement(currentTime, divisor);
        if (folderViewSession != null) {
            folderViewSession.updateMeasurement(currentTime, divisor);
        }
    }

    @Override
    public void resumeMeasurement() {
        super.resumeMeasurement();
        if (folderViewSession != null) {
            folderViewSession.resumeMeasurement();
        }
    }
}
