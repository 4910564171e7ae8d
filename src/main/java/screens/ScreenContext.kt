package screens

/** Where impressions were seen (screen, ordering, filtering): analytics.ImpressionContext. */
typealias ScreenContext = analytics.ImpressionContext
