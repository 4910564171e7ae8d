// Stands for the datatransport runtime under the package transport: Destination is its TransportContext.
package transport

typealias Destination = com.google.android.datatransport.runtime.TransportContext
