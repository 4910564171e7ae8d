package dfpview

/** The banner SDK's DFP banner view is the app's DfpAdView. */
typealias DfpBannerView = adview2.DfpAdView
