// Stands for the datatransport runtime's client metrics builder under the package reporting: MetricsBuilder() is
// ClientMetrics.newBuilder().
package reporting

fun MetricsBuilder(): com.google.android.datatransport.runtime.firebase.transport.ClientMetrics.Builder =
    com.google.android.datatransport.runtime.firebase.transport.ClientMetrics.newBuilder()
