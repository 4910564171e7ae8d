// Stands for the banner ad SDK core's advertising policy (the core is not in the tree): a plain
// stand-in of the shape the session and the dispatcher hold (a merged singleton of a kind).
package sessionfactory

class AdvertisingPolicy(val kind: Int)
