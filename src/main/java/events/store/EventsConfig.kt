package events.store

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * Limits of the event pipeline. A stored session is dropped with its events once it is older than
 * [maxSessionAge] and its uploads failed at least [maxSyncErrors] times.
 */
class EventsConfig(
    val maxSessionAge: Duration = 1.days,
    val maxSyncErrors: Int = 3,
)
