// Stand-in: z_2 is Retrofit's Retrofit.Builder under a minified name (b = baseUrl, c = converter
// factories, a = client, e = build); the built Retrofit's b is Retrofit.create.
package com.criteo.publisher

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class z_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private var baseUrl: String? = null
    val c = ArrayList<Any?>()
    var a: OkHttpClient? = null

    fun b(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    fun e(): Built = Built(Retrofit.Builder().baseUrl(baseUrl!!).also { builder ->
        c.forEach { builder.addConverterFactory(it as Converter.Factory) }
        a?.let { builder.client(it) }
    }.build())

    class Built(private val retrofit: Retrofit) {
        fun <T> b(service: Class<T>): T = retrofit.create(service)
    }
}
