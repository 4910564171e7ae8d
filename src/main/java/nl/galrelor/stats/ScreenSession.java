/*
 * Holds the impression ranking numbers already reported for one screen scope, identified by its
 * name.
 */
package nl.galrelor.stats;

import java.util.HashSet;
import java.util.Set;

public class ScreenSession {
    public final String statsScreenName;
    public Set<String> foldersSeen;

    public ScreenSession(String statsScreenName) {
        this.statsScreenName = statsScreenName;
        foldersSeen = new HashSet<>();
    }
}
