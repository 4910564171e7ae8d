// Stands for the banner ad SDK core's native response helper, which the Xandr view keeps (the core is
// not in the tree): nothing calls through it.
package ads.helper

object NativeAdResponseHelper
