package impressions

/** The start/stop callbacks a screen's view model gets while the screen is visible: app.layout.Callbacks. */
typealias ImpressionTrackingCallbacks = app.layout.Callbacks
