// Stands for OkHttp's HTTP/2 connection under the package app.http2: Http2Connection and ErrorCode are
// okhttp3.internal.http2's.
package app.http2

typealias Http2Connection = okhttp3.internal.http2.Http2Connection
typealias ErrorCode = okhttp3.internal.http2.ErrorCode
