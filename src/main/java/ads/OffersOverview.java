/*
 * Exposes one shared navigation entry listing five AdInfo values under the "navigation" string and
 * the "aanbiedingen" match token, with a URL and a null retailer. Equality, hashing and the text
 * form are fixed per class rather than derived from the constructor arguments.
 */
package ads;

import java.util.List;

import app.folder5.AdInfo;
import navigation.NavigationEntry;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class OffersOverview extends NavigationEntry<java.util.List<app.folder5.AdInfo>, String, java.util.List<String>, String, AdRetailer> {
    public static final OffersOverview OFFERS_OVERVIEW = new OffersOverview(
            CollectionsKt.listOf(new AdInfo[]{AdInfo.MID1, AdInfo.MID2, AdInfo.MID3, AdInfo.MID4, AdInfo.MID5}),
            "navigation",
            CollectionsKt.listOf("aanbiedingen"),
            "https://www.deals-weekly.example/aanbiedingen/",
            null
    );

    public OffersOverview(List pages, String console, List matchTokens, String url, AdRetailer retailer) {
        super(pages, console, matchTokens, url, retailer);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // A null argument fails instanceof and yields false, while any OffersOverview yields
            // true.
            return other instanceof OffersOverview;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 500811834;
    }

    @Override
    public String toString() {
        return "OffersOverview";
    }
}
