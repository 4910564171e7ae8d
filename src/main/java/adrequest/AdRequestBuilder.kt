package adrequest

/** The banner SDK's DFP request builder is the app's Google Ad Manager loader. */
typealias AdRequestBuilder = app.adrequest.AdManagerLoader
