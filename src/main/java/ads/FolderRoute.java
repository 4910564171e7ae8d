/*
 * Declares a navigation entry type with no shared instance and no equality of its own, passing its
 * five constructor arguments unchanged and in order to NavigationEntry.
 */
package ads;

import java.util.List;

import navigation.NavigationEntry;

public final class FolderRoute extends NavigationEntry<java.util.List<app.folder5.AdInfo>, String, java.util.List<String>, String, AdRetailer> {
    public FolderRoute(List matchTokens, String urlPrefix, List providerType, String statusText, AdRetailer featureFlags) {
        super(matchTokens, urlPrefix, providerType, statusText, featureFlags);
    }
}
