// Stands for the banner ad SDK's tracking events manager (the SDK core is not in the tree and not served):
// a plain stand-in that sends nothing.
package tracking

class TrackingEventsManager(val config: Any?)
