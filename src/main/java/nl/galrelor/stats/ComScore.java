/*
 * Sends a comScore view event for a page. log() fills a map with fixed values, the page id under
 * nb_28 and a shortened MD5 hash of the advertising id under nb_idfa. It then passes the map to
 * com.comscore.Analytics.notifyViewEvent. The hashed id is computed once and kept in the static
 * advertisingId field for later calls.
 */
package nl.galrelor.stats;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import nl.galrelor.App;

/**
 * Logt pageviews naar comScore
 */
public class ComScore {

    public static void log(String pageId) {
        Map<String, String> comscoreEvent = new HashMap<>();

        comscoreEvent.put("nb_01", "Sample Publisher");
        comscoreEvent.put("nb_02", "Sample Publisher");
        comscoreEvent.put("nb_11", "app");
        comscoreEvent.put("nb_12", "shopleaflet.example");
        comscoreEvent.put("nb_21", "n");
        comscoreEvent.put("nb_22", "n");
        comscoreEvent.put("nb_23", "n");
        comscoreEvent.put("nb_24", "n");
        comscoreEvent.put("nb_25", "Shopleaflet");
        comscoreEvent.put("nb_26", "");
        comscoreEvent.put("nb_27", "");
        comscoreEvent.put("nb_28", pageId);
        comscoreEvent.put("nb_29", "general");
        comscoreEvent.put("nb_30", "");

        // Only the first call hashes; later calls reuse the cached value, including '' after a
        // failure.
        if (advertisingId == null) {
            try {
                // Keeps the first 16 hex digits of the MD5 hex string. If App.ADVERTISING_ID is
                // null, md5 fails and returns null, substring throws, and the catch stores ''.
                advertisingId = md5(App.ADVERTISING_ID).substring(0, 16);
            } catch (Exception e) {
                advertisingId = "";
                App.logToCrashlytics("ComScore", "Error while getting advertising id", e);
            }
        }
        comscoreEvent.put("nb_idfa", advertisingId);

        comscoreEvent.put("ns_site", "total");

        com.comscore.Analytics.notifyViewEvent(comscoreEvent);
    }

    public static String advertisingId;

    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(s.getBytes("UTF-8"));
            StringBuilder stringBuilder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Values below 0x10 get a leading zero so every byte yields two hex digits, for
                // example 0x0a becomes '0a', keeping the result 32 characters long.
                if ((b & 0xFF) < 0x10)
                    stringBuilder.append('0');
                stringBuilder.append(Integer.toHexString(b & 0xFF));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            App.logToCrashlytics("ComScore", "Error while converting advertising id to MD5", e);
        }
        // On failure the input is returned unhashed.
        return s;
    }
}
