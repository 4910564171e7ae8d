package tracking

/** The folder impression tracker of the list screens: app.callbacks2.DisplayRepository. */
typealias ImpressionTracker = app.callbacks2.DisplayRepository
