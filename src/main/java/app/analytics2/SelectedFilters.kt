package app.analytics2

import app.folder5.SubscriptionType
import app.folder5.SyncState
import favorites.SelectedFilter

/**
 * A followed brand or category by its brand or category [id], [name] and [type]; the database
 * assigns the row id.
 */
fun SelectedFilter(id: String, name: String, type: SubscriptionType, syncState: SyncState = SyncState.ADDED) =
    SelectedFilter(brandCategoryId = id, brandCategoryName = name, brandCategoryType = type, status = syncState)
