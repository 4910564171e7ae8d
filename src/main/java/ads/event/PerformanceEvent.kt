package ads.event

/**
 * An event of an ad's loading and showing, handed to AdEventTracker; description says what
 * happened to which ad.
 */
abstract class PerformanceEvent {
    abstract val description: String
}

typealias AdEvent2 = PerformanceEvent
