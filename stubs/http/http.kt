// Stands for OkHttp's URL builder: http.UrlBuilder = okhttp3.HttpUrl.Builder.
// Stands for OkHttp members that http/HttpRequester calls under minified names (h = url, f = post,
// b = newCall, f = execute, g = body, q = isSuccessful, d = code, h = string, b = method) and
// MediaType/RequestBody factory calls; each hands on to okhttp3.
package http

import okhttp3.MediaType.Companion.toMediaTypeOrNull

typealias UrlBuilder = okhttp3.HttpUrl.Builder

/** MediaType.get(String), nullable form. */
fun okhttp3.MediaType.Companion.a(value: String): okhttp3.MediaType? = value.toMediaTypeOrNull()

/** Request.Builder.url(String). */
fun okhttp3.Request.Builder.h(url: String): okhttp3.Request.Builder = url(url)

/** Request.Builder.post(RequestBody). */
fun okhttp3.Request.Builder.f(body: okhttp3.RequestBody): okhttp3.Request.Builder = post(body)

/** OkHttpClient.newCall(Request). */
fun okhttp3.OkHttpClient.b(request: okhttp3.Request): okhttp3.Call = newCall(request)

/** Call.execute(). */
fun okhttp3.Call.f(): okhttp3.Response = execute()

/** Request.method. */
val okhttp3.Request.b: String get() = method

/** Response.body, Response.isSuccessful, Response.code. */
val okhttp3.Response.g: okhttp3.ResponseBody? get() = body
val okhttp3.Response.q: Boolean get() = isSuccessful
val okhttp3.Response.d: Int get() = code

/** ResponseBody.string(). */
fun okhttp3.ResponseBody.h(): String = string()
