package adconfig

// The names the ad-load pipeline gives app/adconfig2's configs and app/admodel's models.

typealias AdConfig = app.adconfig2.AdConfig

typealias XandrAdConfig = app.adconfig2.XandrAdConfig

typealias OptOutAdConfig = app.adconfig2.OptOutAdConfig

typealias AdUx = app.admodel.AdUx

/** The config a Google Ad Manager request is built for. */
typealias AdRenderConfig = app.adconfig2.DfpAdConfig
