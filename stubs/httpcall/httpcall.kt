// Stands for OkHttp's calls under the package httpcall: HttpCall is RealCall (its AsyncCall, QueuedCall, is
// internal to OkHttp and has no stand-in).
package httpcall

typealias HttpCall = okhttp3.internal.connection.RealCall
