// The name the banner ad SDK core gives its DFP loaded-ad handler (ads.dfp.DfpAdLoadedHandler, a stand-in).
package visibility

typealias VisibilityTracker = ads.dfp.DfpAdLoadedHandler
