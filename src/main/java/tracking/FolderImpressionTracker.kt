package tracking

/** The folder impression tracker under the name the category search uses. */
typealias FolderImpressionTracker = app.callbacks2.DisplayRepository
