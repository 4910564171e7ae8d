package xandr

/** The banner SDK's Xandr manager is the app's Xandr ad config holder (app.ads.XandrAdConfig). */
typealias XandrAdvertisingManager = app.ads.XandrAdConfig
