// Stands for the banner ad SDK's header-bidding warm-up (the SDK core is not in the tree and not served):
// a plain stand-in that warms up nothing.
package headerbidding

class SpreadPage
