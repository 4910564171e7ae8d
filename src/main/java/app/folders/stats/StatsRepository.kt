package app.folders.stats

/** The folder-open counter under the name the view models take it by (FolderStatsTracker implements it). */
typealias StatsRepository = AnalyticsEvent
