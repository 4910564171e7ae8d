package app.folders.stats

/** Counts folder opens for the push service's in-app message triggers. */
interface AnalyticsEvent {
    fun incrementFolderOpens()
}
