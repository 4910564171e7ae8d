package favorites

import app.folder5.SubscriptionType
import app.folder5.SyncState

/**
 * A row of the `favorite_categories_brands` table: a followed brand or category. A new one has id 0
 * (the database assigns one) and status ADDED.
 */
data class SelectedFilter(
    val id: Int = 0,
    val brandCategoryId: String,
    val brandCategoryName: String,
    val brandCategoryType: SubscriptionType,
    val status: SyncState = SyncState.ADDED,
) {
    val type: SubscriptionType get() = brandCategoryType
    val syncState: SyncState get() = status
}
