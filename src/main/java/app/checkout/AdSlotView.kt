package app.checkout

/** The home feed's ad slots are ads.AdView2 (slot, config, position), which LambdaDispatch builds. */
typealias AdSlotView = ads.AdView2
