// Stand-in: net.jalvovia is OkHttp (okhttp3) under another package name, with minified classes:
// i1_2 = OkHttpClient (a = newBuilder, b = newCall), l1_2 = Request.Builder (h = url, f = post, c = header),
// m1_2 = Request (b = method), q1_2 = RequestBody (Companion.a = toRequestBody),
// a1_2 = MediaType (a = toMediaType); a call's f = execute, a response's g = body,
// q = isSuccessful, d = code, a body's h = string.
// Also: Component is the banner ad SDK core's component base, which the ad code names in this package.
// Stands for OkHttp (okhttp3): the code names its client, request and response under net.jalvovia.
package net.jalvovia

import java.io.Closeable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Headers



class i1_2(val client: okhttp3.OkHttpClient) {
    constructor() : this(okhttp3.OkHttpClient())

    fun a(): okhttp3.OkHttpClient.Builder = client.newBuilder()

    fun b(request: m1_2): Call = Call(client.newCall(request.request))

    class Call(private val call: okhttp3.Call) {
        fun f(): Response = Response(call.execute())
    }

    class Response(private val response: okhttp3.Response) : Closeable {
        val g: Body? get() = response.body?.let(::Body)
        val q: Boolean get() = response.isSuccessful
        val d: Int get() = response.code

        override fun close() = response.close()
    }

    class Body(private val body: okhttp3.ResponseBody) {
        fun h(): String = body.string()
    }
}

fun i1_2(builder: okhttp3.OkHttpClient.Builder): okhttp3.OkHttpClient = builder.build()

class l1_2 {
    internal val builder = okhttp3.Request.Builder()

    fun h(url: String) {
        builder.url(url)
    }

    fun f(body: q1_2) {
        builder.post(body.body)
    }

    fun c(name: String, value: String) {
        builder.header(name, value)
    }
}

class m1_2(requestBuilder: l1_2) {
    internal val request: okhttp3.Request = requestBuilder.builder.build()
    val b: String get() = request.method
}

class q1_2(internal val body: okhttp3.RequestBody) {
    companion object {
        fun a(content: String, mediaType: a1_2): q1_2 = q1_2(content.toRequestBody(mediaType.mediaType))
    }
}

class a1_2(internal val mediaType: okhttp3.MediaType) {
    companion object {
        fun a(value: String): a1_2 = a1_2(value.toMediaType())
    }
}

// The events client names OkHttp's MediaType parse (toMediaType) and the client built from an
// OkHttpClient.Builder under these names.
object BodyContentType {
    fun parse(value: String): okhttp3.MediaType = value.toMediaType()
}


fun NetworkClient(builder: okhttp3.OkHttpClient.Builder): okhttp3.OkHttpClient = builder.build()


/** The banner ad SDK core's component base (the core is not in the tree): a plain stand-in. */
open class Component
