// Stands for datatransport under the package events: SendPriority is com.google.android.datatransport.Priority.
package events

typealias SendPriority = com.google.android.datatransport.Priority
