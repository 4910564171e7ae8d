// Stands for OkHttp 4 (okhttp3) under a renamed package, by its minified names: t0_2 = Headers.
// Stands for OkHttp (okhttp3): the code names its client, request and response under net.jalvovia,
// partly under minified names (i1_2 OkHttpClient, l1_2 Request.Builder, m1_2 Request,
// q1_2 RequestBody, a1_2 MediaType) and minified member names.
package net.jalvovia

import okhttp3.RequestBody.Companion.toRequestBody

typealias t0_2 = okhttp3.Headers

typealias OkHttpClient = okhttp3.OkHttpClient
typealias Response = okhttp3.Response
typealias i1_2 = okhttp3.OkHttpClient
typealias l1_2 = okhttp3.Request.Builder
typealias m1_2 = okhttp3.Request
typealias a1_2 = okhttp3.MediaType

/** Request(builder): builds the request. */
fun m1_2(builder: okhttp3.Request.Builder): okhttp3.Request = builder.build()

/** RequestBody under its minified name; the code calls only its companion's create(String, MediaType?). */
abstract class q1_2 private constructor() {
    companion object {
        fun a(content: String, contentType: okhttp3.MediaType?): okhttp3.RequestBody = content.toRequestBody(contentType)
    }
}
