// Stands for the banner ad SDK core's tracking listener of a native ad's view (the core is not in the
// tree): the Xandr stand-in tracks nothing, so nothing reaches it.
package listeners

class TrackingEventListener(val owner: Any?, val kind: Int)
