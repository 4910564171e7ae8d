/*
 * Defines a single shared navigation entry whose equality rests on class alone. The static block
 * builds it once and hands NavigationEntry five AdInfo values, the "navigation" string, one match
 * token, a URL and no retailer.
 */
package ads;

import java.util.List;

import app.folder5.AdInfo;
import navigation.NavigationEntry;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class AllFolders extends NavigationEntry<java.util.List<app.folder5.AdInfo>, String, java.util.List<String>, String, AdRetailer> {
    public static final AllFolders ALL_FOLDERS;

    @Override
    public boolean equals(Object other) {
        // Any two instances compare equal whatever their constructor arguments, so equals agrees
        // with the constant hashCode.
        if (this != other) {
            if (!(other instanceof AllFolders)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -498136594;
    }

    @Override
    public String toString() {
        return "AllFolders";
    }

    static {
        List pages2 = CollectionsKt.listOf(new AdInfo[]{
                AdInfo.MID1,
                AdInfo.MID2,
                AdInfo.MID3,
                AdInfo.MID4,
                AdInfo.MID5
        });
        List matchTokens = CollectionsKt.listOf("folders");

        // The last argument is null, so this entry carries no AdRetailer.
        ALL_FOLDERS = new AllFolders(
                pages2,
                "navigation",
                matchTokens,
                "https://www.deals-weekly.example/nieuwe-folders/",
                null
        );
    }

    public AllFolders(List pages, String console, List matchTokens, String url, AdRetailer retailer) {
        super(pages, console, matchTokens, url, retailer);
    }
}
