package app.analytics

/** The impression size under the name the impression trackers use. */
typealias AdSize = analytics.ImpressionSize
