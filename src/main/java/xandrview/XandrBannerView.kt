package xandrview

/** The banner SDK's Xandr banner view is the app's XandrAdView. */
typealias XandrBannerView = ads.nativerender.XandrAdView
