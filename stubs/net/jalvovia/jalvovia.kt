// Stand-in: net.jalvovia is OkHttp (okhttp3) under another package name; i1_2 is OkHttpClient
// under a minified name (i1_2().a() = OkHttpClient().newBuilder(), i1_2(builder) builds one).
package net.jalvovia

typealias OkHttpClient = okhttp3.OkHttpClient

class i1_2 {
    fun a(): okhttp3.OkHttpClient.Builder = okhttp3.OkHttpClient().newBuilder()
}

fun i1_2(builder: okhttp3.OkHttpClient.Builder): okhttp3.OkHttpClient = builder.build()
