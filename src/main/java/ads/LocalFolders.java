/*
 * Supplies one shared navigation entry with a single AdInfo value, the "navigation" string, the
 * "lokaal" match token, a URL and a null retailer; its equality, hash and name come from the class
 * alone.
 */
package ads;

import java.util.List;

import app.folder5.AdInfo;
import navigation.NavigationEntry;
import kotlin.collections.CollectionsKt;

public final class LocalFolders extends NavigationEntry<java.util.List<app.folder5.AdInfo>, String, java.util.List<String>, String, AdRetailer> {
    public static final LocalFolders LOCAL_FOLDERS = new LocalFolders(
            CollectionsKt.listOf(AdInfo.MID1),
            "navigation",
            CollectionsKt.listOf("lokaal"),
            "https://www.deals-weekly.example/lokaal/",
            null
    );

    public LocalFolders(List pages, String console, List matchTokens, String url, AdRetailer retailer) {
        super(pages, console, matchTokens, url, retailer);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Equality is by class only, so it agrees with the fixed hashCode, and instanceof
            // returns false for null.
            return other instanceof LocalFolders;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1409789340;
    }

    @Override
    public String toString() {
        return "LocalFolders";
    }
}
