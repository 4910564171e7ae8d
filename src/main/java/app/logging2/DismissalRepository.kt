package app.logging2

import app.folder5.SubscriptionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.datetime.LocalDate

/**
 * Remembers when a sync reminder was last shown and dismissed; DismissalStore keeps it in the
 * app's key-value store.
 */
interface DismissalRepository {
    suspend fun getDismissedDate(reminder: Reminder): LocalDate?

    suspend fun formatRelativeTime(reminder: Reminder): String

    suspend fun dismiss(reminder: Reminder)

    suspend fun markShown(reminder: Reminder)

    suspend fun isStale(reminder: Reminder): Boolean

    /** Requests to sync the favourites again. Nothing in the app asks for one yet, so none come. */
    fun syncRequests(): Flow<Unit> = emptyFlow()

    /** Requests to sync the favourites of [type] again; none come yet, as for [syncRequests]. */
    fun syncRequests(type: SubscriptionType): Flow<Unit> = emptyFlow()
}
