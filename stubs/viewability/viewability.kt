// The name the banner ad SDK core gives its Xandr loaded-ad handler (app.net.source.XandrAdLoadedHandler, a stand-in).
package viewability

typealias ViewabilityMonitor = app.net.source.XandrAdLoadedHandler
