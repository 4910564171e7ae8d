// Stands for Apollo Kotlin and Okio members under the minified names this package calls:
// HttpInterceptorChain.a = proceed; getContent(body) = the getter of Uilts' body.content;
// Optional.Absent.a = the Absent object, Optional.Companion.a = presentIfNotNull;
// HttpRequest b/c/d = url/headers/body, HttpResponse a/b/c = statusCode/headers/body, HttpBody.f =
// writeTo; on a peeked source b is a buffer that drains it and a the source itself; Buffer K0 =
// readUtf8, T0 = writeAll.
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.http.HttpBody
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.network.http.HttpInterceptorChain
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source


val Optional.Absent.a: Optional.Absent get() = this
fun <V> Optional.Companion.a(value: V?): Optional<V> = presentIfNotNull(value)
suspend fun HttpInterceptorChain.a(request: HttpRequest): HttpResponse = proceed(request)
val HttpRequest.b: String get() = url
val HttpRequest.c: List<HttpHeader> get() = headers
val HttpRequest.d: HttpBody? get() = body
val HttpResponse.a: Int get() = statusCode
val HttpResponse.b: List<HttpHeader> get() = headers
val HttpResponse.c: BufferedSource? get() = body
fun HttpBody.f(sink: BufferedSink) = writeTo(sink)
val BufferedSource.b: Buffer get() = Buffer()
val BufferedSource.a: Source get() = this
fun Buffer.K0(): String = readUtf8()
fun Buffer.T0(source: Source): Long = writeAll(source)
@JvmName("contentOf")
fun getContent(body: HttpBody): String = body.content
