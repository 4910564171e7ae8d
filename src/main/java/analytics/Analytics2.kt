package analytics

/**
 * The sync jobs and the events module name the analytics targets Analytics2: a target such as
 * FirebaseTracker, which the sync jobs report their events to.
 */
typealias Analytics2 = AnalyticsListener
