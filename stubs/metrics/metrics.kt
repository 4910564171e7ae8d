// Stands for the datatransport runtime's client metrics under the package metrics: ClientMetrics, and
// DropReason = LogEventDropped.Reason.
package metrics

typealias ClientMetrics = com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
typealias DropReason = com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
