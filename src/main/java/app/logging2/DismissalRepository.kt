package app.logging2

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
}
