// Stands for OkHttp's URL builder: http.UrlBuilder = okhttp3.HttpUrl.Builder.
// Stand-in: Get is Retrofit's @GET annotation.
package http

typealias UrlBuilder = okhttp3.HttpUrl.Builder

typealias Get = retrofit2.http.GET

// HttpCall is OkHttp's Call, HttpResponse its Response, ResponseListener its Callback; ActiveCall and
// PooledConnection are its RealCall and RealConnection.
typealias HttpCall = okhttp3.Call
typealias HttpResponse = okhttp3.Response
typealias ResponseListener = okhttp3.Callback
typealias ActiveCall = okhttp3.internal.connection.RealCall
typealias PooledConnection = okhttp3.internal.connection.RealConnection
