// Stands for OkHttp's URL builder: http.UrlBuilder = okhttp3.HttpUrl.Builder.
package http

typealias UrlBuilder = okhttp3.HttpUrl.Builder
