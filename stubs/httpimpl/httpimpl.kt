// Stands for OkHttp under the package httpimpl: HttpCallImpl is its RealCall.
package httpimpl

typealias HttpCallImpl = okhttp3.internal.connection.RealCall
