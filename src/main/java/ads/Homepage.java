/*
 * Provides one shared navigation entry with five AdInfo values, the "home" string, a "home" match
 * token, a URL and a null retailer, while equals, hashCode and toString ignore those values and
 * depend only on the class.
 */
package ads;

import java.util.List;

import app.folder5.AdInfo;
import navigation.NavigationEntry;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class Homepage extends NavigationEntry<java.util.List<app.folder5.AdInfo>, String, java.util.List<String>, String, AdRetailer> {
    public static final Homepage HOMEPAGE = new Homepage(
            CollectionsKt.listOf(new AdInfo[]{AdInfo.MID1, AdInfo.MID2, AdInfo.MID3, AdInfo.MID4, AdInfo.MID5}),
            "home",
            CollectionsKt.listOf("home"),
            "https://www.deals-weekly.example/",
            null
    );

    public Homepage(List pages, String console, List matchTokens, String url, AdRetailer retailer) {
        super(pages, console, matchTokens, url, retailer);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Instances built with different lists or URLs still compare equal, so equals cannot
            // tell them apart.
            return other instanceof Homepage;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 478735224;
    }

    @Override
    public String toString() {
        return "Homepage";
    }
}
