// The banner ad SDK's tracking events manager is ad.tracking.AdvertisingTracker (built), over the client
// lambda the app hands over.
package tracking

typealias TrackingEventsManager = ad.tracking.AdvertisingTracker
