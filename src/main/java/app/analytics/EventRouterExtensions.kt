package app.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter

/** Tracks [event] of the [source] screen with [params]; the app's event router is its AnalyticsTracker. */
fun EventRouter.trackEvent(source: AnalyticsScreen, params: Map<AnalyticsParam, Any?>, event: AnalyticsEvent) =
    (this as AnalyticsTracker).trackEvent(source, params, event)
