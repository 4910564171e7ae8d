package optout

/** The banner SDK's opt-out manager is the app's OptOutAdManager. */
typealias OptOutAdvertisingManager = app.optout.OptOutAdManager
