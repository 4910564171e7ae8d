// The name the native view gives the ad SDK's loaded-ad handler (app.net.source.XandrAdLoadedHandler, a stand-in).
package loading

typealias AdLoadedNotifier = app.net.source.XandrAdLoadedHandler
