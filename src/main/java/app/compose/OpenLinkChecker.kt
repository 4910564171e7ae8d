package app.compose

import app.config2.AsyncStore
import app.address.form.ContentSlot
import kotlinx.coroutines.CoroutineScope

class OpenLinkChecker(
    val store: AsyncStore,
    val coroutineScope: CoroutineScope,
    val dialogControl: ContentSlot,
) {
    companion object {}

    /**
     * A missing or null stored value counts as no assent. A non-Boolean value throws at the cast.
     */
    suspend fun hasOpenLinkAssent(): Boolean {
        return store.fetchValue("open_link_assent") ?: false
    }

    /** Stores that the user agreed to open links outside the app (the merged CoroutineBlock's case 12). */
    suspend fun storeOpenLinkAssent() = store.edit { putBoolean("open_link_assent", true) }
}
