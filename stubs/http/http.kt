// Stands for OkHttp's URL builder: http.UrlBuilder = okhttp3.HttpUrl.Builder.
// Stand-in: Get is Retrofit's @GET annotation.
package http

typealias UrlBuilder = okhttp3.HttpUrl.Builder

typealias Get = retrofit2.http.GET

// HttpResponse is OkHttp's Response.
typealias HttpResponse = okhttp3.Response
