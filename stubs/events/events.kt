// Stands for datatransport under the package events: SendPriority is com.google.android.datatransport.Priority.
package events

typealias SendPriority = com.google.android.datatransport.Priority

// PayloadEvent(payload, priority, productData) is the datatransport Event of that payload and priority
// (Event.ofData, ofTelemetry or ofUrgent; no product data is passed on).
fun PayloadEvent(payload: Any?, priority: com.google.android.datatransport.Priority, productData: Any?): com.google.android.datatransport.Event<Any?> =
    when (priority) {
        com.google.android.datatransport.Priority.VERY_LOW -> com.google.android.datatransport.Event.ofTelemetry(payload)
        com.google.android.datatransport.Priority.HIGHEST -> com.google.android.datatransport.Event.ofUrgent(payload)
        else -> com.google.android.datatransport.Event.ofData(payload)
    }
