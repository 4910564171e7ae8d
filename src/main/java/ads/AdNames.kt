package ads

// The names the native ad view gives the ad SDK's outcome listener, loaded-ad handler and dp/px converter.

typealias AdResponseListener = ads.internal.AdOutcomeListener

typealias AdLoadedHandler = app.net.source.XandrAdLoadedHandler

typealias DpPixelConverter = ads.internal.DensityConverter
