package dfp

/** The banner SDK's DFP (Google Ad Manager) manager is the app's AdManagerLoader. */
typealias DfpAdvertisingManager = app.adrequest.AdManagerLoader
