// Stands for the banner ad SDK's performance tracker (the SDK core is not in the tree and not served):
// a plain stand-in that holds what is registered and reports nothing.
package performance

class PerformanceLambda(val kind: Int)

class PerformanceTracker(val config: Any?) {
    val registered = ArrayList<PerformanceLambda>()

    fun register(lambda: PerformanceLambda) {
        registered.add(lambda)
    }
}
