/*
 * Provides one shared navigation entry with a single AdInfo value, the "navigation" string, the
 * "shoppinglist" match token, a URL and a null retailer; like the other entries, it ties equality,
 * hash and name to the class alone.
 */
package ads;

import java.util.List;

import app.folder5.AdInfo;
import navigation.NavigationEntry;
import kotlin.collections.CollectionsKt;

public final class ShoppingListOverview extends NavigationEntry<java.util.List<app.folder5.AdInfo>, String, java.util.List<String>, String, AdRetailer> {
    public static final ShoppingListOverview SHOPPING_LIST_OVERVIEW = new ShoppingListOverview(
            CollectionsKt.listOf(AdInfo.MID1),
            "navigation",
            CollectionsKt.listOf("shoppinglist"),
            "https://www.deals-weekly.example/lijstjes",
            null
    );

    public ShoppingListOverview(List pages, String console, List matchTokens, String url, AdRetailer retailer) {
        super(pages, console, matchTokens, url, retailer);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Equal to any ShoppingListOverview whatever its constructor arguments, and never to
            // null.
            return other instanceof ShoppingListOverview;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1016531529;
    }

    @Override
    public String toString() {
        return "ShoppingListOverview";
    }
}
