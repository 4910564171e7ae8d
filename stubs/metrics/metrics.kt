// Stands for the datatransport runtime's client metrics under the package metrics: ClientMetrics.
package metrics

typealias ClientMetrics = com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
