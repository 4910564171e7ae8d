package ads.config

/** The config a Xandr view renders (a Xandr slot's config), as XandrAdView names it. */
typealias AdConfig = app.adconfig2.XandrAdConfig

/** The factory XandrAdView keeps for native response models; nothing builds through it (the view builds them itself). */
class NativeAdResponseModelFactory
