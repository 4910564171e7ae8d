// Stands for the banner ad SDK's performance tracker (the SDK core is not in the tree and not served):
// a plain stand-in that holds what is registered and reports nothing; the events the pipeline tracks
// go to an ads.event.AdEventTracker without a config, which drops them.
package performance

import ads.event.AdEventTracker

class PerformanceLambda(val kind: Int)

class PerformanceTracker(val config: Any?) {
    val registered = ArrayList<PerformanceLambda>()

    val eventTracker: AdEventTracker = AdEventTracker(null)

    fun register(lambda: PerformanceLambda) {
        registered.add(lambda)
    }
}
