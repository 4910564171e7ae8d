/*
 * Holds one shared navigation entry built with a single AdInfo value, the "navigation" string, the
 * "favorieten" match token, a URL and a null retailer; equality, hash and text depend only on the
 * class.
 */
package ads;

import java.util.List;

import app.folder5.AdInfo;
import navigation.NavigationEntry;
import kotlin.collections.CollectionsKt;

public final class Favorites extends NavigationEntry<java.util.List<app.folder5.AdInfo>, String, java.util.List<String>, String, AdRetailer> {
    public static final Favorites FAVORITES = new Favorites(
            CollectionsKt.listOf(AdInfo.MID1),
            "navigation",
            CollectionsKt.listOf("favorieten"),
            "https://www.deals-weekly.example/favorieten",
            null
    );

    public Favorites(List pages, String console, List matchTokens, String url, AdRetailer retailer) {
        super(pages, console, matchTokens, url, retailer);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Any other Favorites instance is equal even if built with different arguments, which
            // matches the fixed hash code.
            return other instanceof Favorites;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1962688499;
    }

    @Override
    public String toString() {
        return "Favorites";
    }
}
